/*
 * Holds one static data model for the feature and clears its caches on request.
 */
package com.welbelia.fun.merchant.merchantfavorableinfo.model;

public class MerchantFavorableInfoDataManager {
    public static MerchantFavorableInfoDataModel sMerchantFavorableInfoDataModel = new MerchantFavorableInfoDataModel();

    public static void destroyAllCache() {
        sMerchantFavorableInfoDataModel.destroyAllCache();
    }
}
