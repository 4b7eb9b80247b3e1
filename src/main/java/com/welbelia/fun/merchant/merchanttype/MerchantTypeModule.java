/*
 * Keeps the shared settings for the merchant type screens in one lazily created instance: a
 * context, a background server option, an estate and whether the app runs on the owner side. init
 * must run before the getters are read, or they return null and false. The language is not stored
 * here but read from the app configuration on each call, and cache clearing is handed to the data
 * manager.
 */
package com.welbelia.fun.merchant.merchanttype;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.fun.merchant.merchanttype.model.MerchantTypeDataManager;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

public class MerchantTypeModule {
    private static MerchantTypeModule sMerchantTypeModule;
    private Context mContext;
    private ServerOption mBgServerOption;
    private EstateInterface mEstate;
    private boolean mIsOwnerSide;

    public void setIsOwnerSide(boolean isOwnerSide) {
        mIsOwnerSide = isOwnerSide;
    }

    /**
     * Creates the instance on first use; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static MerchantTypeModule getInstance() {
        if (sMerchantTypeModule == null) {
            synchronized (MerchantTypeModule.class) {
                if (sMerchantTypeModule == null) {
                    sMerchantTypeModule = new MerchantTypeModule();
                }
            }
        }
        return sMerchantTypeModule;
    }

    /**
     * Overwrites all four fields on each call, while setIsOwnerSide can later change just the side
     * flag.
     */
    public void init(Context context, ServerOption ServerOption,
                     EstateInterface estate, boolean isOwnerSide) {
        mContext = context;
        mBgServerOption = ServerOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }

    public void destroyAllCache() {
        MerchantTypeDataManager.destroyAllCache();
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    /**
     * Read fresh on every call rather than kept from init, so a language change is seen at once.
     */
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
