package com.welbelia.fun.appPage.model;

import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;

/**
 * App URIs of the shared modules' pages.
 */
public class AppPageUrls {

    public static class UniversalAnnounce {
        public static final String MODULE_NAME = "universalAnnounce";

        public static class AnnounceDetail {
            public static final String PAGE_NAME = "announceDetail";
            /**
             * This is the bare form "/universalAnnounce/announceDetail", which startAppPage also
             * accepts as an app URI.
             */
            public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;
            public static final String PARAMETER_AnnounceId = "AnnounceId";

            public static String newAppLocalInstance(String announceId) {
                return new AppPageStarterPresenter().getAppUriBuilder()
                        .appendPath(MODULE_NAME)
                        .appendPath(PAGE_NAME)
                        .appendQueryParameter(PARAMETER_AnnounceId, announceId)
                        .build().toString();
            }
        }
    }
}
