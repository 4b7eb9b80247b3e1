package com.welbelia.utils.resource;

import android.util.Log;

/**
 * Log helper: a tag may be a string or the object logging; extra args format the message.
 */
public class L {

    private static final String DEFAULT_TAG = "welbelia";

    public static boolean isDebug = true;

    public static void v(String msg) {
        if (isDebug) {
            Log.v(DEFAULT_TAG, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(DEFAULT_TAG, String.valueOf(msg));
        }
    }

    public static void e(Object tag, String msg, Object... args) {
        if (isDebug) {
            String lMsg = (args == null || args.length == 0) ? String.valueOf(msg) : String.format(String.valueOf(msg), args);
            Log.e(tag(tag), lMsg);
        }
    }

    /**
     * Logs the request object about to be sent: its class and its content.
     */
    public static void showMethodPathInLogCat4Req(Object request) {
        if (isDebug && request != null) {
            Log.d(DEFAULT_TAG, "request " + request.getClass().getName() + ": " + request);
        }
    }

    private static String tag(Object tag) {
        if (tag == null) {
            return DEFAULT_TAG;
        }
        if (tag instanceof String) {
            return ((String) tag).length() == 0 ? DEFAULT_TAG : (String) tag;
        }
        return tag.getClass().getSimpleName();
    }
}
