/*
 * Smooth scroller that takes its direction from the given layout manager and prefers the start
 * edge on both axes. The target therefore ends flush with the top or left of the list, not merely
 * scrolled into view.
 */
package com.pelroza.android.recyclerviewhelper.smoothlayout;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * Smooth scroller that stops with the target item at the top (or start) of the list.
 */
public class TopSnappedSmoothScroller extends LinearSmoothScroller {

    private final RecyclerView.LayoutManager mLayoutManager;

    public TopSnappedSmoothScroller(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context);
        mLayoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Delegates to the layout manager only if it can compute a direction; otherwise the
        // scroller gets no vector toward an off-screen target.
        if (mLayoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return ((RecyclerView.SmoothScroller.ScrollVectorProvider) mLayoutManager)
                    .computeScrollVectorForPosition(targetPosition);
        }
        return null;
    }

    @Override
    protected int getVerticalSnapPreference() {
        // SNAP_TO_START aligns the target's start with the list's start instead of the nearest
        // edge.
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
