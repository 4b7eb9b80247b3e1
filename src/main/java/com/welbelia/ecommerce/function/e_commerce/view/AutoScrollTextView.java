/*
 * Draws its text itself at a horizontal offset on each frame and, while scrolling, moves it one
 * pixel left and requests another draw, so the view redraws continuously. init must run after the
 * text is set, because the text, its width and its colour are captured there; later setText calls
 * show only after init runs again.
 */
package com.welbelia.ecommerce.function.e_commerce.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * One-line notice text that scrolls from right to left in a loop, like a marquee.
 * init() measures the text against the screen width; startScroll()/stopScroll() run or halt it.
 */
public class AutoScrollTextView extends AppCompatTextView {
    private static final float STEP = 1.0f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty until init, so onDraw falls back to normal TextView drawing.
     */
    private String mText = "";
    private float mTextLength;
    private float mViewWidth;
    /**
     * Distance scrolled plus the text length; it starts at mTextLength so that the text begins at
     * the right edge.
     */
    private float mStep;
    private float mY;
    private boolean mIsScrolling;

    public AutoScrollTextView(Context context) {
        super(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measures the current text; the scroll width is the screen width.
     */
    public void init(WindowManager windowManager) {
        mPaint.set(getPaint());
        mPaint.setColor(getCurrentTextColor());
        mText = getText() == null ? "" : getText().toString();
        mTextLength = mPaint.measureText(mText);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The view's own width once laid out; before layout getWidth is 0 and the screen width is
        // used.
        mViewWidth = getWidth() > 0 ? getWidth() : metrics.widthPixels;
        mStep = mTextLength;
        // Baseline taken as the text size below the top padding.
        mY = getTextSize() + getPaddingTop();
    }

    /**
     * As init(WindowManager), drawing the text in the given colour resource.
     */
    public void init(WindowManager windowManager, int colorResId) {
        init(windowManager);
        // Replaces the colour init copied from the current text colour.
        mPaint.setColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void startScroll() {
        mIsScrolling = true;
        invalidate();
    }

    public void stopScroll() {
        mIsScrolling = false;
        invalidate();
    }

    public boolean isScrolling() {
        return mIsScrolling;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // With width 1080 and text length 300 the origin is 1680; x = origin - step starts at
        // 1080, the right edge.
        float scrollOrigin = mViewWidth + mTextLength;
        canvas.drawText(mText, scrollOrigin - mStep, mY, mPaint);
        // When stopped, the text stays where it was last drawn.
        if (!mIsScrolling) {
            return;
        }
        mStep += STEP;
        // Past 1980 in the example x is below -300, fully off the left edge, so step resets to 300
        // and the text re-enters on the right.
        if (mStep > scrollOrigin + mTextLength) {
            mStep = mTextLength;
        }
        // Requesting a draw from onDraw keeps the motion going; its speed is one pixel per frame,
        // so it follows the frame rate.
        invalidate();
    }
}
