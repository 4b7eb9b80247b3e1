/*
 * Holds, in one lazily created process-wide instance, the context, server options, default estate
 * id, estate, language and user callback that the basic module is given at start-up through init.
 */
package com.welbelia.basic;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pc_hk.model.bean.UserHK;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The basic module (login, settings, push pages): the server, estate, language and user hooks the
 * app hands over at start. It mirrors HkUtilsModule for the basic package.
 */
public class HkBasicModule {
    private static HkBasicModule sInstance;

    private Context mContext;
    private ServerOption mBgServerOption;
    private String mDefaultAppEstateId;
    private EstateInterface mEstate;
    private Locale mLanguageMode;
    private PcHKCallBack mPcHKCallBack;
    private boolean mIsOwnerSide;

    /**
     * Supplied by the app: getUserHK may throw UserNotLoginException when no user can be given,
     * and setUserJsonStr hands a user over as a JSON string.
     */
    public interface PcHKCallBack {
        UserHK getUserHK() throws UserNotLoginException;

        void setUserJsonStr(String userJsonStr);
    }

    public static synchronized HkBasicModule getInstance() {
        if (sInstance == null) {
            sInstance = new HkBasicModule();
        }
        return sInstance;
    }

    public void init(Context context, ServerOption bgServerOption, String defaultAppEstateId,
                     EstateInterface estate, Locale languageMode, PcHKCallBack pcHKCallBack, boolean isOwnerSide) {
        // Keeps the application context when one exists, so the long-lived singleton does not hold
        // on to the caller's context, such as an activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mBgServerOption = bgServerOption;
        mDefaultAppEstateId = defaultAppEstateId;
        mEstate = estate;
        mLanguageMode = languageMode;
        mPcHKCallBack = pcHKCallBack;
        mIsOwnerSide = isOwnerSide;
    }
}
