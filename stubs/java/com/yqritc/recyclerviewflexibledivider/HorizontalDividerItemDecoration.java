// Working replacement for yqritc's HorizontalDividerItemDecoration: draws a coloured line of a given height between RecyclerView rows.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mSize;

    private HorizontalDividerItemDecoration(Builder builder) {
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
        mSize = builder.mSize;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mSize, mPaint);
        }
    }

    public static class Builder {
        private final Context mContext;
        /**
         * If colorResId is never called, the divider is a 1px light grey line. The library falls
         * back on the theme's android:listDivider drawable instead.
         */
        private int mColor = 0xFFDDDDDD;
        private int mSize = 1;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder colorResId(int colorId) {
            mColor = ContextCompat.getColor(mContext, colorId);
            return this;
        }

        public Builder sizeResId(int sizeId) {
            mSize = mContext.getResources().getDimensionPixelSize(sizeId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
