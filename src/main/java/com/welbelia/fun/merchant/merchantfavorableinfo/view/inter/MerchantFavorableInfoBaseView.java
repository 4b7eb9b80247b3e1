/*
 * Contract for a page that can consume back presses itself and receive activity results passed on
 * by its container.
 */
package com.welbelia.fun.merchant.merchantfavorableinfo.view.inter;

import android.content.Intent;

public interface MerchantFavorableInfoBaseView {
    /**
     * 处理回退操作
     *
     * @return true：已处理；false：未处理；
     */
    boolean onBackPressed();

    /**
     * 处理onActivityResult
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
