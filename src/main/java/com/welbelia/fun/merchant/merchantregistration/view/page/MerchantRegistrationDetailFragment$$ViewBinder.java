/*
 * Wires the detail fragment's five view fields to the views in its inflated layout, and clears
 * them again. bind looks up each id in source through the finder and casts the view to the field's
 * declared type. If a view is missing, the finder reports the quoted field name. unbind sets the
 * same five fields back to null, so the fragment stops holding those views.
 */
package com.welbelia.fun.merchant.merchantregistration.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantRegistrationDetailFragment$$ViewBinder<T extends MerchantRegistrationDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so each field
    // assigned in bind is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.iconIv_merchantregistration_fragment_detail, "field 'mIconIv'");
    target.mIconIv = finder.castView(view, R.id.iconIv_merchantregistration_fragment_detail, "field 'mIconIv'");
    view = finder.findRequiredView(source, R.id.titleTv_merchantregistration_fragment_detail, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.titleTv_merchantregistration_fragment_detail, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.emptyTv_merchantregistration_fragment_detail, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.emptyTv_merchantregistration_fragment_detail, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.failTv_merchantregistration_fragment_detail, "field 'mFailTv'");
    target.mFailTv = finder.castView(view, R.id.failTv_merchantregistration_fragment_detail, "field 'mFailTv'");
    view = finder.findRequiredView(source, R.id.viewAnimator_merchantregistration_fragment_detail, "field 'mViewAnimator'");
    target.mViewAnimator = finder.castView(view, R.id.viewAnimator_merchantregistration_fragment_detail, "field 'mViewAnimator'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same five fields that bind assigns, in the same order. A field added to bind
    // needs a matching line here.
    target.mIconIv = null;
    target.mTitleTv = null;
    target.mEmptyTv = null;
    target.mFailTv = null;
    target.mViewAnimator = null;
  }
}
