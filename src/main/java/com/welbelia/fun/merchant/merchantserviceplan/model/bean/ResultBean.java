/*
 * Holds a numeric result type and a message for BaseBuzObjDataManager.ResultType, exposed only
 * through two getters.
 */
package com.welbelia.fun.merchant.merchantserviceplan.model.bean;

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
