/*
 * Title bar contract for the sign-record pages: it adds a save button to the shared title bar, and
 * both methods return the bar so calls can be chained.
 */
package com.welbelia.fun.merchant.merchantsignrecord.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

public interface MerchantSignRecordTitleBarView extends CaBaseTitleBarView<MerchantSignRecordTitleBarView> {
    /**
     * 设置是否显示保存按钮
     *
     * @param isShow
     * @return
     */
    public MerchantSignRecordTitleBarView showSave(boolean isShow);

    /**
     * 设置保存按钮的监听器
     *
     * @param listener
     * @return
     */
    public MerchantSignRecordTitleBarView clickSave(View.OnClickListener listener);
}
