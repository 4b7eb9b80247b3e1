/*
 * Connects the sixteen view fields of MerchantSignStepsFragment to views in its inflated layout
 * and clears them again. bind looks up each id in source through the finder, casts the view to the
 * field's declared type and assigns it directly into the target. unbind sets the same sixteen
 * fields to null. These fields are written directly from this package, so they cannot be private.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

/**
 * The bound on T lets this binder fill in a MerchantSignStepsFragment or any subclass of it,
 * because every assignment goes through fields that all such types share.
 */
public class MerchantSignStepsFragment$$ViewBinder<T extends MerchantSignStepsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that the fragment passes to ButterKnife.bind(this, v), and the finder
   * searches for each id inside it; view is reused as a temporary holder for one lookup at a time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that quotes the field description when the id is
    // not in the tree, so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.mSubmitMerchantInfoLl_merchantsign_fragment_steps, "field 'mSubmitMerchantInfoLl'");
    // castView converts the found view to the field's declared type, here LinearLayout; a view of
    // another class fails at this point and the error carries the same description.
    target.mSubmitMerchantInfoLl = finder.castView(view, R.id.mSubmitMerchantInfoLl_merchantsign_fragment_steps, "field 'mSubmitMerchantInfoLl'");
    view = finder.findRequiredView(source, R.id.mSubmitMerchantInfoIv_merchantsign_fragment_steps, "field 'mSubmitMerchantInfoIv'");
    target.mSubmitMerchantInfoIv = finder.castView(view, R.id.mSubmitMerchantInfoIv_merchantsign_fragment_steps, "field 'mSubmitMerchantInfoIv'");
    view = finder.findRequiredView(source, R.id.mSubmitMerchantInfoTv_merchantsign_fragment_steps, "field 'mSubmitMerchantInfoTv'");
    target.mSubmitMerchantInfoTv = finder.castView(view, R.id.mSubmitMerchantInfoTv_merchantsign_fragment_steps, "field 'mSubmitMerchantInfoTv'");
    view = finder.findRequiredView(source, R.id.mSubmitContractLl_merchantsign_fragment_steps, "field 'mSubmitContractLl'");
    target.mSubmitContractLl = finder.castView(view, R.id.mSubmitContractLl_merchantsign_fragment_steps, "field 'mSubmitContractLl'");
    view = finder.findRequiredView(source, R.id.mSubmitContractIv_merchantsign_fragment_steps, "field 'mSubmitContractIv'");
    target.mSubmitContractIv = finder.castView(view, R.id.mSubmitContractIv_merchantsign_fragment_steps, "field 'mSubmitContractIv'");
    view = finder.findRequiredView(source, R.id.mSubmitContractTv_merchantsign_fragment_steps, "field 'mSubmitContractTv'");
    target.mSubmitContractTv = finder.castView(view, R.id.mSubmitContractTv_merchantsign_fragment_steps, "field 'mSubmitContractTv'");
    view = finder.findRequiredView(source, R.id.mSubmitShopInfoLl_merchantsign_fragment_steps, "field 'mSubmitShopInfoLl'");
    target.mSubmitShopInfoLl = finder.castView(view, R.id.mSubmitShopInfoLl_merchantsign_fragment_steps, "field 'mSubmitShopInfoLl'");
    view = finder.findRequiredView(source, R.id.mSubmitShopInfoIv_merchantsign_fragment_steps, "field 'mSubmitShopInfoIv'");
    target.mSubmitShopInfoIv = finder.castView(view, R.id.mSubmitShopInfoIv_merchantsign_fragment_steps, "field 'mSubmitShopInfoIv'");
    view = finder.findRequiredView(source, R.id.mSubmitShopInfoTv_merchantsign_fragment_steps, "field 'mSubmitShopInfoTv'");
    target.mSubmitShopInfoTv = finder.castView(view, R.id.mSubmitShopInfoTv_merchantsign_fragment_steps, "field 'mSubmitShopInfoTv'");
    view = finder.findRequiredView(source, R.id.mSignatureLl_merchantsign_fragment_steps, "field 'mSignatureLl'");
    target.mSignatureLl = finder.castView(view, R.id.mSignatureLl_merchantsign_fragment_steps, "field 'mSignatureLl'");
    view = finder.findRequiredView(source, R.id.mSignatureIv_merchantsign_fragment_steps, "field 'mSignatureIv'");
    target.mSignatureIv = finder.castView(view, R.id.mSignatureIv_merchantsign_fragment_steps, "field 'mSignatureIv'");
    view = finder.findRequiredView(source, R.id.mSignatureTv_merchantsign_fragment_steps, "field 'mSignatureTv'");
    target.mSignatureTv = finder.castView(view, R.id.mSignatureTv_merchantsign_fragment_steps, "field 'mSignatureTv'");
    // The payment ids begin with "payment" while the fields use the m prefix; the description
    // strings name the field, not the id.
    view = finder.findRequiredView(source, R.id.paymentLl_merchantsign_fragment_steps, "field 'mPaymentLl'");
    target.mPaymentLl = finder.castView(view, R.id.paymentLl_merchantsign_fragment_steps, "field 'mPaymentLl'");
    view = finder.findRequiredView(source, R.id.paymentIv_merchantsign_fragment_steps, "field 'mPaymentIv'");
    target.mPaymentIv = finder.castView(view, R.id.paymentIv_merchantsign_fragment_steps, "field 'mPaymentIv'");
    view = finder.findRequiredView(source, R.id.paymentTv_merchantsign_fragment_steps, "field 'mPaymentTv'");
    target.mPaymentTv = finder.castView(view, R.id.paymentTv_merchantsign_fragment_steps, "field 'mPaymentTv'");
    // This is the only field in the list without the m prefix, and it matches its id exactly.
    view = finder.findRequiredView(source, R.id.ContractCompleteTv_merchantsign_fragment_steps, "field 'ContractCompleteTv'");
    target.ContractCompleteTv = finder.castView(view, R.id.ContractCompleteTv_merchantsign_fragment_steps, "field 'ContractCompleteTv'");
  }

  /**
   * Clearing all sixteen references means the fragment no longer holds views from a discarded
   * layout; nothing is unregistered here, only the fields are reset.
   */
  @Override public void unbind(T target) {
    target.mSubmitMerchantInfoLl = null;
    target.mSubmitMerchantInfoIv = null;
    target.mSubmitMerchantInfoTv = null;
    target.mSubmitContractLl = null;
    target.mSubmitContractIv = null;
    target.mSubmitContractTv = null;
    target.mSubmitShopInfoLl = null;
    target.mSubmitShopInfoIv = null;
    target.mSubmitShopInfoTv = null;
    target.mSignatureLl = null;
    target.mSignatureIv = null;
    target.mSignatureTv = null;
    target.mPaymentLl = null;
    target.mPaymentIv = null;
    target.mPaymentTv = null;
    target.ContractCompleteTv = null;
  }
}
