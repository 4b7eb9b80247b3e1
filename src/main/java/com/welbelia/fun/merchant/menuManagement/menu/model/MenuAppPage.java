/*
 * Builds and recognises route URIs for three menu pages. Each nested page class turns the builder
 * from AppPageStarterPresenter into an app-local URI string by appending the module name and its
 * own page name. Its PATH constant spells out the same two segments as a literal path.
 * isMenuModulePage checks a URI's path against those constants.
 */
package com.welbelia.fun.merchant.menuManagement.menu.model;

import android.net.Uri;

import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;

public class MenuAppPage {

    public static final String MODULE_NAME = "MenuModule";

    public static class MenuCreator {
        public static final String PATH = "/" + MODULE_NAME + "/MenuCreator";
        public static final String PAGE_NAME = "MenuCreator";

        /**
         * A new presenter is created on each call; the result is the builder's URI with two
         * segments added, so it ends in /MenuModule/MenuCreator.
         */
        public static String newAppLocalInstance() {

            AppPageStarterPresenter sPagePresenter = new AppPageStarterPresenter();
            Uri uri = sPagePresenter.getAppUriBuilder()
                    .appendPath(MODULE_NAME)
                    .appendPath(PAGE_NAME)
                    .build();
            return uri.toString();
        }
    }

    public static class MenuDetail {
        public static final String PATH = "/" + MODULE_NAME + "/MenuDetail";
        public static final String PAGE_NAME = "MenuDetail";
        public static final String PARAMETER_MenuId = "MenuId";

        public static String newAppLocalInstance() {
            AppPageStarterPresenter sPagePresenter = new AppPageStarterPresenter();
            Uri uri = sPagePresenter.getAppUriBuilder()
                    .appendPath(MODULE_NAME)
                    .appendPath(PAGE_NAME)
                    .build();
            return uri.toString();
        }
    }

    public static class MenuList {
        public static final String PATH = "/" + MODULE_NAME + "/MenuList";
        public static final String PAGE_NAME = "MenuList";

        public static String newAppLocalInstance() {

            AppPageStarterPresenter sPagePresenter = new AppPageStarterPresenter();
            Uri uri = sPagePresenter.getAppUriBuilder()
                    .appendPath(MODULE_NAME)
                    .appendPath(PAGE_NAME)
                    .build();
            return uri.toString();
        }
    }

    public static boolean isMenuModulePage(Uri uri) {
        String path = uri.getPath();
        // Switching on a null String throws NullPointerException, so a URI without a path is
        // rejected here.
        if (path == null) {
            return false;
        }
        // The match needs the whole path to be equal, so a query string does not matter, but a
        // trailing slash or an extra segment such as /MenuModule/MenuList/2 returns false.
        switch (path) {
            case MenuList.PATH:
                return true;
            case MenuDetail.PATH:
                return true;
            case MenuCreator.PATH:
                return true;
            default:
                return false;
        }
    }
}
