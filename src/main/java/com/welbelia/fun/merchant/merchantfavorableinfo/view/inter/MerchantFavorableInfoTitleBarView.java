/*
 * Title-bar contract for the favorable-info pages that adds a save action; both methods return the
 * bar so calls chain.
 */
package com.welbelia.fun.merchant.merchantfavorableinfo.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

public interface MerchantFavorableInfoTitleBarView extends CaBaseTitleBarView<MerchantFavorableInfoTitleBarView> {


    MerchantFavorableInfoTitleBarView showSave(boolean show);

    MerchantFavorableInfoTitleBarView clickSave(View.OnClickListener onClickListener);
}
