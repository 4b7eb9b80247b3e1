package com.pelroza.android.recyclerviewhelper.smoothlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流 滑动到顶部 自滑动管理器
 */
public class SmoothScrollStaggeredLayoutManager extends StaggeredGridLayoutManager {

  /**
   * The scroller of the latest smoothScrollToPosition call; a new one is built for each call.
   */
  private RecyclerView.SmoothScroller mSmoothScroller;

  public SmoothScrollStaggeredLayoutManager(Context context, int spanCount) {
    this(context, spanCount, VERTICAL);
  }

  public SmoothScrollStaggeredLayoutManager(Context context, int spanCount, int orientation) {
    // The super constructor takes no Context; it is needed only for the scroller.
    super(spanCount, orientation);
    mSmoothScroller = new TopSnappedSmoothScroller(context, this);
  }

  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    // A fresh scroller is built for each start, since a scroller is for one use only; state is not
    // used.
    mSmoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext(), this);
    mSmoothScroller.setTargetPosition(position);
    startSmoothScroll(mSmoothScroller);
  }

}
