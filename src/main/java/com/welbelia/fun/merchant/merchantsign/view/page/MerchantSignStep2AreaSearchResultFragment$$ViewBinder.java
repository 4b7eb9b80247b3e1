/*
 * Connects the result fragment's four view fields to the views of its inflated layout and clears
 * them again. bind finds each id in the source view through the finder, casts it to the field's
 * type and assigns it. unbind nulls the same four fields so the fragment no longer holds those
 * views. The fragment reaches bind through ButterKnife.bind(this, view) in its findViews step.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignStep2AreaSearchResultFragment$$ViewBinder<T extends MerchantSignStep2AreaSearchResultFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Every lookup here is a required one, so the layout must contain all four ids with
		// matching view types; the quoted field text is the description ButterKnife reports when a
		// lookup or cast fails.
		target.mViewAnimator = (ViewAnimator) finder.castView((View) finder.findRequiredView(source, R.id.viewAnimator_merchantsign_fragment_step_2_estate_search_result, "field 'mViewAnimator'"), R.id.viewAnimator_merchantsign_fragment_step_2_estate_search_result, "field 'mViewAnimator'");

		target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.Rv_merchantsign_fragment_step_2_estate_search_result, "field 'mRecyclerView'"), R.id.Rv_merchantsign_fragment_step_2_estate_search_result, "field 'mRecyclerView'");

		target.mSubmitTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mSubmitTv_merchantsign_fragment_step_2_estate_search_result, "field 'mSubmitTv'"), R.id.mSubmitTv_merchantsign_fragment_step_2_estate_search_result, "field 'mSubmitTv'");

		target.mAllSelectChb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.AllSelectChb_merchantsign_fragment_step_2_estate_search_result, "field 'mAllSelectChb'"), R.id.AllSelectChb_merchantsign_fragment_step_2_estate_search_result, "field 'mAllSelectChb'");

	}

	@Override
	public void unbind(final T target){

		// Only these four fields are cleared; they stay null until bind runs again.
		target.mViewAnimator = null;
		target.mRecyclerView = null;
		target.mSubmitTv = null;
		target.mAllSelectChb = null;
	}
}
