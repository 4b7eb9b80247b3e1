/*
 * Display states a presenter switches the service-plan detail screen between: loading, showing the
 * detail, empty and failed; none of these callbacks takes a parameter.
 */
package com.welbelia.fun.merchant.merchantserviceplan.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantServicePlanDetailView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showLoadingMerchantServicePlanDetailUi();

    void showMerchantServicePlanDetailUi();

    void showEmptyMerchantServicePlanDetailUi();

    void showFailMerchantServicePlanDetailUi();
}
