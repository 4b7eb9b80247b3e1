/*
 * Combines the shared container, page-starting, bad-authority, two date-time-picker and app-page
 * contracts into one view type. It adds a container id, a warning text, a current-fragment setter
 * and a title-bar getter for the server-shop pages.
 */
package com.welbelia.fun.merchant.servershop.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;

public interface ServerShopContainerView extends
        CaBaseContainerView,
        ServerShopPageStarterView,
        UserBadAuthorityView<UserInterface>,
        DateTimePickerView,
        DateTimePickerView1,
        AppPageContainerView {

    /**
     * Interface fields are implicitly static final, so every implementer shares this one container
     * id.
     */
    int mContainerResID = R.id.containerFl_newshop_activity_main;

    String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "该fragment所在的activity必须继承自FragmentActivity，且实现NewShopContainerView接口";

    void setCurrentFragment(ServerShopBaseView serverShopBaseFragment);

    ServerShopTitleBarView getNewShopToolBarView();
}
