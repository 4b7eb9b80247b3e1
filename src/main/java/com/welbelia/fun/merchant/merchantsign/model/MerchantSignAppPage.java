/*
 * Builds and recognises in-app page URIs for the merchant sign module. Each nested page class
 * pairs a page name with a PATH of the form /MerchantSignModule/<PAGE_NAME>, and it builds a URI
 * string by appending the module and page names to the builder from AppPageStarterPresenter.
 * isMerchantSignModulePage compares an incoming URI's path against those three PATH constants.
 */
package com.welbelia.fun.merchant.merchantsign.model;

import android.net.Uri;

import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;

public class MerchantSignAppPage {

    public static final String MODULE_NAME = "MerchantSignModule";

    /**
     * Matches the whole path exactly. For example, /MerchantSignModule/MerchantSignList returns
     * true, but a trailing slash or an extra segment returns false. The URI must have a path,
     * since switching on a null String throws NullPointerException.
     */
    public static boolean isMerchantSignModulePage(Uri uri) {

        String uriPath = uri.getPath();
        switch (uriPath) {

            // Case labels need compile-time constants, and each PATH qualifies because it
            // concatenates only final String literals.
            case MerchantSignList.PATH:
            case MerchantSignDetail.PATH:
            case MerchantSignCreator.PATH:
                return true;

            default:
                return false;
        }
    }

    public static class MerchantSignList {

        public static final String PAGE_NAME = "MerchantSignList";

        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        /**
         * Each call builds a new string whose last two path segments are the module and page
         * names, for example ending in /MerchantSignModule/MerchantSignList.
         */
        public static String newAppLocalInstance() {

            return new AppPageStarterPresenter().getAppUriBuilder()
                    .appendPath(MODULE_NAME)
                    .appendPath(PAGE_NAME)
                    .build()
                    .toString();
        }
    }

    public static class MerchantSignDetail {

        public static final String PAGE_NAME = "MerchantSignDetail";

        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static final String PARAMETER_MerchantSignId = "MerchantSignId";

        public static String newAppLocalInstance() {

            return new AppPageStarterPresenter().getAppUriBuilder()
                    .appendPath(MODULE_NAME)
                    .appendPath(PAGE_NAME)
                    .build()
                    .toString();
        }
    }

    public static class MerchantSignCreator {

        public static final String PAGE_NAME = "MerchantSignCreator";

        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static String newAppLocalInstance() {

            return new AppPageStarterPresenter().getAppUriBuilder()
                    .appendPath(MODULE_NAME)
                    .appendPath(PAGE_NAME)
                    .build()
                    .toString();
        }
    }
}
