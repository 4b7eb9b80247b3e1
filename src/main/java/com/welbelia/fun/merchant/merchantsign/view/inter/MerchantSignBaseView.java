package com.welbelia.fun.merchant.merchantsign.view.inter;

import android.content.Intent;

/**
 * Fragments implement this so the container can pass back presses and activity results to
 * whichever fragment is in front.
 */
public interface MerchantSignBaseView {
    /**
     * 返回键监听回调
     * @return true为消费该回调，false为不消费
     */
    boolean onBackPressed();

    /**
     * 当有activity的回调传递到fragment的时候，调用该方法时回调给最前面的fragment的接口
     * @param requestCode
     * @param resultCode
     * @param data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
