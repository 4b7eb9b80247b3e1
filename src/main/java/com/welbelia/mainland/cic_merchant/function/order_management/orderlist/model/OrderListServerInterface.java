/*
 * Builds the request descriptors that the order-list feature hands to the shared HTTP layer: each
 * nested request class reports a server method name, a description and the RequestArg array to
 * send, and each is paired with an argument class that carries its inputs. The paged seller list
 * sends its values as separate named arguments. The detail, single-page list, delete, upload and
 * edit requests instead serialize their argument object through a per-call Gson serializer into
 * one JsonData string. Those JSON payloads start with Version, then the module-wide fields from
 * setBaseArguments, which reads the secret, estate, device info and language from the
 * OrderListModule singleton when the arguments are built. The module must therefore be set up
 * before any getHttpRequestArgs call.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model;

import android.support.annotation.NonNull;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.OrderListModule;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.MultiPageRequesterV2;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestArg;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * Holds no instance state; the static helpers below query OrderListModule.getInstance() on every
 * call, so payloads reflect module state when arguments are built, not when a request object is
 * constructed.
 */
public class OrderListServerInterface {
    /**
     * Maps a locale to one of the ids 3, 2 or 1 via SysRes.chooseContentAccordingToLanguageMode;
     * which locale gets which id is decided there. DeleteOrderList.newInstance calls it directly,
     * and setBaseArguments reaches it through the no-argument overload.
     */
    private static Integer getLanguageId(Locale languageMode) {
        return SysRes.chooseContentAccordingToLanguageMode(languageMode, 3, 2, 1);
    }

    /**
     * Chooses the serializer branch in every JSON request; it is read on each getHttpRequestArgs
     * call, so a side change in the module affects only requests built afterwards.
     */
    private static boolean isOwnerSide() {
        return OrderListModule.getInstance().isOwnerSide();
    }

    /**
     * Chains through getBgServerOption(), so that option object must exist in the module or this
     * call throws before any payload is built.
     */
    @NonNull
    private static String getMasterSecret() {
        return OrderListModule.getInstance().getBgServerOption().getMasterSecret();
    }

    /**
     * Uses the module's current language mode, not any locale handed to a factory below, so JSON
     * payloads follow the module setting.
     */
    private static Integer getLanguageId() {
        return getLanguageId(OrderListModule.getInstance().getLanguageMode());
    }

    /**
     * Device info is derived from the module's Android Context, which therefore has to be
     * available before requests are built.
     */
    private static String getDeviceInfoStr() {
        return SysRes.getDeviceInfo(OrderListModule.getInstance().getContext());
    }

    /**
     * Chains through getEstate(), so an estate must be set on the module or this call throws.
     */
    @NonNull
    private static String getAppEstateId() {
        return OrderListModule.getInstance().getEstate().getAppEstateId();
    }

    /**
     * Writes the fields shared by every JSON payload in this class. Callers add Version before it
     * and request-specific fields after it, and because a Gson JsonObject keeps insertion order,
     * the text reads Version, MasterSecret, AppEstateId, DeviceInfo, ClientType, Language, then
     * any extras. A null string added here becomes JSON null, since each Gson built below calls
     * serializeNulls().
     */
    private static void setBaseArguments(JsonObject jsonData) {
        jsonData.addProperty("MasterSecret", getMasterSecret());
        jsonData.addProperty("AppEstateId", getAppEstateId());
        jsonData.addProperty("DeviceInfo", getDeviceInfoStr());
        // ClientType is a fixed constant; every other base field depends on module state.
        jsonData.addProperty("ClientType", 2);
        jsonData.addProperty("Language", getLanguageId());
    }

    //多页加载数据项_订单列表
    public static class GetOrderListMultiListArg implements BaseBuzObjDataManager.GetBuzObjMultiListArg {
        /**
         * Fixed at construction; only the status and the user can change after the argument object
         * exists.
         */
        private final long mShopId;
        private int OrdersStatus; //订单状态
        /**
         * Must be set through setUser before GetMultiOrderListList builds its arguments, because
         * getHttpRequestArgs calls getUser().getUserToken() with no null check.
         */
        private UserInterface mUser;

        public GetOrderListMultiListArg(long shopId) {
            mShopId = shopId;
        }

        public int getOrdersStatus() {
            return OrdersStatus;
        }

        /**
         * Passed to the server unchanged as the OrdersStatus argument on the next page request.
         */
        public void setOrdersStatus(int ordersStatus) {
            OrdersStatus = ordersStatus;
        }

        public UserInterface getUser() {
            return mUser;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }

        public long getShopId() {
            return mShopId;
        }
    }

    //多页加载数据项_订单列表
    public static class GetMultiOrderListList extends MultiPageRequesterV2 {
        /**
         * Holds a reference to the caller's argument object, so later setOrdersStatus or setUser
         * calls on that object change what the next getHttpRequestArgs sends.
         */
        private GetOrderListMultiListArg mArg = null;

        /**
         * 获取订单列表（卖家-V2.0）public string GetOrdersListSellV2( string UserToken, long ShopId, int OrdersStatus, int Page, int PageSize, DateTime CurrentServerTime)
         * 1、作用：获取订单列表
         * 2、传入参数
         * ShopId：long 店铺ID（传0为查看当前用户所有店铺的订单列表）
         * OrderStatus：int 订单状态
         * <p/>
         * Page：int第几頁，首次爲1或0
         * PageSize:int每页显示的数据量，当为0时，默认显示10条。
         * CurrentServerTime：DateTime获取第一页时间
         */
        public GetMultiOrderListList(String currentServerTime, int page, GetOrderListMultiListArg arg) {
            // Page and start time are handed to MultiPageRequesterV2; getHttpRequestArgs later
            // reads them back from the superclass through getPage() and getStartTag() rather than
            // from fields here.
            super(page, currentServerTime);
            mArg = arg;
        }

        /**
         * Returns a new requester set to page 1 with a fixed start timestamp as CurrentServerTime;
         * no later page is produced by this factory.
         */
        public static MutiPageRequester getInstance(GetOrderListMultiListArg arg, Locale languageMode) {
            return new GetMultiOrderListList("2015-08-01T00:00:00", 1, arg);
        }

        @Override
        public String getMethodName() {
            return "GetOrdersListSellV2";
        }

        @Override
        public String getMethodDescription() {
            return "GetOrdersListSellV2多页加载";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Unlike the JSON requests in this class, each value is sent as its own named argument
            // and no setBaseArguments fields are included. The page size is fixed at 10 per
            // request, and the argument order follows the server signature quoted in getTypeTag.
            return new RequestArg[]{
                    new RequestArg("UserToken", mArg.getUser().getUserToken()),
                    new RequestArg("ShopId", mArg.getShopId()),
                    new RequestArg("OrdersStatus", mArg.getOrdersStatus()),
                    new RequestArg("Page", getPage()),
                    new RequestArg("PageSize", 10),
                    new RequestArg("CurrentServerTime", getStartTag())
            };
        }

        @Override
        public String getTypeTag() {
            // Returns the server method's contract, parameter notes and a sample response as text,
            // where the JSON requests return null; nothing in this class parses it.
            return "获取订单列表（卖家-V2.0）public string GetOrdersListSellV2( string UserToken, long ShopId, int OrdersStatus, int Page, int PageSize, DateTime CurrentServerTime)\n" +
                    "1、作用：获取订单列表\n" +
                    "2、传入参数\n" +
                    "\tShopId：long 店铺ID（传0为查看当前用户所有店铺的订单列表）\n" +
                    "\tOrderStatus：int 订单状态\n" +
                    "\n" +
                    "\tPage：int第几頁，首次爲1或0\n" +
                    "\tPageSize:int每页显示的数据量，当为0时，默认显示10条。\n" +
                    "\tCurrentServerTime：DateTime获取第一页时间\n" +
                    "3、返回格式\n" +
                    "{\n" +
                    "\"StateList\": [\n" +
                    "{\n" +
                    "\"StateCode\": 1001,\n" +
                    "\"StateMsg\": \"成功\"\n" +
                    "}\n" +
                    "],\n" +
                    "\"ResultData\": [\n" +
                    "{\n" +
                    "\"OrdersId\": 20,long 订单ID\t\n" +
                    "\"OrdersNo\": \"GTEST001\",string 订单\n" +
                    "\"OrdersStatus\": 1,int订单状态\n" +
                    "\"OrderStatusName\": \"待支付\",string 订单状态名称\n" +
                    "\"ActualPayment\": 8000,decimal实付款\n" +
                    "\"CurrentServerTime\": \"2015-11-24T16:57:30\",DateTime获取第一页时间\n" +
                    "\"ShopName\": \"店铺名称\",string 店铺名称\n" +
                    "\"ShopId\": 1,long店铺ID\n" +
                    "\n" +
                    "\"ShopNameTra\": \"店铺名称\",string 店铺名称繁体\n" +
                    "\"ShopNameEng\": \"店铺名称\",string 店铺名称英文\n" +
                    "\n" +
                    "\n" +
                    "\"ProductList\": [\n" +
                    "{\n" +
                    "\"ProductId\": 20,long 商品ID\n" +
                    "\"ProductName\": \"测试假数据1\",string 商品名称\n" +
                    "\"ProductLogo\": \"http://mfile.test.example/Images/123123.png\",string 商品列表图\n" +
                    "\"OriginalPrice\": 54000,decimal原价\n" +
                    "\"PrivilegeType\": 0, int,优惠类型:0无优惠，1平台特惠，2限时抢购，3今日特惠\n" +
                    "\"ProductPrice\": 54000,decimal 现价\n" +
                    "\"SpecId\": 200,long 规格ID(价格库存ID)\n" +
                    "\"OneSpecName\": \"颜色1\", string 一级规格名称\n" +
                    "\"TwoSpecName\": \"大小1\",string 二级规格名称\n" +
                    "\"Num\": 20  int 购买数量\n" +
                    "\n" +
                    "\n" +
                    "\"ProductNameTra\": \"测试假数据1\",string 商品名称繁体\n" +
                    "\"ProductNameEng\": \"测试假数据1\",string 商品名称英文\n" +
                    "\"OneSpecNameTra\": \"颜色1\", string 一级规格名称繁体\n" +
                    "\"TwoSpecNameTra\": \"大小1\",string 二级规格名称繁体\n" +
                    "\"OneSpecNameEng\": \"颜色1\", string 一级规格名称英文\n" +
                    "\"TwoSpecNameEng\": \"大小1\",string 二级规格名称英文\n" +
                    "\n" +
                    "\n" +
                    "}]\n" +
                    "}\n" +
                    "]\n" +
                    "}\n";
        }
    }

    //获取数据项详细信息数据项
    public static class GetOrderListDetailArg implements BaseBuzObjDataManager.GetBuzObjDetailArg {

        /**
         * The only field; getIdStr and getOrderListId both return it, so the generic data manager
         * and the serializer see the same value.
         */
        private final String mOrderListId;

        public GetOrderListDetailArg(String orderlistId) {
            mOrderListId = orderlistId;
        }

        public String getOrderListId() {
            return mOrderListId;
        }

        @Override
        public String getIdStr() {
            return mOrderListId;
        }
    }

    //OrderList单个详情
    public static class GetOrderListDetail implements HttpRequestableV2 {

        private GetOrderListDetailArg mArg;

        public GetOrderListDetail(GetOrderListDetailArg getBuzObjDetailArg) {
            mArg = getBuzObjDetailArg;
        }

        /**
         * The locale parameter is not passed on; the Language field in the payload comes from the
         * module through setBaseArguments.
         */
        public static HttpRequestable newInstance(Locale languageMode, GetOrderListDetailArg getBuzObjDetailArg) {

            return new GetOrderListDetail(getBuzObjDetailArg);
        }

        @Override
        public String getMethodName() {
            return "GetOrderListDetail";
        }

        @Override
        public String getMethodDescription() {
            return "OrderList单个详情";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Built fresh on each call, so the owner-side flag is checked for every request rather
            // than cached.
            JsonSerializer<GetOrderListDetailArg> jsonDataSerializer = null;
            // Both branches write the same fields in the same order; a field meant for only one
            // side belongs in that branch alone.
            if (isOwnerSide()) {
                jsonDataSerializer = new JsonSerializer<GetOrderListDetailArg>() {
                    @Override
                    public JsonElement serialize(GetOrderListDetailArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonData = new JsonObject();
                        // Added before setBaseArguments so Version leads the JSON object.
                        jsonData.addProperty("Version", "1.0.0");

                        setBaseArguments(jsonData);
                        // Example: an argument built with "42" ends the payload with
                        // ,"OrderListId":"42"}; an argument built with null gives
                        // "OrderListId":null, because serializeNulls keeps the null.
                        jsonData.addProperty("OrderListId", src.getOrderListId());
                        return jsonData;
                    }
                };
            } else {
                jsonDataSerializer = new JsonSerializer<GetOrderListDetailArg>() {
                    @Override
                    public JsonElement serialize(GetOrderListDetailArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonData = new JsonObject();
                        jsonData.addProperty("Version", "1.0.0");

                        setBaseArguments(jsonData);
                        jsonData.addProperty("OrderListId", src.getOrderListId());
                        return jsonData;
                    }
                };
            }

            // The adapter is registered only for GetOrderListDetailArg, which is mArg's class, so
            // Gson uses the custom serializer. disableHtmlEscaping leaves characters such as <, >,
            // & and = unescaped in values, and serializeNulls keeps null properties.
            Gson gson = new GsonBuilder().registerTypeAdapter(GetOrderListDetailArg.class, jsonDataSerializer).serializeNulls().disableHtmlEscaping().create();
            // If mArg is null, Gson returns the text null without calling the serializer.
            String jsonData = gson.toJson(mArg);


            // The whole payload travels as one string argument named JsonData, which is the only
            // element of the returned array.
            RequestArg jsDataArg = new RequestArg("JsonData", jsonData);

            return new RequestArg[]{jsDataArg};
        }

        @Override
        public String getTypeTag() {
            // Null type tag, unlike the paged list, which returns its contract text here.
            return null;
        }
    }

    //OrderList单页加载数据项
    public static class GetOrderListListArg implements BaseBuzObjDataManager.GetBuzObjListArg {


    }

    /**
     * Single-page list request. Its JsonData holds only Version and the base fields.
     */
    public static class GetOrderListList implements HttpRequestableV2 {

        private GetOrderListListArg mArg;

        public GetOrderListList(GetOrderListListArg getOrderListListArg) {
            mArg = getOrderListListArg;
        }

        /**
         * As with the detail factory, the locale parameter does not reach the payload.
         */
        public static HttpRequestable newInstance(Locale mLanguageMode, GetOrderListListArg getOrderListListArg) {

            return new GetOrderListList(getOrderListListArg);
        }

        @Override
        public String getMethodName() {
            return "GetOrderListList";
        }

        @Override
        public String getMethodDescription() {
            return "OrderList单页加载";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // GetOrderListListArg declares no members, so neither serializer reads anything from
            // src.
            JsonSerializer<GetOrderListListArg> jsonDataSerializer = null;
            if (isOwnerSide()) {
                jsonDataSerializer = new JsonSerializer<GetOrderListListArg>() {
                    @Override
                    public JsonElement serialize(GetOrderListListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonData = new JsonObject();
                        jsonData.addProperty("Version", "1.0.0");

                        setBaseArguments(jsonData);
                        return jsonData;
                    }
                };
            } else {
                jsonDataSerializer = new JsonSerializer<GetOrderListListArg>() {
                    @Override
                    public JsonElement serialize(GetOrderListListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonData = new JsonObject();
                        jsonData.addProperty("Version", "1.0.0");

                        setBaseArguments(jsonData);
                        return jsonData;
                    }
                };
            }

            // One Gson instance per call, with the adapter bound only to GetOrderListListArg.
            Gson gson = new GsonBuilder().registerTypeAdapter(GetOrderListListArg.class, jsonDataSerializer).serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);


            RequestArg jsDataArg = new RequestArg("JsonData", jsonData);

            return new RequestArg[]{jsDataArg};
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    //删除OrderList数据项
    public static class DeleteOrderListArg implements BaseBuzObjDataManager.DeleteBuzObjArg {
        public DeleteOrderListArg(String orderlistId) {

        }
    }

    public static class DeleteOrderList implements HttpRequestableV2 {

        private DeleteOrderListArg mArg;

        private String UserToken;
        private String userId;
        /**
         * Set from the factory's locale at construction; the payload's Language field is written
         * separately by setBaseArguments from the module's language mode.
         */
        private int Language;

        public DeleteOrderList(int languageId, DeleteOrderListArg mArg) {
            this.mArg = mArg;
            this.Language = languageId;
        }

        public static HttpRequestable newInstance(Locale languageMode, DeleteOrderListArg arg) {
            // Converts the caller's locale with the same 3, 2 or 1 mapping that setBaseArguments
            // applies to the module's language mode.
            int languageId = getLanguageId(languageMode);

            return new DeleteOrderList(languageId, arg);
        }

        @Override
        public String getMethodName() {
            return "DeleteOrderList";
        }

        @Override
        public String getMethodDescription() {
            return "OrderList删除";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Same shape as the single-page list: Version first, then the base fields.
            JsonSerializer<DeleteOrderListArg> jsonDataSerializer = null;
            if (isOwnerSide()) {
                jsonDataSerializer = new JsonSerializer<DeleteOrderListArg>() {
                    @Override
                    public JsonElement serialize(DeleteOrderListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonData = new JsonObject();
                        jsonData.addProperty("Version", "1.0.0");

                        setBaseArguments(jsonData);
                        return jsonData;
                    }
                };
            } else {
                jsonDataSerializer = new JsonSerializer<DeleteOrderListArg>() {
                    @Override
                    public JsonElement serialize(DeleteOrderListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonData = new JsonObject();
                        jsonData.addProperty("Version", "1.0.0");

                        setBaseArguments(jsonData);
                        return jsonData;
                    }
                };
            }

            // As elsewhere, the serializer is registered for DeleteOrderListArg only, with nulls
            // kept and HTML escaping off.
            Gson gson = new GsonBuilder().registerTypeAdapter(DeleteOrderListArg.class, jsonDataSerializer).serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);


            RequestArg jsDataArg = new RequestArg("JsonData", jsonData);

            return new RequestArg[]{jsDataArg};
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    //上傳OrderList數據項
    public static class UploadOrderListArg implements BaseBuzObjDataManager.UploadBuzObjArg {

        private final String mOrderListId;
        private UserInterface mUser;

        public UploadOrderListArg(String orderlistId) {

            mOrderListId = orderlistId;

        }

        public UserInterface getUser() {
            return mUser;
        }
    }

    public static class UploadOrderList implements HttpRequestableV2 {

        private final UploadOrderListArg mArg;

        public UploadOrderList(UploadOrderListArg arg) {
            mArg = arg;
        }

        /**
         * Builds the same request as the constructor; the method description marks this one call
         * as used for both adding and editing.
         */
        public static HttpRequestable newAdditionInstance(Locale mLanguageMode, UploadOrderListArg arg) {

            return new UploadOrderList(arg);
        }

        @Override
        public String getMethodName() {
            return "UploadOrderList";
        }

        @Override
        public String getMethodDescription() {
            return "OrderList新增或编辑";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // The payload has the same shape as delete and the single-page list: Version followed
            // by the base fields.
            JsonSerializer<UploadOrderListArg> jsonDataSerializer = null;
            if (isOwnerSide()) {
                jsonDataSerializer = new JsonSerializer<UploadOrderListArg>() {

                    @Override
                    public JsonElement serialize(UploadOrderListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonData = new JsonObject();
                        jsonData.addProperty("Version", "1.0.0");

                        setBaseArguments(jsonData);

                        return jsonData;
                    }
                };


            } else {
                jsonDataSerializer = new JsonSerializer<UploadOrderListArg>() {

                    @Override
                    public JsonElement serialize(UploadOrderListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonData = new JsonObject();
                        jsonData.addProperty("Version", "1.0.0");

                        setBaseArguments(jsonData);

                        return jsonData;
                    }
                };
            }

            // One Gson per call, typed to UploadOrderListArg, with nulls kept and HTML escaping
            // off.
            Gson gson = new GsonBuilder().registerTypeAdapter(UploadOrderListArg.class, jsonDataSerializer).serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);


            RequestArg jsDataArg = new RequestArg("JsonData", jsonData);

            return new RequestArg[]{jsDataArg};
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    //獲取编辑時數據項的详细信息数据项的數據
    public static class GetOrderListDetail4EditingArg implements BaseBuzObjDataManager.GetBuzObjDetail4EditingArg {

        /**
         * Reported to the data manager through isLocalAdditionBuzObj; fixed at construction.
         */
        private boolean mIsLocalAdditionBuzObj;
        private boolean mIsSaveLocalInDisk;

        public GetOrderListDetail4EditingArg(boolean isLocalAdditionBuzObj) {
            mIsLocalAdditionBuzObj = isLocalAdditionBuzObj;
        }

        @Override
        public boolean isLocalAdditionBuzObj() {
            return mIsLocalAdditionBuzObj;
        }

        @Override
        public boolean isSaveLocalInDisk() {
            // The field is overwritten just before each return, so this method always reports
            // false, whatever the field held before.
            mIsSaveLocalInDisk = false;
            return mIsSaveLocalInDisk;
        }
    }

    //编辑OrderList
    public static class EditOrderListArg implements BaseBuzObjDataManager.ModifyBuzObjArg {

        /**
         * Must be set with setUser before EditOrderList builds its arguments, because both
         * serializers call mUser.getUserToken() with no null check and throw a
         * NullPointerException otherwise.
         */
        private UserInterface mUser;

        public EditOrderListArg(String orderlistId) {

        }

        public void setUser(UserInterface user) {
            mUser = user;
        }

    }

    /**
     * Unlike the other requests here, this one has no static factory, so callers construct it
     * directly with an EditOrderListArg.
     */
    public static class EditOrderList implements HttpRequestableV2 {

        private EditOrderListArg mArg;

        public EditOrderList(EditOrderListArg arg) {
            mArg = arg;
        }

        @Override
        public String getMethodName() {
            return "EditOrderList";
        }

        @Override
        public String getMethodDescription() {
            return "OrderList編輯或更改";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Of the JSON payloads in this class, only this one carries user fields: after the
            // base fields come UserToken and UserId, taken from the user set on the argument.
            JsonSerializer<EditOrderListArg> jsonDataSerializer = null;
            if (isOwnerSide()) {
                jsonDataSerializer = new JsonSerializer<EditOrderListArg>() {
                    @Override
                    public JsonElement serialize(EditOrderListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonData = new JsonObject();
                        jsonData.addProperty("Version", "1.0.0");

                        setBaseArguments(jsonData);
                        // Reads the private mUser field directly, which Java allows because both
                        // classes are nested in OrderListServerInterface.
                        jsonData.addProperty("UserToken", src.mUser.getUserToken());
                        jsonData.addProperty("UserId", src.mUser.getUserId());
                        return jsonData;
                    }
                };
            } else {
                jsonDataSerializer = new JsonSerializer<EditOrderListArg>() {
                    @Override
                    public JsonElement serialize(EditOrderListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonData = new JsonObject();
                        jsonData.addProperty("Version", "1.0.0");

                        setBaseArguments(jsonData);
                        jsonData.addProperty("UserToken", src.mUser.getUserToken());
                        jsonData.addProperty("UserId", src.mUser.getUserId());
                        return jsonData;
                    }
                };
            }

            // Same Gson setup as the other requests; a user whose token is null produces
            // "UserToken":null in the payload.
            Gson gson = new GsonBuilder().registerTypeAdapter(EditOrderListArg.class, jsonDataSerializer).serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);


            RequestArg jsDataArg = new RequestArg("JsonData", jsonData);

            return new RequestArg[]{jsDataArg};
        }

        /**
         * Null type tag, as for the other JSON requests.
         */
        @Override
        public String getTypeTag() {
            return null;
        }
    }
}
