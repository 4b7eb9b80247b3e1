/*
 * Defines the outcome callbacks for submitting the contract service plan, keyed by the
 * SubmitmContractServicePlanArg of the request.
 */
package com.welbelia.fun.merchant.merchantsign.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * On success the view gets the request argument and the server ResultBean. On failure it gets only
 * the argument.
 */
public interface MerchantSignSubmitmContractView extends BaseView, UserBadAuthorityView<UserInterface> {

    /**
     * 提示编辑MerchantSign信息操作成功
     *
     * @param resultBean
     */
    void showSubmitmContractMerchantSignSuccUi(MerchantSignServerInterface.SubmitmContractServicePlanArg args, ResultBean resultBean);

    /**
     * 提示编辑MerchantSign信息操作失败
     *
     * @param args
     */
    void showSubmitmContractMerchantSignFailUi(MerchantSignServerInterface.SubmitmContractServicePlanArg args);
}
