package com.pelroza.android.recyclerviewhelper.smoothlayout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 平滑滑动 回到顶部 LinearLayoutManager
 */
public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {

  /**
   * The scroller of the latest smoothScrollToPosition call; a new one is built for each call.
   */
  private RecyclerView.SmoothScroller mSmoothScroller;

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
    // A fresh scroller is built for each start, since a scroller is for one use only; state is not
    // used.
    mSmoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext(), this);
    mSmoothScroller.setTargetPosition(position);
    startSmoothScroll(mSmoothScroller);
  }

}
