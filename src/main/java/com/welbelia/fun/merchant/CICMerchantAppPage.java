/*
 * Maps the pages of the "CICMerchant" module to fixed URI paths and builds app-local links to
 * them. Each nested class holds one page name, a PATH of the form "/CICMerchant/<page>" and a
 * newAppLocalInstance that appends the same two segments to the builder from
 * AppPageStarterPresenter. isCICMerchantPage matches an incoming URI against those PATH constants,
 * so a page added here must also have its PATH listed in that switch to be recognised.
 */
package com.welbelia.fun.merchant;

import android.net.Uri;

import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;

public class CICMerchantAppPage {

    /**
     * Compares the whole URI path exactly and case-sensitively, so "/CICMerchant/DishMgt/" with a
     * trailing slash, or a path with any extra segment, returns false. A switch on a null String
     * throws NullPointerException, so a URI without a path fails instead of returning false. A
     * PATH missing from the case list, such as one from a newly added nested class, also returns
     * false.
     */
    public static boolean isCICMerchantPage(Uri uri) {
        switch (uri.getPath()) {
            case MerchantSign.PATH:
            case MerchantSignRecord.PATH:
            case Services.PATH:
            case EstateMap.PATH:
            case SettlementMgt.PATH:
            case DishMgt.PATH:
            case OrderMgt.PATH:
            case MerchantContractMgt.PATH:
            case OfferInfo.PATH:
            case GoodsMenu.PATH:
            case MerchantInfoMgt.PATH:
            case JoinCIC.PATH:
                return true;
        }
        return false;
    }

    /**
     * Used both as the first segment of every PATH and as the segment each newAppLocalInstance
     * appends, which keeps the two forms in step.
     */
    public static final String MODULE_NAME = "CICMerchant";

    public static class MerchantSign {
        public static final String PAGE_NAME = "MerchantSign";
        /**
         * PATH is a compile-time constant built only from other constants, which is what lets it
         * appear as a case label in isCICMerchantPage.
         */
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        /**
         * Creates a new presenter on each call and appends the module and page segments to its URI
         * builder. Whatever scheme, host or leading path that builder already holds comes first,
         * so the link's path equals PATH only if the builder adds no path segments of its own.
         */
        public static String newAppLocalInstance() {
            Uri uri = new AppPageStarterPresenter().getAppUriBuilder().appendPath(CICMerchantAppPage.MODULE_NAME).appendPath(PAGE_NAME).build();
            return uri.toString();
        }
    }

    public static class MerchantSignRecord {
        public static final String PAGE_NAME = "MerchantSignRecord";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        /**
         * Parameter name declared for this page; newAppLocalInstance never sets it, so any value
         * under this name has to be added by the caller.
         */
        public static final String PARAMETER_KeyId = "KeyId";

        public static String newAppLocalInstance() {
            Uri uri = new AppPageStarterPresenter().getAppUriBuilder().appendPath(CICMerchantAppPage.MODULE_NAME).appendPath(PAGE_NAME).build();
            return uri.toString();
        }
    }

    /**
     * The remaining nested classes repeat the same pattern with only PAGE_NAME changing, and each
     * of their PATH values appears once in isCICMerchantPage.
     */
    public static class Services {
        public static final String PAGE_NAME = "Services";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static String newAppLocalInstance() {
            Uri uri = new AppPageStarterPresenter().getAppUriBuilder().appendPath(CICMerchantAppPage.MODULE_NAME).appendPath(PAGE_NAME).build();
            return uri.toString();
        }
    }

    public static class EstateMap {
        public static final String PAGE_NAME = "EstateMap";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static String newAppLocalInstance() {
            Uri uri = new AppPageStarterPresenter().getAppUriBuilder().appendPath(CICMerchantAppPage.MODULE_NAME).appendPath(PAGE_NAME).build();
            return uri.toString();
        }
    }

    public static class SettlementMgt {
        public static final String PAGE_NAME = "SettlementMgt";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static String newAppLocalInstance() {
            Uri uri = new AppPageStarterPresenter().getAppUriBuilder().appendPath(CICMerchantAppPage.MODULE_NAME).appendPath(PAGE_NAME).build();
            return uri.toString();
        }
    }

    public static class DishMgt {
        public static final String PAGE_NAME = "DishMgt";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static String newAppLocalInstance() {
            Uri uri = new AppPageStarterPresenter().getAppUriBuilder().appendPath(CICMerchantAppPage.MODULE_NAME).appendPath(PAGE_NAME).build();
            return uri.toString();
        }
    }

    public static class OrderMgt {
        public static final String PAGE_NAME = "OrderMgt";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static String newAppLocalInstance() {
            Uri uri = new AppPageStarterPresenter().getAppUriBuilder().appendPath(CICMerchantAppPage.MODULE_NAME).appendPath(PAGE_NAME).build();
            return uri.toString();
        }
    }

    public static class MerchantContractMgt {
        public static final String PAGE_NAME = "MerchantContractMgt";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static String newAppLocalInstance() {
            Uri uri = new AppPageStarterPresenter().getAppUriBuilder().appendPath(CICMerchantAppPage.MODULE_NAME).appendPath(PAGE_NAME).build();
            return uri.toString();
        }
    }

    public static class OfferInfo {
        public static final String PAGE_NAME = "OfferInfo";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static String newAppLocalInstance() {
            Uri uri = new AppPageStarterPresenter().getAppUriBuilder().appendPath(CICMerchantAppPage.MODULE_NAME).appendPath(PAGE_NAME).build();
            return uri.toString();
        }
    }

    public static class GoodsMenu {
        public static final String PAGE_NAME = "GoodsMenu";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static String newAppLocalInstance() {
            Uri uri = new AppPageStarterPresenter().getAppUriBuilder().appendPath(CICMerchantAppPage.MODULE_NAME).appendPath(PAGE_NAME).build();
            return uri.toString();
        }
    }

    public static class MerchantInfoMgt {
        public static final String PAGE_NAME = "MerchantInfoMgt";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static String newAppLocalInstance() {
            Uri uri = new AppPageStarterPresenter().getAppUriBuilder().appendPath(CICMerchantAppPage.MODULE_NAME).appendPath(PAGE_NAME).build();
            return uri.toString();
        }
    }

    public static class JoinCIC {
        public static final String PAGE_NAME = "JoinCIC";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static String newAppLocalInstance() {
            Uri uri = new AppPageStarterPresenter().getAppUriBuilder().appendPath(CICMerchantAppPage.MODULE_NAME).appendPath(PAGE_NAME).build();
            return uri.toString();
        }
    }
}
