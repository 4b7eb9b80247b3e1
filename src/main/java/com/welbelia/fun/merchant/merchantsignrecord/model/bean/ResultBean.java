/*
 * Carries the outcome of an upload as a numeric type and a message; this class only exposes them
 * for reading.
 */
package com.welbelia.fun.merchant.merchantsignrecord.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;

public class ResultBean implements BaseBuzObjDataManager.ResultType{

    private int ResultType;
    private String ResultMessage;

    public int getResultType() {
        return ResultType;
    }

    public String getResultMessage() {
        return ResultMessage;
    }
}
