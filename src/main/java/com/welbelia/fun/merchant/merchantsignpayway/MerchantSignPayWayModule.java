/*
 * Holds process-wide settings for the pay-way signing model: a context, a server option, an estate
 * and an owner-side flag, stored by init and read by the data model through getInstance. The
 * lazily created singleton must be initialised before the data model issues requests, since these
 * getters return null or false until init runs.
 */
package com.welbelia.fun.merchant.merchantsignpayway;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.fun.merchant.merchantsignpayway.model.MerchantSignPayWayDataManager;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

@SuppressWarnings("CanBeFinal")
public class MerchantSignPayWayModule {
    private static MerchantSignPayWayModule sMerchantSignPayWayModule;

    private Context mContext;
    private ServerOption mBgServerOption;
    private EstateInterface mEstate;
    private boolean mIsOwnerSide;

    /**
     * Overrides the flag set by init; the last call wins.
     */
    public void setIsOwnerSide(boolean isOwnerSide) {
        mIsOwnerSide = isOwnerSide;
    }

    public static MerchantSignPayWayModule getInstance() {
        if (null == sMerchantSignPayWayModule) {
            synchronized (MerchantSignPayWayModule.class) {
                // A second null check inside the lock means two threads that both pass the first
                // check still create only one instance.
                if (null == sMerchantSignPayWayModule) {
                    sMerchantSignPayWayModule = new MerchantSignPayWayModule();
                }
            }
        }
        return sMerchantSignPayWayModule;
    }

    public void init(Context context, ServerOption bgServerOption, EstateInterface estate, boolean isOwnerSide) {
        mContext = context;
        mBgServerOption = bgServerOption;
        mEstate = estate;
        mIsOwnerSide=isOwnerSide;
    }

    //<editor-fold desc="情报">  

    public void destroyAllCache() {
        MerchantSignPayWayDataManager.destroyAllCache();
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    /**
     * Not stored here but read from the app-wide configuration on each call, so a language change
     * is seen without calling init again.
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


    //</editor-fold>
}
