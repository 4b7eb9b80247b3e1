/*
 * Title bar contract that adds Save button visibility and click handling to CaBaseTitleBarView.
 * Both return the bar so calls can be chained.
 */
package com.welbelia.fun.merchant.merchantregistration.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

public interface MerchantRegistrationTitleBarView extends CaBaseTitleBarView<MerchantRegistrationTitleBarView> {
    MerchantRegistrationTitleBarView showSave(boolean show);

    MerchantRegistrationTitleBarView clickSave(View.OnClickListener listener);
}
