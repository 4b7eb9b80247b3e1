package com.welbelia.utils.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

/**
 * Click listener that ignores repeated clicks on the same listener within a short interval.
 */
public abstract class OnDebouncedClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL_MS = 500;

    private long mLastClickTime = -MIN_CLICK_INTERVAL_MS - 1;

    public abstract void onDebouncedClick(View v);

    @Override
    public final void onClick(View v) {
        long lNow = SystemClock.elapsedRealtime();
        if (lNow - mLastClickTime < MIN_CLICK_INTERVAL_MS) {
            return;
        }
        mLastClickTime = lNow;
        onDebouncedClick(v);
    }

    /**
     * Logs the class of the click handler, so the page that handled a click can be traced.
     */
    public void showMethodPathInLogCat() {
        Log.d("OnDebouncedClick", "click handled in " + getClass().getName());
    }
}
