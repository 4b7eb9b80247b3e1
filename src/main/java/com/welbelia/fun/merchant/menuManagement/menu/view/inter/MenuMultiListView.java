/*
 * Display states for a menu list split by status, with released and offline lists, plus handling
 * for a selected menu.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.menuManagement.menu.model.bean.MenuBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * desc: 多状态菜单列表页面View接口
 */

public interface MenuMultiListView extends BaseView,
        UserBadAuthorityView<UserInterface> {
    void showMenuListUi();

    void showEmptyMenuListUi();

    /**
     * Loading takes flags for which lists exist and whether this load is a refresh.
     */
    void showLoadingMenuListUi(boolean hasReleaseList, boolean hasOfflineList, boolean isRefresh);

    void showFailMenuListUi();

    /**
     * Selection also carries a reviewingOrPublished string.
     */
    void showSelectedMenuUiAction(MenuBean iconListBean, String reviewingOrPublished);
}
