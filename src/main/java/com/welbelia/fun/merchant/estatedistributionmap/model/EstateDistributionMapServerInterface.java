/*
 * Builds the request bodies for the server calls that list, fetch, upload, delete and edit estate
 * distribution maps. Each request class turns its arg object into one JSON string with Gson and
 * returns it as the single "JsonData" request argument. The static helpers read the
 * EstateDistributionMapModule singleton each time a body is serialized, not when a request is
 * created. setBaseArguments stamps the same five shared properties onto every body, after
 * "Version" and before the request's own fields. Except for the paged list, each request picks an
 * owner or tenant serializer by isOwnerSide each time its arguments are built.
 */
package com.welbelia.fun.merchant.estatedistributionmap.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.merchant.estatedistributionmap.EstateDistributionMapModule;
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
 * 社區區域分佈圖服務器接口類
 */

public class EstateDistributionMapServerInterface {

    /**
     * Hands the locale and the three candidate ids 3, 2 and 1 to SysRes and returns whichever one
     * it picks. DeleteEstateDistributionMap.newInstance calls this overload directly, and the
     * no-arg overload calls it for the Language property of every body.
     */
    private static Integer getLanguageId(Locale ascLocale) {
        Integer languageId;
        languageId = SysRes.chooseContentAccordingToLanguageMode(ascLocale, 3, 2, 1);
        return languageId;
    }

    /**
     * Read on every getHttpRequestArgs call, so if the module switches sides, the next request
     * built follows the new side, even on a request object created earlier.
     */
    private static boolean isOwnerSide() {
        return EstateDistributionMapModule.getInstance().isOwnerSide();
    }

    /**
     * Taken from the module's background server option each time a body is built, so the body
     * always carries the secret that option holds at that moment.
     */
    private static String getMasterSecret() {
        return EstateDistributionMapModule.getInstance().getBgServerOption().getMasterSecret();
    }

    /**
     * Resolves the module's current language mode through the locale overload, so each body
     * carries one of the ids 3, 2 or 1.
     */
    private static Integer getLanguageId() {
        return getLanguageId(EstateDistributionMapModule.getInstance().getLanguageMode());
    }

    /**
     * SysRes builds the device description from the module's context; the result goes into every
     * body as "DeviceInfo".
     */
    private static String getDeviceInfoStr() {
        return SysRes.getDeviceInfo(EstateDistributionMapModule.getInstance().getContext());
    }

    /**
     * The estate id comes from the module's current estate at serialization time, so a body built
     * after the estate changes carries the new id.
     */
    private static String getAppEstateId() {
        return EstateDistributionMapModule.getInstance().getEstate().getAppEstateId();
    }

    /**
     * 所有請求共用的基礎參數
     **/
    private static void setBaseArguments(JsonObject source) {
        // Adds the properties to the given object in place. Gson's JsonObject keeps insertion
        // order, so every body starts with "Version" followed by these five keys. Adding a key
        // that a caller already set would replace its value.
        source.addProperty("MasterSecret", getMasterSecret());
        source.addProperty("AppEstateId", getAppEstateId());
        source.addProperty("DeviceInfo", getDeviceInfoStr());
        // 2 = Android
        source.addProperty("ClientType", 2);
        source.addProperty("Language", getLanguageId());
    }

    /**
     * Carries the inputs for the paged list. setUser must be called before the paged request
     * serializes this arg, because mUser starts null and the serializer calls its getters
     * directly.
     */
    public static class GetEstateDistributionMapMultiListArg implements BaseBuzObjDataManager.GetBuzObjMultiListArg {

        /**
         * Fixed at construction and read back through getEstateDistributionMapId.
         */
        private final String mEstateDistributionMapId;

        public GetEstateDistributionMapMultiListArg(String EstateDistributionMapId) {
            this.mEstateDistributionMapId = EstateDistributionMapId;
        }

        public String getEstateDistributionMapId() {
            return mEstateDistributionMapId;
        }

        /**
         * Stores the user whose token and id the paged serializer writes as "UserToken" and
         * "UserId".
         */
        public void setUser(UserInterface user) {
            this.mUser = user;
        }

        /**
         * 當前用戶
         **/
        private UserInterface mUser;
    }

    /**
     * 按頁獲取社區區域分佈圖列表，由開始的時間和頁碼來判斷
     **/
    public static class GetMultiEstateDistributionMapList extends MultiPageRequesterV2 {

        /**
         * The object handed to Gson; the anonymous serializer receives it as its first parameter
         * and reads its user from it.
         */
        private GetEstateDistributionMapMultiListArg mArg;

        /**
         * The superclass constructor takes the page first and the tag second, the reverse of this
         * constructor's order. Swapping them here would silently misplace both values.
         */
        public GetMultiEstateDistributionMapList(String startTag, int startPage, GetEstateDistributionMapMultiListArg arg) {
            super(startPage, startTag);
            this.mArg = arg;
        }

        /**
         * Every paged list starts at page 1 with a fixed timestamp-style start tag.
         */
        public static MutiPageRequester getInstance(GetEstateDistributionMapMultiListArg arg, Locale selectedLocale) {
            return new GetMultiEstateDistributionMapList("2015-08-01T00:00:00", 1, arg);
        }

        /**
         * Reads getStartTag and getPage at the time it is called, so the body carries whatever
         * page and tag the superclass holds then. It does not use the values from construction
         * time.
         */
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // For a user with token "t" and id 7 on page 1, the keys come out in the order
            // Version, MasterSecret, AppEstateId, DeviceInfo, ClientType, Language,
            // CurrentServerTime, page, UserToken, UserId. The key "page" is lower case.
            JsonSerializer<GetEstateDistributionMapMultiListArg> ownerSerializer = new JsonSerializer<GetEstateDistributionMapMultiListArg>() {
                @Override
                public JsonElement serialize(GetEstateDistributionMapMultiListArg getEstateDistributionMapListArg, Type argType, JsonSerializationContext context) {
                    JsonObject returnObj = new JsonObject();
                    returnObj.addProperty("Version", "1.0.0");
                    setBaseArguments(returnObj);
                    returnObj.addProperty("CurrentServerTime", getStartTag());
                    returnObj.addProperty("page", getPage());
                    returnObj.addProperty("UserToken", getEstateDistributionMapListArg.mUser.getUserToken());
                    returnObj.addProperty("UserId", getEstateDistributionMapListArg.mUser.getUserId());
                    return returnObj;
                }
            };
            // This request has no owner/tenant split, so isOwnerSide does not affect its body.
            JsonSerializer<GetEstateDistributionMapMultiListArg> serializerV2 = ownerSerializer;
            // Because the serializer is registered for this exact class, toJson(mArg) calls it
            // instead of writing the arg's fields by reflection. serializeNulls keeps properties
            // whose value is null. disableHtmlEscaping leaves characters such as <, > and =
            // unescaped in values like the token.
            String argsStr = new GsonBuilder().registerTypeAdapter(GetEstateDistributionMapMultiListArg.class, serializerV2)
                    .serializeNulls().disableHtmlEscaping().create().toJson(this.mArg);
            // The whole body travels as one argument named "JsonData", which matches the single
            // string parameter in the described server signature.
            return new RequestArg[]{new RequestArg("JsonData", argsStr)};
        }

        /**
         * The server method this request invokes; the description texts below quote the same name.
         */
        @Override
        public String getMethodName() {
            return "StaffGetmEstateDistributionMapList";
        }

        /**
         * Builds readable text listing the request parameters. It plays no part in the body that
         * is sent.
         */
        @Override
        public String getMethodDescription() {
            StringBuilder builder = new StringBuilder();
            builder.append("九、string StaffGetmEstateDistributionMapList(string JsonData)");
            builder.append("\n1、作用：獲取社區區域分佈圖列表");
            builder.append("\n");
            builder.append("\n2、参数：");
            builder.append("\nJsonData{");
            builder.append("\nMasterSecret：");
            builder.append("\nVersion：");
            builder.append("\nDeviceInfo：");
            builder.append("\nClientType：");
            builder.append("\nLanguage：");
            builder.append("\n");
            builder.append("\nUserId：long 當前用戶Id");
            builder.append("\nUserToken: string 登錄驗證令牌【需確保該值不為空】");
            builder.append("\n}");
            return builder.toString();
        }

        @Override
        public String getTypeTag() {
            StringBuilder builder = new StringBuilder();
            builder.append("九、string StaffGetmEstateDistributionMapList(string JsonData)");
            builder.append("\n1、作用：獲取社區區域分佈圖列表");
            builder.append("\n");
            builder.append("\n2、参数：");
            builder.append("\nJsonData{");
            builder.append("\nMasterSecret：");
            builder.append("\nVersion：");
            builder.append("\nDeviceInfo：");
            builder.append("\nClientType：");
            builder.append("\nLanguage：");
            builder.append("\n");
            builder.append("\nUserId：long 當前用戶Id");
            builder.append("\nUserToken: string 登錄驗證令牌【需確保該值不為空】");
            builder.append("\n}");
            // From here on the text describes the return value, which the method description
            // leaves out.
            builder.append("\n");
            builder.append("\n3、返回值：");
            builder.append("\n");
            builder.append("\n{");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\"StateList\":[");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateCode\":1001,");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateMsg\":\"成功\"");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0],");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\"ResultData\":[");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"mEstateDistributionMapId\": long  社區區域分佈圖Id");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"ActiveStatus\":long  1.有效，2.無效，3.刪除【具體請查看mEnumerationTableDesc】");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"AddTime\":Datetime 添加時間");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"AddUserId\": long 添加用戶ID");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"AddIpAddress\": string添加數據所屬主機IP");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"AddClientType\": long 添加數據所屬端口：1.iOS，2.Android，3.Web，4.後台 5.Winform，6.Kiosk");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"AddHostName\":string 添加數據所屬主機信息");
            builder.append("\n");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"LastUpdateTime\":Datetime 最後更新時間");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"LastUpdateUserId\": long 最後更新用戶ID");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"LastUpdateIpAddress\": string最後更新數據所屬主機IP");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"LastUpdateClientType\": long 最後更新數據所屬端口：1.iOS，2.Android，3.Web，4.後台 5.Winform，6.Kiosk\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0");
            builder.append("\n");
            builder.append("\n\u00a0\"LastUpdateHostName\":string 最後更新數據所屬主機信息");
            builder.append("\n\"OrderIndex\": long 排序號");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0 \"Name\": string名稱（簡繁英）");
            builder.append("\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}");
            builder.append("\n}");
            return builder.toString();
        }
    }

    /**
     * The single-page list body holds only "Version" and the base arguments, so this arg needs no
     * fields.
     */
    public static class GetEstateDistributionMapListArg implements BaseBuzObjDataManager.GetBuzObjListArg {
    }

    /**
     * Loads the map list in a single request. Unlike the paged request, its body has no page,
     * start tag or user fields.
     */
    public static class GetEstateDistributionMapList implements HttpRequestableV2 {

        private GetEstateDistributionMapListArg mArg;

        public GetEstateDistributionMapList(GetEstateDistributionMapListArg arg) {
            this.mArg = arg;
        }

        /**
         * Returns the request as an HttpRequestable; it does the same as calling the public
         * constructor.
         */
        public static HttpRequestable newInstance(Locale ascLocale, GetEstateDistributionMapListArg arg) {
            return new GetEstateDistributionMapList(arg);
        }

        /**
         * Builds the single-page list body; the body has no key taken from the arg.
         */
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // The owner and tenant serializers below write the same keys; editing only one of them
            // changes the body for that side alone.
            JsonSerializer<GetEstateDistributionMapListArg> ownerSerializer = new JsonSerializer<GetEstateDistributionMapListArg>() {
                @Override
                public JsonElement serialize(GetEstateDistributionMapListArg getEstateDistributionMapListArg, Type argType, JsonSerializationContext context) {
                    JsonObject returnObj = new JsonObject();
                    returnObj.addProperty("Version", "1.0.0");
                    setBaseArguments(returnObj);
                    return returnObj;
                }
            };
            JsonSerializer<GetEstateDistributionMapListArg> tenantSerializer = new JsonSerializer<GetEstateDistributionMapListArg>() {
                @Override
                public JsonElement serialize(GetEstateDistributionMapListArg getEstateDistributionMapListArg, Type argType, JsonSerializationContext context) {
                    JsonObject returnObj = new JsonObject();
                    returnObj.addProperty("Version", "1.0.0");
                    setBaseArguments(returnObj);
                    return returnObj;
                }
            };
            // The side is chosen when the arguments are built, not when the request is
            // constructed.
            JsonSerializer<GetEstateDistributionMapListArg> serializerV2 = (isOwnerSide()) ? ownerSerializer : tenantSerializer;
            // The same Gson setup as the paged request, so null properties stay and values are not
            // HTML-escaped.
            String argsStr = new GsonBuilder().registerTypeAdapter(GetEstateDistributionMapListArg.class, serializerV2)
                    .serializeNulls().disableHtmlEscaping().create().toJson(this.mArg);
            return new RequestArg[]{new RequestArg("JsonData", argsStr)};
        }

        @Override
        public String getMethodName() {
            return "GetEstateDistributionMapList";
        }

        @Override
        public String getMethodDescription() {
            StringBuilder builder = new StringBuilder();
            builder.append("EstateDistributionMap单页加载");
            return builder.toString();
        }

        @Override
        public String getTypeTag() {
            // Returns null here, unlike the paged request, which returns its parameter text.
            return null;
        }
    }

    /**
     * Holds the map id for a detail fetch. The constructor argument is stored as the map id, and
     * getIdStr and getEstateDistributionMapId return that same value.
     */
    public static class GetEstateDistributionMapDetailArg implements BaseBuzObjDataManager.GetBuzObjDetailArg {

        private final String mEstateDistributionMapId;

        public GetEstateDistributionMapDetailArg(String estateDistributionModelId) {
            this.mEstateDistributionMapId = estateDistributionModelId;
        }

        public String getEstateDistributionMapId() {
            return mEstateDistributionMapId;
        }

        /**
         * Serves the data manager's generic id lookup with the same id that the detail body sends.
         */
        @Override
        public String getIdStr() {
            return this.mEstateDistributionMapId;
        }
    }

    /**
     * Fetches a single map. Its body is the base arguments plus "EstateDistributionMapId" taken
     * from the arg.
     */
    public static class GetEstateDistributionMapDetail implements HttpRequestableV2 {

        private GetEstateDistributionMapDetailArg mArg;

        public GetEstateDistributionMapDetail(GetEstateDistributionMapDetailArg argv) {
            this.mArg = argv;
        }

        public static HttpRequestable newInstance(Locale ascLocale, GetEstateDistributionMapDetailArg arg) {
            return new GetEstateDistributionMapDetail(arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // The body holds Version, the base arguments and the map id. Fields of the arg reach the
            // server only if they are added to these serializers.
            JsonSerializer<GetEstateDistributionMapDetailArg> ownerSerializer = new JsonSerializer<GetEstateDistributionMapDetailArg>() {
                @Override
                public JsonElement serialize(GetEstateDistributionMapDetailArg getEstateDistributionMapDetailArg, Type argType, JsonSerializationContext context) {
                    JsonObject returnObj = new JsonObject();
                    returnObj.addProperty("Version", "1.0.0");
                    setBaseArguments(returnObj);
                    // If the arg was built with a null id, serializeNulls keeps the key, so the
                    // body holds "EstateDistributionMapId": null rather than leaving the key out.
                    returnObj.addProperty("EstateDistributionMapId", getEstateDistributionMapDetailArg.getEstateDistributionMapId());
                    return returnObj;
                }
            };
            JsonSerializer<GetEstateDistributionMapDetailArg> tenantSerializer = new JsonSerializer<GetEstateDistributionMapDetailArg>() {
                @Override
                public JsonElement serialize(GetEstateDistributionMapDetailArg getEstateDistributionMapDetailArg, Type argType, JsonSerializationContext context) {
                    JsonObject returnObj = new JsonObject();
                    returnObj.addProperty("Version", "1.0.0");
                    setBaseArguments(returnObj);
                    returnObj.addProperty("EstateDistributionMapId", getEstateDistributionMapDetailArg.getEstateDistributionMapId());
                    return returnObj;
                }
            };
            // Both branches produce the same body today, so owner and tenant users send identical
            // detail requests.
            JsonSerializer<GetEstateDistributionMapDetailArg> serializerV2 = (isOwnerSide()) ? ownerSerializer : tenantSerializer;
            String argsStr = new GsonBuilder().registerTypeAdapter(GetEstateDistributionMapDetailArg.class, serializerV2)
                    .serializeNulls().disableHtmlEscaping().create().toJson(this.mArg);
            return new RequestArg[]{new RequestArg("JsonData", argsStr)};
        }

        @Override
        public String getMethodName() {
            return "GetEstateDistributionMapDetail";
        }

        @Override
        public String getMethodDescription() {
            StringBuilder builder = new StringBuilder();
            builder.append("EstateDistributionMap单个详情");
            return builder.toString();
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * Carries only flags for the data manager; none of the request classes in this file serialize
     * it.
     */
    public static class GetEstateDistributionMapDetail4EditingArg implements BaseBuzObjDataManager.GetBuzObjDetail4EditingArg {

        /**
         * Set once by the constructor and returned unchanged by isLocalAdditionBuzObj.
         */
        private boolean mIsLocalAdditionBuzObj;

        public GetEstateDistributionMapDetail4EditingArg(boolean mIsLocalAdditionBuzObj) {
            this.mIsLocalAdditionBuzObj = mIsLocalAdditionBuzObj;
        }

        @Override
        public boolean isLocalAdditionBuzObj() {
            return this.mIsLocalAdditionBuzObj;
        }

        /**
         * isSaveLocalInDisk writes false into this field before returning it, so the result is
         * false whatever the field held before.
         */
        private boolean mIsSaveLocalInDisk;

        /**
         * 詳情永不保存到本地磁盤
         **/
        @Override
        public boolean isSaveLocalInDisk() {
            mIsSaveLocalInDisk = false;
            return mIsSaveLocalInDisk;
        }
    }

    /**
     * Holds the map id that the upload body sends; the id is fixed at construction.
     */
    public static class UploadEstateDistributionMapArg implements BaseBuzObjDataManager.UploadBuzObjArg {

        /**
         * 當前用戶
         **/
        private UserInterface mUser;

        private final String mEstateDistributionMapId;

        public UserInterface getUser() {
            return mUser;
        }

        /**
         * The id may be null. Under serializeNulls it is then sent as a JSON null instead of being
         * left out.
         */
        public UploadEstateDistributionMapArg(String estateDistributionMapId) {
            this.mEstateDistributionMapId = estateDistributionMapId;
        }
    }

    /**
     * Sends an add-or-edit upload. Its body is the base arguments plus the arg's map id.
     */
    public static class UploadEstateDistributionMap implements HttpRequestableV2 {

        private final UploadEstateDistributionMapArg mArg;

        public UploadEstateDistributionMap(UploadEstateDistributionMapArg arg) {
            this.mArg = arg;
        }

        /**
         * Builds the request for a new map. The body carries no flag marking it as an addition;
         * only the map id and base arguments are sent.
         */
        public static HttpRequestable newAdditionInstance(Locale ascLocale, UploadEstateDistributionMapArg arg) {
            return new UploadEstateDistributionMap(arg);
        }

        /**
         * Builds the upload body from the arg's map id, choosing the owner or tenant serializer at
         * call time.
         */
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // The body holds Version, the base arguments and the map id. The arg's other fields are
            // not serialized unless they are added here.
            JsonSerializer<UploadEstateDistributionMapArg> ownerSerializer = new JsonSerializer<UploadEstateDistributionMapArg>() {
                @Override
                public JsonElement serialize(UploadEstateDistributionMapArg uploadEstateDistributionMapArg, Type argType, JsonSerializationContext context) {
                    JsonObject returnObj = new JsonObject();
                    returnObj.addProperty("Version", "1.0.0");
                    setBaseArguments(returnObj);
                    // The nested serializer can read the arg's private field directly because both
                    // live inside the same outer class.
                    returnObj.addProperty("EstateDistributionMapId", uploadEstateDistributionMapArg.mEstateDistributionMapId);
                    return returnObj;
                }
            };
            JsonSerializer<UploadEstateDistributionMapArg> tenantSerializer = new JsonSerializer<UploadEstateDistributionMapArg>() {
                @Override
                public JsonElement serialize(UploadEstateDistributionMapArg uploadEstateDistributionMapArg, Type argType, JsonSerializationContext context) {
                    JsonObject returnObj = new JsonObject();
                    returnObj.addProperty("Version", "1.0.0");
                    setBaseArguments(returnObj);
                    returnObj.addProperty("EstateDistributionMapId", uploadEstateDistributionMapArg.mEstateDistributionMapId);
                    return returnObj;
                }
            };
            // Both branches give the same keys, so isOwnerSide changes nothing in this body as
            // written.
            JsonSerializer<UploadEstateDistributionMapArg> serializerV2 = (isOwnerSide()) ? ownerSerializer : tenantSerializer;
            String argsStr = new GsonBuilder().registerTypeAdapter(UploadEstateDistributionMapArg.class, serializerV2)
                    .serializeNulls().disableHtmlEscaping().create().toJson(this.mArg);
            return new RequestArg[]{new RequestArg("JsonData", argsStr)};
        }

        @Override
        public String getMethodName() {
            return "UploadEstateDistributionMap";
        }

        @Override
        public String getMethodDescription() {
            StringBuilder builder = new StringBuilder();
            builder.append("EstateDistributionMap新增或编辑");
            return builder.toString();
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * Holds the id of the map to delete; it is read directly by the serializers below.
     */
    public static class DeleteEstateDistributionMapArg implements BaseBuzObjDataManager.DeleteBuzObjArg {

        private final String mEstateDistributionMapId;

        public DeleteEstateDistributionMapArg(String estateDistributionMapId) {
            this.mEstateDistributionMapId = estateDistributionMapId;
        }
    }

    /**
     * Sends a delete request whose body is the base arguments plus "EstateDistributionMapId".
     */
    public static class DeleteEstateDistributionMap implements HttpRequestableV2 {

        private int Language;

        private String UserToken;

        private String userId;

        private DeleteEstateDistributionMapArg mArg;

        /**
         * Stores the resolved language id together with the arg.
         */
        public DeleteEstateDistributionMap(int Language, DeleteEstateDistributionMapArg arg) {
            this.mArg = arg;
            this.Language = Language;
        }

        /**
         * Turns the caller's locale into a language id through the locale overload of
         * getLanguageId, so the id is whichever of 3, 2 or 1 SysRes picks for that locale.
         */
        public static HttpRequestable newInstance(Locale ascLocale, DeleteEstateDistributionMapArg arg) {
            return new DeleteEstateDistributionMap(getLanguageId(ascLocale), arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // The body holds Version, the base arguments and the map id. Fields of the arg reach the
            // server only if they are added to these serializers.
            JsonSerializer<DeleteEstateDistributionMapArg> ownerSerializer = new JsonSerializer<DeleteEstateDistributionMapArg>() {
                @Override
                public JsonElement serialize(DeleteEstateDistributionMapArg deleteEstateDistributionMapArg, Type argType, JsonSerializationContext context) {
                    JsonObject returnObj = new JsonObject();
                    returnObj.addProperty("Version", "1.0.0");
                    setBaseArguments(returnObj);
                    // The key name matches the one the detail and upload bodies use for the map
                    // id.
                    returnObj.addProperty("EstateDistributionMapId", deleteEstateDistributionMapArg.mEstateDistributionMapId);
                    return returnObj;
                }
            };
            JsonSerializer<DeleteEstateDistributionMapArg> tenantSerializer = new JsonSerializer<DeleteEstateDistributionMapArg>() {
                @Override
                public JsonElement serialize(DeleteEstateDistributionMapArg deleteEstateDistributionMapArg, Type argType, JsonSerializationContext context) {
                    JsonObject returnObj = new JsonObject();
                    returnObj.addProperty("Version", "1.0.0");
                    setBaseArguments(returnObj);
                    returnObj.addProperty("EstateDistributionMapId", deleteEstateDistributionMapArg.mEstateDistributionMapId);
                    return returnObj;
                }
            };
            // Side selection as in the other requests; both serializers write the same keys.
            JsonSerializer<DeleteEstateDistributionMapArg> serializerV2 = (isOwnerSide()) ? ownerSerializer : tenantSerializer;
            String argsStr = new GsonBuilder().registerTypeAdapter(DeleteEstateDistributionMapArg.class, serializerV2)
                    .serializeNulls().disableHtmlEscaping().create().toJson(this.mArg);
            return new RequestArg[]{new RequestArg("JsonData", argsStr)};
        }

        @Override
        public String getMethodName() {
            return "DeleteEstateDistributionMap";
        }

        @Override
        public String getMethodDescription() {
            StringBuilder builder = new StringBuilder();
            builder.append("EstateDistributionMap删除");
            return builder.toString();
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * Carries the map id and user for an edit. setUser must be called before the request
     * serializes this arg, because both serializers call getUserToken and getUserId on mUser.
     */
    public static class EditEstateDistributionMapArg implements BaseBuzObjDataManager.ModifyBuzObjArg {

        /**
         * 當前用戶
         **/
        private UserInterface mUser;

        private final String mEstateDistributionMapId;

        public EditEstateDistributionMapArg(String estateDistributionMapId) {
            this.mEstateDistributionMapId = estateDistributionMapId;
        }

        public void setUser(UserInterface user) {
            this.mUser = user;
        }
    }

    /**
     * Edits an existing map. This class has no static factory, so callers use the public
     * constructor.
     */
    public static class EditEstateDistributionMap implements HttpRequestableV2 {

        private EditEstateDistributionMapArg mArg;

        public EditEstateDistributionMap(EditEstateDistributionMapArg arg) {
            this.mArg = arg;
        }

        /**
         * The body adds "EstateDistributionMapId", "UserToken" and "UserId", in that order, after
         * the base arguments.
         */
        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<EditEstateDistributionMapArg> ownerSerializer = new JsonSerializer<EditEstateDistributionMapArg>() {
                @Override
                public JsonElement serialize(EditEstateDistributionMapArg editEstateDistributionMapArg, Type argType, JsonSerializationContext context) {
                    JsonObject returnObj = new JsonObject();
                    returnObj.addProperty("Version", "1.0.0");
                    setBaseArguments(returnObj);
                    returnObj.addProperty("EstateDistributionMapId", editEstateDistributionMapArg.mEstateDistributionMapId);
                    // The token and id come from the user at serialization time, so a later
                    // setUser call changes what the next body sends.
                    returnObj.addProperty("UserToken", editEstateDistributionMapArg.mUser.getUserToken());
                    returnObj.addProperty("UserId", editEstateDistributionMapArg.mUser.getUserId());
                    return returnObj;
                }
            };
            JsonSerializer<EditEstateDistributionMapArg> tenantSerializer = new JsonSerializer<EditEstateDistributionMapArg>() {
                @Override
                public JsonElement serialize(EditEstateDistributionMapArg editEstateDistributionMapArg, Type argType, JsonSerializationContext context) {
                    JsonObject returnObj = new JsonObject();
                    returnObj.addProperty("Version", "1.0.0");
                    setBaseArguments(returnObj);
                    returnObj.addProperty("EstateDistributionMapId", editEstateDistributionMapArg.mEstateDistributionMapId);
                    returnObj.addProperty("UserToken", editEstateDistributionMapArg.mUser.getUserToken());
                    returnObj.addProperty("UserId", editEstateDistributionMapArg.mUser.getUserId());
                    return returnObj;
                }
            };
            // The choice is made on each call, as in the other requests.
            JsonSerializer<EditEstateDistributionMapArg> serializerV2 = (isOwnerSide()) ? ownerSerializer : tenantSerializer;
            String argsStr = new GsonBuilder().registerTypeAdapter(EditEstateDistributionMapArg.class, serializerV2)
                    .serializeNulls().disableHtmlEscaping().create().toJson(this.mArg);
            return new RequestArg[]{new RequestArg("JsonData", argsStr)};
        }

        @Override
        public String getMethodName() {
            return "EditEstateDistributionMap";
        }

        @Override
        public String getMethodDescription() {
            StringBuilder builder = new StringBuilder();
            // Readable label only; the server method comes from getMethodName.
            builder.append("EstateDistributionMap編輯或更改");
            return builder.toString();
        }

        @Override
        public String getTypeTag() {
            // Returns null, like the single-page, detail, upload and delete requests.
            return null;
        }
    }
}
