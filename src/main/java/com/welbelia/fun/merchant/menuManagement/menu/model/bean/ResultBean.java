/*
 * Carries a server reply's result type and message; MenuCreatorPresenter treats result type 1 as
 * success.
 */
package com.welbelia.fun.merchant.menuManagement.menu.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;

public class ResultBean implements BaseBuzObjDataManager.ResultType{
    private int ResultType;

    public int getResultType() {
        return ResultType;
    }

    private String ResultMessage;
    public String getResultMessage() {
        return ResultMessage;
    }
}
