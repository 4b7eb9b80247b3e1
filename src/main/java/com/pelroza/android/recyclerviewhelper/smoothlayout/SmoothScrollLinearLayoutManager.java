package com.pelroza.android.recyclerviewhelper.smoothlayout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 平滑滑动 回到顶部 LinearLayoutManager
 */
class SmoothScrollLinearLayoutManager extends LinearLayoutManager {

  /**
   * One scroller per manager, built once and reused by every smoothScrollToPosition call.
   */
  private final RecyclerView.SmoothScroller mSmoothScroller;

  public SmoothScrollLinearLayoutManager(Context context) {
    this(context, LinearLayoutManager.VERTICAL, false);
  }

  /**
   * Private, so every instance is laid out vertically and not reversed.
   */
  private SmoothScrollLinearLayoutManager(Context context, int orientation, boolean isReverseLayout) {
    super(context, orientation, isReverseLayout);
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
