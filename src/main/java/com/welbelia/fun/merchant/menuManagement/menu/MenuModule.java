/*
 * Keeps one shared holder for the menu feature's setup: the context, background server option,
 * estate and owner-side flag passed to init, which the getters then return. The getters give null
 * or false until init has run, so init must come first. The language is read from
 * BaseAppConfiguration on each call instead of being stored, and destroyAllCache passes cache
 * cleanup on to MenuDataManager.
 */
package com.welbelia.fun.merchant.menuManagement.menu;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuDataManager;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

public class MenuModule {

    private static MenuModule sMenuModule;
    private Context mContext;
    private ServerOption mBgServerOption;
    private EstateInterface mEstate;
    private boolean mIsOwnerSide; // 公區/業主


    /**
     * Creates the instance on the first call; the second null check inside the lock keeps two
     * threads that both saw null from each creating one.
     */
    public static MenuModule getInstance() {
        if (sMenuModule == null) {
            synchronized (MenuModule.class) {
                if (sMenuModule == null) {
                    sMenuModule = new MenuModule();
                }
            }
        }
        return sMenuModule;
    }

    /**
     * Each call overwrites all four fields, so a later init replaces the earlier setup.
     */
    public void init(Context context, ServerOption serverOption, EstateInterface estate, boolean isOwnerSide) {
        this.mContext = context;
        this.mBgServerOption = serverOption;
        this.mEstate = estate;
        this.mIsOwnerSide = isOwnerSide;
    }

    /**
     * 本模塊結束時需調用此方法
     */
    public void destroyAllCache() {
        MenuDataManager.destroyAllCache();
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    /**
     * Not stored, so a language change elsewhere shows up on the next call.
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
