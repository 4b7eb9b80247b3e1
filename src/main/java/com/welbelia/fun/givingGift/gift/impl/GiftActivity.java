/*
 * Fills the base detail page's two hooks so that it fetches a gift: the server method name and the
 * id parameter's name. The gift id travels in EXTRA_ID.
 */
package com.welbelia.fun.givingGift.gift.impl;

import android.app.Activity;
import android.content.Intent;

import com.welbelia.fun.givingGift.gift.model.GiftAppPage;
import com.welbelia.fun.givingGift.view.base.GivingGiftDetailActivity;

/**
 * A gift's detail (server method GetGiftDetails).
 */
public class GiftActivity extends GivingGiftDetailActivity {

    public static void startGiftDetailPage(Activity activity, String giftId) {
        Intent starter = new Intent(activity, GiftActivity.class);
        starter.putExtra(EXTRA_ID, giftId);
        activity.startActivity(starter);
    }

    @Override
    protected String getMethodName() {
        return "GetGiftDetails";
    }

    @Override
    protected String getIdName() {
        // The same parameter name that GiftAppPage's detail link uses for the gift id.
        return GiftAppPage.GiftDetail.PARAMETER_GiftId;
    }
}
