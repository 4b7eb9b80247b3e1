/*
 * Holds the shared setup for the order list feature: the context, background server option, estate
 * and owner-side flag given to init. OrderListDataModel reads these back through getInstance when
 * it builds requests. The locale is not stored but read from BaseAppConfiguration on every call.
 * Until init has run, the getters return null or false, so init must come before any data request.
 * destroyAllCache clears only the data manager's caches and leaves these fields as they are.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.OrderListDataManager;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * OrderListModule 模块
 */
public class OrderListModule {

    private static OrderListModule sOrderListModule;
    private Context mContext;
    private ServerOption mBgServerOption;
    private EstateInterface mEstate;
    private boolean mIsOwnerSide;

    /**
     * Created lazily on first call. The second null check inside the lock stops a thread that
     * waited on the lock from creating another instance after the first thread already made one.
     */
    public static OrderListModule getInstance() {
        if (sOrderListModule == null) {

            synchronized (OrderListModule.class) {
                if (sOrderListModule == null) {

                    sOrderListModule = new OrderListModule();
                }
            }
        }

        return sOrderListModule;
    }

    public void init(Context context, ServerOption bgServerOption,
                     EstateInterface estate, boolean isOwnerSide) {
        // Each call replaces all four values, so a later init call changes what every later data
        // request uses.
        mContext = context;
        mBgServerOption = bgServerOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }

    public void destroyAllCache() {
        OrderListDataManager.destroyAllCache();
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
