/*
 * Serializable holder for a merchant's ID, Chinese and English names and disclaimer; it has
 * getters only, so values must be set by field access or deserialization.
 */
package com.welbelia.mainland.cic_merchant.function.system_setting.bean;

import java.io.Serializable;

public class MerchantInfoBean implements Serializable {
	String AppMerchantId;
	String AppChiName;
	String AppEngName;
	String Disclaimer;
	public String getAppMerchantId() {
		return AppMerchantId;
	}
	public String getAppChiName() {
		return AppChiName;
	}
	public String getAppEngName() {
		return AppEngName;
	}
	public String getDisclaimer() {
		return Disclaimer;
	}
}
