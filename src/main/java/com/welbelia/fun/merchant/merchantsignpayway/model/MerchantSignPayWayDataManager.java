/*
 * Owns the single shared pay-way data model and forwards cache clearing to it.
 */
package com.welbelia.fun.merchant.merchantsignpayway.model;

public class MerchantSignPayWayDataManager {


    public static MerchantSignPayWayDataModel sMerchantSignPayWayDataModel = new MerchantSignPayWayDataModel();

    public static void destroyAllCache() {
        sMerchantSignPayWayDataModel.destroyAllCache();
    }
}
