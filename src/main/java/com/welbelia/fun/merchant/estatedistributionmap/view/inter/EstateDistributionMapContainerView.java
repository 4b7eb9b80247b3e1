/*
 * Contract for the activity that hosts this module's fragments. It combines the base container,
 * page navigation, user-authority prompts, both date-time picker interfaces and the app page
 * container. On top of these it adds registration of the current fragment and access to the title
 * bar. The base fragment refuses to attach to an activity that does not implement it.
 */
package com.welbelia.fun.merchant.estatedistributionmap.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;

public interface EstateDistributionMapContainerView extends CaBaseContainerView, EstateDistributionMapPageStarterView,
        UserBadAuthorityView<UserInterface>,
        DateTimePickerView, DateTimePickerView1,
        AppPageContainerView {

    /**
     * Message of the RuntimeException thrown by the base fragment's onAttach when the activity
     * does not implement this interface.
     */
    String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "该fragment所在的activity必须继承自FragmentActivity，且实现EstateDistributionMapContainerView接口";
    /**
     * The same frame id the fragment builder returns as its container resource.
     */
    int mContainerResID = R.id.containerFl_estatedistributionmap_activity_main;

    void setCurrentFragment(EstateDistributionMapBaseView baseView);

    /**
     * The base fragment tolerates a null return and then skips renew.
     */
    EstateDistributionMapTitleBarView getEstateDistributionMapToolBarView();
}
