/*
 * Singleton built by Builder.create, which must run before getInstance. The constructor loads
 * every stored value into fields once; from then on the getters read only those fields. Nothing
 * persists until commitSave writes all fields together and mirrors the user JSON into MMKV. The
 * language is normalized on load and on set to one of three locales, and the static helpers apply
 * it to resources or to a new configuration context. The IP and version helpers do not touch the
 * stored state.
 */
package com.welbelia.basic.pub.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.cic_merchant.function.home.bean.MerchantBean;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.resource.SysRes;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The app's persistent state, kept in SharedPreferences: the logged-in user (as JSON), the
 * selected estate, the current shop, the language, the guidance-page flag and the push switch.
 * Setters change the state in memory and return this; commitSave() writes it.
 */
public class AppConfiguration extends BaseAppConfiguration {

    public static final String Version = "1.0.0";
    /** 2 = Android. */
    public static final String ClientType = "2";

    /**
     * Preferences file name; renaming it or any key below leaves data already stored on devices
     * unread.
     */
    private static final String PREFS_NAME = "AppConfiguration";
    private static final String KEY_USER_LOGIN_BEAN = "UserLoginBean";
    private static final String KEY_CURRENT_ESTATE = "CurrentSelectedEstate";
    private static final String KEY_CURRENT_MERCHANT = "CurrentMerchantBean";
    private static final String KEY_LANGUAGE = "LanguageMode";
    private static final String KEY_SHOW_GUIDANCE_PAGE = "ShowGuidancePage";
    private static final String KEY_OPEN_JPUSH_NOTIFICATION = "OpenJpushNotification";

    /**
     * Replaced on each create call; references taken earlier keep the old instance and its
     * in-memory state.
     */
    private static AppConfiguration sInstance;
    /**
     * Application context where available, so the static field does not keep an activity alive.
     */
    private static Context sContext;
    private static boolean sIs_start;

    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();

    private UserBean mUserLoginBean;
    private EstateBean mCurrentSelectedEstate;
    private MerchantBean mCurrentMerchantBean;
    private Locale mLanguageMode;
    private boolean mShowGuidancePage;
    private boolean mOpenJpushNotification;

    private AppConfiguration(Context context) {
        super();
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        load();
    }

    private void load() {
        String userJson = mPreferences.getString(KEY_USER_LOGIN_BEAN, null);
        // Empty or absent JSON means no saved value; malformed JSON would throw from Gson here and
        // abort construction.
        mUserLoginBean = TextUtils.isEmpty(userJson) ? null : mGson.fromJson(userJson, UserBean.class);
        String estateJson = mPreferences.getString(KEY_CURRENT_ESTATE, null);
        mCurrentSelectedEstate = TextUtils.isEmpty(estateJson) ? null : mGson.fromJson(estateJson, EstateBean.class);
        String merchantJson = mPreferences.getString(KEY_CURRENT_MERCHANT, null);
        mCurrentMerchantBean = TextUtils.isEmpty(merchantJson) ? null : mGson.fromJson(merchantJson, MerchantBean.class);
        String languageTag = mPreferences.getString(KEY_LANGUAGE, null);
        // An absent tag falls back to the normalized system locale; a stored tag is normalized
        // again, e.g. "zh_HK" loads as traditional Chinese.
        mLanguageMode = TextUtils.isEmpty(languageTag) ? defaultLanguageMode() : toLocale(languageTag);
        // Both flags are true until something else is saved.
        mShowGuidancePage = mPreferences.getBoolean(KEY_SHOW_GUIDANCE_PAGE, true);
        mOpenJpushNotification = mPreferences.getBoolean(KEY_OPEN_JPUSH_NOTIFICATION, true);
    }

    public static AppConfiguration getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("AppConfiguration.Builder().create(context) has not run");
        }
        return sInstance;
    }

    public static Context getContext() {
        return sContext;
    }

    public static class Builder {
        public AppConfiguration create(Context context) {
            // Falls back to the given context when it has no application context.
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            // Each call builds a fresh instance and reloads from preferences, so unsaved changes
            // on the previous instance are not carried over.
            sInstance = new AppConfiguration(sContext);
            return sInstance;
        }
    }

    /** Writes the whole state; the user is also kept in MMKV, where the modules read it. */
    public AppConfiguration commitSave() {
        SharedPreferences.Editor editor = mPreferences.edit();
        // Putting a null string removes the key, which load then reads as absent.
        editor.putString(KEY_USER_LOGIN_BEAN, mUserLoginBean == null ? null : mGson.toJson(mUserLoginBean));
        editor.putString(KEY_CURRENT_ESTATE, mCurrentSelectedEstate == null ? null : mGson.toJson(mCurrentSelectedEstate));
        editor.putString(KEY_CURRENT_MERCHANT, mCurrentMerchantBean == null ? null : mGson.toJson(mCurrentMerchantBean));
        // Stored as language_country, e.g. Locale.TRADITIONAL_CHINESE becomes "zh_TW", which
        // toLocale parses back.
        editor.putString(KEY_LANGUAGE, toTag(mLanguageMode));
        editor.putBoolean(KEY_SHOW_GUIDANCE_PAGE, mShowGuidancePage);
        editor.putBoolean(KEY_OPEN_JPUSH_NOTIFICATION, mOpenJpushNotification);
        // commit writes synchronously, so the caller blocks until the disk write ends; its boolean
        // result is ignored.
        editor.commit();
        // Runs after the preferences write so MMKV readers see the same user; a logged-out state
        // passes null.
        MMKVHelper.initObjs4UserBean(mUserLoginBean == null ? null : mGson.toJson(mUserLoginBean));
        return this;
    }

    //<editor-fold desc="user">
    public UserBean getUserLoginBean() throws UserNotLoginException {
        // Callers handle the checked exception rather than testing for null; ifIsLogin is the
        // non-throwing check.
        if (mUserLoginBean == null) {
            throw new UserNotLoginException("user not login");
        }
        return mUserLoginBean;
    }

    /** null logs the user out. */
    public AppConfiguration setUserLoginBean(UserBean userLoginBean) {
        if (userLoginBean != null) {
            // The bean is prepared once here, when set, and not again in commitSave.
            userLoginBean.initDataBeforSave();
        }
        mUserLoginBean = userLoginBean;
        return this;
    }

    public boolean ifIsLogin() {
        return mUserLoginBean != null;
    }
    //</editor-fold>

    //<editor-fold desc="estate / shop">
    /** The selected estate; the app's default estate until one is chosen. */
    public EstateBean getCurrentSelectedEstate() {
        // Lazily filled with the default estate; the assignment is in memory only, and the default
        // is stored only if a later commitSave runs.
        if (mCurrentSelectedEstate == null) {
            mCurrentSelectedEstate = toEstateBean(ServerUtil.getDefaultSelectedEstate());
        }
        return mCurrentSelectedEstate;
    }

    public AppConfiguration setCurrentSelectedEstate(AppMerchantEstateInterface estate) {
        mCurrentSelectedEstate = toEstateBean(estate);
        return this;
    }

    private EstateBean toEstateBean(AppMerchantEstateInterface estate) {
        // An EstateBean or null passes through by a cast; any other implementation is copied into
        // a new EstateBean.
        if (estate == null || estate instanceof EstateBean) {
            return (EstateBean) estate;
        }
        // The name is resolved for the language current at copy time and does not follow a later
        // language change; the estate id fills two arguments and the sixth is null.
        return new EstateBean(estate.getAppMerchantId(), estate.getAppEstateId(),
                estate.getEstateName8LanguageMode(getLanguageMode()), estate.getAppEstateId(),
                estate.getEstateCode(), null, estate.getEstateCss());
    }

    /** The shop the user opened last from the home list. */
    public AppConfiguration setCurrentMerchantBean(MerchantBean merchantBean) {
        mCurrentMerchantBean = merchantBean;
        return this;
    }
    //</editor-fold>

    //<editor-fold desc="flags">
    public boolean isShowGuidancePage() {
        return mShowGuidancePage;
    }

    public AppConfiguration setShowGuidancePage(boolean showGuidancePage) {
        mShowGuidancePage = showGuidancePage;
        return this;
    }

    public boolean isOpenJpushNotification() {
        return mOpenJpushNotification;
    }

    public AppConfiguration setOpenJpushNotification(boolean openJpushNotification) {
        mOpenJpushNotification = openJpushNotification;
        return this;
    }

    /** Set by the splash screen when the app starts through it. */
    public static void setIs_start(boolean is_start) {
        sIs_start = is_start;
    }
    //</editor-fold>

    //<editor-fold desc="language">
    @Override
    public Locale getLanguageMode() {
        // Never null after construction, since load and setLanguageMode both fall back to the
        // normalized system locale.
        return mLanguageMode;
    }

    public AppConfiguration setLanguageMode(Locale languageMode) {
        // Null resets to the system default; e.g. Locale("en","US") becomes Locale.ENGLISH and
        // Locale("zh","HK") Locale.TRADITIONAL_CHINESE.
        mLanguageMode = languageMode == null ? defaultLanguageMode() : normalize(languageMode);
        return this;
    }

    /** The server's language id: 3 simplified Chinese, 2 traditional Chinese, 1 English. */
    public int getLanguageId() {
        // E.g. with Locale.SIMPLIFIED_CHINESE the first value, 3, is returned.
        return chooseObj8LanguageMode(3, 2, 1);
    }

    /** Picks one of three values by the current language: simplified, traditional, English. */
    public static <T> T chooseObj8LanguageMode(T simplifiedChinese, T traditionalChinese, T english) {
        // Throws IllegalStateException from getInstance if the configuration has not been created
        // yet.
        return SysRes.chooseContentAccordingToLanguageMode(getInstance().getLanguageMode(),
                simplifiedChinese, traditionalChinese, english);
    }

    /** Applies the stored language to the application's resources and the default locale. */
    public static void initLanguage() {
        initLanguageBW(getInstance().getLanguageMode());
    }

    @SuppressWarnings("deprecation")
    public static void initLanguageBW(Locale locale) {
        // The JVM default locale is set before the context check, so it changes even when no
        // context exists yet.
        Locale.setDefault(locale);
        Context context = getContext();
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Changes the shared application resources in place, so later lookups through that context
        // use the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** A context whose resources use the given locale. */
    public static Context updateResources(Context context, Locale locale) {
        // Works on a copy, so the passed context's own configuration is not modified.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the locale list is set too, replacing it with this single locale.
            configuration.setLocales(new LocaleList(locale));
        }
        // Gives a new context; the locale applies only to lookups made through the returned
        // context.
        return context.createConfigurationContext(configuration);
    }

    /** A context whose resources use the stored language. */
    public static Context createNewLanguageConfigurationContext(Context context) {
        return updateResources(context, getInstance().getLanguageMode());
    }

    private static Locale defaultLanguageMode() {
        return normalize(Locale.getDefault());
    }

    /** Only simplified Chinese, traditional Chinese and English are offered. */
    private static Locale normalize(Locale locale) {
        // Any non-Chinese language, e.g. French, maps to English.
        if (!"zh".equals(locale.getLanguage())) {
            return Locale.ENGLISH;
        }
        String country = locale.getCountry();
        // Simplified when the country is CN or SG or the script is Hans; zh_TW, zh_HK and bare zh
        // all end up traditional.
        if ("CN".equals(country) || "SG".equals(country) || "Hans".equals(locale.getScript())) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        return Locale.TRADITIONAL_CHINESE;
    }

    private static String toTag(Locale locale) {
        // A locale without a country gives a trailing underscore, e.g. "en_" for Locale.ENGLISH.
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    private static Locale toLocale(String tag) {
        // Limit -1 keeps trailing empty fields, so "en_" splits into "en" and "".
        String[] parts = tag.split("_", -1);
        return normalize(new Locale(parts[0], parts.length > 1 ? parts[1] : ""));
    }
    //</editor-fold>

    //<editor-fold desc="device">
    /** The device's first non-loopback IPv4 address, or "" without a network. */
    public static String getLocalIp(Context context) {
        try {
            // Any failure here, including a null enumeration when no interfaces exist, ends in the
            // empty string below.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // A 4-byte address is IPv4; IPv6 addresses have 16 bytes and are skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get null rather than an exception.
            return null;
        }
    }
    //</editor-fold>
}
