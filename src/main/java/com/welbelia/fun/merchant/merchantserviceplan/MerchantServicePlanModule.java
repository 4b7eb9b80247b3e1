/*
 * Holds the context, background server option, estate and owner-side flag that the service plan
 * data code reads through one shared instance. init stores these and must run before the data
 * model builds requests, because the model fetches its context and server option from here. Until
 * then the context, server option and estate getters return null and the flag is false.
 */
package com.welbelia.fun.merchant.merchantserviceplan;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.fun.merchant.merchantserviceplan.model.MerchantServicePlanDataManager;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

public class MerchantServicePlanModule {

    /**
     * Overrides the flag set by init without touching the other fields.
     */
    public void setIsOwnerSide(boolean mIsOwnerSide) {
        this.mIsOwnerSide = mIsOwnerSide;
    }

    private static MerchantServicePlanModule sMerchantServicePlanModule;

    private Context mContext;
    private ServerOption mBgServerOption;
    private EstateInterface mEstate;


    private boolean mIsOwnerSide;


    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static MerchantServicePlanModule getInstance() {
        if (sMerchantServicePlanModule == null) {
            synchronized (MerchantServicePlanModule.class) {
                if (sMerchantServicePlanModule == null) {
                    sMerchantServicePlanModule = new MerchantServicePlanModule();
                }
            }
        }
        return sMerchantServicePlanModule;
    }

    public void init(Context context, ServerOption bgServerOption,
                     EstateInterface estate, boolean isOwnerSide) {
        mContext = context;
        mBgServerOption = bgServerOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;

    }

    public void destroyAllCache() {
        MerchantServicePlanDataManager.destroyAllCache();
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    /**
     * Not stored here; each call asks BaseAppConfiguration for the current language.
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
