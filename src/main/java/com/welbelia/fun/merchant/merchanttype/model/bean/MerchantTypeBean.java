/*
 * Holds one merchant type (an id and a name) as a pageable list item. It implements PageBuzObj by
 * returning the id as the id string and the server time field as the start tag. It keeps the
 * pagination and row number that callers set.
 */
package com.welbelia.fun.merchant.merchanttype.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;

@SuppressWarnings({"unused", "WeakerAccess"})
public class MerchantTypeBean implements PageBuzObj {

	// Id that newAdditionInstance assigns to every bean it builds.
	public static final String ID_LOCAL_ADDITION = "0";

	// No constructor or setter writes this field, so it stays null unless it is set by other
	// means; both getCurrentServerTime and getStartTag return it.
	private String CurrentServerTime;

	private String mMerchantTypeId;
	private String Name;


	private int mPagination;
	private int mRowNumber;

	public MerchantTypeBean()
	{

	}

	public MerchantTypeBean(String mMerchantTypeId, String name) {
		this.mMerchantTypeId = mMerchantTypeId;
		this.Name = name;
	}

	// Only the id is set here, to ID_LOCAL_ADDITION: name is null, and pagination and row number are
	// 0.
	public static MerchantTypeBean newAdditionInstance()
	{
		return new MerchantTypeBean(ID_LOCAL_ADDITION, null);
	}

	public String getName() {
		return Name;
	}
	
	public String getCurrentServerTime() {
		return CurrentServerTime;
	}
	
	public String getMerchantTypeId() {
		return mMerchantTypeId;
	}

	@Override
	public int getPagination() {
		return mPagination;
	}

	@Override
	public void setPagination(int pagination) {
		mPagination = pagination;
	}

	@Override
	public int getRowNumber() {
		return mRowNumber;
	}

	@Override
	public void setRowNumber(int rowNumber) {
		mRowNumber = rowNumber;
	}

	@Override
	public String getStartTag() {
		return CurrentServerTime;
	}

	@Override
	public String getIdStr() {
		return mMerchantTypeId;
	}

	public void setName(String name) {
		Name = name;
	}
}
