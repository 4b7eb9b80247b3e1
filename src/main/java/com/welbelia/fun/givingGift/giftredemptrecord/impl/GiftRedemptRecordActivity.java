package com.welbelia.fun.givingGift.giftredemptrecord.impl;

import android.app.Activity;
import android.content.Intent;

import com.welbelia.fun.givingGift.giftredemptrecord.model.GiftRedemptRecordAppPage;
import com.welbelia.fun.givingGift.view.base.GivingGiftDetailActivity;

/**
 * A gift redemption record's detail (server method GetGiftRedemptRecordDetails); an empty id asks
 * for the user's latest record.
 */
public class GiftRedemptRecordActivity extends GivingGiftDetailActivity {

    public static void startGiftRedemptRecordDetailPage(Activity activity, String giftRedemptRecordId) {
        Intent starter = new Intent(activity, GiftRedemptRecordActivity.class);
        starter.putExtra(EXTRA_ID, giftRedemptRecordId);
        activity.startActivity(starter);
    }

    @Override
    protected String getMethodName() {
        return "GetGiftRedemptRecordDetails";
    }

    @Override
    protected String getIdName() {
        return GiftRedemptRecordAppPage.GiftRedemptRecordDetail.PARAMETER_GiftRedemptRecordId;
    }
}
