/*
 * Contract the container uses for its current order-list screen: it exposes the activity-result
 * and back-press hooks.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter;

import android.content.Intent;

public interface OrderListBaseView {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();

}
