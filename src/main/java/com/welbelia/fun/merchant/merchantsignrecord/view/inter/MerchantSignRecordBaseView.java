package com.welbelia.fun.merchant.merchantsignrecord.view.inter;

import android.content.Intent;

/**
 * Lets the container hand activity results and back-button events to the page fragment that is
 * shown.
 */
public interface MerchantSignRecordBaseView {
    /**
     * 处理fragment view的onActivityResult信息
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 处理fragment view的按回退按钮的事件
     *
     * @return
     */
    public boolean onBackPressed();
}
