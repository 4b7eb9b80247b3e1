/*
 * Title bar contract that adds a save button whose click listener and visibility can be set, each
 * call returning the bar for chaining.
 */
package com.welbelia.fun.merchant.merchantaddress.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

public interface MerchantAddressTitleBarView extends CaBaseTitleBarView<MerchantAddressTitleBarView> {
    MerchantAddressTitleBarView clickSave(View.OnClickListener merchantaddressEditorTitleSaveLis);

    //显示保存按钮
    MerchantAddressTitleBarView showSave(boolean isShow);
}
