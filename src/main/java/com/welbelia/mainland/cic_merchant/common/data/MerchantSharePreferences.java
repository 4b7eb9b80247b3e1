/*
 * Static helpers that read and write flags and strings in one private SharedPreferences file named
 * by PREFS_NAME. Each save method opens an editor, writes one key and saves it.
 * saveNameAndPassword uses commit, which writes synchronously; the others use apply, which writes
 * in the background but updates the in-memory values at once, so a read right afterwards in the
 * same process sees the new value. Each getter supplies a default for a missing key, so first-run
 * state is marked by absence: isFirstInstall and isFirstLogin read true until their save method
 * stores false.
 */
package com.welbelia.mainland.cic_merchant.common.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 用来在 SharePreferences 里面存放一些数据信息
 */
public class MerchantSharePreferences {

    public static final String PREFS_NAME = "MerchantSharePreferences";
    public static final String USER_DATA = "UserData";
    /**
     * The string values, not the constant names, are the stored keys, so changing a value leaves
     * data saved under the old key unreadable.
     */
    private static final String LOGIN = "login";
    private static final String PUSH_STATE_1 = "push_sate_1";
    private static final String FIRST_INSTALL = "first_install";
    private static final String FIRST_LOGIN = "first_login";
    private static final String USER_NAME = "user_name";
    private static final String REMEMBER_PASSWORD = "remember_password";

    private static SharedPreferences getPreferencesInstance(Context context) {
        return context.getSharedPreferences(MerchantSharePreferences.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the whole userData string as one value under USER_DATA. getNameAndPassword returns
     * null when nothing has been saved.
     */
    public static void saveNameAndPassword(Context context, String userData) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putString(USER_DATA, userData);
        editor.commit();
    }

    public static String getNameAndPassword(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(USER_DATA, null);
    }

    /**
     * Only ever writes false, and nothing in this class writes true back, so once called,
     * isFirstInstall stays false for as long as this preference file is kept.
     */
    public static void saveFirstInstall(Context context) {
        Editor editor = getPreferencesInstance(context).edit();
        editor.putBoolean(FIRST_INSTALL, false);
        editor.apply();
    }

    public static boolean isFirstInstall(Context context) {
        return MerchantSharePreferences.getPreferencesInstance(context).getBoolean(FIRST_INSTALL, true);
    }

    public static void saveNoFirstLogin(Context context) {
        Editor editor = getPreferencesInstance(context).edit();
        editor.putBoolean(FIRST_LOGIN, false);
        editor.apply();
    }

    public static boolean isFirstLogin(Context context) {
        return MerchantSharePreferences.getPreferencesInstance(context).getBoolean(FIRST_LOGIN, true);
    }

    public static void saveLoginState(Context context, boolean isLogin) {
        Editor editor = getPreferencesInstance(context).edit();
        editor.putBoolean(LOGIN, isLogin);
        editor.apply();
    }

    public static void saveUsername(Context context, String userName) {
        Editor editor = getPreferencesInstance(context).edit();
        editor.putString(USER_NAME, userName);
        editor.apply();
    }

    /**
     * Returns an empty string, not null, when no name has been saved.
     */
    public static String getUsername(Context context) {
        return MerchantSharePreferences.getPreferencesInstance(context).getString(USER_NAME, "");
    }

    public static void savePushState_1(Context context, boolean state) {
        Editor editor = getPreferencesInstance(context).edit();
        editor.putBoolean(PUSH_STATE_1, state);
        editor.apply();
    }

    /**
     * Defaults to false, so push state reads as off until savePushState_1 has stored a value.
     */
    public static boolean getPushState_1(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(PUSH_STATE_1, false);
    }
    /**
     * Despite the name, this stores only the remember-password flag, not a password. getPassword
     * returns that flag and defaults to false.
     */
    public static void savePassword(Context context, boolean isRemember) {
        Editor editor = getPreferencesInstance(context).edit();
        editor.putBoolean(REMEMBER_PASSWORD, isRemember);
        editor.apply();
    }

    public static boolean getPassword(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(REMEMBER_PASSWORD, false);
    }
}
