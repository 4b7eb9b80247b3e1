/*
 * Builds and recognises the in-app page URIs of the merchant registration feature. Each of the
 * three nested page classes pairs a PATH constant, made of the module name and the page name as
 * two segments, with a factory that appends the same two segments to a URI builder taken from
 * AppPageStarterPresenter. isMerchantRegistrationModulePage checks an incoming URI by comparing
 * its path with those three constants.
 */
package com.welbelia.fun.merchant.merchantregistration.model;

import android.net.Uri;

import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;

public class MerchantRegistrationAppPage {
    public static final String MODULE_NAME = "MerchantRegistrationModule";

    /**
     * Matches only the exact path string. For example,
     * /MerchantRegistrationModule/MerchantRegistrationDetail is accepted whatever query it
     * carries, but the same path with an extra trailing segment is rejected.
     */
    public static boolean isMerchantRegistrationModulePage(Uri appUri) {
        String path = appUri.getPath();
        if (path.equals(MerchantRegistrationList.PATH) ||
                path.equals(MerchantRegistrationDetail.PATH) ||
                path.equals(MerchantRegistrationCreator.PATH)) {
            return true;
        }
        return false;
    }

    public static class MerchantRegistrationList {
        public static final String PATH = "/" + MODULE_NAME + "/" +
                "MerchantRegistrationList";
        public static final String PAGE_NAME = "MerchantRegistrationList";

        /**
         * Returns the built URI as a string, with the segments MODULE_NAME then PAGE_NAME in the
         * same order as PATH.
         */
        public static String newAppLocalInstance() {
            AppPageStarterPresenter appPageIntent = new AppPageStarterPresenter();
            return appPageIntent.getAppUriBuilder()
                                .appendPath(MODULE_NAME)
                                .appendPath(PAGE_NAME)
                                .build()
                                .toString();
        }
    }

    public static class MerchantRegistrationDetail {
        public static final String PATH = "/" + MODULE_NAME + "/" +
                "MerchantRegistrationDetail";
        public static final String PAGE_NAME = "MerchantRegistrationDetail";
        /**
         * Name of a query parameter for this page; newAppLocalInstance does not add it to the URI
         * it builds.
         */
        public static final String PARAMETER_MerchantRegistrationId = "MerchantRegistrationId";

        public static String newAppLocalInstance() {
            AppPageStarterPresenter appPageIntent = new AppPageStarterPresenter();
            return appPageIntent.getAppUriBuilder()
                    .appendPath(MODULE_NAME)
                    .appendPath(PAGE_NAME)
                    .build()
                    .toString();
        }
    }

    public static class MerchantRegistrationCreator {
        public static final String PATH = "/" + MODULE_NAME + "/" +
                "MerchantRegistrationCreator";
        public static final String PAGE_NAME = "MerchantRegistrationCreator";

        public static String newAppLocalInstance() {
            AppPageStarterPresenter appPageIntent = new AppPageStarterPresenter();
            return appPageIntent.getAppUriBuilder()
                    .appendPath(MODULE_NAME)
                    .appendPath(PAGE_NAME)
                    .build()
                    .toString();
        }
    }
}
