/*
 * Contract for the activity that hosts this module's fragments. It joins page starting, title bar,
 * bad-authority and date-time picker views into one type, and adds setCurrentFragment so the host
 * knows which fragment should receive back-key and activity-result callbacks.
 */
package com.welbelia.fun.merchant.merchantsignpayway.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;

/**
 * MerchantSignPayWay 模块的容器 view
 */
public interface MerchantSignPayWayContainerView
        extends CaBaseContainerView,
        MerchantSignPayWayPageStarterView,
        UserBadAuthorityView<UserInterface>,
        DateTimePickerView, DateTimePickerView1,
        AppPageContainerView {

    /**
     * Layout id of the frame that the host places this module's fragments into.
     */
    int mContainerResID = R.id.containerFl_merchantsignpayway_activity_main;

    /**
     * Warning text for a fragment whose activity is not a FragmentActivity implementing this
     * interface.
     */
    String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "该fragment所在的activity必须继承自FragmentActivity，且实现MerchantSignPayWayContainerView接口";

    /**
     * 设置当前显示的 fragment，用于回调 fragment 的方法
     *
     * @param fragment fragment
     */
    void setCurrentFragment(MerchantSignPayWayBaseView fragment);

    /**
     * Returns the title bar that the hosted fragments set up, such as its save button.
     */
    MerchantSignPayWayTitleBarView getMerchantSignPayWayToolBarView();
}
