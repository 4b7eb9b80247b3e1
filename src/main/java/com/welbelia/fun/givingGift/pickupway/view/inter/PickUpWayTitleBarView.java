package com.welbelia.fun.givingGift.pickupway.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

/**
 * Title bar of the gift pick-up pages: a title and a save button.
 */
public interface PickUpWayTitleBarView extends CaBaseTitleBarView<PickUpWayTitleBarView> {

    PickUpWayTitleBarView showSave(boolean isShow);

    PickUpWayTitleBarView clickSave(View.OnClickListener clickListener);
}
