/*
 * Generated ButterKnife binder for the list fragment. `bind` looks up the swipe-refresh layout,
 * recycler view, view animator, empty text and failure text by id in the inflated layout, casts
 * each to its field's type and stores it on the fragment. `unbind` clears all five fields. The
 * fragment calls `ButterKnife.bind` from `onViewCreated` (through `findViews`) and
 * `ButterKnife.unbind` in `onDestroyView`, so these fields hold live views only between those two
 * calls.
 */
package com.welbelia.fun.merchant.merchantregistration.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantRegistrationMultiListFragment$$ViewBinder<T extends MerchantRegistrationMultiListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id makes ButterKnife throw, and the quoted field
    // description goes into that error message. `castView` then checks the view against the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.SwipeRefreshLayout_merchantregistration_fragment_list, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.SwipeRefreshLayout_merchantregistration_fragment_list, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_rv_merchantregistration_fragment_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_rv_merchantregistration_fragment_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.viewAnimator_merchantregistration_fragment_list, "field 'mViewAnimator'");
    target.mViewAnimator = finder.castView(view, R.id.viewAnimator_merchantregistration_fragment_list, "field 'mViewAnimator'");
    view = finder.findRequiredView(source, R.id.emptyTv_merchantregistration_fragment_list, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.emptyTv_merchantregistration_fragment_list, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.failTv_merchantregistration_fragment_list, "field 'mFailTv'");
    target.mFailTv = finder.castView(view, R.id.failTv_merchantregistration_fragment_list, "field 'mFailTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the old view tree be released after `onDestroyView`, while the
    // fragment itself may live on.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mViewAnimator = null;
    target.mEmptyTv = null;
    target.mFailTv = null;
  }
}
