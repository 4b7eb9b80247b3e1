/*
 * View contract for creating an order list: show the editor for an upload argument, then report
 * upload success or failure.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.OrderListServerInterface;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface OrderListCreatorView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showOrderListEditorUI(OrderListServerInterface.UploadOrderListArg orderListId);

    /**
     * Receives both the arguments sent and the server's ResultBean.
     */
    void showUploadEditedOrderListSuccUi(OrderListServerInterface.UploadOrderListArg editParams, ResultBean result);

    /**
     * Only the sent arguments are passed, and no result.
     */
    void showUploadEditedOrderListFailUi(OrderListServerInterface.UploadOrderListArg editParams);
}
