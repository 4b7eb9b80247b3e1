/*
 * Stores, in one lazily created instance, the context, server options and estate that the area
 * code list request reads when it builds its arguments, and works out the server language id; init
 * must run before that request.
 */
package com.welbelia.basic.fun.telInfo.telareacode;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The phone area code module: the server and estate its list request uses.
 */
public class TelAreaCodeModule {
    private static TelAreaCodeModule sInstance;

    private Context mContext;
    private ServerOption mBgServerOption;
    private EstateInterface mEstate;
    private boolean mIsOwnerSide;

    public static synchronized TelAreaCodeModule getInstance() {
        if (sInstance == null) {
            sInstance = new TelAreaCodeModule();
        }
        return sInstance;
    }

    public void init(Context context, ServerOption bgServerOption, EstateInterface estate, boolean isOwnerSide) {
        // Prefers the application context so the singleton does not keep the caller's context
        // alive.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mBgServerOption = bgServerOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    public EstateInterface getEstate() {
        return mEstate;
    }

    /** The server's language id: 3 simplified Chinese, 2 traditional Chinese, 1 English. */
    public int getLanguageId() {
        Locale locale;
        // When the app configuration throws IllegalStateException, the device's default locale is
        // used instead, so a language id is still returned.
        try {
            locale = BaseAppConfiguration.getInstance().getLanguageMode();
        } catch (IllegalStateException e) {
            locale = Locale.getDefault();
        }
        return SysRes.chooseContentAccordingToLanguageMode(locale, 3, 2, 1);
    }
}
