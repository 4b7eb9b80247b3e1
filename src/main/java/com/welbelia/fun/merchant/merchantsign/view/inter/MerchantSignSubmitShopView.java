/*
 * Defines the outcome callbacks for submitting shop information, keyed by the SubmitmShopArg of
 * the request.
 */
package com.welbelia.fun.merchant.merchantsign.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * The success callback pairs the request argument with the server ResultBean. The failure callback
 * carries only the argument.
 */
public interface MerchantSignSubmitShopView extends BaseView, UserBadAuthorityView<UserInterface> {

    /**
     * 显示提交店铺信息成功
     *
     * @param args
     * @param resultBean
     */
    void showSubmitShopMerchantSignSuccUi(MerchantSignServerInterface.SubmitmShopArg args, ResultBean resultBean);

    /**
     * 显示提交店铺信息失败
     *
     * @param args
     */
    void showSubmitShopMerchantSignFailUi(MerchantSignServerInterface.SubmitmShopArg args);
}
