/*
 * Serializable holder of an app version record: merchant ID, version name and code, client type,
 * update level, explanation, file path and text content, each with a plain getter and setter.
 */
package com.welbelia.mainland.cic_merchant.function.system_setting.bean;

import java.io.Serializable;

public class VersionBean implements Serializable{
	
	String AppMerchantId;
	String VersionName;
	/**
	 * VersionCode is a String, so ordering versions by it needs a numeric parse first; compared as
	 * text, a code of 10 sorts before 9.
	 */
	String VersionCode;
	int ClientType; // 手機作業系統
	/**
	 * UpdateLevel has no range check in its setter; any int passed is stored as is.
	 */
	int UpdateLevel;
	String VersionExplain;
	String VersionFilePath;
	String TextContext; // 版本內容
	
	public String getAppMerchantId() {
		return AppMerchantId;
	}
	public void setAppMerchantId(String appMerchantId) {
		AppMerchantId = appMerchantId;
	}
	public String getVersionName() {
		return VersionName;
	}
	public void setVersionName(String versionName) {
		VersionName = versionName;
	}
	public String getVersionCode() {
		return VersionCode;
	}
	public void setVersionCode(String versionCode) {
		VersionCode = versionCode;
	}
	public int getClientType() {
		return ClientType;
	}
	public void setClientType(int mClientType) {
		this.ClientType = mClientType;
	}
	public int getUpdateLevel() {
		return UpdateLevel;
	}
	public void setUpdateLevel(int mUpdateLevel) {
		this.UpdateLevel = mUpdateLevel;
	}
	public String getVersionExplain() {
		return VersionExplain;
	}
	public void setVersionExplain(String versionExplain) {
		VersionExplain = versionExplain;
	}
	public String getVersionFilePath() {
		return VersionFilePath;
	}
	public void setVersionFilePath(String versionFilePath) {
		VersionFilePath = versionFilePath;
	}
	public String getTextContext() {
		return TextContext;
	}
	public void setTextContext(String mTextContext) {
		this.TextContext = mTextContext;
	}
	
}
