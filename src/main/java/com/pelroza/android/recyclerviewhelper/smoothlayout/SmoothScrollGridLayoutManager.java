package com.pelroza.android.recyclerviewhelper.smoothlayout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 平滑滑动 回到顶部 GridLayoutManager
 */
class SmoothScrollGridLayoutManager extends GridLayoutManager {

  /**
   * One scroller per manager, built once and reused by every smoothScrollToPosition call.
   */
  private final RecyclerView.SmoothScroller mSmoothScroller;

  public SmoothScrollGridLayoutManager(Context context, int spanCount) {
    this(context, spanCount, GridLayoutManager.VERTICAL, false);
  }

  /**
   * Private, so every instance is laid out vertically and not reversed.
   */
  private SmoothScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean isReverseLayout) {
    super(context, spanCount, orientation, isReverseLayout);
    mSmoothScroller = new TopSnappedSmoothScroller(context, this);
  }

  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    // The target is set on the shared scroller before each start; recyclerView and state are not
    // used.
    mSmoothScroller.setTargetPosition(position);
    startSmoothScroll(mSmoothScroller);
  }
}
