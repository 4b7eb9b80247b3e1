/*
 * Wraps the function-item list for the app URL request and exposes a result code and message
 * through BaseBuzObjDataManager.ResultType. GetAppUrlPresenter hands an instance to its view on
 * success.
 */
package com.welbelia.fun.merchant.other.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignHomeFragment;

import java.util.ArrayList;

public class GetAppUrlResultBean implements BaseBuzObjDataManager.ResultType {
    private final ArrayList<MerchantSignHomeFragment.FunItem> funItems;
    private int ResultType;
    private String ResultMessage;
    public GetAppUrlResultBean(ArrayList<MerchantSignHomeFragment.FunItem> funItems) {
        this.funItems = funItems;
    }


    /**
     * When no list was given, this returns a new empty list so callers can iterate without a null
     * check. Items added to that empty list are not kept.
     */
    public ArrayList<MerchantSignHomeFragment.FunItem> getFunItems() {
        return funItems == null ? new ArrayList<>() : funItems;
    }

    @Override
    public int getResultType() {
        return ResultType;
    }

    @Override
    public String getResultMessage() {
        return ResultMessage;
    }

}
