/*
 * Builds request descriptors for the product-management server calls. Each nested class implements
 * HttpRequestable and holds its call's parameters in fields that only its constructor assigns. It
 * turns those fields into an ordered RequestArg array keyed by parameter name, and it reports a
 * method name string equal to its own class name. Callers get instances from static factories
 * (getInstance, or getUploadImageInstance for uploads) and pass them to whatever consumes
 * HttpRequestable. Only GetProductListSellV2 reads app-wide state: its factory pulls the language
 * id from AppConfiguration. getTypeTag returns the simple class name for UploadImage and null for
 * every other request.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager;

import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

/**
 * Has no fields or methods of its own and serves only as a container, so each nested static class
 * stands alone and can be built without an outer instance.
 */
public class ProductManagerServerInterface {
    /**
     * Uploads an image as raw bytes with its file name; it is the only request here whose
     * arguments include a byte array.
     */
    public static class UploadImage implements HttpRequestable {
        private String UserToken;
        private byte[] ImageFileBytes;
        private String ImageFileName;

        /**
         * Private, so getUploadImageInstance is the only way to create an upload request from
         * outside this class.
         */
        private UploadImage(String UserToken, byte[] ImageFileBytes, String ImageFileName){
            this.UserToken=UserToken;
            this.ImageFileBytes=ImageFileBytes;
            this.ImageFileName=ImageFileName;
        }
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Argument order is token, bytes, name; each RequestArg pairs the server-side
            // parameter name with the field value exactly as stored.
            return new RequestArg[] {
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("ImageFileBytes",ImageFileBytes),
                    new RequestArg("ImageFileName",ImageFileName),
            };
        }

        @Override
        public String getTypeTag() {
            // Yields "UploadImage", computed from the class itself, so renaming the class changes
            // this tag while getMethodName keeps its literal string.
            return UploadImage.class.getSimpleName();
        }

        /**
         * Plain factory with no checks; a null token, an empty byte array or a null file name are
         * stored and sent as given.
         */
        public static UploadImage getUploadImageInstance(String UserToken, byte[] ImageFileBytes, String ImageFileName){
            return new UploadImage(UserToken,ImageFileBytes,ImageFileName);
        }

        @Override
        public String getMethodName() {
            // Literal name of the server method, independent of the class name that getTypeTag
            // reports.
            return "UploadImage";
        }
    }
    /**
     * 獲取商戶上架品類
     */
    public static class GetProductClassListSell implements HttpRequestable{
        /**
         * Token and shop id are the only inputs; the long ShopId goes into a RequestArg without
         * conversion.
         */
        private String UserToken;
        private long ShopId;

        public GetProductClassListSell(String UserToken,long ShopId){
            this.UserToken=UserToken;
            this.ShopId=ShopId;
        }
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Two arguments, token first, then ShopId.
            return new RequestArg[]{
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("ShopId",ShopId),
            };
        }

        /**
         * Returns the interface type, so callers see only the HttpRequestable contract and not the
         * concrete class.
         */
        public static HttpRequestable getInstance(String UserToken,long ShopId){
            return new GetProductClassListSell(UserToken,ShopId);
        }
        @Override
        public String getMethodName() {
            return "GetProductClassListSell";
        }

        @Override
        public String getTypeTag() {
            // No type tag, unlike UploadImage, which returns its class name.
            return null;
        }
    }
    /**
     * 獲取所有上架商品
     */
    public static class GetProductListSellV2 implements HttpRequestable{

        /**
         * The fields below combine a filter (shop, class, keyword) with a page window (Page,
         * PageSize), plus the server time string and the language id.
         */
        private String UserToken;
        private long ShopId;
        private long ProductClassId;
        private String SearchKeyword;
        private int Page;
        private int PageSize;
        private String CurrentServerTime;
        /**
         * Filled by the factory from AppConfiguration rather than by the caller, unless the public
         * constructor is used directly.
         */
        private int Language;

        public GetProductListSellV2(String UserToken, long ShopId, long ProductClassId, String SearchKeyword,
                                     int Page, int PageSize, String CurrentServerTime, int Language){
            this.UserToken=UserToken;
            this.ShopId=ShopId;
            this.ProductClassId=ProductClassId;
            this.SearchKeyword=SearchKeyword;
            this.Page=Page;
            this.PageSize=PageSize;
            this.CurrentServerTime=CurrentServerTime;
            this.Language=Language;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Eight arguments in constructor order, with Language last; SearchKeyword and
            // CurrentServerTime are passed through unchanged, including null.
            return new RequestArg[]{
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("ShopId",ShopId),
                    new RequestArg("ProductClassId",ProductClassId),
                    new RequestArg("SearchKeyword",SearchKeyword),
                    new RequestArg("Page",Page),
                    new RequestArg("PageSize",PageSize),
                    new RequestArg("CurrentServerTime",CurrentServerTime),
                    new RequestArg("Language",Language),
            };
        }

        /**
         * Takes every field except Language, which it reads at build time, so a language change
         * after this call does not affect an instance that already exists.
         */
        public static HttpRequestable getInstance(String UserToken,long ShopId,long ProductClassId,
                                                  String SearchKeyword,int Page,int PageSize,String CurrentServerTime){
            // Reads the current language id from the AppConfiguration singleton on each call to
            // this factory.
            int Language= AppConfiguration.getInstance().getLanguageId();
            return new GetProductListSellV2(UserToken,ShopId,ProductClassId,SearchKeyword,Page,
                    PageSize,CurrentServerTime,Language);
        }
        @Override
        public String getMethodName() {
            return "GetProductListSellV2";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }
    /**
     * 獲取景區品類
     */
    public static class GetProductClassList implements HttpRequestable{
        /**
         * Has no UserToken field, so this request carries only the estate id and product type.
         */
        private long EstateId;
        private int ProductType;

        public GetProductClassList(long EstateId,int ProductType){
            this.EstateId=EstateId;
            this.ProductType=ProductType;
        }
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Only EstateId and ProductType go out; no token argument is included.
            return new RequestArg[]{
                    new RequestArg("EstateId",EstateId),
                    new RequestArg("ProductType",ProductType),
            };
        }

        public static HttpRequestable getInstance(long EstateId,int ProductType){
            return new GetProductClassList(EstateId,ProductType);
        }

        @Override
        public String getMethodName() {
            return "GetProductClassList";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }
    /**
     * 獲取商品編輯屬性
     */
    public static class GetProductByProductIdSell implements HttpRequestable{
        /**
         * Same two inputs as GetSpecNameSell and GetSpecListSell; the three requests differ only
         * in the method name they report.
         */
        private String UserToken;
        private long ProductId;

        public GetProductByProductIdSell(String UserToken,long ProductId){
            this.UserToken=UserToken;
            this.ProductId=ProductId;
        }
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Token first, then ProductId.
            return new RequestArg[]{
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("ProductId",ProductId),
            };
        }

        /**
         * Stores both values as given; no range check is applied to ProductId.
         */
        public static HttpRequestable getInstance(String UserToken,long ProductId){
            return new GetProductByProductIdSell(UserToken,ProductId);
        }

        @Override
        public String getMethodName() {
            return "GetProductByProductIdSell";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }
    /**
     * 獲取商品規格屬性
     */
    public static class GetSpecNameSell implements HttpRequestable{
        /**
         * Token and product id, the same shape as GetProductByProductIdSell.
         */
        private String UserToken;
        private long ProductId;
        public GetSpecNameSell(String UserToken,long ProductId){
            this.UserToken=UserToken;
            this.ProductId=ProductId;
        }
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Identical argument list to GetProductByProductIdSell; only getMethodName separates
            // the two.
            return new RequestArg[]{
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("ProductId",ProductId),
            };
        }

        public static HttpRequestable getInstance(String UserToken,long ProductId){
            return new GetSpecNameSell(UserToken,ProductId);
        }

        @Override
        public String getMethodName() {
            return "GetSpecNameSell";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }


    /**
     * 添加，修改，上下架商品
     */
    public static class UpdateOrInsertProduct implements HttpRequestable{
        /**
         * One request carries the whole product record: ids, name, logo, shop order position,
         * specification, durability flag and life text.
         */
        private String UserToken;
        private long ProductId;
        private long ProductClassId;
        private long ShopId;
        private String ProductName;
        private String LogoImage;
        private int ShopOrderIndex;
        private String Specification;
        private boolean IsDurable;
        private String ProductLife;
        String NameTra,NameEng,SpecificationTra,SpecificationEng,ProductLifeTra,ProductLifeEng;
        public UpdateOrInsertProduct(String UserToken,long ProductId,long ProductClassId,long ShopId,
                                     String ProductName,String LogoImage,int ShopOrderIndex,String Specification,
                                     boolean IsDurable,String ProductLife){
            this.UserToken=UserToken;
            this.ProductId=ProductId;
            this.ProductClassId=ProductClassId;
            this.ShopId=ShopId;
            this.ProductName=ProductName;
            this.LogoImage=LogoImage;
            this.ShopOrderIndex=ShopOrderIndex;
            this.Specification=Specification;
            this.IsDurable=IsDurable;
            this.ProductLife=ProductLife;
        }
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Sends sixteen arguments. The Tra and Eng variants reuse the base values, so all
            // three language slots carry identical text: a ProductName of "Tea" goes out as
            // ProductName, NameTra and NameEng, all "Tea". Specification and ProductLife are
            // duplicated the same way.
            return new RequestArg[]{
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("ProductId",ProductId),
                    new RequestArg("ProductClassId",ProductClassId),
                    new RequestArg("ShopId",ShopId),
                    new RequestArg("ProductName",ProductName),
                    new RequestArg("LogoImage",LogoImage),
                    new RequestArg("ShopOrderIndex",ShopOrderIndex),
                    new RequestArg("Specification",Specification),
                    new RequestArg("IsDurable",IsDurable),
                    new RequestArg("ProductLife",ProductLife),
                    new RequestArg("NameTra",ProductName),
                    new RequestArg("NameEng",ProductName),
                    new RequestArg("SpecificationTra",Specification),
                    new RequestArg("SpecificationEng",Specification),
                    new RequestArg("ProductLifeTra",ProductLife),
                    new RequestArg("ProductLifeEng",ProductLife),
            };
        }

        /**
         * Forwards all ten parameters unchanged to the constructor, in the same order.
         */
        public static HttpRequestable getInstance(String UserToken,long ProductId,long ProductClassId,
                                                  long ShopId, String ProductName,String LogoImage,
                                                  int ShopOrderIndex,String Specification,boolean IsDurable,
                                                  String ProductLife){
            return new UpdateOrInsertProduct(UserToken,ProductId,ProductClassId,ShopId,
                    ProductName,LogoImage,ShopOrderIndex,Specification,IsDurable,
                    ProductLife);
        }
        @Override
        public String getMethodName() {
            return "UpdateOrInsertProduct";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }
    /**
     * 添加，修改規格
     */
    public static class UpdateOrInsertSpecification implements HttpRequestable{
        /**
         * Unlike most requests here it sends no UserToken; AppUserId, GroupId and LastLoginTime
         * are sent in its place.
         */
        private long ProductId;
        /**
         * The One and Two id fields pair with OneCollectively and TwoCollectively, giving two
         * parallel id and text slots.
         */
        private long OneSpecCollectivelyId;
        private long TwoSpecCollectivelyId;
        private String OneCollectively;
        private String TwoCollectively;
        private String Information;
        private long GroupId;
        private String LastLoginTime;
        private long AppUserId;

        public UpdateOrInsertSpecification(long ProductId,long OneSpecCollectivelyId,
                                           long TwoSpecCollectivelyId,String OneCollectively,
                                           String TwoCollectively,String Information,long GroupId,
                                           String LastLoginTime,long AppUserId){

            this.ProductId=ProductId;
            this.OneSpecCollectivelyId=OneSpecCollectivelyId;
            this.TwoSpecCollectivelyId=TwoSpecCollectivelyId;
            this.OneCollectively=OneCollectively;
            this.TwoCollectively=TwoCollectively;
            this.Information=Information;
            this.GroupId=GroupId;
            this.LastLoginTime=LastLoginTime;
            this.AppUserId=AppUserId;
        }
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Nine arguments in constructor order, each sent exactly as stored.
            return new RequestArg[]{
                    new RequestArg("ProductId",ProductId),
                    new RequestArg("OneSpecCollectivelyId",OneSpecCollectivelyId),
                    new RequestArg("TwoSpecCollectivelyId",TwoSpecCollectivelyId),
                    new RequestArg("OneCollectively",OneCollectively),
                    new RequestArg("TwoCollectively",TwoCollectively),
                    new RequestArg("Information",Information),
                    new RequestArg("GroupId",GroupId),
                    new RequestArg("LastLoginTime",LastLoginTime),
                    new RequestArg("AppUserId",AppUserId),

            };
        }

        /**
         * Takes the same nine parameters as the constructor, in the same order, and adds no
         * defaults.
         */
        public static HttpRequestable getInstance(long ProductId,long OneSpecCollectivelyId,
                                                  long TwoSpecCollectivelyId,String OneCollectively,
                                                  String TwoCollectively,String Information,long GroupId,
                                                  String LastLoginTime,long AppUserId){
            return new UpdateOrInsertSpecification(ProductId,OneSpecCollectivelyId,
                    TwoSpecCollectivelyId,OneCollectively,TwoCollectively,
                    Information,GroupId,LastLoginTime,AppUserId);
        }

        @Override
        public String getMethodName() {
            return "UpdateOrInsertSpecification";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * 添加，修改規格屬性
     */
    public static class UpdateOrInsertSpecName implements HttpRequestable{
        private String UserToken;
        private long ProductId;
        /**
         * A pre-serialized string; this class neither builds nor checks the JSON and sends it as
         * one argument.
         */
        private String SpecNameJson;

        public UpdateOrInsertSpecName(String UserToken,long ProductId, String SpecNameJson){
            this.UserToken=UserToken;
            this.ProductId=ProductId;
            this.SpecNameJson=SpecNameJson;

        }
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Token, product id, then the JSON string.
            return new RequestArg[]{
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("ProductId",ProductId),
                    new RequestArg("SpecNameJson",SpecNameJson),

            };
        }

        /**
         * No validation; an empty or null SpecNameJson is sent as given.
         */
        public static HttpRequestable getInstance(String UserToken,long ProductId, String SpecNameJson){
            return new UpdateOrInsertSpecName(UserToken,ProductId,SpecNameJson);
        }

        @Override
        public String getMethodName() {
            return "UpdateOrInsertSpecName";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * 獲取上架價格、庫存
     */
    public static class GetSpecListSell implements HttpRequestable {
        /**
         * Same token and product id pair used by the other product lookups in this file.
         */
        private String UserToken;
        private long ProductId;

        public GetSpecListSell(String UserToken,long ProductId){
            this.UserToken=UserToken;
            this.ProductId=ProductId;

        }
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Two arguments, token then ProductId.
            return new RequestArg[]{
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("ProductId",ProductId),

            };
        }

        public static HttpRequestable getInstance(String UserToken, long ProductId){
            return new GetSpecListSell(UserToken,ProductId);
        }

        @Override
        public String getMethodName() {
            return "GetSpecListSell";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * 添加，修改價格、庫存
     */
    public static class UpdateOrInsertPriceInventory implements HttpRequestable{
        private String UserToken;
        private long ProductId;
        /**
         * Carries price and inventory data as one caller-built JSON string, which is passed
         * through without parsing.
         */
        private String PriceInventoryJson;
        public UpdateOrInsertPriceInventory(String UserToken,long ProductId, String PriceInventoryJson){
            this.UserToken=UserToken;
            this.ProductId=ProductId;
            this.PriceInventoryJson=PriceInventoryJson;

        }
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Token, product id, then the JSON payload, in that order.
            return new RequestArg[]{
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("ProductId",ProductId),
                    new RequestArg("PriceInventoryJson",PriceInventoryJson),

            };
        }

        /**
         * Direct factory; the caller is responsible for producing PriceInventoryJson in the form
         * the server expects.
         */
        public static HttpRequestable getInstance(String UserToken,long ProductId, String PriceInventoryJson){
            return new UpdateOrInsertPriceInventory(UserToken,ProductId,PriceInventoryJson);
        }

        @Override
        public String getMethodName() {
            return "UpdateOrInsertPriceInventory";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * 上架商品直接下架
     */
    public static class OffSellProductId implements HttpRequestable{
        private String UserToken;
        /**
         * The flag is sent as the caller gives it, so one request type covers both true and false
         * values of IsOnSell.
         */
        private boolean IsOnSell;
        private long ProductId;

        public OffSellProductId(String UserToken,boolean IsOnSell, long ProductId){
            this.UserToken=UserToken;
            this.IsOnSell=IsOnSell;
            this.ProductId=ProductId;
        }
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Token, then the IsOnSell flag, then ProductId; the boolean goes into a RequestArg
            // unchanged.
            return new RequestArg[]{
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("IsOnSell",IsOnSell),
                    new RequestArg("ProductId",ProductId),
            };
        }

        /**
         * No default for IsOnSell; passing false or true is entirely up to the caller.
         */
        public static HttpRequestable getInstance(String UserToken,boolean IsOnSell, long ProductId){
            return new OffSellProductId(UserToken,IsOnSell,ProductId);
        }

        @Override
        public String getMethodName() {
            return "OffSellProductId";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }
    /**
     * 開啟或關閉推薦首頁
     */
    public static class OpenOrCloseRecommend implements HttpRequestable{

        private String UserToken;
        /**
         * Boolean switch sent as given; true and false use the same request type.
         */
        private boolean IsRecommend;
        private long ProductId;

        public OpenOrCloseRecommend(String UserToken,boolean IsRecommend,long ProductId){
            this.UserToken=UserToken;
            this.IsRecommend=IsRecommend;
            this.ProductId=ProductId;
        }
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Token, flag, then ProductId, the same layout as OffSellProductId with a different
            // flag name.
            return new RequestArg[]{
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("IsRecommend",IsRecommend),
                    new RequestArg("ProductId",ProductId),
            };
        }

        /**
         * Stores the three values without checks and returns them as an HttpRequestable.
         */
        public static HttpRequestable getInstance(String UserToken,boolean IsRecommend,long ProductId){
            return new OpenOrCloseRecommend(UserToken,IsRecommend,ProductId);
        }

        @Override
        public String getMethodName() {
            return "OpenOrCloseRecommend";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }
}
