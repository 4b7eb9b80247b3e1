// Working replacement for zcw's ToggleButton: an on/off switch drawn as a rounded track with a knob; a tap flips it.
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mToggleOn;
    private OnToggleChanged mListener;

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs reach only View, so the library's XML colour and animation settings have no
     * effect. The knob jumps to the other end at once instead of springing across.
     */
    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    private void toggle() {
        mToggleOn = !mToggleOn;
        invalidate();
        if (mListener != null) {
            mListener.onToggle(mToggleOn);
        }
    }

    /** Sets the state without telling the listener. */
    public void setToggleOn() {
        mToggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        mToggleOn = false;
        invalidate();
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = h / 2f;
        mRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        mPaint.setColor(mToggleOn ? 0xFF4EBB7F : 0xFFDADBDA);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float cx = mToggleOn ? mRect.right - radius : mRect.left + radius;
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, mRect.centerY(), radius - 2 * getResources().getDisplayMetrics().density, mPaint);
    }
}
