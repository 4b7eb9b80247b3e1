package com.welbelia.utils.thirdParty.jPush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets up JPush for the app and clears this device's alias and tags.
 */
public class JpushManager {

    private static final JpushManager sInstance = new JpushManager();

    private Context mContext;

    private int mSequence;

    public static JpushManager getInstance() {
        return sInstance;
    }

    public void setDebugMode(boolean isDebug) {
        JPushInterface.setDebugMode(isDebug);
    }

    /**
     * targetActivityClass: the page for notification taps; no notification arrives through the
     * JPush stand-in, so it is not kept.
     */
    public void init(Context context, Class<?> targetActivityClass) {
        mContext = context.getApplicationContext();
        JPushInterface.init(mContext);
    }

    /**
     * After logout: this device no longer gets pushes addressed to the user or the user's tags.
     */
    public void deleteTagsAndAlias() {
        if (mContext == null) {
            return;
        }
        JPushInterface.deleteAlias(mContext, ++mSequence);
        JPushInterface.cleanTags(mContext, ++mSequence);
    }
}
