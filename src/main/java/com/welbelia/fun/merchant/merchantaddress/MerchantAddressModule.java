/*
 * Holds the shared context, background ServerOption, estate and owner-side flag for the merchant
 * address feature in one lazily created singleton. init stores these values, and it has to run
 * before MerchantAddressDataModel reads them through getInstance(), because the fields stay null
 * until then. The language mode is not stored here: it is read live from BaseAppConfiguration.
 * destroyAllCache forwards to the data layer's shared model.
 */
package com.welbelia.fun.merchant.merchantaddress;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.fun.merchant.merchantaddress.model.MerchantAddressDataManager;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * Merchant Address管理
 */

public class MerchantAddressModule {
    private static MerchantAddressModule sMerchantAddressModule;
    private Context mContext;
    private ServerOption mBgServerOption;
    private EstateInterface mEstate;
    private boolean mIsOwnerSide;

    /**
     * Overrides the flag that init set, so whichever of the two is called last wins.
     */
    public void setIsOwnerSide(boolean isOwnerSide) {
        mIsOwnerSide = isOwnerSide;
    }

    /**
     * Builds the instance on the first call and checks again inside the class lock, so only one
     * instance is ever constructed.
     */
    public static MerchantAddressModule getInstance() {
        if (sMerchantAddressModule == null){
            synchronized (MerchantAddressModule.class){
                if (sMerchantAddressModule == null){
                    sMerchantAddressModule = new MerchantAddressModule();
                }
            }
        }

        return sMerchantAddressModule;
    }

    public void init(Context context, ServerOption bgServerOption, EstateInterface estate, boolean isOwnerSide){
        this.mContext = context;
        this.mBgServerOption = bgServerOption;
        this.mEstate = estate;
        this.mIsOwnerSide = isOwnerSide;
    }

    public void destroyAllCache() {
        MerchantAddressDataManager.destroyAllCache();
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    public Locale getLanguageMode(){
        return BaseAppConfiguration.getInstance().getLanguageMode();
    }

    public EstateInterface getEstate(){
        return mEstate;
    }

    public boolean isOwnerSide(){
        return mIsOwnerSide;
    }
}
