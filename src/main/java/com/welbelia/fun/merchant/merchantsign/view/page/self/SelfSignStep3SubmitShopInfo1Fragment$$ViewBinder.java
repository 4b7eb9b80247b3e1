/*
 * Connects each widget field of the shop-info fragment to its view in the inflated layout, and
 * clears those fields again. bind does one lookup per field: findRequiredView fetches the view by
 * its resource id from the source, and castView converts it to the field's declared type, using
 * the quoted field text in the error if either step fails. unbind sets every field that bind
 * assigns back to null, in the same order. The fragment reaches bind through ButterKnife.bind in
 * its findViews method.
 */
package com.welbelia.fun.merchant.merchantsign.view.page.self;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;

/**
 * The type bound T accepts the fragment or any subclass of it. The binder writes the fragment's
 * fields directly, which works because those fields have package access and this class sits in the
 * same package.
 */
public class SelfSignStep3SubmitShopInfo1Fragment$$ViewBinder<T extends SelfSignStep3SubmitShopInfo1Fragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Here source is the root view passed to ButterKnife.bind, and each lookup searches under it.
     * A missing id makes findRequiredView throw instead of leaving the field null. So once bind
     * returns, every field is non-null, and a layout that lacks one of these ids fails at once
     * rather than on first use.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view from
        // findRequiredView to castView, or straight to the field.
        View view;
        // Names and addresses each come in Tra, Eng and plain variants, each its own
        // EditTextByBytes, so each needs its own id and lookup.
        view = finder.findRequiredView(source, R.id.merchantNameTraTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mMerchantNameTraTv'");
        // castView does the cast to EditTextByBytes. If the layout puts a different widget type
        // behind this id, it throws with the given field text instead of surfacing a bare
        // ClassCastException later.
        target.mMerchantNameTraTv = (EditTextByBytes) finder.castView(view, R.id.merchantNameTraTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mMerchantNameTraTv'");
        view = finder.findRequiredView(source, R.id.merchantNameEngTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mMerchantNameEngTv'");
        target.mMerchantNameEngTv = (EditTextByBytes) finder.castView(view, R.id.merchantNameEngTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mMerchantNameEngTv'");
        view = finder.findRequiredView(source, R.id.merchantNameTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mMerchantNameTv'");
        target.mMerchantNameTv = (EditTextByBytes) finder.castView(view, R.id.merchantNameTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mMerchantNameTv'");
        // The phone field is bound like the other editable fields; its byte limit and validation
        // are set by the fragment, not here.
        view = finder.findRequiredView(source, R.id.mShopPhoneTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopPhoneTv'");
        target.mShopPhoneTv = (EditTextByBytes) finder.castView(view, R.id.mShopPhoneTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopPhoneTv'");
        view = finder.findRequiredView(source, R.id.mShopAreaTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopAreaTv'");
        // The area field is bound as a plain TextView, not an editable one, because the fragment
        // fills it from its city picker and from loaded shop data rather than from typing.
        target.mShopAreaTv = (TextView) finder.castView(view, R.id.mShopAreaTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopAreaTv'");
        view = finder.findRequiredView(source, R.id.mShopAddressTraTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopAddressTraTv'");
        target.mShopAddressTraTv = (EditTextByBytes) finder.castView(view, R.id.mShopAddressTraTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopAddressTraTv'");
        // The three default-address controls skip castView because the fragment declares them as
        // View and only sets click listeners on them, so any widget type in the layout will do.
        view = finder.findRequiredView(source, R.id.useDefaultAddrTraTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mUseDefaultAddrTraTv'");
        target.mUseDefaultAddrTraTv = view;
        view = finder.findRequiredView(source, R.id.useDefaultAddrEngTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mUseDefaultAddrEngTv'");
        target.mUseDefaultAddrEngTv = view;
        view = finder.findRequiredView(source, R.id.useDefaultAddrTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mUseDefaultAddrTv'");
        target.mUseDefaultAddrTv = view;
        view = finder.findRequiredView(source, R.id.mShopAddressEngTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopAddressEngTv'");
        target.mShopAddressEngTv = (EditTextByBytes) finder.castView(view, R.id.mShopAddressEngTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopAddressEngTv'");
        view = finder.findRequiredView(source, R.id.mShopAddressTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopAddressTv'");
        target.mShopAddressTv = (EditTextByBytes) finder.castView(view, R.id.mShopAddressTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopAddressTv'");
        // Category and sub-category are TextViews filled from the fragment's choice dialogs, so
        // they are cast to TextView only.
        view = finder.findRequiredView(source, R.id.mShopCategoryTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopCategoryTv'");
        target.mShopCategoryTv = (TextView) finder.castView(view, R.id.mShopCategoryTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopCategoryTv'");
        view = finder.findRequiredView(source, R.id.mShopSubCategoryTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopSubCategoryTv'");
        target.mShopSubCategoryTv = (TextView) finder.castView(view, R.id.mShopSubCategoryTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopSubCategoryTv'");
        // The point row is a LinearLayout whose visibility the fragment switches; the point text
        // inside it is the tap target that reads the device location.
        view = finder.findRequiredView(source, R.id.mShopPointLl_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopPointLl'");
        target.mShopPointLl = (LinearLayout) finder.castView(view, R.id.mShopPointLl_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopPointLl'");
        view = finder.findRequiredView(source, R.id.mShopPointTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopPointTv'");
        target.mShopPointTv = (TextView) finder.castView(view, R.id.mShopPointTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopPointTv'");
        // Longitude and latitude are editable fields, so coordinates can be typed as well as taken
        // from the point tap.
        view = finder.findRequiredView(source, R.id.mShopLongitudeTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopLongitudeTv'");
        target.mShopLongitudeTv = (EditTextByBytes) finder.castView(view, R.id.mShopLongitudeTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopLongitudeTv'");
        view = finder.findRequiredView(source, R.id.mShopLatitudeTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopLatitudeTv'");
        target.mShopLatitudeTv = (EditTextByBytes) finder.castView(view, R.id.mShopLatitudeTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopLatitudeTv'");
        view = finder.findRequiredView(source, R.id.mShopEmailTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopEmailTv'");
        target.mShopEmailTv = (EditTextByBytes) finder.castView(view, R.id.mShopEmailTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopEmailTv'");
        // Opening hours, business scope and content each come as three fields bound one after
        // another, each with its own count label bound nearby.
        view = finder.findRequiredView(source, R.id.mShopOpenTimeChiTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopOpenTimeChiTv'");
        target.mShopOpenTimeChiTv = (EditTextByBytes) finder.castView(view, R.id.mShopOpenTimeChiTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopOpenTimeChiTv'");
        view = finder.findRequiredView(source, R.id.mShopOpenTimeSimTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopOpenTimeSimTv'");
        target.mShopOpenTimeSimTv = (EditTextByBytes) finder.castView(view, R.id.mShopOpenTimeSimTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopOpenTimeSimTv'");
        view = finder.findRequiredView(source, R.id.mShopOpenTimeEngTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopOpenTimeEngTv'");
        target.mShopOpenTimeEngTv = (EditTextByBytes) finder.castView(view, R.id.mShopOpenTimeEngTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopOpenTimeEngTv'");
        // The count labels are TextViews that the fragment writes as text such as (12/100) while
        // the matching fields change.
        view = finder.findRequiredView(source, R.id.mTimeChiCountTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mTimeChiCountTv'");
        target.mTimeChiCountTv = (TextView) finder.castView(view, R.id.mTimeChiCountTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mTimeChiCountTv'");
        view = finder.findRequiredView(source, R.id.mTimeSimCountTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mTimeSimCountTv'");
        target.mTimeSimCountTv = (TextView) finder.castView(view, R.id.mTimeSimCountTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mTimeSimCountTv'");
        view = finder.findRequiredView(source, R.id.mTimeEngCountTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mTimeEngCountTv'");
        target.mTimeEngCountTv = (TextView) finder.castView(view, R.id.mTimeEngCountTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mTimeEngCountTv'");
        view = finder.findRequiredView(source, R.id.mShopBusinessScopeChiTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopBusinessScopeChiTv'");
        target.mShopBusinessScopeChiTv = (EditTextByBytes) finder.castView(view, R.id.mShopBusinessScopeChiTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopBusinessScopeChiTv'");
        view = finder.findRequiredView(source, R.id.mShopBusinessScopeSimTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopBusinessScopeSimTv'");
        target.mShopBusinessScopeSimTv = (EditTextByBytes) finder.castView(view, R.id.mShopBusinessScopeSimTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopBusinessScopeSimTv'");
        view = finder.findRequiredView(source, R.id.mShopBusinessScopeEngTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopBusinessScopeEngTv'");
        target.mShopBusinessScopeEngTv = (EditTextByBytes) finder.castView(view, R.id.mShopBusinessScopeEngTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopBusinessScopeEngTv'");
        view = finder.findRequiredView(source, R.id.mScopeChiCountTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mScopeChiCountTv'");
        target.mScopeChiCountTv = (TextView) finder.castView(view, R.id.mScopeChiCountTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mScopeChiCountTv'");
        view = finder.findRequiredView(source, R.id.mScopeSimCountTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mScopeSimCountTv'");
        target.mScopeSimCountTv = (TextView) finder.castView(view, R.id.mScopeSimCountTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mScopeSimCountTv'");
        view = finder.findRequiredView(source, R.id.mScopeEngCountTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mScopeEngCountTv'");
        target.mScopeEngCountTv = (TextView) finder.castView(view, R.id.mScopeEngCountTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mScopeEngCountTv'");
        // The content counts are bound before their fields, the reverse of the hours and scope
        // groups; lookup order has no effect since each lookup targets a different id.
        view = finder.findRequiredView(source, R.id.mShopContentChiCountTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentChiCountTv'");
        target.mShopContentChiCountTv = (TextView) finder.castView(view, R.id.mShopContentChiCountTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentChiCountTv'");
        view = finder.findRequiredView(source, R.id.mShopContentSimChiCountTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentSimChiCountTv'");
        target.mShopContentSimChiCountTv = (TextView) finder.castView(view, R.id.mShopContentSimChiCountTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentSimChiCountTv'");
        view = finder.findRequiredView(source, R.id.mShopContentEngCountTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentEngCountTv'");
        target.mShopContentEngCountTv = (TextView) finder.castView(view, R.id.mShopContentEngCountTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentEngCountTv'");
        view = finder.findRequiredView(source, R.id.mShopContentChiTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentChiTv'");
        target.mShopContentChiTv = (EditTextByBytes) finder.castView(view, R.id.mShopContentChiTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentChiTv'");
        view = finder.findRequiredView(source, R.id.mShopContentSimChiTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentSimChiTv'");
        target.mShopContentSimChiTv = (EditTextByBytes) finder.castView(view, R.id.mShopContentSimChiTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentSimChiTv'");
        view = finder.findRequiredView(source, R.id.mShopContentEngTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentEngTv'");
        target.mShopContentEngTv = (EditTextByBytes) finder.castView(view, R.id.mShopContentEngTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopContentEngTv'");
        view = finder.findRequiredView(source, R.id.mShopWebTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopWebTv'");
        target.mShopWebTv = (EditTextByBytes) finder.castView(view, R.id.mShopWebTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mShopWebTv'");
        // The next button is a TextView whose enabled state the fragment recomputes after each
        // edit and whose click submits the form.
        view = finder.findRequiredView(source, R.id.mNextTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mNextTv'");
        target.mNextTv = (TextView) finder.castView(view, R.id.mNextTv_selfsign_fragment_step_3_submit_shop_info_1, "field 'mNextTv'");
        // goInfoLl is shown or hidden by the fragment based on the loaded contract plans.
        view = finder.findRequiredView(source, R.id.goInfoLl_selfsign_fragment_step_3_submit_shop_info_1, "field 'goInfoLl'");
        target.goInfoLl = (LinearLayout) finder.castView(view, R.id.goInfoLl_selfsign_fragment_step_3_submit_shop_info_1, "field 'goInfoLl'");
    }

    /**
     * Must be given the same target that bind filled. It does not touch the views themselves; it
     * only drops the fragment's references, so using any field after this call throws a
     * NullPointerException.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind assigned them, which makes it easy to check
        // that each bound field also appears here when one is added or removed.
        target.mMerchantNameTraTv = null;
        target.mMerchantNameEngTv = null;
        target.mMerchantNameTv = null;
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
