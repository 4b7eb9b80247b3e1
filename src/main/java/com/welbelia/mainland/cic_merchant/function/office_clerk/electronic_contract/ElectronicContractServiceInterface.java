/*
 * Describes six server calls as request objects, each reporting a method name, a type tag and an
 * ordered array of named arguments through HttpRequestable. Four single-shot requests implement
 * that interface directly and return a null type tag. Two paged queries extend MutiPageRequester
 * instead: they pass a starting page and a timestamp string to its constructor, read the inherited
 * page field into their Page argument, and use their simple class name as the tag. Each class only
 * stores its constructor values, and turns them into RequestArg objects when getHttpRequestArgs is
 * called. Callers obtain instances through the static getInstance factories.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestArg;

import org.joda.time.DateTime;

public class ElectronicContractServiceInterface {

    /**
     * Request that carries only the user token as its single argument.
     */
    public static class GetSellProtocolShopList   implements HttpRequestable {

        private String UserToken;

        public GetSellProtocolShopList(String UserToken) {
            this.UserToken = UserToken;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            RequestArg[] reqs = {new RequestArg("UserToken", UserToken)
            };

            return reqs;
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodName() {
            return "GetSellProtocolShopList";
        }

        /**
         * Factory typed as HttpRequestable, so callers see only the interface methods.
         */
        public static HttpRequestable getInstance(String UserToken) {
            return new GetSellProtocolShopList(UserToken);
        }
    }

    /**
     * Request for a token and protocol code pair, sent in that order.
     */
    public static class GetProtocolPersonInfo   implements HttpRequestable {

        private String UserToken;
        private String ProtocolCode;

        public GetProtocolPersonInfo(String UserToken, String ProtocolCode) {
            this.UserToken = UserToken;
            this.ProtocolCode = ProtocolCode;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            RequestArg[] reqs = {new RequestArg("UserToken", UserToken)
                    ,new RequestArg("ProtocolCode", ProtocolCode)
            };

            return reqs;
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodName() {
            return "GetProtocolPersonInfo";
        }

        public static HttpRequestable getInstance(String UserToken, String ProtocolCode) {
            return new GetProtocolPersonInfo(UserToken, ProtocolCode);
        }
    }

    /**
     * Request that sends four strings; JsonData is passed as one opaque argument, and this class
     * neither builds nor checks its content.
     */
    public static class SaveProtocolSign   implements HttpRequestable {

        private String UserToken;
        private String AppMerchantId;
        private String ProtocolCode;
        private String JsonData;

        public SaveProtocolSign(String UserToken, String AppMerchantId, String ProtocolCode, String JsonData) {
            this.UserToken = UserToken;
            this.AppMerchantId = AppMerchantId;
            this.ProtocolCode = ProtocolCode;
            this.JsonData = JsonData;
        }


        @Override
        public RequestArg[] getHttpRequestArgs() {

            RequestArg[] reqs = {
                    new RequestArg("UserToken", UserToken)
                    , new RequestArg("AppMerchantId", AppMerchantId)
                    , new RequestArg("ProtocolCode", ProtocolCode)
                    , new RequestArg("JsonData", JsonData)
            };

            return reqs;
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodName() {
            return "SaveProtocolSign";
        }

        public static HttpRequestable getInstance(String UserToken, String AppMerchantId, String ProtocolCode, String JsonData) {
            return new SaveProtocolSign(UserToken, AppMerchantId, ProtocolCode, JsonData);
        }
    }

    /**
     * Same shape as SaveProtocolSign without the JsonData argument.
     */
    public static class GetProtocolPDF   implements HttpRequestable {

        private String UserToken;
        private String AppMerchantId;
        private String ProtocolCode;

        public GetProtocolPDF(String UserToken, String AppMerchantId, String ProtocolCode) {
            this.UserToken = UserToken;
            this.AppMerchantId = AppMerchantId;
            this.ProtocolCode = ProtocolCode;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            RequestArg[] reqs = {
                    new RequestArg("UserToken", UserToken)
                    , new RequestArg("AppMerchantId", AppMerchantId)
                    , new RequestArg("ProtocolCode", ProtocolCode)
            };

            return reqs;
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodName() {
            return "GetProtocolPDF";
        }

        public static HttpRequestable getInstance(String UserToken, String AppMerchantId, String ProtocolCode) {
            return new GetProtocolPDF(UserToken, AppMerchantId, ProtocolCode);
        }
    }

    /**
     * Paged query: the page counter is held by MutiPageRequester, while this class supplies the
     * filter and the timestamp arguments.
     */
    public static class SearchProtocol extends MutiPageRequester {

        private String UserToken;
        private String AppMerchantId;
        private int QueryType;
        private String SearchStr;
        /**
         * The default 0 is always replaced by the constructor, and getInstance passes 0 as well.
         */
        private int PageSize = 0;
        private String CurrentServerTime;

        /**
         * Takes the current local time from Joda DateTime.toString (ISO 8601 text with offset) and
         * starts at Page 1 with PageSize 0. The same string goes to the super constructor and to
         * CurrentServerTime, so both hold one identical timestamp.
         */
        public static SearchProtocol getInstance(String UserToken, String AppMerchantId, int QueryType) {
            String serverTime = new DateTime().toString();
            return new SearchProtocol(UserToken, AppMerchantId, QueryType, 1, 0, serverTime);
        }

        /**
         * The super call must come first, so the page and time are handed to the base class before
         * this class's own fields are set.
         */
        protected SearchProtocol(String UserToken, String AppMerchantId, int QueryType, int Page, int pageSize, String serverTime) {
            super(Page, serverTime);
            this.UserToken = UserToken;
            this.AppMerchantId = AppMerchantId;
            this.QueryType = QueryType;
            PageSize = pageSize;
            CurrentServerTime = serverTime;
        }

        /**
         * Page is read from the inherited page field at call time, so the base class can advance
         * it between calls without rebuilding this object; QueryType and PageSize are passed as
         * ints.
         */
        @Override
        public RequestArg[] getHttpRequestArgs() {

            RequestArg[] reqs = {
                    new RequestArg("UserToken", UserToken)
                    ,new RequestArg("AppMerchantId", AppMerchantId)
                    ,new RequestArg("QueryType", QueryType)
                    ,new RequestArg("Page", page)
                    ,new RequestArg("PageSize", PageSize)
                    ,new RequestArg("CurrentServerTime", CurrentServerTime)

            };

            return reqs;
        }

        @Override
        public String getTypeTag() {
            // Tag is the literal simple name "SearchProtocol", which separates it from requests
            // whose tag is null.
            return SearchProtocol.class.getSimpleName();
        }

        @Override
        public String getMethodName() {
            return "SearchProtocol";
        }
    }

    /**
     * Paged list query like SearchProtocol, filtered by ProtocolType and sending SearchStr as its
     * seventh and last argument.
     */
    public static class GetSimpleProtocolList extends MutiPageRequester {

        private String UserToken;
        private String AppMerchantId;
        private int ProtocolType;
        private int PageSize = 0;
        private String CurrentServerTime;
        private String SearchStr;

        /**
         * Example: getInstance(token, id, 2, "abc") yields Page 1, PageSize 0, the current time
         * string and SearchStr "abc".
         */
        public static GetSimpleProtocolList getInstance(String UserToken, String AppMerchantId, int ProtocolType, String SearchStr) {
            String serverTime = new DateTime().toString();
            return new GetSimpleProtocolList(UserToken, AppMerchantId, ProtocolType, 1, 0, serverTime, SearchStr);
        }

        protected GetSimpleProtocolList(String UserToken, String AppMerchantId, int ProtocolType, int Page, int pageSize, String serverTime, String SearchStr) {
            super(Page, serverTime);
            this.UserToken = UserToken;
            this.AppMerchantId = AppMerchantId;
            this.ProtocolType = ProtocolType;
            PageSize = pageSize;
            CurrentServerTime = serverTime;
            this.SearchStr = SearchStr;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            // The order here is the order of the fields in the constructor, with Page taken from
            // the base class's page field.
            RequestArg[] reqs = {
                    new RequestArg("UserToken", UserToken)
                    ,new RequestArg("AppMerchantId", AppMerchantId)
                    ,new RequestArg("ProtocolType", ProtocolType)
                    ,new RequestArg("Page", page)
                    ,new RequestArg("PageSize", PageSize)
                    ,new RequestArg("CurrentServerTime", CurrentServerTime)
                    ,new RequestArg("SearchStr", SearchStr)

            };

            return reqs;
        }

        @Override
        public String getTypeTag() {
            // Tag is the literal simple name "GetSimpleProtocolList".
            return GetSimpleProtocolList.class.getSimpleName();
        }

        @Override
        public String getMethodName() {
            return "GetSimpleProtocolList";
        }
    }
}
