/*
 * Carries a numeric result type and a message for an upload result; the creator presenter treats
 * type 1 as success.
 */
package com.welbelia.fun.merchant.merchanttype.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;

public class ResultBean implements BaseBuzObjDataManager.ResultType {

	private String ResultMessage;
	private int ResultType;
	
	public int getResultType() {
		return ResultType;
	}
	
	public String getResultMessage() {
		return ResultMessage;
	}
}
