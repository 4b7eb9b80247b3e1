/*
 * Holds ARouter path constants grouped by module, plus one shared navigation helper. Each page
 * class pairs its PATH with a routerNavigation that hands the path to navigation, which builds the
 * ARouter postcard, attaches the page-name extra and navigates. Nothing is stored between calls.
 */
package com.welbelia.fun.appPage.router;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter paths of app pages, and their navigation calls. A path with no page registered in this
 * build is only logged by ARouter.
 */
public class RouterManger {

    /**
     * The page gets the last part of its path as mRouter_PageName, by which a page that holds
     * several fragments picks one.
     */
    static void navigation(String path) {
        // For "/hongkongCommon/appLoginPage" the extra is "appLoginPage"; a path without '/' gives
        // lastIndexOf -1, so substring(0) passes the whole path. The call supplies no context, so
        // ARouter must have been initialised beforehand.
        ARouter.getInstance().build(path)
                .withString("mRouter_PageName", path.substring(path.lastIndexOf('/') + 1))
                .navigation();
    }

    public static class HongkongCommon {
        /**
         * GROUP starts and ends with '/', so GROUP + name gives a path like
         * "/hongkongCommon/myProfile", whose first segment ARouter takes as the default group.
         */
        public static final String GROUP = "/hongkongCommon/";

        public static class AppLoginPage {
            public static final String PATH = GROUP + "appLoginPage";

            /**
             * Every page class repeats this pattern, and its PATH has to equal the route declared
             * on the target page for ARouter to find it.
             */
            public static void routerNavigation() {
                navigation(PATH);
            }
        }

        public static class AppSettingsPage {
            public static final String PATH = GROUP + "appSettingsPage";

            public static void routerNavigation() {
                navigation(PATH);
            }
        }

        public static class MyProfile {
            public static final String PATH = GROUP + "myProfile";

            public static void routerNavigation() {
                navigation(PATH);
            }
        }

        public static class PersonalInfo {
            public static final String PATH = GROUP + "personalInfo";

            public static void routerNavigation() {
                navigation(PATH);
            }
        }

        public static class ResetPassword {
            public static final String PATH = GROUP + "resetPassword";

            public static void routerNavigation() {
                navigation(PATH);
            }
        }

        public static class ContactUsPage {
            public static final String PATH = GROUP + "contactUsPage";

            public static void routerNavigation() {
                navigation(PATH);
            }
        }

        public static class NicknameLoginSettings {
            public static final String PATH = GROUP + "nicknameLoginSettings";

            public static void routerNavigation() {
                navigation(PATH);
            }
        }

        public static class QrScanner {
            public static final String PATH = GROUP + "qrScanner";

            public static void routerNavigation() {
                navigation(PATH);
            }
        }

        public static class EResidentCard {
            public static final String PATH = GROUP + "eResidentCard";

            public static void routerNavigation() {
                navigation(PATH);
            }
        }
    }

    public static class MerchantModuleAppPage {
        /**
         * This group is capitalised, unlike "/hongkongCommon/"; ARouter compares paths as written,
         * so the case must match the page's route.
         */
        public static final String GROUP = "/MerchantModule/";

        /**
         * The merchant module's home page (CIC "Services").
         */
        public static class Merchant {
            public static final String PATH = GROUP + "Merchant";

            public static void routerNavigation() {
                navigation(PATH);
            }
        }
    }
}
