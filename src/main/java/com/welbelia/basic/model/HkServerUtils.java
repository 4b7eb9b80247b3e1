package com.welbelia.basic.model;

import com.welbelia.Module.HkProject.serverRequestUtils.ServerOptionConstants;
import com.welbelia.basic.pub.model.ServerUtil;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.serverrequest.ServerOption;

/**
 * Endpoint and remote interface names for the merchant and GoShop services, with release and test
 * variants of each.
 */
public class HkServerUtils {
    public static final String WEBSERVICE_URL_HkMerchant_RELEASE = "http://merchant-mobile.example/ShopOrderSystemService";
    public static final String WEBSERVICE_URL_HkMerchant_TEST = "http://merchant-mobile.test.example/ShopOrderSystemService";

    public static final String MERCHANT_REMOTE_INTERFACE = "IShopOrderSystem_RemoteInterface";

    public static final String WEBSERVICE_URL_GO_SHOP_RELEASE = "https://mobile-ssl.example/MerchantService.svc";
    public static final String WEBSERVICE_URL_GO_SHOP_MASTER_SECRET = "YOUR_MASTER_SECRET";
    public static final String WEBSERVICE_URL_GO_SHOP_TEST         = "http://mobile.test.example/MerchantService.svc?wsdl";
    public static final String REMOTE_INTERFACE_GO_SHOP = "IMerchantService";


    /**
     * 创建服务器连接选项 HttpsInstance
     * @param isRelease isRelease
     * @return ServerOption
     */
    public static ServerOption getGoShopServerOption(boolean isRelease){
        // The endpoint follows the build type read through MMKVHelper.getBuildType(), not the
        // isRelease argument.
        return ServerOptionConstants.GoShopBackground.newServerOptionHttpsInstance(
                MMKVHelper.getBuildType());
    }
    /**
     * 创建服务器连接选项 HttpsInstance
     * @param isRelease isRelease
     * @return ServerOption
     */
    public static ServerOption getHkMerchantServerOption(boolean isRelease){
        // The merchant service of the build type read through MMKVHelper.getBuildType(), as
        // ServerUtil builds it, not the isRelease argument.
        return ServerUtil.getMerchantSystemChinaServiceOption();
    }
}
