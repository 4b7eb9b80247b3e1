/*
 * Defines the host activity that loads the merchant-sign fragments into one shared container. It
 * bundles page navigation, the two date-time picker contracts, the app-page container and the
 * title bar. Fragments call setCurrentFragment to make themselves the host's current
 * MerchantSignBaseView, and they place themselves in the layout through mContainerResID.
 */
package com.welbelia.fun.merchant.merchantsign.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;

/**
 * 该接口为其他fragment装载的容器
 */
public interface MerchantSignContainerView extends CaBaseContainerView, MerchantSignPageStarterView, UserBadAuthorityView<UserInterface>, DateTimePickerView, DateTimePickerView1, AppPageContainerView {

    /**
     * 切换新的MerchantSignBaseView实现，并设置该MerchantSignBaseView接口实现对象为当前的持有对象
     */
    void setCurrentFragment(MerchantSignBaseView currentFragment);

    // 提供一个统一的容器的id
    int mContainerResID = R.id.containerFl_merchantsign_activity_main;

    /**
     * Message text for the rule that a fragment's host activity must extend FragmentActivity and
     * implement this interface. Like every interface field, it is implicitly public, static and
     * final.
     */
    public final static String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "该fragment所在的activity必须继承自FragmentActivity，且实现MerchantSignContainerView接口";


    /**
     * 获取MerchantSign相关的title View
     *
     * @return
     */
    MerchantSignTitleBarView getMerchantSignToolBarView();
}
