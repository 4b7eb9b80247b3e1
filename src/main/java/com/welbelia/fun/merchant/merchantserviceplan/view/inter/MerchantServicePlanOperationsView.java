/*
 * Reports to the screen how editing an existing service plan turned out. Success carries the edit
 * argument and the server's result bean, and failure carries only the argument.
 */
package com.welbelia.fun.merchant.merchantserviceplan.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantserviceplan.model.MerchantServicePlanServerInterface;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * Description: 业务对象编辑相关view
 */

public interface MerchantServicePlanOperationsView extends BaseView, UserBadAuthorityView<UserInterface> {
    /**
     * The edit argument is handed back with the result, so the view can match the outcome to the
     * request it sent.
     */
    void showEditMerchantServicePlanSuccUi(MerchantServicePlanServerInterface.EditMerchantServicePlanArg editMerchantServicePlanArg, ResultBean resultBean);

    void showEditMerchantServicePlanFailUi(MerchantServicePlanServerInterface.EditMerchantServicePlanArg editMerchantServicePlanArg);
}
