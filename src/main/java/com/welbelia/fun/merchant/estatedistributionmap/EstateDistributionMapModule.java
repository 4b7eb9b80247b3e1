/*
 * Process-wide holder for this module's settings: a caller fills it through init with a context,
 * background server option, estate and owner-side flag, and the getters hand those values back.
 * Before init runs, the stored getters return null or false; getLanguageMode instead reads the app
 * configuration on each call.
 */
package com.welbelia.fun.merchant.estatedistributionmap;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapDataManager;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

public class EstateDistributionMapModule {

    private static EstateDistributionMapModule sEstateDistributionMapModule;

    private ServerOption mBgServerOption;
    private Context mContext;
    private EstateInterface mEstate;
    private boolean mIsOwnerSide;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static EstateDistributionMapModule getInstance() {
        if (sEstateDistributionMapModule == null) {
            synchronized (EstateDistributionMapModule.class) {
                if (sEstateDistributionMapModule == null) {
                    sEstateDistributionMapModule = new EstateDistributionMapModule();
                }
            }
        }

        return sEstateDistributionMapModule;
    }

    public void init(Context context, ServerOption bgServerOption, EstateInterface estate, boolean isOwnerSide) {
        mContext = context;
        mBgServerOption = bgServerOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }

    public void destroyAllCache() {
        EstateDistributionMapDataManager.destroyAllCache();
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    /**
     * Not stored here; read from the app-wide configuration on every call.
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


    public void setIsOwnerSide(boolean isOwnerSide) {
        mIsOwnerSide = isOwnerSide;
    }
}
