/*
 * Holds the shop-type feature's settings for the whole process: context, background server option,
 * estate and the owner-side flag. The data model reads its context, server option and language
 * through this singleton on each request, so init has to run first; until then the stored getters
 * return null. The language is not stored here but read from the app configuration on every call.
 */
package com.welbelia.fun.merchant.merchantshoptype;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.fun.merchant.merchantshoptype.model.MerchantShopTypeDataManager;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

public class MerchantShopTypeModule {
    private static MerchantShopTypeModule sMerchantShopTypeModule;
    private Context mContext;
    private ServerOption mBgServerOption;
    private EstateInterface mEstate;
    private boolean mIsOwnerSide;

    /**
     * Overrides only the flag given to init and leaves the other settings as they are.
     */
    public void setIsOwnerSide(boolean isOwnerSide) {
        mIsOwnerSide = isOwnerSide;
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both passed the outer one from creating two instances.
     */
    public static MerchantShopTypeModule getInstance() {
        if (sMerchantShopTypeModule == null) {
            synchronized (MerchantShopTypeModule.class) {
                if (sMerchantShopTypeModule == null) {
                    sMerchantShopTypeModule = new MerchantShopTypeModule();
                }
            }
        }
        return sMerchantShopTypeModule;
    }

    /**
     * Replaces all four settings at once; calling it again overwrites the earlier values.
     */
    public void init(Context context, ServerOption serverOption, EstateInterface estate, boolean isOwnerSide) {
        mContext = context;
        mBgServerOption = serverOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }

    /**
     * Clears the shared data model's caches; the settings held here stay in place.
     */
    public void destroyAllCache() {
        MerchantShopTypeDataManager.destroyAllCache();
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
