/*
 * Carries an upload result as a numeric type and a message. The creator presenter counts type 1 as
 * success and any other value as failure.
 */
package com.welbelia.fun.merchant.estatedistributionmap.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;

public class ResultBean implements BaseBuzObjDataManager.ResultType {
    private int ResultType;
    private String ResultMessage;

    public int getResultType() {
        return this.ResultType;
    }

    public String getResultMessage() {
        return ResultMessage;
    }
}
