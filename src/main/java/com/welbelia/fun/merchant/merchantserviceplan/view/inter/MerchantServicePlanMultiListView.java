/*
 * The same states as the single-page list view, for a paged service-plan list whose loading
 * callback also says what kind of load is under way.
 */
package com.welbelia.fun.merchant.merchantserviceplan.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.MerchantServicePlanBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * Description: 业务对象列表view接口
 */

public interface MerchantServicePlanMultiListView extends BaseView, UserBadAuthorityView<UserInterface> {
    /**
     * The three flags tell the view whether this is the first load, whether to hide the list while
     * loading, and whether the load is a refresh; the presenter decides each one per call.
     */
    void showLoadingMerchantServicePlanListUi(boolean onlyFirstLoad, boolean needHideListView, boolean isRefreshing);

    void showSelectedMerchantServicePlanUiAction(MerchantServicePlanBean merchantServicePlanBean);

    void showMerchantServicePlanListUi();

    void showEmptyMerchantServicePlanListUi();

    void showFailMerchantServicePlanListUi();
}
