/*
 * Title-bar contract for order-list screens: the shared title-bar operations plus a save button.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

public interface OrderListTitleBarView extends CaBaseTitleBarView<OrderListTitleBarView> {

    /**
     * Shows or hides the save button. Returns the bar so calls can be chained.
     */
    OrderListTitleBarView showSave(boolean show);

    OrderListTitleBarView clickSave(View.OnClickListener clickListener);

}
