/*
 * Title bar contract whose save-button methods return the bar itself, so calls such as
 * showSave(true).clickSave(listener) can be chained.
 */
package com.welbelia.fun.merchant.merchantotherinfo.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

public interface MerchantOtherInfoTitleBarView extends CaBaseTitleBarView<MerchantOtherInfoTitleBarView> {
    MerchantOtherInfoTitleBarView showSave(boolean isShow);

    MerchantOtherInfoTitleBarView clickSave(View.OnClickListener listener);
}
