/*
 * Defines what the activity hosting the order-management fragments must provide: the base
 * container, bad-authority, date-time-picker and app-page behaviours, plus swapping the current
 * fragment, access to the order title bar and going back a page.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.OrderState.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.base.OrderBaseFragment;

/**
 * 工单管理首页--顶层fragment的数据容器
 */

public interface OrderContainerView extends CaBaseContainerView,
        UserBadAuthorityView<UserInterface>,
        DateTimePickerView1,
        AppPageContainerView
{
    /**
     * This message says the hosting activity must extend FragmentActivity and implement this
     * interface.
     */
    String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY="该fragment所在的activity必须继承自FragmentActivity，且实现OrderContainerView接口";
    /**
     * As an interface field this is implicitly static and final: it is the id of the layout that
     * holds the current fragment.
     */
    int mContainerResID = R.id.containerFl_orderlist_activity_main;
    void setCurrentFragment(OrderBaseFragment fragment);
    OrderTitleBarView getOrderToolBarView();
    void pageBack();
}
