package com.welbelia.fun.givingGift.gift.model;

import android.net.Uri;

/**
 * App URI paths of the gift pages.
 */
public class GiftAppPage {

    public static final String MODULE_NAME = "GivingGiftModule";

    public static class GiftDetail {
        public static final String PATH = "/" + MODULE_NAME + "/GiftDetail";
        public static final String PARAMETER_GiftId = "GiftId";
    }

    public static class GiftRedeemDetail {
        public static final String PATH = "/" + MODULE_NAME + "/GiftRedeemDetail";
    }

    public static boolean isGivingGiftModulePage(Uri uri) {
        String path = uri.getPath();
        return GiftDetail.PATH.equals(path) || GiftRedeemDetail.PATH.equals(path);
    }
}
