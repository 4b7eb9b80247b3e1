/*
 * Process-wide holder of the context, background server option, estate and owner-side flag that
 * the contract pay credential data model reads when it builds requests. getInstance lazily creates
 * the single instance. init must run before the data model is used, since until then every getter
 * except getLanguageMode returns null or false. destroyAllCache forwards to the static data
 * manager.
 */
package com.welbelia.fun.merchant.contractpaycredential;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.fun.merchant.contractpaycredential.model.ContractPayCredentialDataManager;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

public class ContractPayCredentialModule {
    private static ContractPayCredentialModule sContractPayCredentialModule;

    private Context mContext;
    private ServerOption mBgServerOption;
    private EstateInterface mEstate;
    private boolean mIsOwnerSide;

    /**
     * Overwrites the flag set by init; the last call wins.
     */
    public void setIsOwnerSide(boolean isOwnerSide) {
        mIsOwnerSide = isOwnerSide;
    }


    public static ContractPayCredentialModule getInstance() {
        if (sContractPayCredentialModule == null) {
            synchronized (ContractPayCredentialModule.class) {
                if (sContractPayCredentialModule == null) {
                    sContractPayCredentialModule = new ContractPayCredentialModule();
                }
            }
        }
        return sContractPayCredentialModule;
    }

    public void init(Context context, ServerOption bgServerOption, EstateInterface estate,boolean isOwnerSide) {
        mContext = context;
        mBgServerOption = bgServerOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }

    public void destroyAllCache() {
        ContractPayCredentialDataManager.destroyAllCache();
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    /**
     * Not stored here: it is read from BaseAppConfiguration on each call, so it follows the app's
     * current language setting rather than anything passed to init.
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
