package com.welbelia.utils.mmkv;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welbelia.MerchantModule.MerchantContainerAppView;
import com.welbelia.Module.bean.AppMerchantEstateInterface;

import java.util.Locale;

/**
 * Key-value store of app-wide objects (user, push id, owner side, build type, page data).
 * Backed by SharedPreferences (one file per store id) in place of MMKV, whose native library
 * cannot load under Robolectric; the members are the ones the callers use.
 */
public class MMKVHelper {

    private static final String DEFAULT_ID = "MMKVHelper";

    private static final String KEY_IS_OWNER_SIDE = "IsOwnerSide";

    private static final String KEY_JPUSH_REGISTRATION_ID = "JPushRegistrationID";

    private static final String KEY_USER_BEAN = "UserBean";

    private static final String KEY_BUILD_TYPE = "BuildType";

    private static final Gson sGson = new Gson();

    public static void initObjs4IsOwnerSide(boolean isOwnerSide) {
        getStore(DEFAULT_ID).edit().putBoolean(KEY_IS_OWNER_SIDE, isOwnerSide).apply();
    }

    public static void initObjs4JPushRegistrationID(String registrationID) {
        getStore(DEFAULT_ID).edit().putString(KEY_JPUSH_REGISTRATION_ID, registrationID).apply();
    }

    /**
     * The logged-in user as JSON; null clears it.
     */
    public static void initObjs4UserBean(String userBeanJson) {
        getStore(DEFAULT_ID).edit().putString(KEY_USER_BEAN, userBeanJson).apply();
    }

    /**
     * The stored user parsed as the caller's bean class, or null when nobody is stored.
     */
    public static <T> T getUserBean(Class<T> beanClass) {
        String lJson = getStore(DEFAULT_ID).getString(KEY_USER_BEAN, null);
        if (TextUtils.isEmpty(lJson)) {
            return null;
        }
        return sGson.fromJson(lJson, beanClass);
    }

    /**
     * Build type of the back end to use (0 is the default); read by ServerOptionConstants.
     */
    public static int getBuildType() {
        return getStore(DEFAULT_ID).getInt(KEY_BUILD_TYPE, 0);
    }

    public static void setObj8Key(String storeId, String key, Object obj) {
        getStore(storeId).edit().putString(key, obj == null ? null : sGson.toJson(obj)).apply();
    }

    public static <T> T getObj8Key(String storeId, String key, Class<T> objClass) {
        String lJson = getStore(storeId).getString(key, null);
        if (lJson == null) {
            return null;
        }
        return sGson.fromJson(lJson, objClass);
    }

    public static void setObj8KeyWithoutGson(String storeId, String key, String value) {
        getStore(storeId).edit().putString(key, value).apply();
    }

    public static String getObj8KeyWithoutGson(String storeId, String key, String defaultValue) {
        return getStore(storeId).getString(key, defaultValue);
    }

    /**
     * The app's merchant estate, as the application (the merchant container) gives it.
     */
    public static AppMerchantEstateInterface getAppMerchantEstate() {
        Application lApplication = getApplication();
        if (!(lApplication instanceof MerchantContainerAppView)) {
            throw new IllegalStateException("the application gives no merchant estate");
        }
        return ((MerchantContainerAppView) lApplication).getAppMerchantEstate();
    }

    /**
     * The language the app's resources are set to.
     */
    @SuppressWarnings("deprecation")
    public static Locale getCurrentLanguage() {
        return getApplication().getResources().getConfiguration().locale;
    }

    private static SharedPreferences getStore(String storeId) {
        return getApplication().getSharedPreferences(storeId, Context.MODE_PRIVATE);
    }

    /**
     * The running application, looked up on each call (MMKV is set up per process).
     */
    private static Application getApplication() {
        Application lApplication;
        try {
            Class<?> lActivityThread = Class.forName("android.app.ActivityThread");
            lApplication = (Application) lActivityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running application", e);
        }
        if (lApplication == null) {
            throw new IllegalStateException("no running application");
        }
        return lApplication;
    }
}
