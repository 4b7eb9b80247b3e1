/*
 * Declares the two callbacks that a container's current fragment must provide, registered through
 * setCurrentFragment.
 */
package com.welbelia.fun.merchant.merchantregistration.view.inter;

import android.content.Intent;

public interface MerchantRegistrationBaseView {
    boolean onBackPressed();
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
