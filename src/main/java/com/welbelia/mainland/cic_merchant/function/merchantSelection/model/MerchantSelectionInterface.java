/*
 * Describes the GetShopListSellV2 server call as an HttpRequestable: the constructor stores the
 * user token and estate id, and the request methods expose them as named arguments together with
 * the method name.
 */
package com.welbelia.mainland.cic_merchant.function.merchantSelection.model;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

public class MerchantSelectionInterface {
    /**
     * GetShopListSellV2  获取商家列表
     */
    public static class GetShopListSellV2 implements HttpRequestable {
        private String UserToken;
        private String AppEstateId;

        public GetShopListSellV2(String userToken, String appEstateId) {
            UserToken= userToken;
            AppEstateId= appEstateId;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Both values are sent exactly as stored, including the empty strings the presenter
            // uses by default.
            return new RequestArg[]{
                    new RequestArg("UserToken", UserToken)
                    , new RequestArg("AppEstateId", AppEstateId)
            };
        }

        @Override
        public String getMethodName() {
            return "GetShopListSellV2";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }
}
