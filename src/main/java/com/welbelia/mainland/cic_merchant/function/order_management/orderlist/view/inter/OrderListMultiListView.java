/*
 * View contract for a multi-selection order-list list, with list states and selection callback.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.bean.OrderListBean;
import com.welbelia.utils.mvp.BaseView;

public interface OrderListMultiListView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showOrderListListUi();

    /**
     * The loading state carries select-all mode, whether this is a refresh, and whether there is
     * no data.
     */
    void showLoadingOrderListListUi(boolean selectAllMode, boolean isRefresh, boolean noData);

    void showFailOrderListListUi();

    void showEmptyOrderListListUi();

    void showSelectedOrderListUiAction(OrderListBean orderList);
}
