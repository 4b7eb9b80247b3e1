/*
 * Carries a single int type read through getType for the BaseBuzObjDataManager.ResultType
 * contract; no code in this class sets it.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.OrderState.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;

public class ResultTypeBean implements BaseBuzObjDataManager.ResultType {
    private int type;

    public int getType() {
        return type;
    }
}
