/*
 * Combines the container, page-starting, user-authority and date-time picker contracts that
 * merchant-manager fragments rely on. It also adds tracking of the current page and access to the
 * shared title bar.
 */
package com.welbelia.fun.merchant.merchantmanager.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;

public interface MerchantManagerContainerView extends CaBaseContainerView, MerchantManagerPageStarterView,
        UserBadAuthorityView<UserInterface>, DateTimePickerView, DateTimePickerView1, AppPageContainerView {


    /**
     * Exception message thrown by MerchantManagerBaseFragment.onAttach when its activity does not
     * implement this interface.
     */
    String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "该fragment所在的activity必须继承自FragmentActivity，且实现MerchantManagerContainerView接口";

    /**
     *
     * 页面容器 ResID
     *
     * */
    int mContainerResID = R.id.containerFl_merchantmanager_activity_main;


    void setCurrentFragment(MerchantManagerBaseView fragment);

    /**
     * MerchantManagerBaseFragment null-checks the result before calling renew on it.
     */
    MerchantManagerTitleBarView getMerchantManagerToolBarView();
}
