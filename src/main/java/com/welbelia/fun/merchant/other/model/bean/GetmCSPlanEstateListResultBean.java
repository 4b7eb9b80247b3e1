/*
 * Carries only a result code and message for the plan estate list request; the presenter in this
 * package receives the estate data as a province list instead.
 */
package com.welbelia.fun.merchant.other.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;

public class GetmCSPlanEstateListResultBean implements BaseBuzObjDataManager.ResultType {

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
