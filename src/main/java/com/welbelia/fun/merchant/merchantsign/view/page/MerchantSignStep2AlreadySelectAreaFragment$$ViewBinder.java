/*
 * Binds the five view fields of the area-list fragment from its inflated view, and clears them
 * again. bind finds each required view by id in the source through the finder and casts it to the
 * field's type. unbind sets the same five fields to null so the fragment no longer holds views
 * once they are gone. The fragment reaches this class through ButterKnife.bind in its findViews
 * step.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignStep2AlreadySelectAreaFragment$$ViewBinder<T extends MerchantSignStep2AlreadySelectAreaFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The field description is passed to both the lookup and the cast, so a missing view or a
        // wrong view type each report which field failed.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.estateRv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mRecyclerView'"), R.id.estateRv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mRecyclerView'");
        target.mReSelectTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mReSelectTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mReSelectTv'"), R.id.mReSelectTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mReSelectTv'");
        target.mConfirmTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mConfirmTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mConfirmTv'"), R.id.mConfirmTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mConfirmTv'");
        target.nameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nameTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'nameTv'"), R.id.nameTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'nameTv'");
        target.priceDetialTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.priceDetialTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'priceDetialTv'"), R.id.priceDetialTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'priceDetialTv'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields assigned in bind are cleared here; the fragment must bind again before
        // using any of them.
        target.mRecyclerView = null;
        target.mReSelectTv = null;
        target.mConfirmTv = null;
        target.nameTv = null;
        target.priceDetialTv = null;
    }
}
