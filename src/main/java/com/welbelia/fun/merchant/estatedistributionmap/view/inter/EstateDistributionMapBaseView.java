/*
 * Callbacks for activity results and back presses; the base fragment registers itself under this
 * type through setCurrentFragment.
 */
package com.welbelia.fun.merchant.estatedistributionmap.view.inter;

import android.content.Intent;

public interface EstateDistributionMapBaseView {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();
}
