/*
 * Groups the shop settings server calls as HttpRequestable classes. Each class stores its values
 * in its constructor; getHttpRequestArgs sends them as named arguments in a fixed order,
 * getMethodName gives the server method, and getTypeTag returns null. Each class also has a static
 * getInstance that forwards to the constructor and returns the interface type. The six calls read
 * and write a shop's delivery options, images and profile, and every one carries a user token and
 * a shop id.
 */
package com.welbelia.mainland.cic_merchant.function.merchant_setting;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

public class MerchantSettingServerInterface {

    /**
     * 获取商家配送方式
     */
    public static class GetDistribution implements HttpRequestable {

        /**
         * Never reassigned after construction, so one instance always sends the same token and
         * shop id.
         */
        private String UserToken;
        private long ShopId;
        public GetDistribution(String userToken, long shopId){
            UserToken = userToken;
            ShopId = shopId;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // The quoted names are what goes on the wire; renaming a field leaves the request
            // unchanged, but renaming a string changes it.
            return new RequestArg[]{
                      new RequestArg("UserToken", UserToken)
                    , new RequestArg("ShopId", ShopId)
            };
        }
        /**
         * Returns the interface type, so callers can hold any of these requests the same way.
         */
        public static HttpRequestable getInstance(String userToken, long shopId){
            return new GetDistribution( userToken, shopId);
        }
        @Override
        public String getMethodName() {
            // This string selects the server method, so it must match the server's name exactly.
            return "GetDistribution";
        }

        @Override
        public String getTypeTag() {
            // Every request in this group returns null here.
            return null;
        }
    }

    /**
     * 设置商户配送方式
     */
    public static class UpdateOrInsertDistribution implements HttpRequestable {

        private String UserToken;
        private long ShopId;
        private boolean IsCanSelf;
        /**
         * Discount, fee and subtracting values are carried as strings and sent unchanged, so any
         * formatting or checking must happen before construction.
         */
        private String CanSelfDiscount;
        private boolean IsDeliverying;
        private String DeliveryFee;
        private boolean IsPostageRelief;
        private String  SelfSubtracting;
        /**
         * The eight parameters map one to one onto the eight arguments below, in the same order.
         */
        public UpdateOrInsertDistribution(String userToken, long shopId, boolean isCanSelf, String canSelfDiscount,
                                          boolean isDeliverying, String deliveryFee, boolean isPostageRelief,String selfSubtracting){
            UserToken = userToken;
            ShopId = shopId;
            IsCanSelf= isCanSelf;
            CanSelfDiscount= canSelfDiscount;
            IsDeliverying= isDeliverying;
            DeliveryFee= deliveryFee;
            IsPostageRelief= isPostageRelief;
            SelfSubtracting= selfSubtracting;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            return new RequestArg[]{
                      new RequestArg("UserToken", UserToken)
                    , new RequestArg("ShopId", ShopId)
                    , new RequestArg("IsCanSelf", IsCanSelf)
                    , new RequestArg("CanSelfDiscount", CanSelfDiscount)
                    , new RequestArg("IsDeliverying", IsDeliverying)
                    , new RequestArg("DeliveryFee", DeliveryFee)
                    , new RequestArg("IsPostageRelief", IsPostageRelief)
                    , new RequestArg("SelfSubtracting", SelfSubtracting)
            };
        }
        /**
         * Arguments are forwarded by position, so swapping two parameters of the same type, such
         * as canSelfDiscount and deliveryFee, would still compile but send the values under each
         * other's names.
         */
        public static HttpRequestable getInstance(String userToken, long shopId, boolean isCanSelf, String canSelfDiscount,
                                                  boolean isDeliverying, String deliveryFee, boolean isPostageRelief,String selfSubtracting){
            return new UpdateOrInsertDistribution( userToken, shopId,  isCanSelf,  canSelfDiscount,
                     isDeliverying,  deliveryFee,  isPostageRelief, selfSubtracting);

        }
        @Override
        public String getMethodName() {
            return "UpdateOrInsertDistribution";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * 获取商家图片列表
     */
    public static class GetShopImageList implements HttpRequestable {

        String UserToken;
        private long ShopId;
        /**
         * Same token and shop id pair as GetDistribution, sent under the GetShopImageList method.
         */
        public GetShopImageList(String userToken, long shopId){
            UserToken = userToken;
            ShopId = shopId;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            return new RequestArg[]{
                      new RequestArg("UserToken", UserToken)
                    , new RequestArg("ShopId", ShopId)
            };
        }
        public static HttpRequestable getInstance(String userToken, long shopId){
            return new GetShopImageList( userToken, shopId);
        }
        @Override
        public String getMethodName() {
            return "GetShopImageList";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * 保存商家图片
     */
    public static class UpdateOrInsertShopImage implements HttpRequestable {

        private String UserToken;
        private long ShopId;
        /**
         * IsUpdate is only forwarded to the server; nothing here decides between insert and
         * update.
         */
        private boolean IsUpdate;
        private String LogoImage;
        private String ImageUrl;

        /**
         * The five parameters map in order onto the five arguments sent below.
         */
        public UpdateOrInsertShopImage(String userToken, long shopId, boolean isUpdate, String logoImage, String imageUrl) {
            UserToken = userToken;
            ShopId = shopId;
            IsUpdate = isUpdate;
            LogoImage = logoImage;
            ImageUrl = imageUrl;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            return new RequestArg[]{
                      new RequestArg("UserToken", UserToken)
                    , new RequestArg("ShopId", ShopId)
                    , new RequestArg("IsUpdate", IsUpdate)
                    , new RequestArg("LogoImage", LogoImage)
                    , new RequestArg("ImageUrl", ImageUrl)

            };
        }

        public static HttpRequestable getInstance(String userToken, long shopId, boolean isUpdate, String logoImage, String imageUrl){
            return new UpdateOrInsertShopImage(userToken, shopId, isUpdate, logoImage, imageUrl);
        }

        @Override
        public String getMethodName() {
            return "UpdateOrInsertShopImage";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * 新增或更新商家资料
     */
    public static class UpdateOrInsertShop implements HttpRequestable {

        String UserToken;
        private long ShopId;
        private String ShopName;
        private String ShopNameTra;
        private String ShopNameEng;
        private String Tel;
        private String Address;
        private String AddressTra;
        private String AddressEng;
        private String BusinessHours;
        private String OperatingRange;
        private String OperatingRangeTra;
        private String OperatingRangeEng;
        private String Description;
        private String DescriptionTra;
        private String DescriptionEng;
        private boolean IsOnlinePayment;
        private boolean IsCOD;

        /**
         * Takes ten values: token, id, name, phone, address, business hours, operating range,
         * description and the two payment flags.
         */
        public UpdateOrInsertShop(String userToken, long shopId, String shopName, String tel,
                                  String address, String businessHours, String operatingRange,
                                  String description, boolean isOnlinePayment, boolean isCOD) {
            UserToken = userToken;
            ShopId = shopId;
            ShopName = shopName;
            Tel = tel;
            Address = address;
            BusinessHours = businessHours;
            OperatingRange = operatingRange;
            Description = description;
            IsOnlinePayment = isOnlinePayment;
            IsCOD = isCOD;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Arguments are listed in constructor order, and only the ten constructor values are
            // sent.
            return new RequestArg[]{
                      new RequestArg("UserToken", UserToken)
                    , new RequestArg("ShopId", ShopId)
                    , new RequestArg("ShopName", ShopName)
                    , new RequestArg("Tel", Tel)
                    , new RequestArg("Address", Address)
                    , new RequestArg("BusinessHours", BusinessHours)
                    , new RequestArg("OperatingRange", OperatingRange)
                    , new RequestArg("Description", Description)
                    , new RequestArg("IsOnlinePayment", IsOnlinePayment)
                    , new RequestArg("IsCOD", IsCOD)
            };
        }

        /**
         * Takes the same ten parameters in the same order as the constructor and passes them
         * through positionally.
         */
        public static HttpRequestable getInstance(String userToken, long shopId, String shopName, String tel,
                                                  String address, String businessHours, String operatingRange,
                                                  String description, boolean isOnlinePayment, boolean IsCOD) {
            return new UpdateOrInsertShop(userToken, shopId, shopName, tel,
                    address, businessHours, operatingRange, description, isOnlinePayment, IsCOD);
        }

        @Override
        public String getMethodName() {
            return "UpdateOrInsertShop";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }


    /**
     * 获取商家资料
     */
    public static class GetShopSell implements HttpRequestable {

        private String UserToken;
        private long ShopId;

        /**
         * Reads one shop's profile using the same token and shop id pair as the other read calls.
         */
        public GetShopSell(String userToken, long shopId ) {
            UserToken = userToken;
            ShopId = shopId;
         }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            return new RequestArg[]{
                      new RequestArg("UserToken", UserToken)
                    , new RequestArg("ShopId", ShopId)
            };
        }
        /**
         * Same forwarding factory as in the other requests, returning the interface type.
         */
        public static HttpRequestable getInstance(String userToken, long shopId) {
            return new GetShopSell( userToken, shopId);
        }

        @Override
        public String getMethodName() {
            return "GetShopSell";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }
}
