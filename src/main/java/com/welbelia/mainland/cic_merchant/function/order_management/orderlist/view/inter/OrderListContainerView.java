/*
 * Contract the order-list host activity must fulfil: page navigation, user-authority UI, date/time
 * pickers, a title bar, and tracking the current screen.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;

public interface OrderListContainerView extends CaBaseContainerView, OrderListPageStarterView
        , UserBadAuthorityView<UserInterface>, DateTimePickerView, DateTimePickerView1, AppPageContainerView {

    /**
     * Message used when a fragment is attached to a host that does not implement this interface.
     */
    String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "该fragment所在的activity必须继承自FragmentActivity，且实现OrderListContainerView接口";

    /**
     * Frame id the order-list fragments are placed in.
     */
    int mContainerResID = R.id.containerFl_orderlist_activity_main;


    /**
     * May return null. Callers check for it before using the result.
     */
    OrderListTitleBarView getOrderListToolBarView();



    void setCurrentFragment(OrderListBaseView mOrderListBaseView);
}
