/*
 * Holds the shared setup for the merchant other-info feature in a lazily created singleton. init
 * stores the Context, background ServerOption, estate and owner-side flag, and the data model
 * reads them back on each request. init must therefore run before any data call, or those getters
 * return null. The language is read from BaseAppConfiguration on every call, and destroyAllCache
 * forwards to the data manager's shared model.
 */
package com.welbelia.fun.merchant.merchantotherinfo;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.fun.merchant.merchantotherinfo.model.MerchantOtherInfoDataManager;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

public class MerchantOtherInfoModule {
    private static MerchantOtherInfoModule sMerchantOtherInfoModule;

    private Context mContext;
    private ServerOption mBgServerOption;
    private EstateInterface mEstate;
    private boolean mIsOwnerSide;

    public void setIsOwnerSide(boolean isOwnerSide) {
        mIsOwnerSide = isOwnerSide;
    }

    /**
     * The unlocked null test skips locking once the instance exists. The second test inside the
     * lock stops two threads that both saw null from building two instances.
     */
    public static MerchantOtherInfoModule getInstance() {
        if (sMerchantOtherInfoModule == null) {
            synchronized (MerchantOtherInfoModule.class) {
                if(sMerchantOtherInfoModule == null) {
                    sMerchantOtherInfoModule = new MerchantOtherInfoModule();
                }
            }
        }

        return sMerchantOtherInfoModule;
    }

    public void init(Context context, ServerOption bgServerOption, EstateInterface estate, boolean isOwnerSide) {
        mContext = context;
        mBgServerOption = bgServerOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }

    public void destroyAllCache() {
        MerchantOtherInfoDataManager.destroyAllCache();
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
