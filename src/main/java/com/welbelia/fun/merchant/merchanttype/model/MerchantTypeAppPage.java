/*
 * Recognises and builds in-app page URIs for the merchant type module. Each nested page class
 * pairs a page name with a path of the form /MerchantTypeModule/<page name>, and
 * isMerchantTypeModulePage matches a URI's path against exactly those three paths. The
 * newAppLocalInstance methods start from the app URI builder that AppPageStarterPresenter
 * supplies, then append the module name and the page name as two more path segments.
 */
package com.welbelia.fun.merchant.merchanttype.model;

import android.net.Uri;

import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;

public class MerchantTypeAppPage {
    public static final String MODULE_NAME = "MerchantTypeModule";

    /**
     * The match is exact and case-sensitive on the whole path. For example,
     * /MerchantTypeModule/MerchantTypeList returns true, but the same path with a trailing slash
     * returns false. A null path throws NullPointerException from the string switch.
     */
    public static boolean isMerchantTypeModulePage(Uri uri) {
        String path = uri.getPath();
        switch (path) {
            case MerchantTypeList.PATH:
                return true;
            case MerchantTypeDetail.PATH:
                return true;
            case MerchantTypeCreator.PATH:
                return true;
        }

        return false;
    }

    public static class MerchantTypeList {
        public static final String PAGE_NAME = "MerchantTypeList";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static String newAppLocalInstance() {
            return (new AppPageStarterPresenter()).getAppUriBuilder()
                    .appendPath(MODULE_NAME).appendPath(PAGE_NAME)
                    .build().toString();
        }
    }

    public static class MerchantTypeDetail {
        public static final String PAGE_NAME = "MerchantTypeDetail";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static final String PARAMETER_MerchantTypeId = "MerchantTypeId";

        public static String newAppLocalInstance() {
            return (new AppPageStarterPresenter()).getAppUriBuilder()
                    .appendPath(MODULE_NAME).appendPath(PAGE_NAME)
                    .build().toString();
        }
    }

    public static class MerchantTypeCreator {
        public static final String PAGE_NAME = "MerchantTypeCreator";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static String newAppLocalInstance() {
            return (new AppPageStarterPresenter()).getAppUriBuilder()
                    .appendPath(MODULE_NAME).appendPath(PAGE_NAME)
                    .build().toString();
        }
    }

}
