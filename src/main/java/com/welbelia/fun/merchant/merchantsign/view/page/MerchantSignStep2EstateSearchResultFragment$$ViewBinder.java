/*
 * Binds the four view fields of the estate search-result fragment to the views in its layout, and
 * later clears them. bind looks up each view by id as a required view, passing the field name for
 * the error message, then casts the view to the field's declared type. unbind sets the same four
 * fields to null, so the fragment keeps no view references after it is unbound.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignStep2EstateSearchResultFragment$$ViewBinder<T extends MerchantSignStep2EstateSearchResultFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // This one local holds each looked-up view in turn until it is cast and stored in its
        // field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.viewAnimator_merchantsign_fragment_step_2_estate_search_result, "field 'mViewAnimator'");
        target.mViewAnimator = (ViewAnimator) finder.castView(view, R.id.viewAnimator_merchantsign_fragment_step_2_estate_search_result, "field 'mViewAnimator'");
        view = (View) finder.findRequiredView(source, R.id.Rv_merchantsign_fragment_step_2_estate_search_result, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.Rv_merchantsign_fragment_step_2_estate_search_result, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.mSubmitTv_merchantsign_fragment_step_2_estate_search_result, "field 'mSubmitTv'");
        target.mSubmitTv = (TextView) finder.castView(view, R.id.mSubmitTv_merchantsign_fragment_step_2_estate_search_result, "field 'mSubmitTv'");
        view = (View) finder.findRequiredView(source, R.id.AllSelectChb_merchantsign_fragment_step_2_estate_search_result, "field 'mAllSelectChb'");
        target.mAllSelectChb = (CheckBox) finder.castView(view, R.id.AllSelectChb_merchantsign_fragment_step_2_estate_search_result, "field 'mAllSelectChb'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, so a field added to bind needs a matching
        // line in this method.
        target.mViewAnimator = null;
        target.mRecyclerView = null;
        target.mSubmitTv = null;
        target.mAllSelectChb = null;
    }
}
