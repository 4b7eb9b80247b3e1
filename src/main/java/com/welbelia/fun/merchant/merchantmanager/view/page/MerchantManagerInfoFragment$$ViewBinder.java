/*
 * Connects the merchant detail fragment's seven view fields to the views in its layout, and clears
 * them again. bind looks up each id in the source with findRequiredView, which throws if the id is
 * absent, and then casts the view to the field's declared type. unbind sets the same seven fields
 * to null. Both methods must list the same fields, so a field added to one has to be added to the
 * other.
 */
package com.welbelia.fun.merchant.merchantmanager.view.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantManagerInfoFragment$$ViewBinder<T extends com.welbelia.fun.merchant.merchantmanager.view.page.MerchantManagerInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description is what ButterKnife reports when the id is missing or the
        // view has the wrong type.
        view = finder.findRequiredView(source, R.id.mGoShopInfoManagerTv_merchantmanager_fragment_detail, "field 'mGoShopInfoManagerTv'");
        target.mGoShopInfoManagerTv = finder.castView(view, R.id.mGoShopInfoManagerTv_merchantmanager_fragment_detail, "field 'mGoShopInfoManagerTv'");
        view = finder.findRequiredView(source, R.id.mServiceManagerTv_merchantmanager_fragment_detail, "field 'mServiceManagerTv'");
        target.mServiceManagerTv = finder.castView(view, R.id.mServiceManagerTv_merchantmanager_fragment_detail, "field 'mServiceManagerTv'");
        view = finder.findRequiredView(source, R.id.mOneGoManagerTv_merchantmanager_fragment_detail, "field 'mOneGoManagerTv'");
        target.mOneGoManagerTv = finder.castView(view, R.id.mOneGoManagerTv_merchantmanager_fragment_detail, "field 'mOneGoManagerTv'");
        view = finder.findRequiredView(source, R.id.mGoShopInfoManagerLl_merchantmanager_fragment_detail, "field 'mGoShopInfoManagerLl'");
        target.mGoShopInfoManagerLl = finder.castView(view, R.id.mGoShopInfoManagerLl_merchantmanager_fragment_detail, "field 'mGoShopInfoManagerLl'");
        view = finder.findRequiredView(source, R.id.mServiceManagerLl_merchantmanager_fragment_detail, "field 'mServiceManagerLl'");
        target.mServiceManagerLl = finder.castView(view, R.id.mServiceManagerLl_merchantmanager_fragment_detail, "field 'mServiceManagerLl'");
        view = finder.findRequiredView(source, R.id.mOneGoManagerLl_merchantmanager_fragment_detail, "field 'mOneGoManagerLl'");
        target.mOneGoManagerLl = finder.castView(view, R.id.mOneGoManagerLl_merchantmanager_fragment_detail, "field 'mOneGoManagerLl'");
        // The fragment switches this animator's children by index to show the content, loading,
        // empty or failure states.
        view = finder.findRequiredView(source, R.id.viewAnimator_merchantmanager_fragment_shopinfo, "field 'mViewAnimator'");
        target.mViewAnimator = finder.castView(view, R.id.viewAnimator_merchantmanager_fragment_shopinfo, "field 'mViewAnimator'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field stops the fragment from keeping references to views in a layout that
        // is no longer shown.
        target.mGoShopInfoManagerTv = null;
        target.mServiceManagerTv = null;
        target.mOneGoManagerTv = null;
        target.mGoShopInfoManagerLl = null;
        target.mServiceManagerLl = null;
        target.mOneGoManagerLl = null;
        target.mViewAnimator = null;
    }
}
