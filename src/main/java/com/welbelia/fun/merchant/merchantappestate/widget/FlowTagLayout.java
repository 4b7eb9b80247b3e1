package com.welbelia.fun.merchant.merchantappestate.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * The tag layout that OnTagClickListener and OnTagSelectListener name: tags laid out left to right, wrapping to a
 * new row when a row is full.
 */
public class FlowTagLayout extends FlowLayout {

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
