package com.welbelia.mainland.cic_merchant;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.welbelia.mainland.cic_merchant";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hongkong";
  public static final int VERSION_CODE = 27;
  public static final String VERSION_NAME = "4.6.0";
  public static final boolean PAYMENT_ENVIRONMENT_RELEASE = true;
  public static final String REMOTE_INTERFACE = "IMerchantService";
  public static final boolean SERVER_URL_OFFICIAL = true;
  public static final String WEBSERVICE_URL_GO_SHOP_RELEASE = "https://mobile.merchant.example/MerchantService.svc";
  public static final String WEBSERVICE_URL_GO_SHOP_TEST = "http://mobile-test.merchant.example/MerchantService.svc?wsdl";
  public static final boolean CRASH_UPLOAD_SERVER_CAPABLE = true;
  public static final int BUILD_TYPE_VALUE = 0;
  public static final String INNER_VERSION_NAME = "4.6.0__50e7040_210726_1937";
}
