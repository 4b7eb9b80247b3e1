/*
 * View contract for reporting the outcome of an edit operation on an order list.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.OrderListServerInterface;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface OrderListOperationsView extends BaseView, UserBadAuthorityView<UserInterface> {

    /**
     * Success gets the edit arguments and the server's ResultBean. Failure gets only the
     * arguments.
     */
    void showEditOrderListSuccUi(OrderListServerInterface.EditOrderListArg editOrderList, ResultBean result);

    void showEditOrderListFailUi(OrderListServerInterface.EditOrderListArg editOrderList);
}
