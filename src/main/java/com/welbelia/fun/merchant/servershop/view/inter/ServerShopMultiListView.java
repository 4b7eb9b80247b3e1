/*
 * Declares the view side of a paged shop list, with the same states as the single list view.
 */
package com.welbelia.fun.merchant.servershop.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.utils.mvp.BaseView;

public interface ServerShopMultiListView extends BaseView, UserBadAuthorityView<UserInterface> {

    /**
     * The flags say whether this is the first load, a head refresh or a load of more items.
     */
    void showLoadingNewShopListUi(boolean isFirst, boolean isHeadRefreshing, boolean isLoadingMore);

    void showNewShopListUi();

    void showSelectedNewShopUiAction(ServerShopBean serverShopBean);

    void showEmptyNewShopListUi();

    void showFailNewShopListUi();
}
