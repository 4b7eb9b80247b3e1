/*
 * Binds the step-three signing fragment's fields to views in its inflated layout, and clears them
 * again later. bind looks up each id in the source view with findRequiredView, which fails when
 * the id is absent. It then casts the view to the field's declared type, except for three fields
 * typed as plain View, which take the view as found. unbind nulls the same 27 fields, so the
 * fragment stops holding the views after onDestroyView calls ButterKnife.unbind.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

// Generated code from Butter Knife. Do not modify!
public class MerchantSignStep3MerchantSignFragment$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep3MerchantSignFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife.bind calls this with the fragment as target and the inflated page as source. The
   * fragment binds twice, once in onCreateView and again from findViews, and each call simply
   * reassigns every field. Each pair of lines first fetches the view by id, passing a description
   * that is used in the error raised when the id is missing. It then casts that same view to the
   * target field's type, so a layout whose view has another class fails here rather than later in
   * the fragment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mSignIv_merchantsign_fragment_step_3_merchant_sigin, "field 'mSignIv'");
    target.mSignIv = finder.castView(view, R.id.mSignIv_merchantsign_fragment_step_3_merchant_sigin, "field 'mSignIv'");
    view = finder.findRequiredView(source, R.id.mTermsChb_merchantsign_fragment_step_3_merchant_sigin, "field 'mTermsChb'");
    target.mTermsChb = finder.castView(view, R.id.mTermsChb_merchantsign_fragment_step_3_merchant_sigin, "field 'mTermsChb'");
    view = finder.findRequiredView(source, R.id.mTermsTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mTermsTv'");
    target.mTermsTv = finder.castView(view, R.id.mTermsTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mTermsTv'");
    view = finder.findRequiredView(source, R.id.mConfirmTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mConfirmTv'");
    target.mConfirmTv = finder.castView(view, R.id.mConfirmTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mConfirmTv'");
    view = finder.findRequiredView(source, R.id.SignNameTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mSignNameTv'");
    target.mSignNameTv = finder.castView(view, R.id.SignNameTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mSignNameTv'");
    view = finder.findRequiredView(source, R.id.positionTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mPositionTv'");
    target.mPositionTv = finder.castView(view, R.id.positionTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mPositionTv'");
    view = finder.findRequiredView(source, R.id.positionLl_merchantsign_fragment_step_3_merchant_sigin, "field 'mPositionLl'");
    target.mPositionLl = finder.castView(view, R.id.positionLl_merchantsign_fragment_step_3_merchant_sigin, "field 'mPositionLl'");
    view = finder.findRequiredView(source, R.id.mSealMultiImageCv_merchantsign_fragment_step_3_merchant_sigin, "field 'mSealMultiImageCv'");
    target.mSealMultiImageCv = finder.castView(view, R.id.mSealMultiImageCv_merchantsign_fragment_step_3_merchant_sigin, "field 'mSealMultiImageCv'");
    view = finder.findRequiredView(source, R.id.previewTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mPreviewTv'");
    target.mPreviewTv = finder.castView(view, R.id.previewTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mPreviewTv'");
    view = finder.findRequiredView(source, R.id.totalPriceTv_merchantsign_fragment_step_3_merchant_sigin, "field 'totalPriceTv'");
    target.totalPriceTv = finder.castView(view, R.id.totalPriceTv_merchantsign_fragment_step_3_merchant_sigin, "field 'totalPriceTv'");
    view = finder.findRequiredView(source, R.id.paymentWayLl_merchantsign_fragment_step_3_merchant_sigin, "field 'paymentWayLl'");
    // paymentWayLl is declared as View, so the found view is stored without a cast; the fragment
    // only toggles its visibility.
    target.paymentWayLl = view;
    view = finder.findRequiredView(source, R.id.emptyTv_merchantsign_fragment_step_3_merchant_sigin, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.emptyTv_merchantsign_fragment_step_3_merchant_sigin, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.failTv_merchantsign_fragment_step_3_merchant_sigin, "field 'failTv'");
    target.failTv = finder.castView(view, R.id.failTv_merchantsign_fragment_step_3_merchant_sigin, "field 'failTv'");
    view = finder.findRequiredView(source, R.id.viewAnimator_merchantsign_fragment_step_3_merchant_sigin, "field 'viewAnimator'");
    target.viewAnimator = finder.castView(view, R.id.viewAnimator_merchantsign_fragment_step_3_merchant_sigin, "field 'viewAnimator'");
    view = finder.findRequiredView(source, R.id.BankNameTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mBankNameTv'");
    target.mBankNameTv = finder.castView(view, R.id.BankNameTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mBankNameTv'");
    view = finder.findRequiredView(source, R.id.mBankInfoLl_merchantsign_fragment_step_3_merchant_sigin, "field 'mBankInfoLl'");
    // mBankInfoLl and mBankInfoLl1 are also plain Views. The fragment reads mBankInfoLl's
    // visibility to decide whether bank fields are required, and shows or hides mBankInfoLl1 from
    // the online-booking checkbox.
    target.mBankInfoLl = view;
    view = finder.findRequiredView(source, R.id.mBankInfoLl1_merchantsign_fragment_step_3_merchant_sigin, "field 'mBankInfoLl1'");
    target.mBankInfoLl1 = view;
    view = finder.findRequiredView(source, R.id.openOnlineBookServiceCb_merchantsign_fragment_step_3_merchant_sigin, "field 'mOpenOnlineBookServiceCb'");
    target.mOpenOnlineBookServiceCb = finder.castView(view, R.id.openOnlineBookServiceCb_merchantsign_fragment_step_3_merchant_sigin, "field 'mOpenOnlineBookServiceCb'");
    view = finder.findRequiredView(source, R.id.BankRegNameTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mBankRegNameTv'");
    target.mBankRegNameTv = finder.castView(view, R.id.BankRegNameTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mBankRegNameTv'");
    view = finder.findRequiredView(source, R.id.BankAccountTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mBankAccountTv'");
    target.mBankAccountTv = finder.castView(view, R.id.BankAccountTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mBankAccountTv'");
    view = finder.findRequiredView(source, R.id.mViewCaseTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mViewCaseTv'");
    target.mViewCaseTv = finder.castView(view, R.id.mViewCaseTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mViewCaseTv'");
    view = finder.findRequiredView(source, R.id.mIDCardRl_merchantsign_fragment_step_3_merchant_sigin, "field 'mIDCardRl'");
    target.mIDCardRl = finder.castView(view, R.id.mIDCardRl_merchantsign_fragment_step_3_merchant_sigin, "field 'mIDCardRl'");
    // The field mIDCardIv is typed ImageView and receives whatever view carries this id, cast to
    // ImageView. The add and delete fields below are handled the same way.
    view = finder.findRequiredView(source, R.id.mIDCardTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mIDCardIv'");
    target.mIDCardIv = finder.castView(view, R.id.mIDCardTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mIDCardIv'");
    view = finder.findRequiredView(source, R.id.mAddIDCardTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mAddIDCardIv'");
    target.mAddIDCardIv = finder.castView(view, R.id.mAddIDCardTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mAddIDCardIv'");
    view = finder.findRequiredView(source, R.id.mDeleIDCardTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mDeleIDCardIv'");
    target.mDeleIDCardIv = finder.castView(view, R.id.mDeleIDCardTv_merchantsign_fragment_step_3_merchant_sigin, "field 'mDeleIDCardIv'");
    // This id follows a different naming pattern from the others, but it is still looked up in the
    // same source view, so the step-three layout must contain it. The fragment uses this view as
    // the bank selector.
    view = finder.findRequiredView(source, R.id.mShopCategoryTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopCategoryTv'");
    target.mShopCategoryTv = finder.castView(view, R.id.mShopCategoryTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopCategoryTv'");
    view = finder.findRequiredView(source, R.id.PayWayRv_merchantsign_fragment_step_3_merchant_sigin, "field 'PayWayRv'");
    target.PayWayRv = finder.castView(view, R.id.PayWayRv_merchantsign_fragment_step_3_merchant_sigin, "field 'PayWayRv'");
  }

  /**
   * Nulls every field that bind sets, so the fragment keeps no reference to views of a destroyed
   * hierarchy. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mSignIv = null;
    target.mTermsChb = null;
    target.mTermsTv = null;
    target.mConfirmTv = null;
    target.mSignNameTv = null;
    target.mPositionTv = null;
    target.mPositionLl = null;
    target.mSealMultiImageCv = null;
    target.mPreviewTv = null;
    target.totalPriceTv = null;
    target.paymentWayLl = null;
    target.emptyTv = null;
    target.failTv = null;
    target.viewAnimator = null;
    target.mBankNameTv = null;
    target.mBankInfoLl = null;
    target.mBankInfoLl1 = null;
    target.mOpenOnlineBookServiceCb = null;
    target.mBankRegNameTv = null;
    target.mBankAccountTv = null;
    target.mViewCaseTv = null;
    target.mIDCardRl = null;
    target.mIDCardIv = null;
    target.mAddIDCardIv = null;
    target.mDeleIDCardIv = null;
    target.mShopCategoryTv = null;
    target.PayWayRv = null;
  }
}
