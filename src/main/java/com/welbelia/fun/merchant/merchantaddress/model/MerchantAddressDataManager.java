/*
 * Exposes one process-wide MerchantAddressDataModel and lets callers clear all of its caches.
 */
package com.welbelia.fun.merchant.merchantaddress.model;

public class MerchantAddressDataManager {

    public static MerchantAddressDataModel sMerchantAddressDataModel = new MerchantAddressDataModel();

    public static void destroyAllCache(){
        sMerchantAddressDataModel.destroyAllCache();
    }
}
