/*
 * Holds one process-wide sign record data model and lets callers reset all its caches.
 */
package com.welbelia.fun.merchant.merchantsignrecord.model;

public class MerchantSignRecordDataManager {

	public static MerchantSignRecordDataModel sMerchantSignRecordDataModel = new MerchantSignRecordDataModel();

	public static void destroyAllCache() {
		sMerchantSignRecordDataModel.destroyAllCache();
	}

}
