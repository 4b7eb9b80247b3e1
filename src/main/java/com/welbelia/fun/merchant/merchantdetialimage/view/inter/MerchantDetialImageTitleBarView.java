/*
 * Adds save-button show and click hooks to the shared title bar; each returns the bar so calls
 * chain.
 */
package com.welbelia.fun.merchant.merchantdetialimage.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

public interface MerchantDetialImageTitleBarView extends CaBaseTitleBarView<MerchantDetialImageTitleBarView> {
    MerchantDetialImageTitleBarView clickSave(View.OnClickListener clickBack);

    MerchantDetialImageTitleBarView showSave(boolean backFlag);
}
