/*
 * Read-only server reply for an activation step: a numeric result type, a message and a salt,
 * exposed only through getters.
 */
package com.welbelia.basic.fun.userActivation.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;

public class ResultBean implements BaseBuzObjDataManager.ResultType {

	private int ResultType;
	private String ResultMessage;
	private String Salt;

	public int getResultType() {
		return ResultType;
	}

	public String getResultMessage() {
		return ResultMessage;
	}

	public String getSalt() {
		return Salt;
	}
}
