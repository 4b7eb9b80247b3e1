/*
 * Holds the shared state for the merchant "other" requests in one lazily created singleton. init
 * stores the context, background server option, estate and owner-side flag, and the getters hand
 * them to the model and request code. init must run before the getters are used, because the
 * references stay null and the flag false until then. The language is not stored; it is read from
 * BaseAppConfiguration on each call.
 */
package com.welbelia.fun.merchant.other;

import android.content.Context;

import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

public class OtherModule
{
    private static OtherModule sOtherModule;

    /**
     * Checks once without the lock and again inside it, so a thread that waited on the lock reuses
     * the instance the first thread created instead of making a second one.
     */
    public static OtherModule getInstance()
    {
        if(sOtherModule == null)
        {
            synchronized (OtherModule.class)
            {
                if(sOtherModule == null)
                {
                    sOtherModule = new OtherModule();
                }
            }
        }
        return sOtherModule;
    }


    private Context mContext;
    private ServerOption mBgServerOption;
    private AppMerchantEstateInterface mEstate;
    private boolean mIsOwnerSide;
    public void init(Context context, ServerOption bgServerOption, AppMerchantEstateInterface estate, boolean isOwnerSide)
    {
        mContext = context;
        mBgServerOption = bgServerOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }
    public Context getContext()
    {
        return mContext;
    }
    public ServerOption getBgServerOption()
    {
        return mBgServerOption;
    }
    public Locale getLanguageMode()
    {
        return BaseAppConfiguration.getInstance().getLanguageMode();
    }
    public AppMerchantEstateInterface getEstate()
    {
        return mEstate;
    }

    public boolean isOwnerSide()
    {
        return mIsOwnerSide;
    }
    public void destroyAllCache()
    {

    }
}
