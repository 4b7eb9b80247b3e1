/*
 * Connects the fragment's layout views to its package-visible fields, and later clears them. bind
 * looks up each of the nine views by resource id in source, casts it to the field's type and
 * stores it on the target. unbind sets the same nine fields back to null. The fragment calls
 * ButterKnife.bind(this, view) from onViewCreated, so these fields are only usable after that
 * point.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;

public class MerchantSignStep2SelectCommunityFragment$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep2SelectCommunityFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails on an id missing from the layout rather than leaving a null field.
     * The quoted string names the field in that failure's message, and castView then checks the
     * view's type before the assignment.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.planNameTv_merchantsign_fragment_step_2_select_community, "field 'planNameTv'");
        target.planNameTv = (TextView) finder.castView(view, R.id.planNameTv_merchantsign_fragment_step_2_select_community, "field 'planNameTv'");
        view = finder.findRequiredView(source, R.id.planPriceTv_merchantsign_fragment_step_2_select_community, "field 'planPriceTv'");
        target.planPriceTv = (TextView) finder.castView(view, R.id.planPriceTv_merchantsign_fragment_step_2_select_community, "field 'planPriceTv'");
        view = finder.findRequiredView(source, R.id.mSubmitTv_merchantsign_fragment_step_2_select_community, "field 'mSubmitTv'");
        target.mSubmitTv = (TextView) finder.castView(view, R.id.mSubmitTv_merchantsign_fragment_step_2_select_community, "field 'mSubmitTv'");
        view = finder.findRequiredView(source, R.id.keyNameTv_merchantsign_fragment_step_2_select_community, "field 'keyNameTv'");
        // keyNameTv is the one field cast to EditTextByBytes rather than TextView, so the layout
        // view at this id must be of that type.
        target.keyNameTv = (EditTextByBytes) finder.castView(view, R.id.keyNameTv_merchantsign_fragment_step_2_select_community, "field 'keyNameTv'");
        view = finder.findRequiredView(source, R.id.provinceTv_merchantsign_fragment_step_2_select_community, "field 'mProvinceTv'");
        target.mProvinceTv = (TextView) finder.castView(view, R.id.provinceTv_merchantsign_fragment_step_2_select_community, "field 'mProvinceTv'");
        view = finder.findRequiredView(source, R.id.CityTv_merchantsign_fragment_step_2_select_community, "field 'mCityTv'");
        target.mCityTv = (TextView) finder.castView(view, R.id.CityTv_merchantsign_fragment_step_2_select_community, "field 'mCityTv'");
        view = finder.findRequiredView(source, R.id.DistrictTv_merchantsign_fragment_step_2_select_community, "field 'mDistrictTv'");
        target.mDistrictTv = (TextView) finder.castView(view, R.id.DistrictTv_merchantsign_fragment_step_2_select_community, "field 'mDistrictTv'");
        view = finder.findRequiredView(source, R.id.mConfirmTv_merchantsign_fragment_step_2_select_community, "field 'mConfirmTv'");
        target.mConfirmTv = (TextView) finder.castView(view, R.id.mConfirmTv_merchantsign_fragment_step_2_select_community, "field 'mConfirmTv'");
        // The estateRv id is bound to mRecyclerView, which the fragment uses for the
        // selected-estate tree.
        view = finder.findRequiredView(source, R.id.estateRv_merchantsign_fragment_step_2_select_community, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.estateRv_merchantsign_fragment_step_2_select_community, "field 'mRecyclerView'");
    }

    /**
     * Clears exactly the nine fields bind set. Any binding added to bind needs a matching null
     * assignment here, or the fragment keeps that view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.planNameTv = null;
        target.planPriceTv = null;
        target.mSubmitTv = null;
        target.keyNameTv = null;
        target.mProvinceTv = null;
        target.mCityTv = null;
        target.mDistrictTv = null;
        target.mConfirmTv = null;
        target.mRecyclerView = null;
    }
}
