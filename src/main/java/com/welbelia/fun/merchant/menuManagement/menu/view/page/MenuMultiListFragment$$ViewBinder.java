/*
 * Copies the views of the menu list layout into the six annotated fields of a
 * MenuMultiListFragment, and later clears them. bind looks up each view by its id and casts it to
 * the field's type. unbind nulls the same fields, so the fragment keeps no view references after
 * its view is torn down.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MenuMultiListFragment$$ViewBinder<T extends MenuMultiListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. ButterKnife throws an exception naming the field when an id is
   * missing from the view tree or the view has the wrong type, so the layout ids and field types
   * must stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.SwipeRefreshLayout_menu_fragment_list, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.SwipeRefreshLayout_menu_fragment_list, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_rv_menu_fragment_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_rv_menu_fragment_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.viewAnimator_menu_fragment_list, "field 'mViewAnimator'");
    target.mViewAnimator = finder.castView(view, R.id.viewAnimator_menu_fragment_list, "field 'mViewAnimator'");
    view = finder.findRequiredView(source, R.id.emptyTv_menu_fragment_list, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.emptyTv_menu_fragment_list, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.failTv_menu_fragment_list, "field 'mFailTv'");
    target.mFailTv = finder.castView(view, R.id.failTv_menu_fragment_list, "field 'mFailTv'");
    view = finder.findRequiredView(source, R.id.Btn_add_menu, "field 'mBtnAddMenu'");
    target.mBtnAddMenu = finder.castView(view, R.id.Btn_add_menu, "field 'mBtnAddMenu'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mViewAnimator = null;
    target.mEmptyTv = null;
    target.mFailTv = null;
    target.mBtnAddMenu = null;
  }
}
