/*
 * Connects the fragment's five view fields to views in source by resource id, and clears them
 * again. bind looks up each required view and casts it to the field's declared type. The quoted
 * field name goes into the error raised when a view is absent. unbind sets the same five fields
 * back to null, so the fragment stops referring to the views once its layout is gone.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignUploadPayVoucherFragment$$ViewBinder<T extends MerchantSignUploadPayVoucherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so a layout without this id fails here at
    // bind time rather than later, on first use of the field.
    view = finder.findRequiredView(source, R.id.mPayMultiImageCv_merchantsign_fragment_upload_payment_voucher, "field 'mPayMultiImageCv'");
    target.mPayMultiImageCv = finder.castView(view, R.id.mPayMultiImageCv_merchantsign_fragment_upload_payment_voucher, "field 'mPayMultiImageCv'");
    view = finder.findRequiredView(source, R.id.remarkEt_merchantsign_fragment_upload_payment_voucher, "field 'mRemarkEt'");
    target.mRemarkEt = finder.castView(view, R.id.remarkEt_merchantsign_fragment_upload_payment_voucher, "field 'mRemarkEt'");
    view = finder.findRequiredView(source, R.id.remarkCountTv_merchantsign_fragment_upload_payment_voucher, "field 'mRemarkCountTv'");
    target.mRemarkCountTv = finder.castView(view, R.id.remarkCountTv_merchantsign_fragment_upload_payment_voucher, "field 'mRemarkCountTv'");
    view = finder.findRequiredView(source, R.id.mSubmitTv_merchantsign_fragment_upload_payment_voucher, "field 'mSubmitTv'");
    target.mSubmitTv = finder.castView(view, R.id.mSubmitTv_merchantsign_fragment_upload_payment_voucher, "field 'mSubmitTv'");
    view = finder.findRequiredView(source, R.id.ContractPayInfoTv_merchantsign_fragment_upload_payment_voucher, "field 'ContractPayInfoTv'");
    target.ContractPayInfoTv = finder.castView(view, R.id.ContractPayInfoTv_merchantsign_fragment_upload_payment_voucher, "field 'ContractPayInfoTv'");
  }

  @Override
  public void unbind(T target) {
    // This must null exactly the fields that bind assigned; a field added to bind but not here
    // keeps its old view.
    target.mPayMultiImageCv = null;
    target.mRemarkEt = null;
    target.mRemarkCountTv = null;
    target.mSubmitTv = null;
    target.ContractPayInfoTv = null;
  }
}
