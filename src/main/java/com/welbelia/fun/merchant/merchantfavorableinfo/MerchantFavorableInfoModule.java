/*
 * Process-wide holder for the merchant favorable info feature. init stores the context, background
 * server option, estate and owner-side flag, and the data model reads them back through
 * getInstance, so init must run before any request is built. The language is read live from
 * BaseAppConfiguration rather than stored.
 */
package com.welbelia.fun.merchant.merchantfavorableinfo;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.MerchantFavorableInfoDataManager;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

public class MerchantFavorableInfoModule {
    private static MerchantFavorableInfoModule sMerchantFavorableInfoModule;
    private Context mContext;
    private ServerOption mBgServerOption;
    private EstateInterface mEstate;
    private boolean mIsOwnerSide;
    /**
     * Lazily creates the single instance, checking null again inside the class lock so racing
     * threads construct only one.
     */
    public static MerchantFavorableInfoModule getInstance() {
        if (sMerchantFavorableInfoModule == null) {
            synchronized (MerchantFavorableInfoModule.class) {
                if (sMerchantFavorableInfoModule == null) {
                    sMerchantFavorableInfoModule = new MerchantFavorableInfoModule();
                }
            }
        }
        return sMerchantFavorableInfoModule;
    }

    /**
     * Overwrites all four values on every call; before the first call the getters return null or
     * false.
     */
    public void init(Context context, ServerOption bgServerOption, EstateInterface estate, boolean isOwnerSide) {
        mContext = context;
        mBgServerOption = bgServerOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }

    public void destroyAllCache() {
        MerchantFavorableInfoDataManager.destroyAllCache();
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    public Locale getLanguageMode() {
        return BaseAppConfiguration.getInstance().getLanguageMode();
    }

    public EstateInterface getEstate() {
        return mEstate;
    }

    public boolean isOwnerSide() {
        return mIsOwnerSide;
    }
}
