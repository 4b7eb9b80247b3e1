/*
 * Lazily created singleton that holds the MerchantSignRecord module's environment: a context, the
 * background server option, the estate and the owner-side flag. init stores all four values and
 * the getters return them, so until init runs they yield null or false. The language is not stored
 * here but read from BaseAppConfiguration on each call, and cache clearing is passed on to the
 * module's data manager.
 */
package com.welbelia.fun.merchant.merchantsignrecord;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.fun.merchant.merchantsignrecord.model.MerchantSignRecordDataManager;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * app MerchantSignRecord 模块的依赖环境
 */
public class MerchantSignRecordModule {

    private Context mContext;
    private ServerOption mBgServerOption;
    private EstateInterface mEstate;
    private boolean mIsOwnerSide;

    /**
     * Shared instance created by getInstance.
     */
    private static MerchantSignRecordModule sMerchantSignRecordModule;

    public static MerchantSignRecordModule getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (sMerchantSignRecordModule == null) {
            synchronized (MerchantSignRecordModule.class) {
                if (sMerchantSignRecordModule == null) {
                    sMerchantSignRecordModule = new MerchantSignRecordModule();
                }
            }
        }

        return sMerchantSignRecordModule;
    }

    /**
     * Replaces all four stored values at once; calling it again overwrites the previous
     * environment.
     */
    public void init(Context context, ServerOption serverOption, EstateInterface estateInterface, boolean isOwnerSide) {
        this.mContext = context;
        this.mBgServerOption = serverOption;
        this.mEstate = estateInterface;
        this.mIsOwnerSide = isOwnerSide;
    }

    /**
     * Changes only the owner-side flag and keeps the other values set by init.
     */
    public void setIsOwnerSide(boolean isOwnerSide) {
        this.mIsOwnerSide = isOwnerSide;
    }

    /**
     * 清除该模块的所有数据缓存
     */
    public void destroyAllCache() {
        MerchantSignRecordDataManager.destroyAllCache();
    }

    public android.content.Context getContext() {
        return mContext;
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    public Locale getLanguageMode() {
        // Read from the global configuration on every call rather than kept here, so it follows
        // changes made there.
        return BaseAppConfiguration.getInstance().getLanguageMode();
    }

    public EstateInterface getEstate() {
        return mEstate;
    }

    public boolean isOwnerSide() {
        return mIsOwnerSide;
    }
}
