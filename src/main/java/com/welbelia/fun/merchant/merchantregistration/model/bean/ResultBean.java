/*
 * Holds a server reply: a message, a result type code and a seller user id. The presenters treat
 * result type 1 as success and any other value as failure.
 */
package com.welbelia.fun.merchant.merchantregistration.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;

public class ResultBean implements BaseBuzObjDataManager.ResultType {
	private String ResultMessage;
	private int ResultType;
	private String SellerUserId;

	public String getSellerUserId() {
		return SellerUserId;
	}

	@Override
	public int getResultType() {
		return ResultType;
	}

	public String getResultMessage() {
		return ResultMessage;
	}
}
