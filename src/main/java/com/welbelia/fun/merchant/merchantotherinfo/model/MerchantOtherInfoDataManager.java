/*
 * Keeps one shared data model in a static field and clears its caches on request.
 */
package com.welbelia.fun.merchant.merchantotherinfo.model;

public class MerchantOtherInfoDataManager {
    public static MerchantOtherInfoDataModel sMerchantOtherInfoDataModel = new MerchantOtherInfoDataModel();

    public static void destroyAllCache() {
        sMerchantOtherInfoDataModel.destroyAllCache();
    }
}
