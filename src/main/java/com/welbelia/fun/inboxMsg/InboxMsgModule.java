package com.welbelia.fun.inboxMsg;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.fun.inboxMsg.model.InboxMsgDataManager;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The notification centre (inbox): the server option, estate and language its requests use.
 */
public class InboxMsgModule {

    private Context mContext;
    private ServerOption mBgServerOption;
    private Locale mLanguageMode;
    private EstateInterface mEstate;
    private boolean mIsOwnerSide;
    private static InboxMsgModule sInboxMsgModule;

    public static InboxMsgModule getInstance() {
        if (sInboxMsgModule == null) {
            synchronized (InboxMsgModule.class) {
                if (sInboxMsgModule == null) {
                    sInboxMsgModule = new InboxMsgModule();
                }
            }
        }
        return sInboxMsgModule;
    }

    public void init(Context context, ServerOption backgroundServerOption, Locale languageMode,
                     EstateInterface estate, boolean isOwnerSide) {
        mContext = context;
        mBgServerOption = backgroundServerOption;
        mLanguageMode = languageMode;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }

    public void setLanguageMode(Locale languageMode) {
        mLanguageMode = languageMode;
    }

    public void setEstate(EstateInterface estate) {
        mEstate = estate;
    }

    public void destroyAllCache() {
        InboxMsgDataManager.destroyAllCache();
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    public Locale getLanguageMode() {
        return mLanguageMode == null ? Locale.getDefault() : mLanguageMode;
    }

    public EstateInterface getEstate() {
        return mEstate;
    }

    public boolean isOwnerSide() {
        return mIsOwnerSide;
    }
}
