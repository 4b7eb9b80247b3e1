/*
 * Holds the merchant module's settings. A lazily created singleton keeps the host app view and the
 * page title. The analytics view and the take-out flag are static, so callers reach them without
 * the instance. Every value stays null or false until the host sets it, so it has to be set before
 * it is read.
 */
package com.welbelia.MerchantModule;

import com.welbelia.userDataTracker.view.GoogleAnalyticsView;

/**
 * The merchant module: the hosting app, the analytics receiver, whether take-out/delivery is
 * offered and the title of the merchant services page.
 */
public class MerchantMvpModule {
    private static MerchantMvpModule sInstance;
    /**
     * These two fields are static, unlike the instance fields below. Their setters are not
     * synchronized.
     */
    private static GoogleAnalyticsView sGoogleAnalyticsView;
    private static boolean sTakeOut;

    /**
     * Null until setContainerAppView is called.
     */
    private MerchantContainerAppView mContainerAppView;
    private String mMerchantModuleTitle;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized MerchantMvpModule getInstance() {
        if (sInstance == null) {
            sInstance = new MerchantMvpModule();
        }
        return sInstance;
    }

    public static void setGoogleAnalyticsView(GoogleAnalyticsView googleAnalyticsView) {
        sGoogleAnalyticsView = googleAnalyticsView;
    }

    public static GoogleAnalyticsView getGoogleAnalyticsView() {
        return sGoogleAnalyticsView;
    }

    public static void setTakeOut(boolean takeOut) {
        sTakeOut = takeOut;
    }

    public static boolean isTakeOut() {
        return sTakeOut;
    }

    public void setContainerAppView(MerchantContainerAppView containerAppView) {
        mContainerAppView = containerAppView;
    }

    public MerchantContainerAppView getContainerAppView() {
        return mContainerAppView;
    }

    public void setMerchantModuleTitle(String merchantModuleTitle) {
        mMerchantModuleTitle = merchantModuleTitle;
    }

    public String getMerchantModuleTitle() {
        return mMerchantModuleTitle;
    }
}
