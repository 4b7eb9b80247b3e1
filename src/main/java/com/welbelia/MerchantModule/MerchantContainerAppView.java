package com.welbelia.MerchantModule;

import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.utils.serverrequest.ServerOption;

/**
 * The app hosting the merchant module: its build, server, estate and page starter.
 */
public interface MerchantContainerAppView {
    boolean isRelease();

    ServerOption getBgServerOption();

    AppMerchantEstateInterface getAppMerchantEstate();

    /** Opens an app page given by its address. */
    void startAppPage(String appPage);
}
