/*
 * Contract that a host activity must meet for merchant registration fragments. It combines the
 * page starter, user-authority, both date/time picker views and the app page container. It adds
 * title bar access and current-fragment tracking. The base fragments check for it in onAttach and
 * then delegate to it.
 */
package com.welbelia.fun.merchant.merchantregistration.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;

public interface MerchantRegistrationContainerView extends CaBaseContainerView
        , MerchantRegistrationPageStarterView
        , UserBadAuthorityView<UserInterface>
        , DateTimePickerView
        , DateTimePickerView1
        , AppPageContainerView {
    /**
     * Message for the RuntimeException the base fragments throw when the host does not implement
     * this interface. It says the host must also extend FragmentActivity.
     */
    String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "该fragment所在的activity必须继承自FragmentActivity，且实现MerchantRegistrationContainerView接口";
    /**
     * A constant of the interface. It holds the same container id that
     * MerchantRegistrationBaseFragmentBuilder returns.
     */
    int mContainerResID = R.id.containerFl_merchantregistration_activity_main;

    /**
     * May return null, and the base fragments allow for that.
     */
    MerchantRegistrationTitleBarView getMerchantRegistrationToolBarView();

    void setCurrentFragment(MerchantRegistrationBaseView fragment);

}
