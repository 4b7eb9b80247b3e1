package com.welbelia.basic.pub.model;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;

/**
 * Registers push delivery for the current state: on, with the user id as alias, while the push
 * switch is on and someone is logged in; otherwise the alias is dropped, and push stops when the
 * switch is off.
 */
public class AppJpushManager {
    private static int sSequence = 0;

    public static void registerJpushManager(Context context) {
        if (context == null) {
            return;
        }
        AppConfiguration configuration = AppConfiguration.getInstance();
        if (!configuration.isOpenJpushNotification()) {
            JPushInterface.deleteAlias(context, ++sSequence);
            JPushInterface.stopPush(context);
            return;
        }
        JPushInterface.resumePush(context);
        try {
            String userId = configuration.getUserLoginBean().getUserId();
            JPushInterface.setAlias(context, ++sSequence, userId);
        } catch (UserNotLoginException e) {
            JPushInterface.deleteAlias(context, ++sSequence);
        }
    }
}
