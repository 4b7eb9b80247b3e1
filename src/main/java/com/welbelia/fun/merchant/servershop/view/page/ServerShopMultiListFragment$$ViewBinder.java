/*
 * Copies the five views of the shop list layout into the matching fields of a
 * ServerShopMultiListFragment, and clears them again. ButterKnife.bind(fragment, view) in the
 * fragment's findViews reaches bind, and ButterKnife.unbind in onDestroyView reaches unbind.
 */
package com.welbelia.fun.merchant.servershop.view.page;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class ServerShopMultiListFragment$$ViewBinder<T extends ServerShopMultiListFragment>
	implements ButterKnife.ViewBinder<T> {
	/**
	 * Each field takes two steps. findRequiredView looks the id up under source and fails with the
	 * quoted field name if the id is absent. castView then casts the view to the field's type and
	 * fails with the same name if the type does not match.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.SwipeRefreshLayout_newshop_fragment_list, "field 'mSwipeRefreshLayout'");
		target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.SwipeRefreshLayout_newshop_fragment_list, "field 'mSwipeRefreshLayout'");
		view = finder.findRequiredView(source, R.id.list_rv_newshop_fragment_list, "field 'mRecyclerView'");
		target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.list_rv_newshop_fragment_list, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.viewAnimator_newshop_fragment_list, "field 'mViewAnimator'");
		target.mViewAnimator = (ViewAnimator) finder.castView(view, R.id.viewAnimator_newshop_fragment_list, "field 'mViewAnimator'");
		view = finder.findRequiredView(source, R.id.emptyTv_newshop_fragment_list, "field 'mEmptyTv'");
		target.mEmptyTv = (TextView) finder.castView(view, R.id.emptyTv_newshop_fragment_list, "field 'mEmptyTv'");
		view = finder.findRequiredView(source, R.id.failTv_newshop_fragment_list, "field 'mFailTv'");
		target.mFailTv = (TextView) finder.castView(view, R.id.failTv_newshop_fragment_list, "field 'mFailTv'");
	}

	/**
	 * Nulls every bound field so the fragment keeps no reference to the views of a destroyed
	 * layout.
	 */
	@Override public void unbind(final T target) {
		target.mSwipeRefreshLayout = null;
		target.mRecyclerView = null;
		target.mViewAnimator = null;
		target.mEmptyTv = null;
		target.mFailTv = null;
	}
}
