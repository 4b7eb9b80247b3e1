/*
 * Keeps one process-wide MerchantAppEstateDataModel in a static field and lets callers clear all
 * of its caches.
 */
package com.welbelia.fun.merchant.merchantappestate.model;

public class MerchantAppEstateDataManager {
    public static MerchantAppEstateDataModel sMerchantAppEstateDataModel = new MerchantAppEstateDataModel();

    public static void destroyAllCache(){
        sMerchantAppEstateDataModel.destroyAllCache();
    }
}
