/*
 * Carries a result type code and a message for a business-object request, read only through the
 * BaseBuzObjDataManager.ResultType getters.
 */
package com.welbelia.fun.merchant.merchantsignrecord.statelist.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;

public class ResultBean implements BaseBuzObjDataManager.ResultType{

    private int ResultType;
    private String ResultMessage;

    @Override
    public int getResultType() {
        return ResultType;
    }

    @Override
    public String getResultMessage() {
        return ResultMessage;
    }
}
