/*
 * Holds one merchant favorable-info record for paged lists. The id and CurrentServerTime serve as
 * the PageBuzObj id and start tag, and pagination and row number are written back through the
 * PageBuzObj setters. Shop ids and stamp are plain get/set pairs. Within this class, name and id
 * are set only by the two-argument constructor, and server time is never set.
 */
package com.welbelia.fun.merchant.merchantfavorableinfo.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;

public class MerchantFavorableInfoBean implements PageBuzObj {

	public static final String ID_LOCAL_ADDITION = "0";

	private String	MerchantFavorableInfoId;
	private String	Name;

	private String mShopOtherId;

	public String getShopOtherId() {
		return mShopOtherId;
	}

	public void setShopOtherId(String shopOtherId) {
		mShopOtherId = shopOtherId;
	}

	public String getShopId() {
		return mShopId;
	}

	public void setShopId(String shopId) {
		mShopId = shopId;
	}

	private String mShopId;

	public String getStamp() {
		return Stamp;
	}

	public void setStamp(String stamp) {
		Stamp = stamp;
	}

	private String Stamp;



	public MerchantFavorableInfoBean(){}

	/**
	 * Fills only the id and name. The list presenter uses it to build demo items such as id "3"
	 * with name "MerchantFavorableInfo 3".
	 */
	public MerchantFavorableInfoBean(String idStr, String Name) {
		this.MerchantFavorableInfoId = idStr;
		this.Name = Name;
	}

	/**
	 * Returns a bean whose fields are all null or zero, for creating a new record.
	 */
	public static MerchantFavorableInfoBean newAdditionInstance(){
		return new MerchantFavorableInfoBean();
	}


	public String getName() {
		return Name;
	}

	private String	CurrentServerTime;

	public String getCurrentServerTime() {
		return CurrentServerTime;
	}

	///////////////////////////////////////////////////////////////////////////
	//分页刷新核心参数
	///////////////////////////////////////////////////////////////////////////
	public String getMerchantFavorableInfoId() {
		return MerchantFavorableInfoId;
	}

	/**
	 * Paging uses the server time as the start tag, while getIdStr supplies the id.
	 */
	@Override
	public String getStartTag() {
		return CurrentServerTime;
	}

	@Override
	public String getIdStr() {
		return MerchantFavorableInfoId;
	}



	///////////////////////////////////////////////////////////////////////////
	//分页刷新扩展
	///////////////////////////////////////////////////////////////////////////

	private int mPagination;
	@Override
	public int getPagination() {
		return mPagination;
	}

	@Override
	public void setPagination(int pagination) {
		mPagination = pagination;
	}

	private int mRowNumber;
	@Override
	public int getRowNumber() {
		return mRowNumber;
	}

	@Override
	public void setRowNumber(int rowNumber) {
		mRowNumber = rowNumber;
	}

}
