/*
 * Defines the URI paths of the merchant manager module's list, detail and creator pages, builds
 * launch URIs for them and checks whether a URI's path is one of them. Each PATH is
 * /MerchantManagerModule/ followed by the page name, e.g.
 * /MerchantManagerModule/MerchantManagerList.
 */
package com.welbelia.fun.merchant.merchantmanager.model;

import android.net.Uri;

import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;

public class MerchantManagerAppPage {

    public static final String MODULE_NAME = "MerchantManagerModule";

    public static boolean isMerchantManagerModulePage(Uri uri){
        // uri must have a path, because switching on a null string throws NullPointerException;
        // the match is exact and case-sensitive, so a trailing slash or an extra segment returns
        // false.
        switch (uri.getPath()) {
            case MerchantManagerList.PATH:
            case MerchantManagerDetail.PATH:
            case MerchantManagerCreator.PATH:
                return true;
        }
        return false;
    }

    public static class MerchantManagerList {
        public final static String PAGE_NAME = "MerchantManagerList";
        /**
         * Built only from constants, so it is a compile-time constant and can serve as a case
         * label in isMerchantManagerModulePage.
         */
        public final static String PATH = "/" + MODULE_NAME
                                    + "/" + PAGE_NAME;
        public static String newAppLocalInstance() {
            // Each call starts from a new AppPageStarterPresenter's builder and appends the module
            // and page names as two segments; the result's path equals PATH only if that builder
            // adds no path of its own.
            return new AppPageStarterPresenter().getAppUriBuilder()
                    .appendPath(MODULE_NAME)
                    .appendPath(PAGE_NAME)
                    .build().toString();
        }
    }

    public static class MerchantManagerDetail {
        public final static String PAGE_NAME = "MerchantManagerDetail";
        public final static String PARAMETER_MerchantManagerId = "MerchantManagerId";
        public final static String PATH = "/" + MODULE_NAME
                                    + "/" + PAGE_NAME;
        public static String newAppLocalInstance() {
            return new AppPageStarterPresenter().getAppUriBuilder()
                    .appendPath(MODULE_NAME)
                    .appendPath(PAGE_NAME)
                    .build().toString();
        }
    }

    public static class MerchantManagerCreator {
        public final static String PAGE_NAME = "MerchantManagerCreator";
        public final static String PATH = "/" + MODULE_NAME
                                    + "/" + PAGE_NAME;
        public static String newAppLocalInstance() {
            return new AppPageStarterPresenter().getAppUriBuilder()
                    .appendPath(MODULE_NAME)
                    .appendPath(PAGE_NAME)
                    .build().toString();
        }
    }

}
