package com.welbelia.basic.pub.model;

import com.welbelia.Module.HkProject.serverRequestUtils.ServerOptionConstants;
import com.welbelia.basic.model.HkServerUtils;
import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.serverrequest.ServerRequest;

/**
 * The app's servers, chosen by the stored build type (MMKVHelper.getBuildType()).
 */
public class ServerUtil {
    public static final String DEFAULT_APP_MERCHANT_ID = "06D1FB92640202BB";
    public static final String DEFAULT_APP_ESTATE_ID = "1";

    /**
     * Points the shared ServerRequest at the merchant back end.
     */
    public static void initServerRequest() {
        ServerRequest.getInstance().init(getGoShopBgServerOption());
    }

    public static ServerOption getGoShopBgServerOption() {
        return ServerOptionConstants.GoShopBackground.newServerOptionHttpsInstance(MMKVHelper.getBuildType());
    }

    /**
     * The merchant system service (area codes, inbox messages).
     */
    public static ServerOption getMerchantSystemChinaServiceOption() {
        String url = ServerOptionConstants.getObj8BuildType(MMKVHelper.getBuildType(),
                HkServerUtils.WEBSERVICE_URL_HkMerchant_RELEASE, HkServerUtils.WEBSERVICE_URL_HkMerchant_TEST,
                HkServerUtils.WEBSERVICE_URL_HkMerchant_TEST);
        return new ServerOption(url, HkServerUtils.MERCHANT_REMOTE_INTERFACE, HkServerUtils.WEBSERVICE_URL_GO_SHOP_MASTER_SECRET);
    }

    /**
     * The estate of the app's own merchant, used until the user picks one.
     */
    public static EstateBean getDefaultSelectedEstate() {
        return new EstateBean(DEFAULT_APP_MERCHANT_ID, DEFAULT_APP_ESTATE_ID, "", DEFAULT_APP_ESTATE_ID, "", "", "");
    }
}
