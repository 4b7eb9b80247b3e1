/*
 * View contract that reports the outcome of editing an item; each callback receives the edit
 * argument that was sent, so the view knows which edit finished.
 */
package com.welbelia.fun.merchant.merchantsignpayway.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantsignpayway.model.MerchantSignPayWayServerInterface;
import com.welbelia.fun.merchant.merchantsignpayway.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * App MerchantSignPayWay  view
 */
public interface MerchantSignPayWayOperationsView
        extends BaseView,
        UserBadAuthorityView<UserInterface> {

    /**
     * On success the server's ResultBean comes with the original argument.
     */
    void showEditMerchantSignPayWaySuccUi(MerchantSignPayWayServerInterface.EditMerchantSignPayWayArg editMerchantSignPayWayArg, ResultBean resultBean);

    void showEditMerchantSignPayWayFailUi(MerchantSignPayWayServerInterface.EditMerchantSignPayWayArg editMerchantSignPayWayArg);
}
