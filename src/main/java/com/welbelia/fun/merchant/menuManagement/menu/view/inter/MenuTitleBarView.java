/*
 * Title bar for menu pages that adds a save button; each method returns the bar, so calls can be
 * chained.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

/**
 * desc: 商品页面的titlebar
 */

public interface MenuTitleBarView
        extends CaBaseTitleBarView<MenuTitleBarView> {

    MenuTitleBarView clickSave(View.OnClickListener onClickListener);

    MenuTitleBarView showSave(boolean visible);
}
