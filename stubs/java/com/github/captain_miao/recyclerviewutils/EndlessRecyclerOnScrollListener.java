// Working replacement for captain_miao's EndlessRecyclerOnScrollListener: asks for the next page when a scroll reaches the last row.
package com.github.captain_miao.recyclerviewutils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager mLayoutManager;
    private int mPreviousTotal;
    private boolean mLoading;
    private int mCurrentPage = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public abstract void onLoadMore(int currentPage);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int total = mLayoutManager.getItemCount();
        if (mLoading && total > mPreviousTotal) {
            // The page asked for has arrived.
            mLoading = false;
            mPreviousTotal = total;
        }
        if (!mLoading && dy > 0 && mLayoutManager.findLastVisibleItemPosition() >= total - 1) {
            mLoading = true;
            mCurrentPage++;
            onLoadMore(mCurrentPage);
        }
    }

    /** Back to the state before the first page. */
    public void restoreStatus() {
        mPreviousTotal = 0;
        mLoading = false;
        mCurrentPage = 1;
    }

    /** The first page is shown with this many rows. */
    public void initFirstPage(int itemCount) {
        mPreviousTotal = itemCount;
        mLoading = false;
        mCurrentPage = 1;
    }
}
