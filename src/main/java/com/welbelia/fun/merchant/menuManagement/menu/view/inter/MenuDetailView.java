/*
 * Display states for the menu detail page, namely content, empty, loading and failed, plus
 * bad-authority handling from UserBadAuthorityView.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

/**
 * desc: 菜单详情页View接口
 */

public interface MenuDetailView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showMenuDetailUi();

    void showEmptyMenuDetailUi();

    void showLoadingMenuDetailUi();

    void showFailMenuDetailUi();
}
