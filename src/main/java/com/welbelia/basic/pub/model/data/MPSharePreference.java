/*
 * Stores login choices, a push preference and a shop-class search history through static helpers
 * over one private SharedPreferences file. Each saver opens an editor on that file, puts one key
 * and calls apply, so later reads see the value at once while the disk write happens in the
 * background. Getters supply a default when a key was never saved. The search-history helpers read
 * a copy of the stored set, change the copy and write the whole set back.
 */
package com.welbelia.basic.pub.model.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class MPSharePreference {

    /**
     * Every helper opens this same file name in MODE_PRIVATE, whether it goes through
     * getPreferencesInstance or calls getSharedPreferences directly, so all of them share one
     * store.
     */
    public static final String PREFS_NAME = "MPSharePreference";

    private static final String FIRST_INSTALL = "first_install";

    public static final String USER_NAME = "user_name";
    /**
     * The stored key text is "user_type", and its value is the email-login flag rather than a type
     * code.
     */
    public static final String USER_NAME_TYPE = "user_type";
    public static final String USER_NAME_AREA_CODE = "user_area_code";
    public static final String USER_PASSWORD = "user_password";
    public static final String REMEMBER_USERNAME = "remember_username";
    public static final String REMEMBER_PASSWORD = "remember_password";
    private static final String PUSH_STATE = "push_sate";
    public static final String SHOP_CLASS_LIST_SEARCH_HISTORY_SET = "shop_class_list_search_history_set";

    /**
     * Returns the same store that the helpers calling getSharedPreferences directly with
     * PREFS_NAME get.
     */
    private static SharedPreferences getPreferencesInstance(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveFirstInstall(Context context) {
        SharedPreferences.Editor editor = getPreferencesInstance(context).edit();
        editor.putBoolean(FIRST_INSTALL, false);
        editor.apply();
    }

    public static void saveUsername(Context context, String username) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(USER_NAME, username);
        editor.apply();
    }

    public static String getUsername(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // An empty string means no username has been saved.
        return preferences.getString(USER_NAME, "");
    }

    public static void saveUserType(Context context, boolean isEmailLogin) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(USER_NAME_TYPE, isEmailLogin);
        editor.apply();
    }

    public static boolean getUserType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to true when nothing is saved, so a user who never made a choice is treated as
        // logging in by email.
        return preferences.getBoolean(USER_NAME_TYPE, true);
    }

    public static void saveUserAreaCode(Context context, String areaCode) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(USER_NAME_AREA_CODE, areaCode);
        editor.apply();
    }

    public static String getUserAreaCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(USER_NAME_AREA_CODE, "");
    }

    public static void savePassword(Context context, String password) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(USER_PASSWORD, password);
        editor.apply();
    }

    public static String getPassword(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // An empty string means no password has been saved.
        return preferences.getString(USER_PASSWORD, "");
    }



    public static void saveUsernameState(Context context, boolean isRemember) {
        SharedPreferences.Editor editor = getPreferencesInstance(context).edit();
        editor.putBoolean(REMEMBER_USERNAME, isRemember);
        editor.apply();
    }

    public static boolean getUsernameState(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Both remember flags default to true, so remembering stays on until saveUsernameState or
        // savePasswordState stores false.
        return preferences.getBoolean(REMEMBER_USERNAME, true);
    }

    public static void savePasswordState(Context context, boolean isRemember) {
        SharedPreferences.Editor editor = getPreferencesInstance(context).edit();
        editor.putBoolean(REMEMBER_PASSWORD, isRemember);
        editor.apply();
    }

    public static boolean getPasswordState(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(REMEMBER_PASSWORD, true);
    }

    public static void savePushState(Context context, boolean pushState) {
        SharedPreferences.Editor editor = getPreferencesInstance(context).edit();
        editor.putBoolean(PUSH_STATE, pushState);
        editor.apply();
    }

    public static boolean getPushState(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Push stays off by default until savePushState stores true.
        return preferences.getBoolean(PUSH_STATE, false);
    }



    public static void addShopClassSearchHistory(Context context, String word){
        SharedPreferences.Editor editor = getPreferencesInstance(context).edit();
        // This is a copy, so adding to it changes nothing until it is put back below. A word that
        // is already present is not added a second time, and since the history is a set, entries
        // come back in no fixed order.
        Set<String> history = getShopClassSearchHistory(context);
        if (!history.contains(word)){
            history.add(word);
        }
        // Writes the whole set and replaces the stored one; for example, adding "tea" when
        // {"cake"} is stored leaves {"cake","tea"}.
        editor.putStringSet(SHOP_CLASS_LIST_SEARCH_HISTORY_SET, history);
        editor.apply();
    }

    public static Set<String> getShopClassSearchHistory(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A fresh empty HashSet is the default when the key has never been written.
        Set<String> history =  preferences.getStringSet(SHOP_CLASS_LIST_SEARCH_HISTORY_SET,new HashSet<String>());
        if (history.isEmpty()){
            return new HashSet<>();
        }else {
            // Copy so callers never mutate the preferences' own set, which would keep changes from being saved
            return new HashSet<>(history);
        }
    }

    /**
     * Stores an empty set under the key instead of removing it; later reads return an empty set
     * either way.
     */
    public static void clearSearchHistory(Context context){
        SharedPreferences.Editor editor = getPreferencesInstance(context).edit();
        Set<String> history = getShopClassSearchHistory(context);
        history.clear();
        editor.putStringSet(SHOP_CLASS_LIST_SEARCH_HISTORY_SET, history);
        editor.apply();
    }

}
