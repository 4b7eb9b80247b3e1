package com.welbelia.fun.givingGift.giftredemptrecord.model;

import android.net.Uri;

/**
 * App URI path of the gift redemption record page.
 */
public class GiftRedemptRecordAppPage {

    public static final String MODULE_NAME = "GivingGiftModule";

    public static class GiftRedemptRecordDetail {
        public static final String PATH = "/" + MODULE_NAME + "/GiftRedemptRecordDetail";
        public static final String PARAMETER_GiftRedemptRecordId = "GiftRedemptRecordId";
    }

    public static boolean isGiftRedemptRecordModulePage(Uri uri) {
        return GiftRedemptRecordDetail.PATH.equals(uri.getPath());
    }
}
