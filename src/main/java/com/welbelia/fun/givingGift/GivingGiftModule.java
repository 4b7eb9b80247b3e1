/*
 * Keeps the gift module's settings in one shared instance. getInstance creates it on first use,
 * init stores the context, server URL, estate and flags, and the getters hand these to the
 * module's pages and requests. Until init runs, the getters return null or false, and calling init
 * again replaces every value.
 */
package com.welbelia.fun.givingGift;

import android.content.Context;
import android.text.TextUtils;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.basic.pub.model.ServerUtil;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The gift module (gift details and gift redemption records): where its requests go and for which
 * estate. An empty web service URL means the app's merchant back end.
 */
public class GivingGiftModule {

    private Context mContext;
    private String mWebserviceUrl;
    private EstateInterface mEstate;
    private boolean mIsOwnerSide;
    private String mPlatformType;
    private boolean mIsShowLog;
    private static GivingGiftModule sGivingGiftModule;

    public static GivingGiftModule getInstance() {
        if (sGivingGiftModule == null) {
            synchronized (GivingGiftModule.class) {
                if (sGivingGiftModule == null) {
                    sGivingGiftModule = new GivingGiftModule();
                }
            }
        }
        return sGivingGiftModule;
    }

    public void init(Context context, String webserviceUrl, EstateInterface estate, boolean isOwnerSide,
                     String platformType, boolean isShowLog) {
        mContext = context;
        mWebserviceUrl = webserviceUrl;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
        mPlatformType = platformType;
        mIsShowLog = isShowLog;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * With a URL set, requests keep the app back end's remote interface and master secret and
     * change only the address.
     */
    public ServerOption getBgServerOption() {
        ServerOption appOption = ServerUtil.getGoShopBgServerOption();
        // Null counts as empty here, so with no init or an empty URL the app's option is returned
        // unchanged.
        if (TextUtils.isEmpty(mWebserviceUrl)) {
            return appOption;
        }
        return new ServerOption(mWebserviceUrl, appOption.getRemoteInterface(), appOption.getMasterSecret());
    }

    public EstateInterface getEstate() {
        return mEstate;
    }

    public boolean isOwnerSide() {
        return mIsOwnerSide;
    }

    public String getPlatformType() {
        return mPlatformType;
    }

    public boolean isShowLog() {
        return mIsShowLog;
    }

    /**
     * Read from the app configuration on every call rather than stored by init, so a language
     * change shows up without re-initialising.
     */
    public Locale getLanguageMode() {
        return BaseAppConfiguration.getInstance().getLanguageMode();
    }
}
