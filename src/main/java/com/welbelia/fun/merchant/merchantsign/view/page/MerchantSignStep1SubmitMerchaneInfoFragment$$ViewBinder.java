/*
 * Connects the fragment's nine view fields to views in its layout, and later releases them. bind
 * looks up each view by its resource id through the Finder, casts it to the field's declared type
 * and assigns it to the target. unbind sets the same fields back to null. The fragment's findViews
 * call must run bind before any of these fields is read.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;

public class MerchantSignStep1SubmitMerchaneInfoFragment$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep1SubmitMerchaneInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView fails when the id is not found under source, and
   * castView fails when the view is not of the field's type. The quoted string names the field in
   * that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable holds each looked-up view until it is cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.merchantNameTraTv_merchantsign_fragment_step_1_submit_merchant_info, "field 'mMerchantNameTraTv'");
    target.mMerchantNameTraTv = (EditTextByBytes) finder.castView(view, R.id.merchantNameTraTv_merchantsign_fragment_step_1_submit_merchant_info, "field 'mMerchantNameTraTv'");
    view = finder.findRequiredView(source, R.id.merchantNameEngTv_merchantsign_fragment_step_1_submit_merchant_info, "field 'mMerchantNameEngTv'");
    target.mMerchantNameEngTv = (EditTextByBytes) finder.castView(view, R.id.merchantNameEngTv_merchantsign_fragment_step_1_submit_merchant_info, "field 'mMerchantNameEngTv'");
    view = finder.findRequiredView(source, R.id.merchantNameTv_merchantsign_fragment_step_1_submit_merchant_info, "field 'mMerchantNameTv'");
    target.mMerchantNameTv = (EditTextByBytes) finder.castView(view, R.id.merchantNameTv_merchantsign_fragment_step_1_submit_merchant_info, "field 'mMerchantNameTv'");
    view = finder.findRequiredView(source, R.id.MerchantNumberTv_merchantsign_fragment_step_1_submit_merchant_info, "field 'mMerchantNumberTv'");
    target.mMerchantNumberTv = (EditTextByBytes) finder.castView(view, R.id.MerchantNumberTv_merchantsign_fragment_step_1_submit_merchant_info, "field 'mMerchantNumberTv'");
    // mRegisDateTv is cast to a plain TextView, unlike the text inputs, because the fragment fills
    // it from a date picker rather than by typing.
    view = finder.findRequiredView(source, R.id.RegisDateTv_merchantsign_fragment_step_1_submit_merchant_info, "field 'mRegisDateTv'");
    target.mRegisDateTv = (TextView) finder.castView(view, R.id.RegisDateTv_merchantsign_fragment_step_1_submit_merchant_info, "field 'mRegisDateTv'");
    view = finder.findRequiredView(source, R.id.ContactNameTv_merchantsign_fragment_step_1_submit_merchant_info, "field 'mContactNameTv'");
    target.mContactNameTv = (EditTextByBytes) finder.castView(view, R.id.ContactNameTv_merchantsign_fragment_step_1_submit_merchant_info, "field 'mContactNameTv'");
    view = finder.findRequiredView(source, R.id.IdCardNumTv_merchantsign_fragment_step_1_submit_merchant_info, "field 'mIdCardNum'");
    target.mIdCardNum = (EditTextByBytes) finder.castView(view, R.id.IdCardNumTv_merchantsign_fragment_step_1_submit_merchant_info, "field 'mIdCardNum'");
    view = finder.findRequiredView(source, R.id.IdCardNum2Tv_merchantsign_fragment_step_1_submit_merchant_info, "field 'IdCardNum2Tv'");
    target.IdCardNum2Tv = (EditTextByBytes) finder.castView(view, R.id.IdCardNum2Tv_merchantsign_fragment_step_1_submit_merchant_info, "field 'IdCardNum2Tv'");
    // mNextTv is also a plain TextView; the fragment uses it only as a clickable button whose
    // enabled state it toggles.
    view = finder.findRequiredView(source, R.id.NextTv_merchantsign_fragment_step_1_submit_merchant_info, "field 'mNextTv'");
    target.mNextTv = (TextView) finder.castView(view, R.id.NextTv_merchantsign_fragment_step_1_submit_merchant_info, "field 'mNextTv'");
  }

  /**
   * Clears exactly the fields assigned in bind. A field added to bind needs a matching line here,
   * or the fragment keeps a reference to that view.
   */
  @Override
  public void unbind(T target) {
    target.mMerchantNameTraTv = null;
    target.mMerchantNameEngTv = null;
    target.mMerchantNameTv = null;
    target.mMerchantNumberTv = null;
    target.mRegisDateTv = null;
    target.mContactNameTv = null;
    target.mIdCardNum = null;
    target.IdCardNum2Tv = null;
    target.mNextTv = null;
  }
}
