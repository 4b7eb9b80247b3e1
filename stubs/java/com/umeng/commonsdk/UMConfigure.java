// Stand-in for the Umeng common SDK (no Umeng service here): remembers the set-up and whether analytics events are logged to Logcat.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean sLogEnabled;
    private static boolean sInitialized;

    public static void init(Context context, int deviceType, String pushSecret) {
        sInitialized = true;
        if (sLogEnabled) {
            Log.d("UMConfigure", "init device type " + deviceType);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return sLogEnabled;
    }

    public static boolean isInit() {
        return sInitialized;
    }
}
