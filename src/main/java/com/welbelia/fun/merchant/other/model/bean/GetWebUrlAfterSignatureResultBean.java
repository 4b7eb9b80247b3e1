/*
 * Result of the request that turns a signature into the web URL to open after signing. It exposes
 * that URL with the result code and message, and GetWebUrlAfterSignaturePresenter passes it to its
 * view on success.
 */
package com.welbelia.fun.merchant.other.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;

public class GetWebUrlAfterSignatureResultBean implements BaseBuzObjDataManager.ResultType {
    private int ResultType;
    private String ResultMessage;
    private String WebUrl;


    @Override
    public int getResultType() {
        return ResultType;
    }

    @Override
    public String getResultMessage() {
        return ResultMessage;
    }

    public String getWebUrl() {
        return WebUrl;
    }
}
