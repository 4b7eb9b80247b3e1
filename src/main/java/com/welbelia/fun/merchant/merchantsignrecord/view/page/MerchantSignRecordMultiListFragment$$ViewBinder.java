/*
 * Copies the list page's five views (swipe-refresh container, RecyclerView, ViewAnimator, and the
 * empty and failure texts) from the inflated list layout into the fragment's fields when
 * ButterKnife.bind runs, and nulls all five in unbind. Every lookup is required, so a missing id
 * makes the finder throw with the quoted field description. castView converts each View to the
 * field's declared type.
 */
package com.welbelia.fun.merchant.merchantsignrecord.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignRecordMultiListFragment$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsignrecord.view.page.MerchantSignRecordMultiListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.SwipeRefreshLayout_merchantsignrecord_fragment_list, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.SwipeRefreshLayout_merchantsignrecord_fragment_list, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_rv_merchantsignrecord_fragment_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_rv_merchantsignrecord_fragment_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.viewAnimator_merchantsignrecord_fragment_list, "field 'mViewAnimator'");
    target.mViewAnimator = finder.castView(view, R.id.viewAnimator_merchantsignrecord_fragment_list, "field 'mViewAnimator'");
    view = finder.findRequiredView(source, R.id.emptyTv_merchantsignrecord_fragment_list, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.emptyTv_merchantsignrecord_fragment_list, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.failTv_merchantsignrecord_fragment_list, "field 'mFailTv'");
    target.mFailTv = finder.castView(view, R.id.failTv_merchantsignrecord_fragment_list, "field 'mFailTv'");
  }

  /**
   * The fragment calls this through ButterKnife.unbind in onDestroyView, so the fields stay null
   * from then until the next bind.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mViewAnimator = null;
    target.mEmptyTv = null;
    target.mFailTv = null;
  }
}
