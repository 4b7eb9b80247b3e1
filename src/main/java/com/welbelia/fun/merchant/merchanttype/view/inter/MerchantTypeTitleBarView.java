/*
 * Merchant-type title bar whose setters each return the bar itself, so the save and info controls
 * can be shown and given click listeners in one chained call.
 */
package com.welbelia.fun.merchant.merchanttype.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

public interface MerchantTypeTitleBarView extends CaBaseTitleBarView<MerchantTypeTitleBarView> {

    MerchantTypeTitleBarView showSave(boolean isUseSaveAction);

    MerchantTypeTitleBarView showInfoTv(boolean isShowInfoTv);

    MerchantTypeTitleBarView clickInfo(View.OnClickListener onClickListener);

    MerchantTypeTitleBarView clickSave(View.OnClickListener onClickListener);
}
