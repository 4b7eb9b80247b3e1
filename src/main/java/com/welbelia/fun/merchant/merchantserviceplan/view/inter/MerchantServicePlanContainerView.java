/*
 * Collects in one interface the routing, permission-failure, date-picker and app-page contracts
 * that the host activity of the service-plan pages must provide. It adds a way to register the
 * page being shown and a way to reach the shared title bar. Pages cast their activity to this
 * type, so any activity that hosts them has to implement all of it.
 */
package com.welbelia.fun.merchant.merchantserviceplan.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;

/**
 * Description: container 接口，上级Activity必须继承自FragmentActivity
 */

public interface MerchantServicePlanContainerView extends CaBaseContainerView, MerchantServicePlanPageStarterView,
        UserBadAuthorityView<UserInterface>,
        DateTimePickerView, DateTimePickerView1, AppPageContainerView {
    /**
     * Message text for when a page's host activity does not meet this contract.
     */
    String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "该fragment所在的activity必须继承自FragmentActivity，且实现MerchantServicePlanContainerView接口";
    int mContainerResID = R.id.containerFl_merchantserviceplan_activity_main;

    void setCurrentFragment(MerchantServicePlanBaseView merchantServicePlanBaseView);

    MerchantServicePlanTitleBarView getMerchantServicePlanToolBarView();

}
