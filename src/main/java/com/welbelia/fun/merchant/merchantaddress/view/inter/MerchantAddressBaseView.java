/*
 * Contract for merchant-address fragments to receive activity results and back presses from their
 * host page.
 */
package com.welbelia.fun.merchant.merchantaddress.view.inter;

import android.content.Intent;

public interface MerchantAddressBaseView {
    void onActivityResult(int resultCode, int resultType, Intent intent);

    //使fragment能接收主页面的后退事件
    boolean onBackPressed();
}
