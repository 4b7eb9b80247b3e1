/*
 * View contract for a single-selection order-list list, with list states and a callback when one
 * order list is chosen.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.bean.OrderListBean;
import com.welbelia.utils.mvp.BaseView;

public interface OrderListListView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showOrderListListUi();

    void showLoadingOrderListListUi();

    void showFailOrderListListUi();

    void showEmptyOrderListListUi();

    /**
     * Receives the chosen OrderListBean.
     */
    void showSelectedOrderListUiAction(OrderListBean orderList);
}
