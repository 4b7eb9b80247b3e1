/*
 * Lists the callbacks the order state list presenter drives on its view: setting the title, the
 * loading, empty and failed states, showing the state list, and reacting to a chosen state.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.OrderState.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.model.bean.OrderStateBean;
import com.welbelia.utils.mvp.BaseView;

public interface OrderStateListView extends BaseView,UserBadAuthorityView<UserInterface>
{
    void showTitleUi(String titleStr);

    void showLoadingRepairStateListUi();

    void showEmptyRepairStateListUi();

    void showFailRepairStateListUi();

    void showOrderStateListUi();

    void showSelectedRepairStateUiAction(OrderStateBean repairReqStateBean);


}
