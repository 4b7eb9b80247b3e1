/*
 * Process-wide holder for the merchant-manager module's settings. It is a lazily created singleton
 * that callers fill through init with the context, background server option, estate and owner-side
 * flag. Other code reads these back through the getters. Until init runs, the object getters
 * return null and isOwnerSide returns false.
 */
package com.welbelia.fun.merchant.merchantmanager;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.fun.merchant.merchantmanager.model.MerchantManagerDataManager;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * MerchantManager模块，封装MerchantManager模块内部结构，外部模块只需要关注MerchantManager模块的外部接口。
 * 作用类似于application的作用，即先初始化全局变量，方便后期使用。
 */
public class MerchantManagerModule {
    private static MerchantManagerModule sMerchantManagerModule;
    private ServerOption mBgServerOption;
    private Context mContext;
    // 物业信息, 外部模块传进来
    private EstateInterface mEstate;
    // 是否是物业端
    private boolean mIsOwnerSide;

    public void setIsOwnerSide(boolean isOwnerSide) {
        mIsOwnerSide = isOwnerSide;
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test repeats the check under the class lock before constructing.
     */
    public static MerchantManagerModule getInstance() {
        if (sMerchantManagerModule == null) {
            synchronized (MerchantManagerModule.class) {
                if (sMerchantManagerModule == null) {
                    sMerchantManagerModule = new MerchantManagerModule();
                }
            }
        }
        return sMerchantManagerModule;
    }

    /**
     * Each call overwrites all four fields; setIsOwnerSide can later change the side flag on its
     * own.
     */
    public void init(Context context, ServerOption bgServerOption, EstateInterface estateInterface, boolean isOwnerSide) {
        mContext = context;
        mBgServerOption = bgServerOption;
        mEstate = estateInterface;
        mIsOwnerSide = isOwnerSide;
    }

    /**
     * Clears only the caches kept by MerchantManagerDataManager; the fields set by init stay as
     * they are.
     */
    public void destroyAllCache() {
        MerchantManagerDataManager.destroyAllCache();
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    /**
     * Read from BaseAppConfiguration on each call rather than stored in this object.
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
