/*
 * Adds a save button to the shared title bar contract; both methods return the title bar type, so
 * calls can be chained.
 */
package com.welbelia.fun.merchant.merchantserviceplan.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

/**
 * Description: title bar view接口
 */

public interface MerchantServicePlanTitleBarView extends CaBaseTitleBarView<MerchantServicePlanTitleBarView> {
    MerchantServicePlanTitleBarView showSave(boolean isShow);

    MerchantServicePlanTitleBarView clickSave(View.OnClickListener onClickListener);
}
