/*
 * Adds save and customer-service phone controls to the base title bar; each setter returns the
 * title bar, so calls can be chained.
 */
package com.welbelia.fun.merchant.servershop.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

public interface ServerShopTitleBarView extends CaBaseTitleBarView<ServerShopTitleBarView> {

    ServerShopTitleBarView showSave(boolean isShow);

    ServerShopTitleBarView clickSave(View.OnClickListener onClickListener);

    ServerShopTitleBarView showCSPhone(boolean isShow);

    ServerShopTitleBarView clickCSPhone(View.OnClickListener onClickListener);
}
