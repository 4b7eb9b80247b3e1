package com.welbelia.fun.merchant.merchantsignpayway.view.inter;

import android.content.Intent;

/**
 * 基类 view
 */
public interface MerchantSignPayWayBaseView {

    /**
     * 统一处理  android 返回键
     *
     * @return false 表示 back键事件继续传播（继续调用父类 onBackPressed()）；true 表示 back键事件不再传播
     */
    boolean onBackPressed();

    /**
     * Receive the result from a previous call to
     * startActivityForResult(Intent, int).  This follows the
     * related Activity API as described there in
     * Activity#onActivityResult(int, int, Intent).
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
