/*
 * Carries an upload outcome: a result type, which the creator presenter counts as success only
 * when it is 1, and a message.
 */
package com.welbelia.fun.merchant.merchantaddress.model.bean;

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
