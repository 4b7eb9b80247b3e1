/*
 * Title bar for order pages that adds a save action; both methods return the bar so calls can be
 * chained.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.OrderState.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

public interface OrderTitleBarView extends CaBaseTitleBarView<OrderTitleBarView>
{
    OrderTitleBarView showSave(boolean show);

    OrderTitleBarView clickSave(View.OnClickListener clickListener);
}
