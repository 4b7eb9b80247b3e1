package com.welbelia.fun.merchant.merchantotherinfo.view.inter;

import android.content.Intent;

/**
 * Passed to setCurrentFragment, so the container can forward back presses and activity results.
 */
public interface MerchantOtherInfoBaseView {

    boolean onBackPressed();

    /**
     * 处理并向下传递onActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
