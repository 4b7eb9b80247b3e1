/*
 * Holds a static shop-type data model, through which the module's cache reset runs.
 */
package com.welbelia.fun.merchant.merchantshoptype.model;

public class MerchantShopTypeDataManager {
    public static MerchantShopTypeDataModel sMerchantShopTypeDataModel = new MerchantShopTypeDataModel();

    public static void destroyAllCache() {
        sMerchantShopTypeDataModel.destroyAllCache();
    }
}
