/*
 * Title bar contract whose methods return the bar itself, so save-button visibility and click
 * handling can be chained.
 */
package com.welbelia.fun.merchant.merchantshoptype.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

public interface MerchantShopTypeTitleBarView extends CaBaseTitleBarView<MerchantShopTypeTitleBarView> {
    MerchantShopTypeTitleBarView showSave(boolean yes);
    MerchantShopTypeTitleBarView clickSave(View.OnClickListener onclick);
}
