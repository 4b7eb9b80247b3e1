/*
 * Looks up five views by id in the bound view tree and stores each, cast to its widget type, in a
 * package-visible field of MerchantTypeMultiListFragment; unbind clears the same five fields. The
 * fragment drives both steps, calling ButterKnife.bind(this, view) once its layout exists and
 * ButterKnife.unbind(this) in onDestroyView.
 */
package com.welbelia.fun.merchant.merchanttype.view.page;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantTypeMultiListFragment$$ViewBinder<T extends com.welbelia.fun.merchant.merchanttype.view.page.MerchantTypeMultiListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids fails here; the quoted text
    // names the field in that error, and castView checks the widget type in the same way.
    view = finder.findRequiredView(source, R.id.SwipeRefreshLayout_merchanttype_fragment_list, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.SwipeRefreshLayout_merchanttype_fragment_list, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_rv_merchanttype_fragment_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.list_rv_merchanttype_fragment_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.viewAnimator_merchanttype_fragment_list, "field 'mViewAnimator'");
    target.mViewAnimator = (ViewAnimator) finder.castView(view, R.id.viewAnimator_merchanttype_fragment_list, "field 'mViewAnimator'");
    view = finder.findRequiredView(source, R.id.emptyTv_merchanttype_fragment_list, "field 'mEmptyTv'");
    target.mEmptyTv = (TextView) finder.castView(view, R.id.emptyTv_merchanttype_fragment_list, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.failTv_merchanttype_fragment_list, "field 'mFailTv'");
    target.mFailTv = (TextView) finder.castView(view, R.id.failTv_merchanttype_fragment_list, "field 'mFailTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops references to the destroyed view tree, so these fields must not be
    // read between unbind and the next bind.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mViewAnimator = null;
    target.mEmptyTv = null;
    target.mFailTv = null;
  }
}
