/*
 * Lets a container hold its current page through this type and reach that page's back-press and
 * activity-result handlers.
 */
package com.welbelia.fun.merchant.merchantmanager.view.inter;

import android.content.Intent;

public interface MerchantManagerBaseView {
    boolean onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
