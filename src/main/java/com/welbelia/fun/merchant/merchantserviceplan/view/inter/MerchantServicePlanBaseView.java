/*
 * Lets a host forward back presses and activity results to the service-plan page it is showing.
 */
package com.welbelia.fun.merchant.merchantserviceplan.view.inter;

import android.content.Intent;

/**
 * Description: 基础接口类
 */

public interface MerchantServicePlanBaseView {
    boolean onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
