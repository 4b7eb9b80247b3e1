/*
 * Lets a page claim back presses and receive forwarded activity results.
 */
package com.welbelia.fun.merchant.merchantshoptype.view.inter;

import android.content.Intent;

public interface MerchantShopTypeBaseView {

    boolean onBackPressed();
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
