/*
 * Declares the view side of editing a shop's images, with one callback for success and one for
 * failure.
 */
package com.welbelia.fun.merchant.servershop.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface;
import com.welbelia.fun.merchant.servershop.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface ServerShopImageOperationsView extends BaseView, UserBadAuthorityView<UserInterface> {

    /**
     * The success case also carries a ResultBean; both cases hand back the edit argument.
     */
    void showEditNewShopSuccUi(ServerShopServerInterface.EditNewShopImageArg arg, ResultBean result);

    void showEditNewShopFailUi(ServerShopServerInterface.EditNewShopImageArg arg);
}
