package com.welbelia.fun.merchant.servershop.view.inter;

import android.content.Intent;

/**
 * 必须方法
 */
public interface ServerShopBaseView {

    /**
     * 接收到上游分发的消息后的回调
     * 必须手动继续向fragment的子fragment分发
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Fragment 的返回事件回调
     * 必须手动继续向fragment的子fragment分发
     */
    boolean onBackPressed();
}
