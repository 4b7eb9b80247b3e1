/*
 * Adds save and scan controls to the base title bar; each method returns the title bar so calls
 * can be chained, as MerchantManagerTitleBarManager does by returning this.
 */
package com.welbelia.fun.merchant.merchantmanager.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

public interface MerchantManagerTitleBarView extends CaBaseTitleBarView<MerchantManagerTitleBarView> {
    MerchantManagerTitleBarView showSave(boolean isShow);

    MerchantManagerTitleBarView clickSave(View.OnClickListener onClickListener);

    MerchantManagerTitleBarView showScan(boolean isShow);

    MerchantManagerTitleBarView clickScan(View.OnClickListener onClickListener);

}
