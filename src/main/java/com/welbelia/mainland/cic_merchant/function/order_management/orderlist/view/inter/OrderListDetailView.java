/*
 * View contract for an order-list detail screen, with a state for content, loading, failure and
 * empty.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

public interface OrderListDetailView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showOrderListDetailUi();

    void showLoadingOrderListDetailUi();

    void showFailOrderListDetailUi();

    void showEmptyOrderListDetailUi();
}
