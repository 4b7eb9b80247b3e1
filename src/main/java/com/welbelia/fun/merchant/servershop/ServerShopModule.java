/*
 * Holds the settings the shop screens share: a context, a background server option, the current
 * estate and whether the user is on the owner side. getInstance lazily creates one shared
 * instance. init must run before the getters return anything but null or false. The language is
 * read from the base app configuration on each call rather than stored here. Cache clearing is
 * passed straight to the data manager.
 */
package com.welbelia.fun.merchant.servershop;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.fun.merchant.servershop.model.ServerShopDataManager;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 *  商家模块
 *
 */

public class ServerShopModule {
    private static ServerShopModule sServerShopModule;
    private Context mContext;
    private ServerOption mBgServerOption;
    private EstateInterface mEstate;
    //是否是业主
    private boolean mIsOwnerSide;

    public static ServerShopModule getInstance() {
        // The second null check inside the class lock stops two threads that both saw null from
        // each creating an instance.
        if (sServerShopModule == null) {
            synchronized (ServerShopModule.class) {
                if (sServerShopModule == null) {
                    sServerShopModule = new ServerShopModule();
                }
            }
        }
        return sServerShopModule;
    }

    /**
     * Each call overwrites all four values, so a later init replaces the estate and owner-side
     * flag every caller sees.
     */
    public void init(Context context, ServerOption bgServerOption, EstateInterface estate, boolean isOwnerSide) {
        mContext = context;
        mBgServerOption = bgServerOption;
        this.mEstate = estate;
        this.mIsOwnerSide = isOwnerSide;
    }

    public void destroyAllCache() {
        ServerShopDataManager.destroyAllCache();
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
