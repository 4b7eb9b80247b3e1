/*
 * Declares what a host activity must provide for this module's screens: page navigation, authority
 * handling, two date-time pickers, app-page hosting, title bar access and registration of the
 * current screen.
 */
package com.welbelia.fun.merchant.merchantappestate.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;

public interface MerchantAppEstateContainerView
        extends CaBaseContainerView,
        MerchantAppEstatePageStarterView,
        UserBadAuthorityView<UserInterface>,
        DateTimePickerView,
        DateTimePickerView1,
        AppPageContainerView {

    String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "该fragment所在的activity必须继承自FragmentActivity，且实现MerchantAppEstateContainerView接口";


    /**
     * Interface fields are implicitly public static final, so every implementer shares this one
     * container view ID.
     */
    int mContainerResID = R.id.containerFl_merchantappestate_activity_main;


    MerchantAppEstateTitleBarView getMerchantAppEstateToolBarView();


    /**
     * The registered object offers onBackPressed, which reports whether it handled the press, and
     * onActivityResult.
     */
    void setCurrentFragment(MerchantAppEstateBaseView currentFragment);


}
