/*
 * Gathers the contracts a host activity of this module must meet: page starting, bad-authority
 * handling for the user, two date-time pickers and app-page container behaviour. It also adds
 * access to the module's title bar and a way to record the fragment now shown.
 */
package com.welbelia.fun.merchant.merchantotherinfo.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;

public interface MerchantOtherInfoContainerView extends
        CaBaseContainerView,
        MerchantOtherInfoPageStarterView,
        UserBadAuthorityView<UserInterface>,
        DateTimePickerView,
        DateTimePickerView1,
        AppPageContainerView {

    /**
     * Resource id of the container view that holds this module's fragments.
     */
    int mContainerResID = R.id.containerFl_merchantotherinfo_activity_main;

    /**
     * Warning text, in Chinese, stating that the hosting activity must extend FragmentActivity and
     * implement this interface.
     */
    String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "该fragment所在的activity必须继承自FragmentActivity，" +
            "且实现MerchantOtherInfoContainerView接口";

    MerchantOtherInfoTitleBarView getMerchantOtherInfoToolBarView();

    /**
     * Takes the fragment in its MerchantOtherInfoBaseView role, which exposes onBackPressed and
     * onActivityResult.
     */
    void setCurrentFragment(MerchantOtherInfoBaseView fragment);
}
