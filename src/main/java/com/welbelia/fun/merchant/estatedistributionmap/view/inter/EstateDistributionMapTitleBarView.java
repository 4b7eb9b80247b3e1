/*
 * Extends the base title bar contract, typed on itself so chained setters return this interface,
 * and adds visibility and click handling for the save button.
 */
package com.welbelia.fun.merchant.estatedistributionmap.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

public interface EstateDistributionMapTitleBarView extends CaBaseTitleBarView<EstateDistributionMapTitleBarView> {
    EstateDistributionMapTitleBarView showSave(boolean isShow);

    EstateDistributionMapTitleBarView clickSave(View.OnClickListener listener);
}
