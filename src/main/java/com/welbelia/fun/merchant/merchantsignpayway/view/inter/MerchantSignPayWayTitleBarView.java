/*
 * Title bar for this module; every setter returns the bar itself so calls can be chained.
 */
package com.welbelia.fun.merchant.merchantsignpayway.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

/**
 * MerchantSignPayWay 的标题栏的层
 */
public interface MerchantSignPayWayTitleBarView
        extends CaBaseTitleBarView<MerchantSignPayWayTitleBarView> {


    /**
     * Shows or hides the save action; chain clickSave to set what it does.
     */
    MerchantSignPayWayTitleBarView showSave(boolean isShow);

    MerchantSignPayWayTitleBarView clickSave(View.OnClickListener onClickListener);
}
