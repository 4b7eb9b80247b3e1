/*
 * A ScrollView that lets the user pull its single child past the top or bottom edge. The child
 * moves by a third of the finger's travel through translationY, and a 500 ms animation returns it
 * to 0 on release. Each step is reported to an optional OnOverScrollListener. pressY is shared by
 * interception and touch handling: it is set on press and advanced during ordinary scrolling, so
 * an edge pull is measured from where the edge was reached.
 */
package com.welbelia.mainland.cic_merchant.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ScrollView;

public class BackScrollView extends ScrollView {

    /**
     * These are raw screen coordinates, so the measurements do not depend on the view's own
     * position.
     */
    private float pressY;
    private float pressX;

    private float downDis;
    private float upDis;
    private Context context;
    private OnOverScrollListener listener;

    public BackScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public BackScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BackScrollView(Context context) {
        super(context);
        this.context = context;
    }

    public void setOnOverScrollListener(OnOverScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A move is taken from child views when its vertical travel reaches the touch slop and
        // exceeds its horizontal travel; horizontal drags still reach the children.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressY = ev.getRawY();
                pressX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getRawX();
                float currentY = ev.getRawY();
                float dx = currentX - pressX;
                float absDx = Math.abs(dx);
                float dy = currentY - pressY;
                float absDy = Math.abs(dy);
                if (absDy >= ViewConfiguration.get(context).getScaledTouchSlop()
                        && absDy > absDx) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int scrollY = getScrollY();
                // Top-edge pull. Example: a finger 300 px below pressY gives downDis 100, so the
                // child is shifted down 100 px.
                if (scrollY == 0 && ev.getRawY() > pressY) {
                    downDis = (ev.getRawY() - pressY) / 3;
                    View subView = getChildAt(0);
                    subView.setTranslationY(downDis);
                    if (listener != null) {
                        listener.overScrollDown(downDis);
                    }
                    return true;
                }
                // Bottom-edge pull: the scroll offset plus the visible height equals the child
                // height. upDis is negative; for example, 150 px upward gives -50.
                if (scrollY + getHeight() == getChildAt(0).getHeight() && ev.getRawY() < pressY) {
                    upDis = (ev.getRawY() - pressY) / 3;
                    View subView = getChildAt(0);
                    subView.setTranslationY(upDis);
                    if (listener != null) {
                        listener.overScrollUp(upDis);
                    }
                    return true;
                }
                // When the content fits within the view, the bottom test above never matches, but
                // an upward pull is still allowed.
                if (getHeight() >= getChildAt(0).getHeight() && ev.getRawY() < pressY) {
                    upDis = (ev.getRawY() - pressY) / 3;
                    View subView = getChildAt(0);
                    subView.setTranslationY(upDis);
                    if (listener != null) {
                        listener.overScrollUp(upDis);
                    }
                    return true;
                }
                // During ordinary scrolling pressY follows the finger. This keeps an edge pull
                // from jumping by the whole distance the gesture has already scrolled.
                pressY = ev.getRawY();
                try {
                    return super.onTouchEvent(ev);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the child animates from its current offset back to 0, whichever edge
                // it was pulled from.
                final float start = getChildAt(0).getTranslationY();
                // The release position relative to pressY decides which resume callback receives
                // each frame. A release below pressY goes to onScrollResumeFromBottomToTop.
                final boolean releasedBelowPress = ev.getRawY() > pressY;
                ObjectAnimator animator = ObjectAnimator.ofFloat(getChildAt(0), "translationY", start, 0);
                animator.setDuration(500);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (listener != null) {
                            if (releasedBelowPress) {
                                listener.onScrollResumeFromBottomToTop(start, (Float) animation.getAnimatedValue());
                            } else {
                                listener.onScrollResumeFromTopToBottom(start, (Float) animation.getAnimatedValue());
                            }
                        }
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (listener != null) {
                            listener.onScrollResumeFinished();
                        }
                    }
                });
                animator.start();
                try {
                    // The ScrollView still receives the release so it can finish its own gesture;
                    // any exception is printed and ignored.
                    super.onTouchEvent(ev);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                pressY = ev.getRawY();
                break;
        }
        // Every event is consumed, including the ones passed to ScrollView above.
        return true;
    }

    /**
     * overScrollDown receives positive distances and overScrollUp negative ones. The resume
     * callbacks receive the starting offset and the current animated value, which ends at 0.
     */
    public interface OnOverScrollListener {
        void overScrollDown(float height);

        void overScrollUp(float height);

        void onScrollResumeFinished();

        void onScrollResumeFromTopToBottom(float start, float end);

        void onScrollResumeFromBottomToTop(float start, float end);
    }
}
