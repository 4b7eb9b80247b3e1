/*
 * Describes the GetShopEstateList server call as an HttpRequestable. The nested class keeps the
 * user token given to its constructor and returns it as the single "UserToken" request argument.
 * getMethodName supplies the remote method name, and getTypeTag returns null.
 */
package com.welbelia.mainland.cic_merchant.function.estateSelection.model;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

public class MerchantEstateSelectionInterface {
    /**
     * 获取商户商圈
     */
    public static class GetShopEstateList implements HttpRequestable
    {
        //用户理财平台8IC Token Key
        private String UserToken = "";

        /**
         * 构造获取商户商圈信息的服务器请求接口对象
         *
         * @param userToken
         *            用户理财平台8IC Token Key
         *
         *
         */
        public GetShopEstateList(String userToken)
        {
            UserToken = userToken;
        }


        @Override
        public RequestArg[] getHttpRequestArgs()
        {
            RequestArg[] requestArgs = new RequestArg[]{
                    new RequestArg("UserToken", UserToken)
            };
            return requestArgs;
        }

        @Override
        public String getMethodName()
        {
            return "GetShopEstateList";
        }

        @Override
        public String getTypeTag()
        {
            return null;
        }
    }

}
