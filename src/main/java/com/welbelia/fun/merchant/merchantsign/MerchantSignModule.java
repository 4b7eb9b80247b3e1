/*
 * Process-wide holder for the merchant-sign feature's shared settings: a context, background
 * server option, estate and owner-side flag. Callers get the single instance through getInstance
 * and must call init before reading the getters, which otherwise return null or false. The
 * language is not stored here but read from the app configuration on each call.
 */
package com.welbelia.fun.merchant.merchantsign;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignDataManager;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

public class MerchantSignModule {
    private static MerchantSignModule sMerchantSignModule;


    private Context mContext;
    private ServerOption mBgServerOption;
    private EstateInterface mEstate;
    private boolean mIsOwnerSide;

    public void setIsOwnerSide(boolean isOwnerSide) {
        this.mIsOwnerSide = isOwnerSide;
    }


    /**
     * Creates the instance lazily under a class lock, checking again inside the lock so two
     * threads that both pass the first check still build only one.
     */
    public static MerchantSignModule getInstance() {
        if (sMerchantSignModule == null) {
            synchronized (MerchantSignModule.class) {
                if (sMerchantSignModule == null)
                    sMerchantSignModule = new MerchantSignModule();
            }
        }

        return sMerchantSignModule;
    }

    public void init(Context tempContext,
                     ServerOption bgServerOption, EstateInterface estate, boolean isOwnerSide) {
        mContext = tempContext;
        mBgServerOption = bgServerOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }

    /**
     * Clears the data manager's cached data; the values set by init are left as they are.
     */
    public void destroyAllCache() {
        MerchantSignDataManager.destroyAllCache();
    }

    /* Getters */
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
