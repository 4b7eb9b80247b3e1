/*
 * Binds an EstateVh row's fields: each required view is looked up by id in the source and cast
 * into the holder. unbind sets both fields back to null.
 */
package com.welbelia.fun.merchant.merchantappestate.model.viewbinds;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class EstateViewGridViewBinder$EstateVh$$ViewBinder<T extends EstateViewGridViewBinder.EstateVh>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field name labels this view in the failure ButterKnife reports when this
        // required id is missing.
        view = finder.findRequiredView(source, R.id.titleTv_merchantsign_item_estate_select, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.titleTv_merchantsign_item_estate_select, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.mDeleteIv_merchantsign_item_list, "field 'mDeleteIv'");
        target.mDeleteIv = finder.castView(view, R.id.mDeleteIv_merchantsign_item_list, "field 'mDeleteIv'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleTv = null;
        target.mDeleteIv = null;
    }
}
