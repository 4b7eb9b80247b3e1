/*
 * Draws a thin grey grid inside a RecyclerView. getItemOffsets reserves room to the right of and
 * below each cell, and onDraw paints the lines into exactly that room. Both steps share
 * isLastColumn, which works out the column from the adapter position and the GridLayoutManager's
 * span count. The column test counts positions in spans, so it matches the layout only when each
 * item takes one span.
 */
package com.welbelia.mainland.cic_merchant.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin grey lines between the cells of a grid: to the right of every cell but the last in a row
 * and under every cell.
 */
public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {
    private final int mLineWidth;
    private final Paint mPaint = new Paint();

    public GridLayoutItemDecoration(Context context) {
        // The line is the screen density rounded, never under 1 px: density 1.5 gives 2 px and
        // 0.75 gives 1 px.
        mLineWidth = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        mPaint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
        mPaint.setStyle(Paint.Style.FILL);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager counts as one column, so every cell is last in its row and gets
        // only the bottom line.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    private boolean isLastColumn(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        // With 3 spans, positions 2, 5 and 8 are last. A view with no adapter position, such as
        // one being removed, counts as not last and keeps its right gap.
        return position != RecyclerView.NO_POSITION && (position + 1) % getSpanCount(parent) == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, isLastColumn(parent, view) ? 0 : mLineWidth, mLineWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins are included so the lines are drawn outside each child's margins, inside the
            // offsets reserved for them.
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The bottom line runs one line width past the right edge so it also fills the corner
            // where it meets the vertical line.
            c.drawRect(left, bottom, right + mLineWidth, bottom + mLineWidth, mPaint);
            if (!isLastColumn(parent, child)) {
                c.drawRect(right, top, right + mLineWidth, bottom, mPaint);
            }
        }
    }
}
