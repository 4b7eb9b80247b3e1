/*
 * Display states for the menu list page (content, empty, loading, failed) and a callback for when
 * a menu is picked.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.menuManagement.menu.model.bean.MenuBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * desc: 菜单列表页面View接口
 */

public interface MenuListView extends BaseView,
        UserBadAuthorityView<UserInterface> {
    void showMenuListUi();

    void showEmptyMenuListUi();

    void showLoadingMenuListUi();

    void showFailMenuListUi();

    /**
     * Receives the chosen MenuBean, passed under the name iconListBean.
     */
    void showSelectedMenuUiAction(MenuBean iconListBean);

}
