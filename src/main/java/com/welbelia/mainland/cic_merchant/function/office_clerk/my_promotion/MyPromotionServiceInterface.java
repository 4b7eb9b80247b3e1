/*
 * Defines the two server requests of the promotion pages. Each extends UserHttpRequestable with
 * the current User and names its server method through getMethodName. getInterfaceArgs returns the
 * named arguments: GetAppMerchantList sends none, and GetPromotionList sends the merchant id, page
 * and page size it was built with. Both return null from getTypeTag, and callers create them
 * through the static getInstance factories.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.my_promotion;

import com.welbelia.mainland.publibs.personalcenter.User;
import com.welbelia.mainland.publibs.personalcenter.UserHttpRequestable;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

public class MyPromotionServiceInterface {
    //获取我推广的商户列表
    public static class GetAppMerchantList extends UserHttpRequestable {

        public GetAppMerchantList(User user) {
            super(user);
        }

        public static HttpRequestable getInstance(User user) {
            return new GetAppMerchantList(user);
        }

        @Override
        protected RequestArg[] getInterfaceArgs() {
            // An empty array: this request adds no arguments of its own.
            return new RequestArg[0];
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodName() {
            return "GetAppMerchantList";
        }
    }


    // 获取推广列表
    public static class GetPromotionList extends UserHttpRequestable {

        /**
         * Set once in the constructor and sent unchanged. MyPromotionFragment passes an empty id
         * for its all entry, a page counted from 1 and a page size of 10.
         */
        private String AppMerchantId;
        private final int Page;
        private final int PageSize;

        public GetPromotionList(User user, String appMerchantId, int page, int pageSize) {
            super(user);
            AppMerchantId = appMerchantId;
            Page = page;
            PageSize = pageSize;
        }

        @Override
        protected RequestArg[] getInterfaceArgs() {
            // AppMerchantId, Page and PageSize are the argument names the request sends, in this
            // order.
            return new RequestArg[]{
                    new RequestArg("AppMerchantId", AppMerchantId),
                    new RequestArg("Page", Page),
                    new RequestArg("PageSize", PageSize),};
        }

        public static HttpRequestable getInstance(User user, String appMerchantId,int Page,int PageSize) {
            return new GetPromotionList(user,appMerchantId,Page,PageSize);
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodName() {
            return "GetPromotionList";
        }
    }
}
