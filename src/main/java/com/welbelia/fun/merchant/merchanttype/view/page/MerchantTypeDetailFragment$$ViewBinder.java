/*
 * Assigns the detail fragment's five views from the inflated layout by resource id, and clears
 * them again on unbind. Each view is looked up with findRequiredView, which fails with the quoted
 * field description if the id is missing, and is then cast to the field's declared type.
 */
package com.welbelia.fun.merchant.merchanttype.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantTypeDetailFragment$$ViewBinder<T extends MerchantTypeDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field names only label error messages; the values go straight into the fragment's
    // package-private fields.
    view = finder.findRequiredView(source, R.id.iconIv_merchanttype_fragment_detail, "field 'mIconIv'");
    target.mIconIv = finder.castView(view, R.id.iconIv_merchanttype_fragment_detail, "field 'mIconIv'");
    view = finder.findRequiredView(source, R.id.titleTv_merchanttype_fragment_detail, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.titleTv_merchanttype_fragment_detail, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.emptyTv_merchanttype_fragment_detail, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.emptyTv_merchanttype_fragment_detail, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.failTv_merchanttype_fragment_detail, "field 'mFailTv'");
    target.mFailTv = finder.castView(view, R.id.failTv_merchanttype_fragment_detail, "field 'mFailTv'");
    view = finder.findRequiredView(source, R.id.viewAnimator_merchanttype_fragment_detail, "field 'mViewAnimator'");
    target.mViewAnimator = finder.castView(view, R.id.viewAnimator_merchanttype_fragment_detail, "field 'mViewAnimator'");
  }

  @Override
  public void unbind(T target) {
    target.mIconIv = null;
    target.mTitleTv = null;
    target.mEmptyTv = null;
    target.mFailTv = null;
    target.mViewAnimator = null;
  }
}
