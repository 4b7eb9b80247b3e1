/*
 * Holds one process-wide MerchantTypeDataModel, so callers can clear every cache it keeps with a
 * single call.
 */
package com.welbelia.fun.merchant.merchanttype.model;

public class MerchantTypeDataManager {
    public static MerchantTypeDataModel sMerchantTypeDataModel = new MerchantTypeDataModel();


    public static void destroyAllCache(){
        sMerchantTypeDataModel.destroyAllCache();
    }


}
