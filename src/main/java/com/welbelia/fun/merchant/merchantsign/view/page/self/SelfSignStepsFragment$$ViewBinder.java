/*
 * Binds the steps fragment's view fields to views in its layout through ButterKnife, and clears
 * them again. bind looks up each layout id in the given source and fails, naming the field, if a
 * view is missing. It then casts the view to the field's type and stores it on the target. unbind
 * sets the same sixteen fields back to null, so the fragment keeps no view references once it is
 * unbound.
 */
package com.welbelia.fun.merchant.merchantsign.view.page.self;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

/**
 * T is bounded by the fragment type so that bind and unbind can write its package-visible view
 * fields directly. Those fields therefore cannot be made private in the fragment.
 */
public class SelfSignStepsFragment$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStepsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as scratch space for every lookup. Its declared type is View, so typed fields
    // get their value from castView and not from view itself.
    View view;
    // The view animator is looked up, cast, and cast again on assignment. castView reports the id
    // and the field description if the found view is not a ViewAnimator.
    view = finder.castView((View) finder.findRequiredView(source, R.id.viewAnimator_selfsign_fragment_steps, "field 'mViewAnimator'"), R.id.viewAnimator_selfsign_fragment_steps, "field 'mViewAnimator'");
    target.mViewAnimator = finder.castView(view, R.id.viewAnimator_selfsign_fragment_steps, "field 'mViewAnimator'");
    // mEmptyTv and mFailTv are declared as plain View in the fragment, so the found view is
    // assigned without any cast.
    view = finder.findRequiredView(source, R.id.emptyTv_selfsign_fragment_steps, "field 'mEmptyTv'");
    target.mEmptyTv = view;
    view =finder.findRequiredView(source, R.id.failTv_selfsign_fragment_steps, "field 'mFailTv'");
    target.mFailTv = view;
    // Each step row repeats the same three lookups: the LinearLayout container, the ImageView icon
    // and the TextView label, each cast to its field's type.
    view = finder.castView((View) finder.findRequiredView(source, R.id.mSubmitMerchantInfoLl_selfsign_fragment_steps, "field 'mSubmitMerchantInfoLl'"), R.id.mSubmitMerchantInfoLl_selfsign_fragment_steps, "field 'mSubmitMerchantInfoLl'");
    target.mSubmitMerchantInfoLl = finder.castView(view, R.id.mSubmitMerchantInfoLl_selfsign_fragment_steps, "field 'mSubmitMerchantInfoLl'");
    view = finder.castView((View) finder.findRequiredView(source, R.id.mSubmitMerchantInfoIv_selfsign_fragment_steps, "field 'mSubmitMerchantInfoIv'"), R.id.mSubmitMerchantInfoIv_selfsign_fragment_steps, "field 'mSubmitMerchantInfoIv'");
    target.mSubmitMerchantInfoIv = finder.castView(view, R.id.mSubmitMerchantInfoIv_selfsign_fragment_steps, "field 'mSubmitMerchantInfoIv'");
    view = finder.castView((View) finder.findRequiredView(source, R.id.mSubmitMerchantInfoTv_selfsign_fragment_steps, "field 'mSubmitMerchantInfoTv'"), R.id.mSubmitMerchantInfoTv_selfsign_fragment_steps, "field 'mSubmitMerchantInfoTv'");
    target.mSubmitMerchantInfoTv = finder.castView(view, R.id.mSubmitMerchantInfoTv_selfsign_fragment_steps, "field 'mSubmitMerchantInfoTv'");
    view = finder.castView((View) finder.findRequiredView(source, R.id.mSubmitContractLl_selfsign_fragment_steps, "field 'mSubmitContractLl'"), R.id.mSubmitContractLl_selfsign_fragment_steps, "field 'mSubmitContractLl'");
    target.mSubmitContractLl = finder.castView(view, R.id.mSubmitContractLl_selfsign_fragment_steps, "field 'mSubmitContractLl'");
    view = finder.castView((View) finder.findRequiredView(source, R.id.mSubmitContractIv_selfsign_fragment_steps, "field 'mSubmitContractIv'"), R.id.mSubmitContractIv_selfsign_fragment_steps, "field 'mSubmitContractIv'");
    target.mSubmitContractIv = finder.castView(view, R.id.mSubmitContractIv_selfsign_fragment_steps, "field 'mSubmitContractIv'");
    view = finder.castView((View) finder.findRequiredView(source, R.id.mSubmitContractTv_selfsign_fragment_steps, "field 'mSubmitContractTv'"), R.id.mSubmitContractTv_selfsign_fragment_steps, "field 'mSubmitContractTv'");
    target.mSubmitContractTv = finder.castView(view, R.id.mSubmitContractTv_selfsign_fragment_steps, "field 'mSubmitContractTv'");
    view = finder.castView((View) finder.findRequiredView(source, R.id.mSubmitShopInfoLl_selfsign_fragment_steps, "field 'mSubmitShopInfoLl'"), R.id.mSubmitShopInfoLl_selfsign_fragment_steps, "field 'mSubmitShopInfoLl'");
    target.mSubmitShopInfoLl = finder.castView(view, R.id.mSubmitShopInfoLl_selfsign_fragment_steps, "field 'mSubmitShopInfoLl'");
    view = finder.castView((View) finder.findRequiredView(source, R.id.mSubmitShopInfoIv_selfsign_fragment_steps, "field 'mSubmitShopInfoIv'"), R.id.mSubmitShopInfoIv_selfsign_fragment_steps, "field 'mSubmitShopInfoIv'");
    target.mSubmitShopInfoIv = finder.castView(view, R.id.mSubmitShopInfoIv_selfsign_fragment_steps, "field 'mSubmitShopInfoIv'");
    view = finder.castView((View) finder.findRequiredView(source, R.id.mSubmitShopInfoTv_selfsign_fragment_steps, "field 'mSubmitShopInfoTv'"), R.id.mSubmitShopInfoTv_selfsign_fragment_steps, "field 'mSubmitShopInfoTv'");
    target.mSubmitShopInfoTv = finder.castView(view, R.id.mSubmitShopInfoTv_selfsign_fragment_steps, "field 'mSubmitShopInfoTv'");
    view = finder.castView((View) finder.findRequiredView(source, R.id.mSignatureLl_selfsign_fragment_steps, "field 'mSignatureLl'"), R.id.mSignatureLl_selfsign_fragment_steps, "field 'mSignatureLl'");
    target.mSignatureLl = finder.castView(view, R.id.mSignatureLl_selfsign_fragment_steps, "field 'mSignatureLl'");
    view = finder.castView((View) finder.findRequiredView(source, R.id.mSignatureIv_selfsign_fragment_steps, "field 'mSignatureIv'"), R.id.mSignatureIv_selfsign_fragment_steps, "field 'mSignatureIv'");
    target.mSignatureIv = finder.castView(view, R.id.mSignatureIv_selfsign_fragment_steps, "field 'mSignatureIv'");
    view = finder.castView((View) finder.findRequiredView(source, R.id.mSignatureTv_selfsign_fragment_steps, "field 'mSignatureTv'"), R.id.mSignatureTv_selfsign_fragment_steps, "field 'mSignatureTv'");
    target.mSignatureTv = finder.castView(view, R.id.mSignatureTv_selfsign_fragment_steps, "field 'mSignatureTv'");
    // ContractCompleteTv is bound the same way as the step labels, and its field name keeps the
    // capitalised spelling used in the fragment.
    view = finder.castView((View) finder.findRequiredView(source, R.id.ContractCompleteTv_selfsign_fragment_steps, "field 'ContractCompleteTv'"), R.id.ContractCompleteTv_selfsign_fragment_steps, "field 'ContractCompleteTv'");
    target.ContractCompleteTv = finder.castView(view, R.id.ContractCompleteTv_selfsign_fragment_steps, "field 'ContractCompleteTv'");
  }

  /**
   * unbind must clear exactly the fields that bind sets. A field added to bind without a matching
   * null here stays referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mViewAnimator = null;
    target.mEmptyTv = null;
    target.mFailTv = null;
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
    target.ContractCompleteTv = null;
  }
}
