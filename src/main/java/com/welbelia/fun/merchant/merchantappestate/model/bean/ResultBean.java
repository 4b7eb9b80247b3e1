/*
 * Exposes a numeric result type and a result message through the data manager's ResultType
 * interface. The shown code only reads these two fields.
 */
package com.welbelia.fun.merchant.merchantappestate.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;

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
