/*
 * Builds the request objects for the merchant manager server calls: a paged merchant list, a
 * single-page list, a detail fetch, delete, edit and upload. Each request class holds an argument
 * object. In getHttpRequestArgs it registers a Gson JsonSerializer for that argument type,
 * serializes the argument and returns the text as the single JsonData request argument. Every
 * serializer writes Version first and then calls setBaseArguments, which reads the master secret,
 * estate id, device info and language from the MerchantManagerModule singleton, so the module must
 * be ready before any arguments are built. The list, detail and edit arguments must have setUser
 * called before serialization, because their serializers dereference the user.
 */
package com.welbelia.fun.merchant.merchantmanager.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.merchant.merchantmanager.MerchantManagerModule;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.MultiPageRequesterV2;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestArg;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * Groups the requests and their arguments as static nested types, so each serializer can read
 * private fields of the argument classes, such as type, mUser and keyId, directly.
 */
public class MerchantManagerServerInterface {

    /**
     * Paged merchant list request; the page number and start tag live in MultiPageRequesterV2 and
     * are read back through getPage and getStartTag when the JSON is built.
     */
    public static class GetMultiMerchantManagerList extends MultiPageRequesterV2 {

        /**
         * Carries the user and type sent with each page; its user must be set before
         * getHttpRequestArgs runs.
         */
        private GetMerchantManagerMultiListArg mArg;

        public GetMultiMerchantManagerList(String startTag, int page, GetMerchantManagerMultiListArg arg) {
            // The superclass takes the page first and the start tag second, the reverse of this
            // constructor's parameter order.
            super(page, startTag);
            mArg = arg;
        }

        public static MutiPageRequester getInstance( GetMerchantManagerMultiListArg arg
                , Locale languageModeId) {
            // Always starts at page 1 with a fixed timestamp as the start tag; the serializer
            // later sends that tag to the server as CurrentServerTime.
            return new GetMultiMerchantManagerList("2015-08-01T00:00:00", 1, arg);
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodName() {
            // The same server method name is used on the owner side and the staff side.
            return "GetmMerchantList";
        }

        @Override
        public String getMethodDescription() {
            // Human-readable description of the server call with sample request keys and a sample
            // response; it is plain text and nothing in this class parses it.
            return "一、string GetmMerchantList(string JsonData)\n" +
                    "1、作用：商戶店鋪列表\n" +
                    "\n" +
                    "2、参数：\n" +
                    "JsonData{\n" +
                    "MasterSecret：\n" +
                    "Version：\n" +
                    "DeviceInfo：\n" +
                    "ClientType：\n" +
                    "Language：\n" +
                    "\n" +
                    "UserId：long 當前用戶Id\n" +
                    "UserToken: string 登錄驗證令牌【需確保該值不為空】\n" +
                    "\n" +
                    "}\n" +
                    "\n" +
                    "3、返回值：\n" +
                    "{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\"StateList\":[\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateCode\":1001,\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateMsg\":\"成功\"\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                    "\u00a0\u00a0\u00a0\u00a0],\n" +
                    "\u00a0\u00a0\u00a0\u00a0\"ResultData\":[\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"mMerchantContractId\":3, long商戶合約Id\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"Name\":\"修改後的商戶名稱\", string 名稱\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"KeyId\":\"c2711973-df67-4a4f-b743-684e38e65093\",string 當前簽約流程存在同一個KEYID\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"AuditStatus\":2, long 審核狀態：0.默認為簽約中（未付款），1.已簽約待審核（已付款），2.審核通過，3.審核不通過\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"ContractStatus\":4,  long 合約狀態：0.未提交任何信息(可修改合約)，1.提交商戶資料中(可修改合約)，2.提交合約資料中(可修改合約)，3.提交店鋪資料中(可修改合約),4.已提交商戶簽名簽名(可修改合約)，5.已提交支付憑證，6.合約生效【生效前提是審核通過】\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"DisplayStatus\":0  long  顯示狀態：0.舊數據 1.已簽約待付款 2.待審核 3.已生效 4.合約到期\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                    "\u00a0\u00a0\u00a0\u00a0]\n" +
                    "}";
        }

        /**
         * Builds the single JsonData argument by choosing a serializer by side, registering it for
         * the argument type, and letting Gson call it on mArg.
         */
        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<GetMerchantManagerMultiListArg> serializer = null;

            // The side is read when the arguments are built, not at construction, so a request
            // object created earlier serializes for whatever side the module reports now.
            if (isOwnerSide()) {
                // Anonymous serializer: the enclosing request supplies the page and start tag, and
                // the argument supplies the user and type.
                serializer = new JsonSerializer<GetMerchantManagerMultiListArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantManagerMultiListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        // Base arguments go in right after Version, and JsonObject keeps insertion
                        // order, so the text starts with Version, MasterSecret, AppEstateId,
                        // DeviceInfo, ClientType and Language.
                        setBaseArguments(jsonObject);
                        // Sends the paging start tag under CurrentServerTime; for an instance made
                        // by getInstance this is the fixed start tag, and page is 1.
                        jsonObject.addProperty("CurrentServerTime", getStartTag());
                        jsonObject.addProperty("page", getPage());
                        // Throws NullPointerException if setUser was never called on the argument.
                        jsonObject.addProperty("UserToken", src.getUser().getUserToken());
                        jsonObject.addProperty("UserId", src.getUser().getUserId());
                        // Reads the private field directly; if setType was never called, Type is
                        // sent as 0.
                        jsonObject.addProperty("Type", src.type);
                        return jsonObject;
                    }
                };
            }else {
                // Staff-side serializer; it writes the same keys in the same order as the owner
                // branch, so both sides send the same JSON shape.
                serializer = new JsonSerializer<GetMerchantManagerMultiListArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantManagerMultiListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        jsonObject.addProperty("CurrentServerTime", getStartTag());
                        jsonObject.addProperty("page", getPage());
                        jsonObject.addProperty("UserToken", src.getUser().getUserToken());
                        jsonObject.addProperty("UserId", src.getUser().getUserId());
                        jsonObject.addProperty("Type", src.type);
                        return jsonObject;
                    }
                };
            }

            String jsonStr = new GsonBuilder().registerTypeAdapter(GetMerchantManagerMultiListArg.class, serializer).serializeNulls().disableHtmlEscaping().create().toJson(mArg);
            // For a first page with no type set, the server gets one form argument JsonData like
            // {"Version":"1.0.0", the five base keys, "CurrentServerTime":start
            // tag,"page":1,"UserToken":...,"UserId":...,"Type":0}.
            return new RequestArg[]{new RequestArg("JsonData", jsonStr)};
        }
    }

    /**
     * Single-page list request; its payload carries only Version and the base arguments, with no
     * user or paging fields.
     */
    public static class GetMerchantManagerList implements HttpRequestableV2{

        private GetMerchantManagerListArg mArg;

        public GetMerchantManagerList(GetMerchantManagerListArg arg){
            mArg = arg;

        }

        public static HttpRequestable newInstance(Locale languageModeId
                , GetMerchantManagerListArg arg){
            return new GetMerchantManagerList(arg);
        }


        @Override
        public String getMethodName() {
            return "GetMerchantManagerList";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            return "MerchantManager单页加载";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Same serializer choice by side as the paged list, but the argument type here has no
            // fields to read.
            JsonSerializer<GetMerchantManagerListArg> serializer = null;

            if (isOwnerSide()) {
                serializer = new JsonSerializer<GetMerchantManagerListArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantManagerListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        // The JSON is Version plus the five keys from setBaseArguments and nothing
                        // else.
                        setBaseArguments(jsonObject);
                        return jsonObject;
                    }
                };
            }else {
                serializer = new JsonSerializer<GetMerchantManagerListArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantManagerListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        return jsonObject;
                    }
                };
            }

            // Same Gson settings as the other requests, with nulls kept and no HTML escaping,
            // wrapped as the JsonData argument.
            String jsonStr = new GsonBuilder().registerTypeAdapter(GetMerchantManagerListArg.class, serializer).serializeNulls().disableHtmlEscaping().create().toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData", jsonStr)};
        }
    }

    /**
     * Argument with no fields; it only fills the data manager's list-argument type.
     */
    public static class GetMerchantManagerListArg implements BaseBuzObjDataManager.GetBuzObjListArg {}

    /**
     * Detail request for one merchant, identified on the server by the KeyId carried in the
     * argument.
     */
    public static class GetMerchantManagerDetail implements HttpRequestableV2{

        private GetMerchantManagerDetailArg mArg;

        public GetMerchantManagerDetail(GetMerchantManagerDetailArg arg){
            mArg = arg;

        }

        public static HttpRequestable newInstance(Locale languageModeId
                , GetMerchantManagerDetailArg arg){
            return new GetMerchantManagerDetail(arg);
        }


        @Override
        public String getMethodName() {

            // Owner side calls GetmMerchantDetails and any other side calls
            // StaffGetmMerchantDetails; the choice is made on every call, so it follows the
            // module's current side.
            if (isOwnerSide()){
                return "GetmMerchantDetails";
            }else {
                return "StaffGetmMerchantDetails";
            }


        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            // Descriptive text listing the request keys and a sample response for the detail call;
            // nothing here parses it.
            return "七、stringStaffGetmMerchantDetails(string JsonData)\n" +
                    "1、作用：商户详情\n" +
                    "\n" +
                    "2、参数：\n" +
                    "JsonData{\n" +
                    "MasterSecret：\n" +
                    "Version：\n" +
                    "DeviceInfo：\n" +
                    "ClientType：\n" +
                    "Language：\n" +
                    "\n" +
                    "UserId：long 當前用戶Id\n" +
                    "UserToken: string 登錄驗證令牌【需確保該值不為空】\n" +
                    "KeyId：string 當前簽約流程存在同一個KEYID\n" +
                    "\n" +
                    "}\n" +
                    "\n" +
                    "3、返回值：\n" +
                    "窗体顶端\n" +
                    "{\n" +
                    "\"StateList\": [\n" +
                    "{\n" +
                    "\"StateCode\": 1001,\n" +
                    "\"StateMsg\": \"成功\"\n" +
                    "}\n" +
                    "],\n" +
                    "\"ResultData\": {\n" +
                    "\"mMerchantId\": 1, long 商户ID\n" +
                    "\"OrderIndex\": 9999,long 排序號\n" +
                    "\"Name\": \"商户名称\",string 名稱\n" +
                    "\"mMerchantTypeId\": 1,long 商戶所屬類型\n" +
                    "\"KeyId\": \"3147153e-bd5b-4572-a5c1-3e107f54b8f9\",string 當前簽約流程存在同一個KEYID\n" +
                    "\"mMerchantContractId\": 1,long 商戶合約Id\n" +
                    "\"SellerUserId\": 0,long 所屬賣家 \n" +
                    "\"BusinessRegistrationNum\": \"4554848\",string 商業登記號碼\n" +
                    "\"BRCertificateStartTime\": null,datetime 商業登記證有效期（起始時間）\n" +
                    "\"BRCertificateEndTime\": \"2019-10-14T00:00:00\",datetime 商業登記證有效期\n" +
                    "\"ContactName\": \"www\",string 聯絡人姓名\n" +
                    "\"IDCard\": \"A123456\",string 身份證號碼\n" +
                    "\"IDCardPositivePhoto\": null,string 身份證正面照\n" +
                    "\"IDCardNegativePhoto\": null, string 身份證反面照\n" +
                    "\"BusinessRegistrationPhoto\": null,string 商業登記證件\n" +
                    "\"Telphone\": \"158118\",string 聯絡電話\n" +
                    "\"Email\": \"24674294\",string 郵箱\n" +
                    "\"CountryId\": 1,long 國家ID\n" +
                    "\"ProvinceId\": 33,long 所屬省份ID\n" +
                    "\"CityId\": 374, long 所屬城市ID\n" +
                    "\"PrefecturesId\": 2877,long 所屬區域ID\n" +
                    "\"StreetAddr\": \"街道001\", string 街道及街號\n" +
                    "\"NameOfBuilding\": \"大厦名称\",string 大廈名稱\n" +
                    "\"Building\": null,string 樓座\n" +
                    "\"Floor\": null,string 樓層\n" +
                    "\"Unit\": null, string 單位\n" +
                    "\"DataStatus\": 0,當前數據狀態【1.基礎資料填寫完成，2.提交認證資質完成，3.其他資料填寫完成】\n" +
                    "\"CountryName\": \"中国\", string 國家名稱\n" +
                    "\"ProvinceName\": \"澳门特别行政区\",string 省份名稱\n" +
                    "\"CityName\": \"氹仔\", string 城市名稱\n" +
                    "\"PrefecturesName\": \"氹仔\" string 區域名稱\n" +
                    "\"ContractStatus\": 2,long 当前合约状态：0.未提交任何信息，1.提交商戶資料中，2.提交合約資料中，3.提交店鋪資料中，4.合約生效【生效前提是審核通過】  （前端根据此来确认当前签约流程到了哪一步）\n" +
                    "\"ContractStatusDesc\": \"提交合約資料中\"string 当前合约状态说明\n" +
                    "\"AuditStatus\": 0,long 当前审核状态： 0.默認為待簽約，1.已簽約待審核，2.審核通過，3.審核不通過\n" +
                    "\"AuditStatusDesc\": \"待簽約[默認狀態]\"string  当前审核状态说明\n" +
                    "\n" +
                    "}\n" +
                    "}";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // The serializer is picked by side in the same way as the method name above.
            JsonSerializer<GetMerchantManagerDetailArg> serializer = null;

            if (isOwnerSide()) {
                serializer = new JsonSerializer<GetMerchantManagerDetailArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantManagerDetailArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        // src.mUser must be set through setUser before this runs, or serialization
                        // throws NullPointerException.
                        jsonObject.addProperty("UserToken", src.mUser.getUserToken());
                        jsonObject.addProperty("UserId", src.mUser.getUserId());
                        // KeyId comes from setKeyId; if it is left unset, it is written as
                        // "KeyId":null because of serializeNulls below.
                        jsonObject.addProperty("KeyId", src.keyId);
                        return jsonObject;
                    }
                };
            }else {
                serializer = new JsonSerializer<GetMerchantManagerDetailArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantManagerDetailArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        jsonObject.addProperty("UserToken", src.mUser.getUserToken());
                        jsonObject.addProperty("UserId", src.mUser.getUserId());
                        jsonObject.addProperty("KeyId", src.keyId);
                        return jsonObject;
                    }
                };
            }

            // For a call with the user and key set, JsonData looks like {"Version":"1.0.0", the
            // five base keys, "UserToken":...,"UserId":...,"KeyId":...}.
            String jsonStr = new GsonBuilder().registerTypeAdapter(GetMerchantManagerDetailArg.class, serializer).serializeNulls().disableHtmlEscaping().create().toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData", jsonStr)};
        }
    }

    /**
     * Argument the data manager uses when loading a detail for editing; it tells whether the
     * object is a local addition and whether to save it to disk.
     */
    public static class GetMerchantManagerDetail4EditingArg implements BaseBuzObjDataManager.GetBuzObjDetail4EditingArg {
        private boolean mIsLocalAdditionBuzObj;
        /**
         * There is no setter, so isSaveLocalInDisk returns false for every instance of this class.
         */
        private boolean mIsSaveLocalInDisk = false;

        public GetMerchantManagerDetail4EditingArg(boolean isLocalAdditionBuzObj) {
            mIsLocalAdditionBuzObj = isLocalAdditionBuzObj;
        }

        @Override
        public boolean isLocalAdditionBuzObj() {
            return mIsLocalAdditionBuzObj;
        }

        @Override
        public boolean isSaveLocalInDisk() {
            return mIsSaveLocalInDisk;
        }
    }

    /**
     * Detail argument: the id is fixed at construction, while the user and key id are set
     * afterwards and read by the detail serializers.
     */
    public static class GetMerchantManagerDetailArg implements BaseBuzObjDataManager.GetBuzObjDetailArg {
        private final String mMerchantManagerId;
        private UserInterface mUser;

        /**
         * Sent as KeyId; set it with setKeyId before the request arguments are built.
         */
        private String keyId;

        public GetMerchantManagerDetailArg(String merchantManagerId) {
            mMerchantManagerId = merchantManagerId;
        }

        public String getMerchantManagerId() {
            return mMerchantManagerId;
        }

        @Override
        public String getIdStr() {
            // Returns the same id as getMerchantManagerId, exposed through the data manager
            // interface.
            return mMerchantManagerId;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }

        public UserInterface getUser() {
            return mUser;
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        public String getKeyId() {
            return keyId;
        }
    }

    /**
     * Multi-page list argument; the serializers read its user and type.
     */
    public static class GetMerchantManagerMultiListArg implements BaseBuzObjDataManager.GetBuzObjMultiListArg {
        private final String mMerchantManagerId;
        private UserInterface mUser;
        /**
         * Defaults to 0 until setType is called.
         */
        private int type;


        public GetMerchantManagerMultiListArg(String merchantManagerId) {
            mMerchantManagerId = merchantManagerId;
        }

        public String getMerchantManagerId() {
            return mMerchantManagerId;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }

        public UserInterface getUser() {
            return mUser;
        }

        public void setType(int type){
            this.type=type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Delete request; its payload carries Version and the base arguments.
     */
    public static class DeleteMerchantManager implements HttpRequestableV2 {

        private int Language;
        private String UserToken;
        private String userId;

        private DeleteMerchantManagerArg mArg;

        public DeleteMerchantManager(int Language, DeleteMerchantManagerArg arg) {
            mArg = arg;
            this.Language = Language;
        }

        /**
         * Converts the locale to a numeric language id with getLanguageId, which picks 3, 2 or 1
         * through SysRes, and stores it in Language.
         */
        public static HttpRequestable newInstance(Locale locale
                , DeleteMerchantManagerArg arg) {
            int languageId = getLanguageId(locale);
            return new DeleteMerchantManager(languageId, arg);
        }

        @Override
        public String getMethodName() {
            return "DeleteMerchantManager";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            return "MerchantManager删除";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<DeleteMerchantManagerArg> serializer = null;

            if (isOwnerSide()) {
                serializer = new JsonSerializer<DeleteMerchantManagerArg>() {
                    @Override
                    public JsonElement serialize(DeleteMerchantManagerArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        return jsonObject;
                    }
                };
            }else {
                serializer = new JsonSerializer<DeleteMerchantManagerArg>() {
                    @Override
                    public JsonElement serialize(DeleteMerchantManagerArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        return jsonObject;
                    }
                };
            }

            // Same JsonData wrapping and Gson settings as the other requests.
            String jsonStr = new GsonBuilder().registerTypeAdapter(DeleteMerchantManagerArg.class, serializer).serializeNulls().disableHtmlEscaping().create().toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData", jsonStr)};
        }
    }

    public static class DeleteMerchantManagerArg implements BaseBuzObjDataManager.DeleteBuzObjArg {

        public DeleteMerchantManagerArg(String merchantManagerId) {
        }
    }
    /**
     * Edit request; its payload is Version, the base arguments, and the user's token and id.
     */
    public static class EditMerchantManager implements HttpRequestableV2 {


        private EditMerchantManagerArg mArg;

        public EditMerchantManager(EditMerchantManagerArg arg) {
            mArg = arg;
        }

        @Override
        public String getMethodName() {
            return "EditMerchantManager";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            return "MerchantManager編輯或更改";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<EditMerchantManagerArg> serializer = null;

            if (isOwnerSide()) {
                serializer = new JsonSerializer<EditMerchantManagerArg>() {
                    @Override
                    public JsonElement serialize(EditMerchantManagerArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        // Needs setUser on the argument first; a missing user throws
                        // NullPointerException here.
                        jsonObject.addProperty("UserToken", src.mUser.getUserToken());
                        jsonObject.addProperty("UserId", src.mUser.getUserId());
                        return jsonObject;
                    }
                };
            }else {
                serializer = new JsonSerializer<EditMerchantManagerArg>() {
                    @Override
                    public JsonElement serialize(EditMerchantManagerArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        jsonObject.addProperty("UserToken", src.mUser.getUserToken());
                        jsonObject.addProperty("UserId", src.mUser.getUserId());
                        return jsonObject;
                    }
                };
            }

            // The single JsonData argument holds the JSON text built by the chosen serializer.
            String jsonStr = new GsonBuilder().registerTypeAdapter(EditMerchantManagerArg.class, serializer).serializeNulls().disableHtmlEscaping().create().toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData", jsonStr)};
        }
    }

    /**
     * Edit argument; the serializers read mUser directly, so setUser is the only state it needs
     * before the request is built.
     */
    public static class EditMerchantManagerArg implements BaseBuzObjDataManager.ModifyBuzObjArg {

        private UserInterface mUser;
        public EditMerchantManagerArg(String merchantManagerId) {

        }

        public void setUser(UserInterface user) {
            mUser = user;
        }
    }

    /**
     * Upload request for adding or editing a merchant manager; its payload is Version plus the
     * base arguments.
     */
    public static class UploadMerchantManager implements HttpRequestableV2 {

        /**
         * Final, so the argument cannot be replaced after construction.
         */
        private final UploadMerchantManagerArg mArg;

        public UploadMerchantManager(UploadMerchantManagerArg arg) {
            mArg = arg;
        }

        /**
         * Creates the addition request around the given argument.
         */
        public static HttpRequestable newAdditionInstance(Locale languageModeId, UploadMerchantManagerArg arg) {
            return new UploadMerchantManager(arg);
        }

        @Override
        public String getMethodName() {
            return "UploadMerchantManager";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            return "MerchantManager新增或编辑";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<UploadMerchantManagerArg> serializer = null;

            if (isOwnerSide()) {
                serializer = new JsonSerializer<UploadMerchantManagerArg>() {
                    @Override
                    public JsonElement serialize(UploadMerchantManagerArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        return jsonObject;
                    }
                };
            }else {
                serializer = new JsonSerializer<UploadMerchantManagerArg>() {
                    @Override
                    public JsonElement serialize(UploadMerchantManagerArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        return jsonObject;
                    }
                };
            }

            // Wraps the serialized argument as the single JsonData argument, with nulls kept and
            // no HTML escaping.
            String jsonStr = new GsonBuilder().registerTypeAdapter(UploadMerchantManagerArg.class, serializer).serializeNulls().disableHtmlEscaping().create().toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData", jsonStr)};
        }


    }

    /**
     * Upload argument whose id is fixed at construction.
     */
    public static class UploadMerchantManagerArg implements BaseBuzObjDataManager.UploadBuzObjArg {
        private final String mMerchantManagerId;
        private UserInterface mUser;

        public UploadMerchantManagerArg(String merchantManagerId) {
            mMerchantManagerId = merchantManagerId;
        }

        public UserInterface getUser() {
            return mUser;
        }

    }

    /**
     * Reads the side from the module singleton on every call, so every serializer branch and
     * method-name choice reflects the module's state at that moment.
     */
    private static boolean isOwnerSide(){
        return MerchantManagerModule.getInstance().isOwnerSide();
    }

    /**
     * Maps a language mode to 3, 2 or 1 through SysRes.chooseContentAccordingToLanguageMode, which
     * decides which mode gives which number; DeleteMerchantManager.newInstance unboxes the Integer
     * result to int.
     */
    private static Integer getLanguageId(Locale languageMode){
        return SysRes.chooseContentAccordingToLanguageMode(languageMode, 3, 2, 1);
    }

    /**
     * Master secret from the module's background server option; it goes into every payload as
     * MasterSecret.
     */
    private static String getMasterSecret(){
        return MerchantManagerModule.getInstance().getBgServerOption().getMasterSecret();
    }

    /**
     * Device info string built by SysRes from the module's context and sent as DeviceInfo.
     */
    private static String getDeviceInfoStr() {
        return SysRes.getDeviceInfo(MerchantManagerModule.getInstance().getContext());
    }

    /**
     * Language id for the module's current language mode, so the Language key follows that mode at
     * the moment the JSON is built.
     */
    private static Integer getLanguageId(){
        return getLanguageId(MerchantManagerModule.getInstance().getLanguageMode());
    }

    /**
     * Estate id from the module's current estate, sent as AppEstateId.
     */
    private static String getAppEstateId() {
        return MerchantManagerModule.getInstance().getEstate().getAppEstateId();
    }

    /**
     * Adds the five keys shared by every request; each serializer calls it right after Version, so
     * these keys keep a fixed order at the start of each payload, and their values are read from
     * the module at call time.
     */
    private static void setBaseArguments(JsonObject jsonObject){
        //JsonSerializer函数的参数木块
        jsonObject.addProperty("MasterSecret", getMasterSecret());
        jsonObject.addProperty("AppEstateId", getAppEstateId());
        jsonObject.addProperty("DeviceInfo", getDeviceInfoStr());
        // ClientType is a fixed 2 for every request built here.
        jsonObject.addProperty("ClientType", 2);
        jsonObject.addProperty("Language", getLanguageId());
    }
}
