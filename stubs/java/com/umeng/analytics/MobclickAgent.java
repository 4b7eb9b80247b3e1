// Stand-in for Umeng analytics (no Umeng service here): times pages and notes resumes/pauses on the device, writing them to Logcat when Umeng logging is on; nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final Map<String, Long> sPageStarts = new HashMap<>();

    private static void log(String msg) {
        if (UMConfigure.isInit() && UMConfigure.isLogEnabled()) {
            Log.d(TAG, msg);
        }
    }

    public static synchronized void onPageStart(String page) {
        sPageStarts.put(page, SystemClock.elapsedRealtime());
        log("page start " + page);
    }

    public static synchronized void onPageEnd(String page) {
        Long start = sPageStarts.remove(page);
        log("page end " + page + (start == null ? "" : ", " + (SystemClock.elapsedRealtime() - start) + " ms"));
    }

    public static void onResume(Context context) {
        log("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        log("pause " + context.getClass().getName());
    }
}
