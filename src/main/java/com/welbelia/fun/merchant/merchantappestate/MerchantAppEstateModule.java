/*
 * Process-wide holder for the merchant estate module's context, background server option, estate
 * and owner-side flag, with the single instance created lazily by getInstance. init sets all four
 * fields; before it runs, the getters return null or false. The language comes from
 * BaseAppConfiguration, not from stored state, and destroyAllCache passes straight to the data
 * manager's static cache.
 */
package com.welbelia.fun.merchant.merchantappestate;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.fun.merchant.merchantappestate.model.MerchantAppEstateDataManager;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

public class MerchantAppEstateModule {

    private Context mContext;
    private ServerOption mBgServerOption;
    private EstateInterface mEstate;
    private boolean mIsOwnerSide;

    /**
     * Changes only the owner-side flag after init; a later init call replaces it again.
     */
    public void setIsOwnerSide(boolean isOwnerSide) {
        this.mIsOwnerSide = isOwnerSide;
    }

    private static MerchantAppEstateModule sMerchantAppEstateModule;

    //双重检查锁定法
    public static MerchantAppEstateModule getInstance() {
        // The outer check avoids the lock once the instance exists, and the inner check under the
        // class lock stops two threads from each creating one.
        if (sMerchantAppEstateModule == null) {
            synchronized (MerchantAppEstateModule.class) {
                if (sMerchantAppEstateModule == null) {
                    sMerchantAppEstateModule = new MerchantAppEstateModule();
                }
            }
        }
        return sMerchantAppEstateModule;
    }

    public void init(Context mContext, ServerOption mBgServerOption, EstateInterface estate, boolean isOwnerSide) {
        this.mContext = mContext;
        this.mBgServerOption = mBgServerOption;
        this.mEstate = estate;
        this.mIsOwnerSide = isOwnerSide;
    }

    //销毁所有缓存信息
    public void destroyAllCache() {
        MerchantAppEstateDataManager.destroyAllCache();
    }


    public Context getContext() {
        return mContext;
    }

    //后台参数
    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    //语言环境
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
