/*
 * Holds one process-wide MerchantManagerDataModel in a static field and lets callers drop all of
 * its cached data.
 */
package com.welbelia.fun.merchant.merchantmanager.model;

public class MerchantManagerDataManager {

    public static void destroyAllCache() {
        sMerchantManagerDataModel.destroyAllCache();
    }


    public static MerchantManagerDataModel sMerchantManagerDataModel
            = new MerchantManagerDataModel();
}
