/*
 * Carries a server reply's numeric result type and message; OrderListCreatorPresenter treats type
 * 1 as success and any other value as failure.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.bean;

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
