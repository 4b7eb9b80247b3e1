/*
 * Declares the view side of a single shop list: loading, shown, empty and failed states, plus a
 * callback for a chosen shop.
 */
package com.welbelia.fun.merchant.servershop.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.utils.mvp.BaseView;

public interface ServerShopListView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showLoadingNewShopListUi();

    void showNewShopListUi();

    void showSelectedNewShopUiAction(ServerShopBean serverShopBean);

    void showEmptyNewShopListUi();

    void showFailNewShopListUi();
}
