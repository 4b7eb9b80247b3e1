/*
 * setCount rebuilds the row of plain Views and highlights the first dot. setSelection then gives
 * every dot a new oval background, so only the dot at the given position is bright.
 */
package com.welbelia.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of dots under an image carousel; the dot of the shown page is highlighted.
 */
public class ImageCarouselIndicator extends LinearLayout {

    private static final int DOT_SIZE_DP = 6;

    private static final int DOT_MARGIN_DP = 3;

    public ImageCarouselIndicator(Context context) {
        super(context);
        init();
    }

    public ImageCarouselIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageCarouselIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * One dot per page; no dots for a single page.
     */
    public void setCount(int count) {
        removeAllViews();
        // A count of 0 or 1 leaves the row empty.
        if (count <= 1) {
            return;
        }
        float lDensity = getResources().getDisplayMetrics().density;
        // Sizes are converted from dp and rounded: at density 3.0 a dot is 6*3+0.5 = 18.5, which
        // truncates to 18 px.
        int lSize = (int) (DOT_SIZE_DP * lDensity + 0.5f);
        int lMargin = (int) (DOT_MARGIN_DP * lDensity + 0.5f);
        for (int i = 0; i < count; i++) {
            View lDot = new View(getContext());
            LayoutParams lParams = new LayoutParams(lSize, lSize);
            lParams.setMargins(lMargin, 0, lMargin, 0);
            addView(lDot, lParams);
        }
        setSelection(0);
    }

    public void setSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable lDrawable = new GradientDrawable();
            lDrawable.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others are half-transparent white. A
            // position outside the range highlights no dot.
            lDrawable.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            getChildAt(i).setBackgroundDrawable(lDrawable);
        }
    }
}
