/*
 * Holds, as a lazily created process-wide singleton, the context, background server option, estate
 * and owner-side flag stored by init, and hands them back through getters. Until init is called
 * these getters return null or false.
 */
package com.welbelia.basic.fun.userActivation;

import android.content.Context;

import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

public class UserActivationModule {
    private static UserActivationModule sUserActivationModule;

    private Context mContext;
    private ServerOption mBgServerOption;
    private AppMerchantEstateInterface mEstate;

    private boolean mIsOwnerSide;

    /**
     * Double-checked creation: the class lock is taken only while no instance exists yet, and the
     * null check is repeated inside it so only one instance is made.
     */
    public static UserActivationModule getInstance() {
        if (sUserActivationModule == null) {
            synchronized (UserActivationModule.class) {
                if (sUserActivationModule == null) {
                    sUserActivationModule = new UserActivationModule();
                }
            }
        }

        return sUserActivationModule;
    }

    /**
     * Each call overwrites all four stored values with the new ones.
     */
    public void init(Context context, ServerOption bgServerOption, AppMerchantEstateInterface estate, boolean isOwnerSide) {
        mContext = context;
        mBgServerOption = bgServerOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }

    public void destroyAllCache() {
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    /**
     * Read from BaseAppConfiguration on every call rather than stored by init, so it follows later
     * language changes.
     */
    public Locale getLanguageMode() {
        return BaseAppConfiguration.getInstance().getLanguageMode();
    }

    public AppMerchantEstateInterface getEstate() {
        return mEstate;
    }

    public boolean isOwnerSide() {
        return mIsOwnerSide;
    }
}
