/*
 * Declares the view side of a shop detail page: loading, shown, empty and failed states, plus the
 * bad-authority handling it inherits.
 */
package com.welbelia.fun.merchant.servershop.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

public interface ServerShopDetailView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showLoadingNewShopDetailUi();

    void showNewShopDetailUi();

    void showEmptyNewShopDetailUi();

    void showFailNewShopDetailUi();
}
