/*
 * Binds five views from the order list fragment's layout into its fields, and clears them again.
 * `bind` looks up each id on `source` through the `Finder`, casts the view to the field's type and
 * assigns it. `unbind` nulls the same five fields, so the fragment keeps no reference to views
 * once its view is gone.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.page;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class OrderListMultiListFragment$$ViewBinder<T extends OrderListMultiListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field in the error ButterKnife raises when the id is absent
    // from `source` or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.SwipeRefreshLayout_orderlist_fragment_list, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.SwipeRefreshLayout_orderlist_fragment_list, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_rv_orderlist_fragment_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_rv_orderlist_fragment_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.viewAnimator_orderlist_fragment_list, "field 'mViewAnimator'");
    target.mViewAnimator = finder.castView(view, R.id.viewAnimator_orderlist_fragment_list, "field 'mViewAnimator'");
    view = finder.findRequiredView(source, R.id.emptyTv_orderlist_fragment_list, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.emptyTv_orderlist_fragment_list, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.failTv_orderlist_fragment_list, "field 'mFailTv'");
    target.mFailTv = finder.castView(view, R.id.failTv_orderlist_fragment_list, "field 'mFailTv'");
  }

  @Override
  public void unbind(T target) {
    // These are the same five fields `bind` filled. Any later use of them before the next `bind`
    // finds null.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mViewAnimator = null;
    target.mEmptyTv = null;
    target.mFailTv = null;
  }
}
