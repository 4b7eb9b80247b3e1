/*
 * Callbacks a presenter uses for the single-page service-plan list: the loading, shown, empty and
 * failed states, plus a notice when a plan is picked.
 */
package com.welbelia.fun.merchant.merchantserviceplan.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.MerchantServicePlanBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * Description: 业务对象列表view接口
 */

public interface MerchantServicePlanListView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showLoadingMerchantServicePlanListUi();

    /**
     * Only the selection callback carries data, the chosen bean; the four state callbacks take no
     * arguments.
     */
    void showSelectedMerchantServicePlanUiAction(MerchantServicePlanBean merchantServicePlanBean);

    void showMerchantServicePlanListUi();

    void showEmptyMerchantServicePlanListUi();

    void showFailMerchantServicePlanListUi();
}
