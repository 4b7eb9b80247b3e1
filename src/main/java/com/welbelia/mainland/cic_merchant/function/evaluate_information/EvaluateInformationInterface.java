package com.welbelia.mainland.cic_merchant.function.evaluate_information;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

/**
 * Request objects for the evaluation pages. Each one builds its argument array fresh from its
 * fields on every call.
 */
public class EvaluateInformationInterface {
    
    
    
    public static class GetShopComment implements HttpRequestable{
        //用户理财平台8IC Token Key
        private String UserToken="";
        private long FeedbackId;
        private String ReplyComment;

        /**
         * 构造回复评论的服务器请求接口对象
         * @param userToken
         *            用户理财平台8IC Token Key
         * @param feedbackId
         *            评论Id
         * @param replyComment
         *            回复评论内容
         */
        public GetShopComment(String userToken,long feedbackId,String replyComment){
            // Values are stored as given; null or empty reply text is not checked here.
            UserToken = userToken;
            FeedbackId = feedbackId;
            ReplyComment = replyComment;
        }
        
        
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Carries the token, the id of the feedback being answered, and the reply text.
            RequestArg[] requestArgs = new RequestArg[]{
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("FeedbackId", FeedbackId),
                    new RequestArg("ReplyComment", ReplyComment)
            };
            return requestArgs;
        }

        @Override
        public String getMethodName() {
            // The server receives this name for the reply call, so it must stay exactly as
            // written.
            return "GetShopComment";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        /**
         * 实例化本类
         * @param userToken
         *            用户理财平台8IC Token Key
         * @param feedbackId
         *            评论Id
         * @param replyComment
         *            回复评论内容
         * @return 实例化后的对象
         */
        public static HttpRequestable getInstance(String userToken,long feedbackId,String replyComment){
            // Returns the interface type, so callers do not depend on the concrete class.
            return new GetShopComment(userToken,feedbackId,replyComment);
        }
    }
    
    
    /**
     * 商户评价
     */
    public static class GetShopFeedbackListSell implements HttpRequestable{
        //用户理财平台8IC Token Key
        private String UserToken="";
        //商户或者商铺ID
        private long ShopId;
        //回复状态 (0:全部 1:已回复 2:未回复)
        private int ReplyState;
        //页号
        private int Page;
        //页大小
        private int PageSize;
        //当前服务器时间
        private String CurrentServerTime;
        
        /**
         * 构造商户评价详情的服务器请求接口对象
         *  @param userToken
         *            用户理财平台8IC Token Key
         * @param shopId
         *            商户或者商铺ID
         *  @param replyState
         *            回复状态 (0:全部 1:已回复 2:未回复)
         * @param page
         *            页号
         * @param pageSize
         *            页大小
         * @param currentServerTime
         *             当前服务器时间
         */
        public GetShopFeedbackListSell(String userToken,long shopId,int replyState,int page,int pageSize,String currentServerTime){
            // Nothing is range-checked: a ReplyState outside 0 to 2, or a zero or negative Page or
            // PageSize, is sent unchanged. CurrentServerTime is a plain string sent as is.
            UserToken = userToken;
            ShopId = shopId;
            ReplyState = replyState;
            Page = page;
            PageSize = pageSize;
            CurrentServerTime = currentServerTime;
        }
        
        
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // These are the same six arguments as GetShopProductFeedbackListSell.
            RequestArg[] requestArgs = new RequestArg[]{
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("ShopId", ShopId),
                    new RequestArg("ReplyState", ReplyState),
                    new RequestArg("Page", Page),
                    new RequestArg("PageSize", PageSize),
                    new RequestArg("CurrentServerTime", CurrentServerTime)
            };
            return requestArgs;
        }

        @Override
        public String getMethodName() {
            return "GetShopFeedbackListSell";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        /**
         * 实例化本类
         *  @param userToken
         *            用户理财平台8IC Token Key
         * @param shopId
         *            商户或者商铺ID
         *  @param replyState
         *            回复状态 (0:全部 1:已回复 2:未回复)
         * @param page
         *            页号
         * @param pageSize
         *            页大小
         * @param currentServerTime
         *             当前服务器时间
         * @return 实例化后的对象
         */
        public static HttpRequestable getInstance(String userToken, long shopId, int replyState, int page, int pageSize, String currentServerTime){
            // Returns the interface type, so callers do not depend on the concrete class.
            return new GetShopFeedbackListSell(userToken,shopId,replyState,page,pageSize,currentServerTime);
        }

    }
    
    
    /**
     * 宝贝评价
     */
    public static class GetProductFeedbackListSell implements HttpRequestable{
        //用户理财平台8IC Token Key
        private String UserToken="";
        //宝贝ID
        private long ProductId;
        //回复状态 (0:全部 1:已回复 2:未回复)
        private int ReplyState;
        //页号
        private int Page;
        //页大小
        private int PageSize;
        //当前服务器时间
        private String CurrentServerTime;
        
        /**
         * 构造宝贝评价的服务器请求接口对象
         *  @param userToken
         *            用户理财平台8IC Token Key
         * @param productId
         *            宝贝ID
         *  @param replyState
         *            回复状态 (0:全部 1:已回复 2:未回复)
         * @param page
         *            页号
         * @param pageSize
         *            页大小
         * @param currentServerTime
         *             当前服务器时间
         */
        public GetProductFeedbackListSell(String userToken, long productId,int replyState,int page,int pageSize,String currentServerTime){
            // Same storage rules as the shop list: nothing is defaulted or range-checked.
            UserToken = userToken;
            ProductId = productId;
            ReplyState = replyState;
            Page = page;
            PageSize = pageSize;
            CurrentServerTime = currentServerTime;
        }
        
        
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Identical to the shop list except that ProductId replaces ShopId, so it asks for one
            // product's feedback.
            RequestArg[] requestArgs = new RequestArg[]{
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("ProductId", ProductId),
                    new RequestArg("ReplyState", ReplyState),
                    new RequestArg("Page", Page),
                    new RequestArg("PageSize", PageSize),
                    new RequestArg("CurrentServerTime", CurrentServerTime)
            };
            return requestArgs;
        }

        @Override
        public String getMethodName() {
            return "GetProductFeedbackListSell";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        /**
         * 实例化本类
         *  @param userToken
         *            用户理财平台8IC Token Key
         * @param productId
         *            宝贝Id
         *  @param replyState
         *            回复状态 (0:全部 1:已回复 2:未回复)
         * @param page
         *            页号
         * @param pageSize
         *            页大小
         * @param currentServerTime
         *             当前服务器时间
         * @return 实例化后的对象
         */
        public static HttpRequestable getInstance(String userToken, long productId, int replyState, int page, int pageSize, String currentServerTime){
            // Returns the interface type, so callers do not depend on the concrete class.
            return new GetProductFeedbackListSell(userToken,productId,replyState,page,pageSize, currentServerTime);
        }

    }
    
    /**
     * 商家评论列表
     */
    public static class GetShopProductFeedbackListSell implements HttpRequestable{
        //用户理财平台8IC Token Key
        private String UserToken="";
        //商户或者商铺ID
        private long ShopId;
        //回复状态 (0:全部 1:已回复 2:未回复)
        private int ReplyState;
        //页号
        private int Page;
        //页大小
        private int PageSize;
        //当前服务器时间
        private String CurrentServerTime;
        
        /**
         * 构造商户评价详情的服务器请求接口对象
         *  @param userToken
         *            用户理财平台8IC Token Key
         *  @param shopId
         *            商户或者商铺ID
         *  @param replyState
         *            回复状态 (0:全部 1:已回复 2:未回复)
         *  @param page
         *            页号
         *  @param pageSize
         *            页大小
         *  @param currentServerTime
         *            当前服务器时间
         */
        public GetShopProductFeedbackListSell(String userToken,long shopId,int replyState,int page,int pageSize,String currentServerTime){
            // Field for field the same as GetShopFeedbackListSell.
            UserToken = userToken;
            ShopId = shopId;
            ReplyState = replyState;
            Page = page;
            PageSize = pageSize;
            CurrentServerTime = currentServerTime;
        }
        
        
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // These arguments match GetShopFeedbackListSell exactly, so only the method name picks
            // which list the server returns.
            RequestArg[] requestArgs = new RequestArg[]{
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("ShopId", ShopId),
                    new RequestArg("ReplyState", ReplyState),
                    new RequestArg("Page", Page),
                    new RequestArg("PageSize", PageSize),
                    new RequestArg("CurrentServerTime", CurrentServerTime)
            };
            return requestArgs;
        }

        @Override
        public String getMethodName() {
            // This is the only difference from GetShopFeedbackListSell; changing it changes the
            // list requested.
            return "GetShopProductFeedbackListSell";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        /**
         * 实例化本类
         *   @param userToken
         *            用户理财平台8IC Token Key
         *  @param shopId
         *            商户或者商铺ID
         *  @param replyState
         *            回复状态 (0:全部 1:已回复 2:未回复)
         *  @param page
         *            页号
         *  @param pageSize
         *            页大小
         *  @param currentServerTime
         *            当前服务器时间
         * @return 实例化后的对象
         */
        public static HttpRequestable getInstance(String userToken, long shopId, int replyState, int page, int pageSize, String currentServerTime){
            // Returns the interface type, so callers do not depend on the concrete class.
            return new GetShopProductFeedbackListSell(userToken,shopId,replyState,page,pageSize, currentServerTime);
        }

    }
}
