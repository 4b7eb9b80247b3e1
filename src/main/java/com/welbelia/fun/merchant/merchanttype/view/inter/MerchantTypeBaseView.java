/*
 * Lets a merchant-type page receive back presses and activity results from its host.
 */
package com.welbelia.fun.merchant.merchanttype.view.inter;

import android.content.Intent;

public interface MerchantTypeBaseView {
    boolean onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
