/*
 * Keeps one MerchantDetialImageDataModel in a static field, created when the class is initialised,
 * and forwards cache clearing to it.
 */
package com.welbelia.fun.merchant.merchantdetialimage.model;

public class MerchantDetialImageDataManager {

    public static MerchantDetialImageDataModel sMerchantDetialImageDataModel = new MerchantDetialImageDataModel();


    public static void destroyAllCache() {
        sMerchantDetialImageDataModel.destroyAllCache();
    }





}
