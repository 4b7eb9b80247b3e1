/*
 * Keeps static state for the merchant sign module: a shared MerchantSignDataModel cache and a
 * lazily created upload argument. The argument is created on the first getUploadSignMerchantArg
 * call, and that one mutable instance is shared until destoryUploadSignMerchantArg clears it.
 */
package com.welbelia.fun.merchant.merchantsign.model;

public class MerchantSignDataManager {

    /*****************************************************************************************************************
     *
     * 缓存数据
     *
     ****************************************************************************************************************/
    public static MerchantSignDataModel sMerchantSignDataModel = new MerchantSignDataModel();

    /**
     * 上传签购单数据的arg
     **/
    private static MerchantSignServerInterface.UploadMerchantSignArg mUploadSignMerchantArg;

    /*****************************************************************************************************************
     *
     * 数据管理方法
     *
     ****************************************************************************************************************/
    public static void destroyAllCache() {
        // Clears only the data model's cache; the upload argument survives this call.
        sMerchantSignDataModel.destroyAllCache();
    }

    /**
     * The userId is applied only when the argument is created, so a later call with another userId
     * still returns the first user's argument.
     */
    public static MerchantSignServerInterface.UploadMerchantSignArg getUploadSignMerchantArg(String userId) {
        if (mUploadSignMerchantArg == null) {
            mUploadSignMerchantArg = new MerchantSignServerInterface.UploadMerchantSignArg();
            mUploadSignMerchantArg.setUserId(userId);
        }
        return mUploadSignMerchantArg;
    }

    public static void destoryUploadSignMerchantArg() {
        // the next getUploadSignMerchantArg call creates a fresh arg with the user id set
        mUploadSignMerchantArg = null;
    }

}
