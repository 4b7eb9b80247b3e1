/*
 * Applies the same page-routing scheme to the "MerchantContract" module, which has three pages.
 * Each nested class pairs a page name with a "/MerchantContract/<page>" PATH and a builder for an
 * app-local link, and isMerchantContractModulePage recognises exactly those three paths.
 */
package com.welbelia.fun.merchant;

import android.net.Uri;

import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;

public class MerchantContractAppPage {
    /**
     * Matches the whole path exactly and case-sensitively; a null path throws NullPointerException
     * from the String switch instead of returning false.
     */
    public static boolean isMerchantContractModulePage(Uri uri) {
        switch (uri.getPath()) {
            case MerchantContractList.PATH:
            case MerchantContractDetail.PATH:
            case MerchantContractCreator.PATH:
                return true;
        }
        return false;
    }

    public static final String MODULE_NAME = "MerchantContract";

    public static class MerchantContractCreator {
        public static final String PAGE_NAME = "MerchantContractCreator";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static String newAppLocalInstance() {
            Uri uri = new AppPageStarterPresenter().getAppUriBuilder().appendPath(MerchantContractAppPage.MODULE_NAME).appendPath(PAGE_NAME).build();
            return uri.toString();
        }
    }

    public static class MerchantContractDetail {
        /**
         * The page segment here is "ContractRecordDetail", not the class name, so both PATH and
         * the built link use that string, e.g. "/MerchantContract/ContractRecordDetail".
         */
        public static final String PAGE_NAME = "ContractRecordDetail";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        /**
         * Parameter name declared for this page; newAppLocalInstance does not set it.
         */
        public static final String PARAMETER_KeyId = "KeyId";

        public static String newAppLocalInstance() {
            Uri uri = new AppPageStarterPresenter().getAppUriBuilder().appendPath(MerchantContractAppPage.MODULE_NAME).appendPath(PAGE_NAME).build();
            return uri.toString();
        }
    }

    public static class MerchantContractList {
        public static final String PAGE_NAME = "MerchantContractList";
        public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        public static String newAppLocalInstance() {
            Uri uri = new AppPageStarterPresenter().getAppUriBuilder().appendPath(MerchantContractAppPage.MODULE_NAME).appendPath(PAGE_NAME).build();
            return uri.toString();
        }
    }
}
