/*
 * Holds the shared settings of the detail-image module in one lazily created instance: the Android
 * context, a background ServerOption, the current estate and an owner-side flag. Until init runs,
 * the getters return null and isOwnerSide returns false. The language is not stored here; it is
 * read from BaseAppConfiguration on each call.
 */
package com.welbelia.fun.merchant.merchantdetialimage;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageDataManager;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

public class MerchantDetialImageModule {

    private Context mContext;
    private boolean mIsOwnerSide;
    private ServerOption mBgServerOption;
    private EstateInterface mEstate;
    private static MerchantDetialImageModule sMerchantDetialImageModule;
    /**
     * Creates the instance on the first call, checking for null again inside a lock on the class;
     * once the instance is set, the outer check skips the lock.
     */
    public static MerchantDetialImageModule getInstance() {
        if (sMerchantDetialImageModule == null) {
            synchronized (MerchantDetialImageModule.class) {
                if (sMerchantDetialImageModule == null) {
                    sMerchantDetialImageModule = new MerchantDetialImageModule();
                }
            }
        }

        return sMerchantDetialImageModule;
    }

    /**
     * Each call overwrites all four values, and none of them is checked for null.
     */
    public void init(Context context,
                     ServerOption backgroundServerOption,
                     EstateInterface estate,
                     boolean isOwnerSide) {

        mContext = context;
        mBgServerOption = backgroundServerOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }

    /**
     * Delegates to MerchantDetialImageDataManager, which clears its one static data model.
     */
    public void destroyAllCache() {
        MerchantDetialImageDataManager.destroyAllCache();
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
