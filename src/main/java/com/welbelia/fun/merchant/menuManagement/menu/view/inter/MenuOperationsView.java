/*
 * Reports the outcome of a menu edit request; each callback receives the EditMenuArg that was
 * sent.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuServerInterface;
import com.welbelia.fun.merchant.menuManagement.menu.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * desc: 菜单上下架view接口
 */

public interface MenuOperationsView extends BaseView,
        UserBadAuthorityView<UserInterface> {
    /**
     * Success adds the ResultBean returned for the request.
     */
    void showEditMenuSuccUi(MenuServerInterface.EditMenuArg editIconArg, ResultBean resultBean);

    /**
     * Failure passes only the argument.
     */
    void showEditMenuFailUi(MenuServerInterface.EditMenuArg editIconArg);
}
