/*
 * Carries the outcome of a submission: a numeric result type, which the creator presenter treats
 * as success only when it is 1, and an optional message for the user.
 */
package com.welbelia.fun.merchant.contractpaycredential.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;

public class ResultBean implements BaseBuzObjDataManager.ResultType {

    private int    ResultType;
    private String ResultMessage;

    public int getResultType() {
        return ResultType;
    }

    public String getResultMessage() {
        return ResultMessage;
    }
}
