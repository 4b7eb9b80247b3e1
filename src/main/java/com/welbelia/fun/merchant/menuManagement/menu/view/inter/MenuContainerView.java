/*
 * Contract for the activity hosting menu fragments, gathering page navigation, date-time pickers,
 * bad-authority handling and title-bar access in one type.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;

/**
 * fragment所在的activity，必须继承自FragmentActivity，且实现MenuContainerView接口
 */
public interface MenuContainerView extends CaBaseContainerView, MenuPageStarterView,
        UserBadAuthorityView<UserInterface>, DateTimePickerView, DateTimePickerView1,
        AppPageContainerView {

    /**
     * Resource id of the view that holds menu pages; as an interface field it is implicitly static
     * and final.
     */
    int mContainerResID = R.id.containerFl_menu_activity_main;

    MenuTitleBarView getMenuToolBarView();

    /**
     * Accepts a MenuBaseView, so the registered page can take back presses and activity results.
     */
    void setCurrentFragment(MenuBaseView currentFragment);

    String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY =
            "该fragment所在的activity必须继承自FragmentActivity，且实现MenuContainerView接口";
}
