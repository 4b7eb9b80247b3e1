// Part of the handmark pull-to-refresh replacement: the header/footer strip that grows while pulling and shows the state text.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Only a centred text label; the library's LoadingLayout is abstract and also draws an icon, a
 * progress spinner and a last-updated sub-header.
 */
class LoadingLayout extends FrameLayout implements ILoadingLayout {
    private final TextView mLabel;
    private CharSequence mPullLabel;
    private CharSequence mReleaseLabel;
    private CharSequence mRefreshingLabel;

    LoadingLayout(Context context, CharSequence pullLabel) {
        super(context);
        mPullLabel = pullLabel;
        mReleaseLabel = "释放开始刷新";
        mRefreshingLabel = "正在加载";
        mLabel = new TextView(context);
        mLabel.setGravity(Gravity.CENTER);
        addView(mLabel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLabel.setVisibility(View.GONE);
    }

    /** Shows the strip this many pixels high; 0 collapses it. */
    void setShownHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        mLabel.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
        setLayoutParams(lp);
    }

    void showPull() {
        mLabel.setText(mPullLabel);
    }

    void showRelease() {
        mLabel.setText(mReleaseLabel);
    }

    void showRefreshing() {
        mLabel.setText(mRefreshingLabel);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }
}
