/*
 * Describes the settings-related server calls as HttpRequestable objects. Each nested class holds
 * the values for one call and reports the server method name from getMethodName. It turns its
 * fields into named RequestArg pairs in getHttpRequestArgs and returns null from getTypeTag, and
 * static getInstance methods build the instances. SystemSettingFragment.checkVersion builds
 * GetAppVersionInfo.
 */
package com.welbelia.mainland.cic_merchant.function.system_setting;

import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

public class SystemSettingServerInterface {

	public static class ContactInformationV2 implements HttpRequestable {
	    private String AppMerchantId;
	    private int LanguageId;
	    private int ClientType;

		public ContactInformationV2(String appMerchantId, int languageId, int clientType) {
			AppMerchantId = appMerchantId;
			LanguageId = languageId;
			ClientType = clientType;
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			return new RequestArg[] { new RequestArg("AppMerchantId", AppMerchantId) };
		}

	    /**
	     * Reads the current language ID from AppConfiguration at call time and passes 2 as the
	     * client type, so each instance reflects the language active when it was built.
	     */
	    public static HttpRequestable getInstance(String appMerchantId) {

	    	int languageId = AppConfiguration.getInstance().getLanguageId();
            return new ContactInformationV2(appMerchantId, languageId, 2);
		}

	    @Override
		public String getMethodName() {
			return "ContactInformationV2";
		}

	    @Override
		public String getTypeTag() {
			return null;
		}
	}

	/**
	 * Carries only the merchant ID, sent as the single AppMerchantId argument.
	 */
	public static class GetAppMerchantInfo implements HttpRequestable {
        private String AppMerchantId;

		public GetAppMerchantInfo(String appMerchantId) {
			AppMerchantId = appMerchantId;
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			return new RequestArg[] { new RequestArg("AppMerchantId", AppMerchantId) };
		}

	    public static HttpRequestable getInstance(String appMerchantId) {
            return new GetAppMerchantInfo(appMerchantId);
		}

	    @Override
		public String getMethodName() {
			return "GetAppMerchantInfo";
		}

	    @Override
		public String getTypeTag() {
			return null;
		}
	}

	public static class GetRuleInfo implements HttpRequestable {
        private String AppMerchantId;
		private int RuleType;

		public GetRuleInfo(String appMerchantId, int ruleType) {
			AppMerchantId = appMerchantId;
			RuleType = ruleType;
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			// Sends both values, with RuleType going through the int form of RequestArg, as
			// ClientType and AppType do in GetAppVersionInfo.
			return new RequestArg[] { new RequestArg("AppMerchantId", AppMerchantId),
					new RequestArg("RuleType", RuleType) };
		}

	    public static HttpRequestable getInstance(String appMerchantId, int ruleType) {
            return new GetRuleInfo(appMerchantId, ruleType);
		}

	    @Override
		public String getMethodName() {
			return "GetRuleInfo";
		}

	    @Override
		public String getTypeTag() {
			return null;
		}
	}

    public static class GetAppVersionInfo implements HttpRequestable {
        private String AppMerchantId;
        private int ClientType;
        private int AppType;

        public GetAppVersionInfo(String appMerchantId, int clientType, int appType) {
            AppMerchantId = appMerchantId;
            ClientType = clientType;
            AppType = appType;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Argument order follows the constructor: merchant ID, client type, app type. For
            // example, getInstance(id, 2, 3) yields AppMerchantId=id, ClientType=2, AppType=3.
            return new RequestArg[]{
                    new RequestArg("AppMerchantId", AppMerchantId),
                    new RequestArg("ClientType", ClientType),
                    new RequestArg("AppType", AppType)
            };
        }

        public static HttpRequestable getInstance(String appMerchantId, int clientType, int appType) {
            return new GetAppVersionInfo(appMerchantId, clientType, appType);
        }

        @Override
        public String getMethodName() {
            return "GetAppVersionInfo";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }
}
