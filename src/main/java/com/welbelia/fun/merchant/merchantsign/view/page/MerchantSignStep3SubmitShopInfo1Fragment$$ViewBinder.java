/*
 * Binds every view field of MerchantSignStep3SubmitShopInfo1Fragment from its inflated layout, and
 * clears those fields again. bind walks the layout ids one by one. For each id, findRequiredView
 * looks the view up under source, and castView narrows it to the field's declared type (TextView,
 * EditTextByBytes or LinearLayout) before it is stored on the target. unbind sets the same fields
 * back to null. The fragment reaches this through ButterKnife.bind(this, rootView) in its
 * findViews step, so bind must run after the layout is inflated and before any fragment code
 * touches these fields.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;

/**
 * The bound T lets this binder fill the fragment or any subclass of it, since every assignment
 * goes through the target's fields.
 */
public class MerchantSignStep3SubmitShopInfo1Fragment$$ViewBinder<T extends MerchantSignStep3SubmitShopInfo1Fragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment passes in, finder performs the id lookups under it, and
   * target receives each result.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines overwrites it, so nothing survives
    // between pairs except what was stored on the target.
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so a layout
    // missing any one of these ids stops the bind at that field and leaves every later field
    // unset.
    view = finder.findRequiredView(source, R.id.mShopNameTraTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopNameTraTv'");
    // castView checks the found view against the requested type and throws with the same
    // description on a mismatch, so a wrong element in the layout fails here rather than at a
    // later field access.
    target.mShopNameTraTv = finder.<TextView>castView(view, R.id.mShopNameTraTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopNameTraTv'");
    view = finder.findRequiredView(source, R.id.mShopNameEngTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopNameEngTv'");
    target.mShopNameEngTv = finder.<TextView>castView(view, R.id.mShopNameEngTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopNameEngTv'");
    view = finder.findRequiredView(source, R.id.mShopNameTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopNameTv'");
    target.mShopNameTv = finder.<TextView>castView(view, R.id.mShopNameTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopNameTv'");
    view = finder.findRequiredView(source, R.id.mShopPhoneTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopPhoneTv'");
    // The phone field is bound as EditTextByBytes, the byte-limited input the fragment configures
    // with setBytesLimit; a plain TextView in the layout would fail this cast.
    target.mShopPhoneTv = finder.<EditTextByBytes>castView(view, R.id.mShopPhoneTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopPhoneTv'");
    // The area is a TextView rather than an input: the fragment fills it from the city picker and
    // from loaded data, and nextBtnEnable reads its text.
    view = finder.findRequiredView(source, R.id.mShopAreaTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopAreaTv'");
    target.mShopAreaTv = finder.<TextView>castView(view, R.id.mShopAreaTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopAreaTv'");
    view = finder.findRequiredView(source, R.id.mShopAddressTraTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopAddressTraTv'");
    target.mShopAddressTraTv = finder.<EditTextByBytes>castView(view, R.id.mShopAddressTraTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopAddressTraTv'");
    // The three default-address ids lack the m prefix that their fields carry, and these views are
    // stored without castView because the fields are declared as plain View; the fragment only
    // sets click listeners on them.
    view = finder.findRequiredView(source, R.id.useDefaultAddrTraTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mUseDefaultAddrTraTv'");
    target.mUseDefaultAddrTraTv = view;
    view = finder.findRequiredView(source, R.id.useDefaultAddrEngTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mUseDefaultAddrEngTv'");
    target.mUseDefaultAddrEngTv = view;
    view = finder.findRequiredView(source, R.id.useDefaultAddrTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mUseDefaultAddrTv'");
    target.mUseDefaultAddrTv = view;
    view = finder.findRequiredView(source, R.id.mShopAddressEngTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopAddressEngTv'");
    target.mShopAddressEngTv = finder.<EditTextByBytes>castView(view, R.id.mShopAddressEngTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopAddressEngTv'");
    view = finder.findRequiredView(source, R.id.mShopAddressTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopAddressTv'");
    target.mShopAddressTv = finder.<EditTextByBytes>castView(view, R.id.mShopAddressTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopAddressTv'");
    // Category and sub-category are plain TextViews filled from the shop-type dialogs or the
    // loaded record; nextBtnEnable needs both to be non-empty.
    view = finder.findRequiredView(source, R.id.mShopCategoryTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopCategoryTv'");
    target.mShopCategoryTv = finder.<TextView>castView(view, R.id.mShopCategoryTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopCategoryTv'");
    view = finder.findRequiredView(source, R.id.mShopSubCategoryTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopSubCategoryTv'");
    target.mShopSubCategoryTv = finder.<TextView>castView(view, R.id.mShopSubCategoryTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopSubCategoryTv'");
    view = finder.findRequiredView(source, R.id.mShopPointLl_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopPointLl'");
    target.mShopPointLl = finder.<LinearLayout>castView(view, R.id.mShopPointLl_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopPointLl'");
    view = finder.findRequiredView(source, R.id.mShopPointTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopPointTv'");
    target.mShopPointTv = finder.<TextView>castView(view, R.id.mShopPointTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopPointTv'");
    // Longitude and latitude are editable EditTextByBytes fields, so they can be typed in as well
    // as filled by the fragment's location lookup.
    view = finder.findRequiredView(source, R.id.mShopLongitudeTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopLongitudeTv'");
    target.mShopLongitudeTv = finder.<EditTextByBytes>castView(view, R.id.mShopLongitudeTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopLongitudeTv'");
    view = finder.findRequiredView(source, R.id.mShopLatitudeTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopLatitudeTv'");
    target.mShopLatitudeTv = finder.<EditTextByBytes>castView(view, R.id.mShopLatitudeTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopLatitudeTv'");
    view = finder.findRequiredView(source, R.id.mShopEmailTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopEmailTv'");
    target.mShopEmailTv = finder.<EditTextByBytes>castView(view, R.id.mShopEmailTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopEmailTv'");
    view = finder.findRequiredView(source, R.id.mShopOpenTimeChiTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopOpenTimeChiTv'");
    target.mShopOpenTimeChiTv = finder.<EditTextByBytes>castView(view, R.id.mShopOpenTimeChiTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopOpenTimeChiTv'");
    view = finder.findRequiredView(source, R.id.mShopOpenTimeSimTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopOpenTimeSimTv'");
    target.mShopOpenTimeSimTv = finder.<EditTextByBytes>castView(view, R.id.mShopOpenTimeSimTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopOpenTimeSimTv'");
    view = finder.findRequiredView(source, R.id.mShopOpenTimeEngTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopOpenTimeEngTv'");
    target.mShopOpenTimeEngTv = finder.<EditTextByBytes>castView(view, R.id.mShopOpenTimeEngTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopOpenTimeEngTv'");
    // These count fields show the "(n/100)" or "(n/500)" counters that the fragment's text
    // listeners write, so they must be bound before those listeners can fire.
    view = finder.findRequiredView(source, R.id.mTimeChiCountTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mTimeChiCountTv'");
    target.mTimeChiCountTv = finder.<TextView>castView(view, R.id.mTimeChiCountTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mTimeChiCountTv'");
    view = finder.findRequiredView(source, R.id.mTimeSimCountTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mTimeSimCountTv'");
    target.mTimeSimCountTv = finder.<TextView>castView(view, R.id.mTimeSimCountTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mTimeSimCountTv'");
    view = finder.findRequiredView(source, R.id.mTimeEngCountTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mTimeEngCountTv'");
    target.mTimeEngCountTv = finder.<TextView>castView(view, R.id.mTimeEngCountTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mTimeEngCountTv'");
    view = finder.findRequiredView(source, R.id.mShopBusinessScopeChiTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopBusinessScopeChiTv'");
    target.mShopBusinessScopeChiTv = finder.<EditTextByBytes>castView(view, R.id.mShopBusinessScopeChiTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopBusinessScopeChiTv'");
    view = finder.findRequiredView(source, R.id.mShopBusinessScopeSimTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopBusinessScopeSimTv'");
    target.mShopBusinessScopeSimTv = finder.<EditTextByBytes>castView(view, R.id.mShopBusinessScopeSimTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopBusinessScopeSimTv'");
    view = finder.findRequiredView(source, R.id.mShopBusinessScopeEngTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopBusinessScopeEngTv'");
    target.mShopBusinessScopeEngTv = finder.<EditTextByBytes>castView(view, R.id.mShopBusinessScopeEngTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopBusinessScopeEngTv'");
    view = finder.findRequiredView(source, R.id.mScopeChiCountTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mScopeChiCountTv'");
    target.mScopeChiCountTv = finder.<TextView>castView(view, R.id.mScopeChiCountTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mScopeChiCountTv'");
    view = finder.findRequiredView(source, R.id.mScopeSimCountTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mScopeSimCountTv'");
    target.mScopeSimCountTv = finder.<TextView>castView(view, R.id.mScopeSimCountTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mScopeSimCountTv'");
    view = finder.findRequiredView(source, R.id.mScopeEngCountTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mScopeEngCountTv'");
    target.mScopeEngCountTv = finder.<TextView>castView(view, R.id.mScopeEngCountTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mScopeEngCountTv'");
    view = finder.findRequiredView(source, R.id.mShopContentChiCountTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentChiCountTv'");
    target.mShopContentChiCountTv = finder.<TextView>castView(view, R.id.mShopContentChiCountTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentChiCountTv'");
    view = finder.findRequiredView(source, R.id.mShopContentSimChiCountTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentSimChiCountTv'");
    target.mShopContentSimChiCountTv = finder.<TextView>castView(view, R.id.mShopContentSimChiCountTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentSimChiCountTv'");
    view = finder.findRequiredView(source, R.id.mShopContentEngCountTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentEngCountTv'");
    target.mShopContentEngCountTv = finder.<TextView>castView(view, R.id.mShopContentEngCountTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentEngCountTv'");
    view = finder.findRequiredView(source, R.id.mShopContentChiTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentChiTv'");
    target.mShopContentChiTv = finder.<EditTextByBytes>castView(view, R.id.mShopContentChiTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentChiTv'");
    view = finder.findRequiredView(source, R.id.mShopContentSimChiTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentSimChiTv'");
    target.mShopContentSimChiTv = finder.<EditTextByBytes>castView(view, R.id.mShopContentSimChiTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentSimChiTv'");
    view = finder.findRequiredView(source, R.id.mShopContentEngTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentEngTv'");
    target.mShopContentEngTv = finder.<EditTextByBytes>castView(view, R.id.mShopContentEngTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentEngTv'");
    view = finder.findRequiredView(source, R.id.mShopWebTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopWebTv'");
    target.mShopWebTv = finder.<EditTextByBytes>castView(view, R.id.mShopWebTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mShopWebTv'");
    // mNextTv is the button whose enabled state nextBtnEnable sets and whose click builds and
    // sends the submission.
    view = finder.findRequiredView(source, R.id.mNextTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mNextTv'");
    target.mNextTv = finder.<TextView>castView(view, R.id.mNextTv_merchantsign_fragment_step_3_submit_shop_info_1, "field 'mNextTv'");
    // goInfoLl is the container the fragment shows or hides through SysRes.setVisibleOrGone,
    // depending on the loaded service plans.
    view = finder.findRequiredView(source, R.id.goInfoLl_merchantsign_fragment_step_3_submit_shop_info_1, "field 'goInfoLl'");
    target.goInfoLl = finder.<LinearLayout>castView(view, R.id.goInfoLl_merchantsign_fragment_step_3_submit_shop_info_1, "field 'goInfoLl'");
  }

  /**
   * unbind needs no source because it touches only the target. Each field assigned in bind has a
   * matching null here, so adding a binding means adding a line to both methods.
   */
  @Override
  public void unbind(T target) {
    // After this runs, any fragment code that reaches one of these fields gets null; the order has
    // no effect because the assignments are independent.
    target.mShopNameTraTv = null;
    target.mShopNameEngTv = null;
    target.mShopNameTv = null;
    target.mShopPhoneTv = null;
    target.mShopAreaTv = null;
    target.mShopAddressTraTv = null;
    target.mUseDefaultAddrTraTv = null;
    target.mUseDefaultAddrEngTv = null;
    target.mUseDefaultAddrTv = null;
    target.mShopAddressEngTv = null;
    target.mShopAddressTv = null;
    target.mShopCategoryTv = null;
    target.mShopSubCategoryTv = null;
    target.mShopPointLl = null;
    target.mShopPointTv = null;
    target.mShopLongitudeTv = null;
    target.mShopLatitudeTv = null;
    target.mShopEmailTv = null;
    target.mShopOpenTimeChiTv = null;
    target.mShopOpenTimeSimTv = null;
    target.mShopOpenTimeEngTv = null;
    target.mTimeChiCountTv = null;
    target.mTimeSimCountTv = null;
    target.mTimeEngCountTv = null;
    target.mShopBusinessScopeChiTv = null;
    target.mShopBusinessScopeSimTv = null;
    target.mShopBusinessScopeEngTv = null;
    target.mScopeChiCountTv = null;
    target.mScopeSimCountTv = null;
    target.mScopeEngCountTv = null;
    target.mShopContentChiCountTv = null;
    target.mShopContentSimChiCountTv = null;
    target.mShopContentEngCountTv = null;
    target.mShopContentChiTv = null;
    target.mShopContentSimChiTv = null;
    target.mShopContentEngTv = null;
    target.mShopWebTv = null;
    target.mNextTv = null;
    target.goInfoLl = null;
  }
}
