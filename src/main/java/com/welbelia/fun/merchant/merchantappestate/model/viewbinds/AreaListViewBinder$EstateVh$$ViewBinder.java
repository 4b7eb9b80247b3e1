/*
 * Fills the three view fields of AreaListViewBinder.EstateVh from its item layout when EstateVh's
 * constructor calls ButterKnife.bind, and clears them again in unbind. Each view is found by id
 * with findRequiredView and then cast to the field's type. If the layout lacks that id,
 * findRequiredView fails, and the quoted field name appears in the error message.
 */
package com.welbelia.fun.merchant.merchantappestate.model.viewbinds;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class AreaListViewBinder$EstateVh$$ViewBinder<T extends AreaListViewBinder.EstateVh> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {


     target.mTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.titleTv_merchantsign_item_estate_select, "field 'mTitleTv'"),  R.id.titleTv_merchantsign_item_estate_select, "field 'mTitleTv'");
     target.mDeleteIv = finder.castView((View) finder.findRequiredView(source, R.id.mDeleteIv_merchantsign_item_list, "field 'mDeleteIv'"), R.id.mDeleteIv_merchantsign_item_list, "field 'mDeleteIv'");
     target.mPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.priceTv_merchantsign_item_estate_select, "field 'mPriceTv'"), R.id.priceTv_merchantsign_item_estate_select, "field 'mPriceTv'");
    }

    /**
     * Sets the fields back to null so the holder stops referencing the views.
     */
    @Override public void unbind(T target) {
        target.mTitleTv = null;
        target.mDeleteIv = null;
        target.mPriceTv= null;
    }

}
