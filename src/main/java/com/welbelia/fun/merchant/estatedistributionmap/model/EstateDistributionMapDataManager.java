/*
 * Keeps one shared data model in a static field, so every caller uses the same caches and can
 * clear them through it.
 */
package com.welbelia.fun.merchant.estatedistributionmap.model;

public class EstateDistributionMapDataManager {

    public static EstateDistributionMapDataModel sEstateDistributionMapDataModel = new
            EstateDistributionMapDataModel();

    public static void destroyAllCache() {
        sEstateDistributionMapDataModel.destroyAllCache();
    }

}
