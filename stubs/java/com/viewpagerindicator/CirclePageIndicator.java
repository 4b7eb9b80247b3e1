// Working replacement for viewpagerindicator's CirclePageIndicator: a row of dots under a ViewPager, the current page's dot filled.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private int mCurrentPage;
    private float mPageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs go only to View, and radius and colours are fixed here: 3dp dots, translucent
     * white pages and an opaque white fill. In the library, these settings come from XML and from
     * the library's own defaults.
     */
    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(0x66FFFFFF);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(0xFFFFFFFF);
    }

    /** Follows this pager; the pager's page-change listener is set to this indicator. */
    @SuppressWarnings("deprecation")
    public void setViewPager(ViewPager view) {
        // A pager with no adapter is accepted here and shows no dots, because getCount gives 0.
        // The library's setViewPager throws an IllegalStateException in that case.
        mViewPager = view;
        mViewPager.setOnPageChangeListener(this);
        mCurrentPage = view.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + (count - 1) * mRadius + 1);
        int height = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = 3 * mRadius;
        float total = count * 2 * mRadius + (count - 1) * mRadius;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f + mRadius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, mRadius, mPaintPage);
        }
        canvas.drawCircle(left + (mCurrentPage + mPageOffset) * step, cy, mRadius, mPaintFill);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        mPageOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && mViewPager != null) {
            mCurrentPage = mViewPager.getCurrentItem();
            mPageOffset = 0;
            invalidate();
        }
    }
}
