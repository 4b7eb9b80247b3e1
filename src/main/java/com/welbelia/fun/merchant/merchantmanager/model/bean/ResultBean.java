/*
 * Carries the ResultType code and ResultMessage text that Gson reads from a server reply; neither
 * field has a setter, and a missing key leaves 0 or null.
 */
package com.welbelia.fun.merchant.merchantmanager.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;

public class ResultBean
//<editor-fold desc="params">
        implements BaseBuzObjDataManager.ResultType
//</editor-fold>
{
    public int getResultType() {
        return ResultType;
    }
    private    int  ResultType;
    private    String  ResultMessage;

    public String getResultMessage() {
        return ResultMessage;
    }
}
