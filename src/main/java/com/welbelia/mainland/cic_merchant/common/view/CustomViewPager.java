/*
 * A ViewPager with a switch for user swiping. When the switch is off, the pager neither intercepts
 * nor handles touches, so touches reach the pages' own children, while setCurrentItem still
 * changes pages from code.
 */
package com.welbelia.mainland.cic_merchant.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off (setScanScroll(false)); pages can still be chosen
 * with setCurrentItem.
 */
public class CustomViewPager extends ViewPager {
    private boolean mScanScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        mScanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is off, super is never called, so the pager never sees a drag start.
        return mScanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScanScroll && super.onTouchEvent(ev);
    }
}
