/*
 * Holds the reply to a submission: an int result type, a result key id, a message and the merchant
 * contract id, readable only through getters because the class declares no setters.
 */
package com.welbelia.fun.merchant.merchantsign.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;

/**
 * 提交后返回的数据
 */
public class ResultBean implements BaseBuzObjDataManager.ResultType {

    /**
     * 结果类型
     */
    private int ResultType;

    /**
     * 结果id
     */
    private String KeyId;

    /**提示信息**/
    private String ResultMessage;

    private String mMerchantContractId;

    public String getMerchantContractId() {
        return mMerchantContractId;
    }

    public String getKeyId() {
        return KeyId;
    }

    public int getResultType() {
        return ResultType;
    }

    public String getResultMessage() {
        return ResultMessage;
    }
}
