/*
 * Lets hosted screens take activity results and answer back presses with a boolean.
 */
package com.welbelia.fun.merchant.merchantdetialimage.view.inter;

import android.content.Intent;

public interface MerchantDetialImageBaseView {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();
}
