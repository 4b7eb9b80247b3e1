/*
 * Declares the view side of editing a shop, reporting success with a ResultBean or failure, each
 * with its EditNewShopArg.
 */
package com.welbelia.fun.merchant.servershop.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface;
import com.welbelia.fun.merchant.servershop.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface ServerShopOperationsView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showEditNewShopSuccUi(ServerShopServerInterface.EditNewShopArg arg, ResultBean result);

    void showEditNewShopFailUi(ServerShopServerInterface.EditNewShopArg arg);
}
