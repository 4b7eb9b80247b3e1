/*
 * Looks up the five views of the merchant manager list layout by resource id, casts each one and
 * stores it in the matching field of the fragment. unbind clears those fields again.
 */
package com.welbelia.fun.merchant.merchantmanager.view.page;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantManagerMultiListFragment$$ViewBinder<T extends MerchantManagerMultiListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a lookup and then a cast. findRequiredView fails with an error naming the
   * quoted field when the id is missing from the source view, and castView reports a wrong view
   * type the same way. The fragment calls this from uiAction during onViewCreated.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.SwipeRefreshLayout_merchantmanager_fragment_list, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.SwipeRefreshLayout_merchantmanager_fragment_list, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_rv_merchantmanager_fragment_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.list_rv_merchantmanager_fragment_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.viewAnimator_merchantmanager_fragment_list, "field 'mViewAnimator'");
    target.mViewAnimator = (ViewAnimator) finder.castView(view, R.id.viewAnimator_merchantmanager_fragment_list, "field 'mViewAnimator'");
    view = finder.findRequiredView(source, R.id.emptyTv_merchantmanager_fragment_list, "field 'mEmptyTv'");
    target.mEmptyTv = (TextView) finder.castView(view, R.id.emptyTv_merchantmanager_fragment_list, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.failTv_merchantmanager_fragment_list, "field 'mFailTv'");
    target.mFailTv = (TextView) finder.castView(view, R.id.failTv_merchantmanager_fragment_list, "field 'mFailTv'");
  }

  /**
   * Runs from ButterKnife.unbind in the fragment's onDestroyView. Nulling the fields lets the
   * destroyed view hierarchy be collected while the fragment instance lives on.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mViewAnimator = null;
    target.mEmptyTv = null;
    target.mFailTv = null;
  }
}
