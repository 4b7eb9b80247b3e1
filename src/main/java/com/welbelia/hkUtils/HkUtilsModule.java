/*
 * Holds process-wide settings for the utilities module in one lazily created instance. init stores
 * the context, server option, estate ids and language given at start, and request builders such as
 * SettingServerInterface read them back. Until init runs, the context, server option, estate and
 * default estate id getters return null.
 */
package com.welbelia.hkUtils;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.hkUtils.pc_hk.model.bean.UserHK;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The shared utilities module (login, personal centre, settings): the server, estate, language and
 * user hooks the app hands over at start.
 */
public class HkUtilsModule {
    /** 2 = Android. */
    private static final long CLIENT_TYPE_ANDROID = 2;

    private static HkUtilsModule sInstance;

    private Context mContext;
    private ServerOption mBgServerOption;
    private String mDefaultAppEstateId;
    private EstateInterface mEstate;
    private Locale mLanguageMode;
    private PcHKCallBack mPcHKCallBack;
    private boolean mIsOwnerSide;

    public interface PcHKCallBack {
        UserHK getUserHK() throws UserNotLoginException;

        void setUserJsonStr(String userJsonStr);
    }

    /**
     * Synchronized so two threads calling it for the first time cannot create two instances.
     */
    public static synchronized HkUtilsModule getInstance() {
        if (sInstance == null) {
            sInstance = new HkUtilsModule();
        }
        return sInstance;
    }

    /**
     * Calling init again replaces every stored value; nothing is merged.
     */
    public void init(Context context, ServerOption bgServerOption, String defaultAppEstateId,
                     EstateInterface estate, Locale languageMode, PcHKCallBack pcHKCallBack, boolean isOwnerSide) {
        // The application context is kept so the singleton does not hold an activity. The given
        // context is the fallback when getApplicationContext returns null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mBgServerOption = bgServerOption;
        mDefaultAppEstateId = defaultAppEstateId;
        mEstate = estate;
        mLanguageMode = languageMode;
        mPcHKCallBack = pcHKCallBack;
        mIsOwnerSide = isOwnerSide;
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    /** The selected estate, or null when none was given. */
    public EstateInterface getEstate() {
        return mEstate;
    }

    public String getDefaultAppEstateId() {
        return mDefaultAppEstateId;
    }

    /** The app's current language, falling back on the one given at start. */
    private Locale getLanguageMode() {
        try {
            // The app-wide setting wins. When BaseAppConfiguration throws IllegalStateException,
            // the value from init is used, or the device default when init gave none.
            return BaseAppConfiguration.getInstance().getLanguageMode();
        } catch (IllegalStateException e) {
            return mLanguageMode == null ? Locale.getDefault() : mLanguageMode;
        }
    }

    /** The server's language id: 3 simplified Chinese, 2 traditional Chinese, 1 English. */
    public long getLanguageType() {
        // Example: a traditional Chinese locale yields 2, which SettingServerInterface sends as
        // Language.
        return SysRes.chooseContentAccordingToLanguageMode(getLanguageMode(), 3L, 2L, 1L);
    }

    public long getClientType() {
        return CLIENT_TYPE_ANDROID;
    }
}
