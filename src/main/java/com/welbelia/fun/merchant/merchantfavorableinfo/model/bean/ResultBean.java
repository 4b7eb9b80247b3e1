/*
 * Carries an upload result: a numeric type, where the creator presenter treats 1 as success and
 * any other value as failure, plus an optional message.
 */
package com.welbelia.fun.merchant.merchantfavorableinfo.model.bean;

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
