/*
 * Declares a title bar that adds a save action to the base title bar.
 */
package com.welbelia.fun.merchant.merchantappestate.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

public interface MerchantAppEstateTitleBarView
        extends CaBaseTitleBarView<MerchantAppEstateTitleBarView> {

    /**
     * Both methods return the title bar, so calls such as showSave(true).clickSave(listener) can
     * be chained.
     */
    MerchantAppEstateTitleBarView clickSave(View.OnClickListener onClickListener);
    MerchantAppEstateTitleBarView showSave(boolean isShow);


}
