// Working replacement for handmark's PullToRefreshBase: wraps a scrolling view; pulling past its top or bottom and letting go asks the listener to refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final float FRICTION = 2.0f;

    public enum Mode {
        /**
         * Four modes only; the library also has MANUAL_REFRESH_ONLY and the older
         * PULL_DOWN_TO_REFRESH and PULL_UP_TO_REFRESH aliases.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    final LoadingLayout mHeaderLayout;
    final LoadingLayout mFooterLayout;
    private final int mTouchSlop;
    private final int mRefreshHeight;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private float mInitialX;
    private float mInitialY;
    private LoadingLayout mDragging;
    private boolean mRefreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    /**
     * None of the library's ptr attributes, such as ptrMode, are read from attrs here; attrs only
     * reach LinearLayout and createRefreshableView.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = (int) (56 * getResources().getDisplayMetrics().density);
        mHeaderLayout = new LoadingLayout(context, "下拉刷新");
        mFooterLayout = new LoadingLayout(context, "上拉加载更多");
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its very first row at the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its very last row at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * Only OnRefreshListener2 is accepted; the library also takes the single-callback
     * OnRefreshListener.
     */
    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /** Sets the texts of both the header and the footer. */
    public ILoadingLayout getLoadingLayoutProxy() {
        // The proxy covers the three labels only, leaving out the library's last-updated label,
        // loading drawable and typeface setters.
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                mHeaderLayout.setPullLabel(pullLabel);
                mFooterLayout.setPullLabel(pullLabel);
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                mHeaderLayout.setReleaseLabel(releaseLabel);
                mFooterLayout.setReleaseLabel(releaseLabel);
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                mHeaderLayout.setRefreshingLabel(refreshingLabel);
                mFooterLayout.setRefreshingLabel(refreshingLabel);
            }
        };
    }

    /**
     * Collapses both strips at once, where the library scrolls the header or footer back smoothly.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        mDragging = null;
        mHeaderLayout.setShownHeight(0);
        mFooterLayout.setShownHeight(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = event.getX();
                mInitialY = event.getY();
                mDragging = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == null) {
                    float dy = event.getY() - mInitialY;
                    float dx = event.getX() - mInitialX;
                    if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                            mDragging = mHeaderLayout;
                            mInitialY = event.getY();
                        } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                            mDragging = mFooterLayout;
                            mInitialY = event.getY();
                        }
                    }
                }
                break;
            default:
                break;
        }
        return mDragging != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDragging == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int distance = (int) (Math.abs(event.getY() - mInitialY) / FRICTION);
                // The pulled strip grows in height here, where the library scrolls the whole
                // layout by the pull distance instead.
                mDragging.setShownHeight(distance);
                if (distance >= mRefreshHeight) {
                    mDragging.showRelease();
                } else {
                    mDragging.showPull();
                }
                onPulled(mDragging == mFooterLayout);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulled = (int) (Math.abs(event.getY() - mInitialY) / FRICTION);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= mRefreshHeight) {
                    startRefreshing(mDragging);
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }

    /** Keeps the growing strip in sight while pulling. */
    protected void onPulled(boolean fromEnd) {
    }

    private void startRefreshing(LoadingLayout layout) {
        mRefreshing = true;
        layout.setShownHeight(mRefreshHeight);
        layout.showRefreshing();
        if (mOnRefreshListener2 != null) {
            if (layout == mHeaderLayout) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
