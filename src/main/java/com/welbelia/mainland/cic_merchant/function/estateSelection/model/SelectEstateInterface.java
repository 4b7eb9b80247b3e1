/*
 * Defines the GetEstateList request, which sends one argument, "AppMerchantId", to the remote
 * method "GetEstateList". The id given to the constructor or to the getInstance factory is sent
 * unchanged, and getTypeTag returns null. EstateSelectionPresenter builds its default requester
 * through getInstance.
 */
package com.welbelia.mainland.cic_merchant.function.estateSelection.model;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

public class SelectEstateInterface {
    /**
     * 获取商家的商圈列表
     */
    public static class GetEstateList implements HttpRequestable {
        //商户Id
        private String AppMerchantId;

        /**
         * 构造获取商家的商圈列表的服务器请求接口对象
         *
         * @param appMerchantId
         *            商户Id
         */
        public GetEstateList(String  appMerchantId) {
            AppMerchantId = appMerchantId;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            RequestArg[] requestArgs = new RequestArg[]{
                    new RequestArg("AppMerchantId", AppMerchantId)
            };
            return requestArgs;
        }

        @Override
        public String getMethodName() {
            return "GetEstateList";
        }

        @Override
        public String getTypeTag() {
            return null;
        }



        /**
         * 实例化本类
         *
         * @param appMerchantId 商户Id
         *
         * @return 实例化后的对象
         */
        public static HttpRequestable getInstance(String appMerchantId) {
            // Returns the HttpRequestable interface type, so callers see only the request contract
            // and not this concrete class.
            return new GetEstateList(appMerchantId);
        }
    }


}
