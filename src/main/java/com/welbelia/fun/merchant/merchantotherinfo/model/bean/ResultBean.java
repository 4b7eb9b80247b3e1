/*
 * Read-only holder of a numeric result type and a message, implementing
 * BaseBuzObjDataManager.ResultType; unfilled fields read as 0 and null.
 */
package com.welbelia.fun.merchant.merchantotherinfo.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;

public class ResultBean implements BaseBuzObjDataManager.ResultType {

    private int ResultType;
    public int getResultType() {
        return ResultType;
    }
    private String ResultMessage;

    public String getResultMessage() {
        return ResultMessage;
    }
}
