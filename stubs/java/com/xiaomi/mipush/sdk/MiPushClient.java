// Stand-in for the Xiaomi MiPush SDK (no Xiaomi push service here): this device never registers, so it has no registration id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    /** Null: the device is not registered with Xiaomi push. */
    public static String getRegId(Context context) {
        return null;
    }
}
