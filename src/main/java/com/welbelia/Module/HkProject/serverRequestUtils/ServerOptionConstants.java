package com.welbelia.Module.HkProject.serverRequestUtils;

import com.welbelia.basic.model.HkServerUtils;
import com.welbelia.mainland.cic_merchant.BuildConfig;
import com.welbelia.utils.serverrequest.ServerOption;

/**
 * Server options by build type: 0 release, 1 test, 2 development (which uses the test servers).
 */
public class ServerOptionConstants {
    public static final int BUILD_TYPE_RELEASE = 0;
    public static final int BUILD_TYPE_TEST = 1;
    public static final int BUILD_TYPE_DEVELOP = 2;

    /**
     * The value that belongs to the build type; an unknown type counts as release.
     */
    public static <T> T getObj8BuildType(int buildType, T releaseObj, T testObj, T developObj) {
        switch (buildType) {
            case BUILD_TYPE_TEST:
                return testObj;
            case BUILD_TYPE_DEVELOP:
                return developObj;
            default:
                return releaseObj;
        }
    }

    /**
     * The merchant back end (GoShop background service).
     */
    public static class GoShopBackground {

        public static ServerOption newServerOptionHttpsInstance(int buildType) {
            String url = getObj8BuildType(buildType, BuildConfig.WEBSERVICE_URL_GO_SHOP_RELEASE,
                    BuildConfig.WEBSERVICE_URL_GO_SHOP_TEST, BuildConfig.WEBSERVICE_URL_GO_SHOP_TEST);
            return new ServerOption(url, BuildConfig.REMOTE_INTERFACE, HkServerUtils.WEBSERVICE_URL_GO_SHOP_MASTER_SECRET);
        }
    }
}
