/*
 * Keeps one static service plan data model, created when the class loads, and forwards cache
 * clearing to it.
 */
package com.welbelia.fun.merchant.merchantserviceplan.model;

public class MerchantServicePlanDataManager {
    public static MerchantServicePlanDataModel sMerchantServicePlanDataModel = new MerchantServicePlanDataModel();

    public MerchantServicePlanDataManager() {

    }

    public static void destroyAllCache() {
        sMerchantServicePlanDataModel.destroyAllCache();
    }
}
