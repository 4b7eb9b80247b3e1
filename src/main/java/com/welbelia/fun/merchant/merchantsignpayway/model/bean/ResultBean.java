/*
 * Holds the ResultType code and message of a submit reply, read through the ResultType interface.
 */
package com.welbelia.fun.merchant.merchantsignpayway.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;

/**
 * Reply of a pay-way submit: ResultType 1 is success.
 */
public class ResultBean implements BaseBuzObjDataManager.ResultType {

    private int ResultType;
    private String ResultMessage;

    public int getResultType() {
        return ResultType;
    }

    public String getResultMessage() {
        return ResultMessage;
    }
}
