package com.welbelia.Module.bean;

/**
 * An estate together with the merchant (app owner) it belongs to.
 */
public interface AppMerchantEstateInterface extends EstateInterface {
    String getAppMerchantId();

    void setAppMerchantId(String id);

    void setEstateInterface(EstateInterface estate);

    EstateInterface getEstateInterface();
}
