package com.welbelia.basic.pub.view.newbase;

import android.text.TextUtils;

/**
 * The logged-in user as stored in MMKV (the login user's JSON).
 */
public class UserBean {
    private String UserId;
    private String AppUserId;

    public String getUserId() {
        return TextUtils.isEmpty(UserId) ? AppUserId : UserId;
    }
}
