/*
 * Declares the three pages of the estate distribution map module and recognizes URIs that point at
 * them. Each page is a nested class holding its page name and a path of the form
 * /MODULE_NAME/PAGE_NAME. isEstateDistributionMapModulePage compares a URI's path with those three
 * paths. Each newAppLocalInstance builds a page URI string by appending the module and page names
 * to a base builder from AppPageStarterPresenter.
 */
package com.welbelia.fun.merchant.estatedistributionmap.model;

import android.net.Uri;

import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;

public class EstateDistributionMapAppPage {
    public static final String MODULE_NAME = "EstateDistributionMapModule";

    /**
     * Matching is exact string equality on the path, so
     * "/EstateDistributionMapModule/EstateDistributionMapDetail" matches but the same path with a
     * trailing slash does not. A null path makes the String switch throw NullPointerException.
     */
    public static boolean isEstateDistributionMapModulePage(Uri uri) {
        String modulePath = uri.getPath();
        switch (modulePath) {
            case EstateDistributionMapList.PATH:
                return true;
            case EstateDistributionMapCreator.PATH:
                return true;
            case EstateDistributionMapDetail.PATH:
                return true;
            default:
        }
        return false;
    }

    public static class EstateDistributionMapList {
        public static final String PAGE_NAME = "EstateDistributionMapList";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static String newAppLocalInstance() {
            return new AppPageStarterPresenter().getAppUriBuilder().appendPath(MODULE_NAME).appendPath(PAGE_NAME)
                    .build().toString();
        }
    }

    public static class EstateDistributionMapCreator {
        public static final String PAGE_NAME = "EstateDistributionMapCreator";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static String newAppLocalInstance() {
            return new AppPageStarterPresenter().getAppUriBuilder().appendPath(MODULE_NAME).appendPath(PAGE_NAME)
                    .build().toString();
        }
    }

    public static class EstateDistributionMapDetail {
        public static final String PAGE_NAME = "EstateDistributionMapDetail";
        public static final String PARAMETER_EstateDistributionMapId = "EstateDistributionMapId";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static String newAppLocalInstance() {
            return new AppPageStarterPresenter().getAppUriBuilder().appendPath(MODULE_NAME).appendPath(PAGE_NAME)
                    .build().toString();
        }
    }
}
