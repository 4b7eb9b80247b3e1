/*
 * Wires the list fragment's six view fields to views in its inflated layout and clears them again.
 * bind looks up each id inside source through the finder, casts the view to the field's type and
 * assigns it straight to the target's package-visible field. unbind sets the same six fields back
 * to null, so the fragment stops holding its old views.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignMultiListFragment$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignMultiListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted field name is
        // the label used in that failure. castView reuses the same id and label when the view's
        // type does not match the field.
        view = finder.findRequiredView(source, R.id.SwipeRefreshLayout_merchantsign_fragment_list, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.SwipeRefreshLayout_merchantsign_fragment_list, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.list_rv_merchantsign_fragment_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.list_rv_merchantsign_fragment_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.viewAnimator_merchantsign_fragment_list, "field 'mViewAnimator'");
        target.mViewAnimator = finder.castView(view, R.id.viewAnimator_merchantsign_fragment_list, "field 'mViewAnimator'");
        view = finder.findRequiredView(source, R.id.emptyTv_merchantsign_fragment_list, "field 'mEmptyTv'");
        target.mEmptyTv = finder.castView(view, R.id.emptyTv_merchantsign_fragment_list, "field 'mEmptyTv'");
        view = finder.findRequiredView(source, R.id.failTv_merchantsign_fragment_list, "field 'mFailTv'");
        target.mFailTv = finder.castView(view, R.id.failTv_merchantsign_fragment_list, "field 'mFailTv'");
        view = finder.findRequiredView(source, R.id.mEnterCICTv_merchantsign_fragment_list, "field 'mEnterCICTv'");
        target.mEnterCICTv = finder.castView(view, R.id.mEnterCICTv_merchantsign_fragment_list, "field 'mEnterCICTv'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields bind assigned; a field assigned in bind but left out here
        // would keep its view after unbind.
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mViewAnimator = null;
        target.mEmptyTv = null;
        target.mFailTv = null;
        target.mEnterCICTv = null;
    }
}
