/*
 * Builds the request arguments for the server calls that edit, delete, upload, fetch one, list and
 * page through merchant shop types. Each call pairs an argument class with a requester, and the
 * requester's getHttpRequestArgs registers a Gson serializer for that argument and wraps the
 * resulting JSON text in a single "JsonData" request argument. The serializer is picked by
 * isOwnerSide(), and setBaseArguments fills the shared fields from the MerchantShopTypeModule
 * singleton at serialization time. That singleton must therefore be set up before any arguments
 * are built. The edit and paged-list arguments also need setUser before serialization.
 */
package com.welbelia.fun.merchant.merchantshoptype.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.merchant.merchantshoptype.MerchantShopTypeModule;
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
 * Stateless holder of static helpers and nested argument/requester pairs; the only shared state is
 * what the helpers read from MerchantShopTypeModule on each call.
 */
public class MerchantShopTypeServerInterface {


    /**
     * Hands the locale and three Integer candidates to
     * SysRes.chooseContentAccordingToLanguageMode, which returns the candidate matching that
     * locale; the result becomes the "Language" id sent to the server.
     */
    static private Integer getLanguageId(Locale locale)
    {
        return SysRes.chooseContentAccordingToLanguageMode(locale, Integer.valueOf(3), Integer.valueOf(2), Integer.valueOf(1));
    }

    /**
     * Read fresh on every call, so the serializer chosen in getHttpRequestArgs follows the
     * module's side flag at the moment arguments are built, not when the requester was created.
     */
    static private boolean isOwnerSide()
    {
        return MerchantShopTypeModule.getInstance().isOwnerSide();
    }

    /**
     * Each link of this chain is dereferenced, so the module must already hold a background server
     * option when any request is serialized.
     */
    static private String getMasterSecret()
    {
        return MerchantShopTypeModule.getInstance().getBgServerOption().getMasterSecret();
    }


    /**
     * Uses the module's current language mode rather than a caller-supplied locale, so "Language"
     * in the base fields tracks the app setting at serialization time.
     */
    static private Integer getLanguageId()
    {
        return getLanguageId(MerchantShopTypeModule.getInstance().getLanguageMode());
    }


    /**
     * Device description is produced from the module's context each time, so the module's context
     * must be available before serialization.
     */
    static private String getDeviceInfoStr()
    {
        return SysRes.getDeviceInfo(MerchantShopTypeModule.getInstance().getContext());
    }

    /**
     * Reads the estate from the module on every call; the module must have an estate set or this
     * chain fails.
     */
    static private String getAppEstateId()
    {
        return MerchantShopTypeModule.getInstance().getEstate().getAppEstateId();
    }


    /**
     * Adds the five fields every request here carries. Callers add "Version" first and call this
     * next, and Gson's JsonObject keeps insertion order. The JSON therefore starts as
     * {"Version":"1.0.0","MasterSecret":...,"AppEstateId":...,"DeviceInfo":...,"ClientType":2,"Language":...}.
     * Request-specific keys follow after these.
     */
    static private void setBaseArguments(JsonObject obj)//增加基本的参数
    {
        obj.addProperty("MasterSecret", getMasterSecret());
        obj.addProperty("AppEstateId", getAppEstateId());
        obj.addProperty("DeviceInfo", getDeviceInfoStr());
        // ClientType is the same fixed value for every request built in this class.
        obj.addProperty("ClientType", Integer.valueOf(2));
        // If the module's language mode yields a null Integer, addProperty stores JsonNull, and
        // serializeNulls in the callers keeps the key as "Language":null instead of dropping it.
        obj.addProperty("Language", getLanguageId());
    }






    //编辑或者更新
    public static class EditMerchantShopTypeArg implements BaseBuzObjDataManager.ModifyBuzObjArg
    {
        /**
         * Stays null until setUser is called. The EditMerchantShopType serializer calls
         * mUser.getUserToken(), so serializing without a user throws a NullPointerException.
         */
        private UserInterface mUser;
        public EditMerchantShopTypeArg(String merchantShopTypeId) {

        }

        /**
         * Must be called before EditMerchantShopType.getHttpRequestArgs, which reads the user's
         * token and id.
         */
        public void setUser(UserInterface user) {
            this.mUser = user;
        }

    }

    /**
     * Requester for the edit/update call. It turns its EditMerchantShopTypeArg into the JsonData
     * payload with the base fields plus the user's token and id.
     */
    public static class EditMerchantShopType implements HttpRequestableV2
    {
        /**
         * Server method name this requester targets; the request layer pairs it with the JsonData
         * argument.
         */
        public String getMethodName()
        {
            return "EditMerchantShopType";
        }

        private EditMerchantShopTypeArg mArg;
        public EditMerchantShopType(EditMerchantShopTypeArg arg)
        {
            mArg = arg;
        }


        /**
         * No type tag is supplied for this call; only the paged list requester returns one.
         */
        @Override
        public String getTypeTag()
        {
            return null;
        }

        /**
         * Builds a fresh Gson per call, so the serializer always reflects isOwnerSide() at this
         * moment. The result is a one-element array whose single entry holds the whole JSON text.
         */
        @Override
        public RequestArg[] getHttpRequestArgs() {


            JsonSerializer<EditMerchantShopTypeArg> jsonSerializer;
            // Branch decides which serializer instance handles the argument. Either way, the
            // output is Version, then the base fields, then UserToken and UserId.
            if(isOwnerSide())
            {
                jsonSerializer = new JsonSerializer<EditMerchantShopTypeArg>() {
                    @Override
                    public JsonElement serialize(EditMerchantShopTypeArg editMerchantShopTypeArg, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject obj = new JsonObject();
                        obj.addProperty("Version", "1.0.0");
                        setBaseArguments(obj);
                        // User fields come after setBaseArguments, so they appear last in the JSON
                        // object.
                        obj.addProperty("UserToken", editMerchantShopTypeArg.mUser.getUserToken());
                        obj.addProperty("UserId", editMerchantShopTypeArg.mUser.getUserId());
                        return obj;
                    }
                };
            }
            else
            {
                jsonSerializer = new JsonSerializer<EditMerchantShopTypeArg>() {
                    @Override
                    public JsonElement serialize(EditMerchantShopTypeArg editMerchantShopTypeArg, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject obj = new JsonObject();
                        obj.addProperty("Version", "1.0.0");
                        setBaseArguments(obj);
                        obj.addProperty("UserToken", editMerchantShopTypeArg.mUser.getUserToken());
                        obj.addProperty("UserId", editMerchantShopTypeArg.mUser.getUserId());
                        return obj;
                    }
                };
            }
            String jsonStr = new GsonBuilder().registerTypeAdapter(EditMerchantShopTypeArg.class,jsonSerializer).serializeNulls().disableHtmlEscaping().create().toJson(mArg);
            // The server receives one form argument named JsonData whose value is the entire JSON
            // string.
            RequestArg argArray[] = new RequestArg[]{new RequestArg("JsonData", jsonStr)};

            return argArray;
        }

        @Override
        public String getMethodDescription() {
            return "MerchantShopType編輯或更改";
        }
    }






    //1、删除
    public static class DeleteMerchantShopTypeArg implements BaseBuzObjDataManager.DeleteBuzObjArg
    {
        public DeleteMerchantShopTypeArg(String merchantShopTypeId) {

        }
    }

    /**
     * Requester for the delete call. Its payload carries only Version and the base fields.
     */
    public static class DeleteMerchantShopType implements HttpRequestableV2
    {
        public String getMethodName()
        {
            return "DeleteMerchantShopType";
        }

        private DeleteMerchantShopTypeArg mArg;
        private String UserToken;
        private int Language;
        private String userId;
        /**
         * Stores the numeric language id handed in; newInstance derives it from a Locale.
         */
        public DeleteMerchantShopType(int language,DeleteMerchantShopTypeArg arg)
        {
            mArg = arg;
            this.Language = language;
        }
        /**
         * Converts the caller's locale to the numeric id via getLanguageId(Locale) before
         * construction, so callers never deal with the raw ids.
         */
        public static HttpRequestable newInstance(Locale language, DeleteMerchantShopTypeArg arg)
        {
            int languageId = getLanguageId(language);
            return new DeleteMerchantShopType(languageId,arg);
        }

        /**
         * Returns no type tag, matching the other single-call requesters.
         */
        @Override
        public String getTypeTag()
        {
            return null;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            JsonSerializer<DeleteMerchantShopTypeArg> jsonSerializer;
            // Serializer choice follows the module's side flag at call time; the object written
            // contains Version followed by the five base fields.
            if(isOwnerSide())
            {
                jsonSerializer = new JsonSerializer<DeleteMerchantShopTypeArg>() {
                    @Override
                    public JsonElement serialize(DeleteMerchantShopTypeArg deleteMerchantShopTypeArg, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject obj = new JsonObject();
                        obj.addProperty("Version", "1.0.0");
                        setBaseArguments(obj);
                        return obj;
                    }
                };
            }
            else
            {
                jsonSerializer = new JsonSerializer<DeleteMerchantShopTypeArg>() {
                    @Override
                    public JsonElement serialize(DeleteMerchantShopTypeArg deleteMerchantShopTypeArg, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject obj = new JsonObject();
                        obj.addProperty("Version", "1.0.0");
                        setBaseArguments(obj);
                        return obj;
                    }
                };
            }
            // Same Gson setup as the edit call. Only Version and base fields reach the JSON,
            // because the registered serializer ignores the argument's state.
            String jsonStr = new GsonBuilder().registerTypeAdapter(DeleteMerchantShopTypeArg.class,jsonSerializer).serializeNulls().disableHtmlEscaping().create().toJson(mArg);
            // Wrapped as the single JsonData form argument.
            RequestArg argArray[] = new RequestArg[]{new RequestArg("JsonData", jsonStr)};

            return argArray;
        }

        @Override
        public String getMethodDescription() {
            return "MerchantShopType删除";
        }
    }



    public static class UploadMerchantShopTypeArg implements BaseBuzObjDataManager.UploadBuzObjArg
    {
        private final String mMerchantShopTypeId;
        private UserInterface mUser;

        public UploadMerchantShopTypeArg(String merchantShopTypeId) {
            mMerchantShopTypeId = merchantShopTypeId;
        }

        public UserInterface getUser() {
            return mUser;
        }
    }

    /**
     * Requester for the upload call. It sends Version and the base fields in JsonData.
     */
    public static class UploadMerchantShopType implements HttpRequestableV2
    {
        /**
         * Final reference set once in the constructor; getHttpRequestArgs passes it to Gson, which
         * routes it to the registered serializer.
         */
        private final UploadMerchantShopTypeArg mArg;

        public UploadMerchantShopType(UploadMerchantShopTypeArg arg)
        {
            this.mArg = arg;
        }
        /**
         * Factory that builds the requester from the argument alone; the locale parameter plays no
         * part in the result.
         */
        public static HttpRequestable newAdditionInstance(Locale language, UploadMerchantShopTypeArg arg)
        {
            return new UploadMerchantShopType(arg);
        }
        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodName() {
            return "UploadMerchantShopType";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            JsonSerializer<UploadMerchantShopTypeArg> jsonSerializer;
            // Picks the serializer by side at call time; the JSON holds Version and the base
            // fields in that order.
            if(isOwnerSide())
            {
                jsonSerializer = new JsonSerializer<UploadMerchantShopTypeArg>() {
                    @Override
                    public JsonElement serialize(UploadMerchantShopTypeArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject obj = new JsonObject();
                        obj.addProperty("Version", "1.0.0");
                        setBaseArguments(obj);
                        return obj;
                    }
                };
            }
            else
            {
                jsonSerializer = new JsonSerializer<UploadMerchantShopTypeArg>() {
                    @Override
                    public JsonElement serialize(UploadMerchantShopTypeArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject obj = new JsonObject();
                        obj.addProperty("Version", "1.0.0");
                        setBaseArguments(obj);
                        return obj;
                    }
                };
            }
            // Gson invokes the registered serializer for UploadMerchantShopTypeArg, so the
            // argument's own fields are not reflected into the output.
            String jsonStr = new GsonBuilder().registerTypeAdapter(UploadMerchantShopTypeArg.class,jsonSerializer).serializeNulls().disableHtmlEscaping().create().toJson(mArg);
            RequestArg argArray[] = new RequestArg[]{new RequestArg("JsonData", jsonStr)};

            return argArray;
        }

        @Override
        public String getMethodDescription() {
            return "MerchantShopType新增或编辑";
        }
    }



































    //3、数据的单个详情
    public static class GetMerchantShopTypeDetail4EditingArg implements BaseBuzObjDataManager.GetBuzObjDetail4EditingArg
    {
        /**
         * Backing field for isSaveLocalInDisk, overwritten there before it is returned.
         */
        private boolean mIsSaveLocalInDisk;
        /**
         * Set once from the constructor and only read afterwards.
         */
        private boolean mIsLocalAdditionBuzObj;
        /**
         * Returns false on every call, because the field is assigned false before being returned.
         */
        public boolean isSaveLocalInDisk() {
            mIsSaveLocalInDisk = false;
            return mIsSaveLocalInDisk;
        }

        /**
         * Reports the flag given to the constructor; nothing in this class changes it later.
         */
        public boolean isLocalAdditionBuzObj()
        {
            return mIsLocalAdditionBuzObj;
        }

        public GetMerchantShopTypeDetail4EditingArg(boolean isLocalAdditionBuzObj) {
            mIsLocalAdditionBuzObj = isLocalAdditionBuzObj;
        }
    }

    /**
     * Detail lookup argument. getIdStr and getMerchantShopTypeId both return the same
     * constructor-supplied id, the first for generic BaseBuzObjDataManager use and the second for
     * typed callers.
     */
    public static class GetMerchantShopTypeDetailArg implements BaseBuzObjDataManager.GetBuzObjDetailArg
    {
        private final String mMerchantShopTypeId;

        public String getMerchantShopTypeId() {
            return mMerchantShopTypeId;
        }

        @Override
        public String getIdStr() {
            return mMerchantShopTypeId;
        }

        public GetMerchantShopTypeDetailArg(String merchantShopTypeId) {
            mMerchantShopTypeId = merchantShopTypeId;
        }
    }

    /**
     * Requester for the single-detail call. It sends Version and the base fields in JsonData.
     */
    public static class GetMerchantShopTypeDetail implements HttpRequestableV2
    {
        public String getMethodName()
        {
            return "GetEstateList";
        }

        private GetMerchantShopTypeDetailArg mArg;
        public GetMerchantShopTypeDetail(GetMerchantShopTypeDetailArg arg)
        {
            mArg = arg;
        }

        /**
         * Factory that wraps the argument; the locale is not consulted.
         */
        public static HttpRequestable newInstance(Locale language, GetMerchantShopTypeDetailArg arg)
        {
            return new GetMerchantShopTypeDetail(arg);
        }


        /**
         * Returns no type tag.
         */
        @Override
        public String getTypeTag()
        {
            return null;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {


            JsonSerializer<GetMerchantShopTypeDetailArg> jsonSerializer;
            // Serializer chosen by the side flag at call time. The JSON carries Version followed
            // by the base fields.
            if(isOwnerSide())
            {
                jsonSerializer = new JsonSerializer<GetMerchantShopTypeDetailArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantShopTypeDetailArg merchantShopTypeDetailArg, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject obj = new JsonObject();
                        obj.addProperty("Version", "1.0.0");
                        setBaseArguments(obj);
                        return obj;
                    }
                };
            }
            else
            {
                jsonSerializer = new JsonSerializer<GetMerchantShopTypeDetailArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantShopTypeDetailArg merchantShopTypeDetailArg, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject obj = new JsonObject();
                        obj.addProperty("Version", "1.0.0");
                        setBaseArguments(obj);
                        return obj;
                    }
                };
            }
            // Only the serializer's properties are sent; null base values survive as explicit
            // nulls because of serializeNulls.
            String jsonStr = new GsonBuilder().registerTypeAdapter(GetMerchantShopTypeDetailArg.class,jsonSerializer).serializeNulls().disableHtmlEscaping().create().toJson(mArg);
            RequestArg argArray[] = new RequestArg[]{new RequestArg("JsonData", jsonStr)};

            return argArray;
        }

        @Override
        public String getMethodDescription() {
            return "MerchantShopType单个详情";
        }
    }










    //4、单页加载加上下拉
    public static class GetMerchantShopTypeListArg implements BaseBuzObjDataManager.GetBuzObjListArg
    {


    }

    /**
     * Requester for the single-page list call, which fetches the whole list in one request. It
     * sends Version and the base fields in JsonData.
     */
    public static class GetMerchantShopTypeList implements HttpRequestableV2
    {
        public String getMethodName()
        {
            return "GetMerchantShopTypeList";
        }

        private GetMerchantShopTypeListArg mArg;
        public GetMerchantShopTypeList(GetMerchantShopTypeListArg arg)
        {
            mArg = arg;
        }

        /**
         * Factory that wraps the argument; the locale is not used.
         */
        public static HttpRequestable newInstance(Locale language, GetMerchantShopTypeListArg arg)
        {
            return new GetMerchantShopTypeList(arg);
        }


        /**
         * Returns no type tag.
         */
        @Override
        public String getTypeTag()
        {
            return null;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {


            JsonSerializer<GetMerchantShopTypeListArg> jsonSerializer;
            // Serializer chosen by the side flag when arguments are built; output is Version then
            // base fields.
            if(isOwnerSide())
            {
                jsonSerializer = new JsonSerializer<GetMerchantShopTypeListArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantShopTypeListArg merchantShopTypeListArg, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject obj = new JsonObject();
                        obj.addProperty("Version", "1.0.0");
                        setBaseArguments(obj);
                        return obj;
                    }
                };
            }
            else
            {
                jsonSerializer = new JsonSerializer<GetMerchantShopTypeListArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantShopTypeListArg merchantShopTypeListArg, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject obj = new JsonObject();
                        obj.addProperty("Version", "1.0.0");
                        setBaseArguments(obj);
                        return obj;
                    }
                };
            }
            // Same Gson configuration as the other calls; the wrapped result is the single
            // JsonData argument.
            String jsonStr = new GsonBuilder().registerTypeAdapter(GetMerchantShopTypeListArg.class,jsonSerializer).serializeNulls().disableHtmlEscaping().create().toJson(mArg);
            RequestArg argArray[] = new RequestArg[]{new RequestArg("JsonData", jsonStr)};

            return argArray;
        }

        @Override
        public String getMethodDescription() {
            return "MerchantShopType单页加载";
        }
    }
























    //4、按分页加载加下拉
    public static class GetMerchantShopTypeMultiListArg implements BaseBuzObjDataManager.GetBuzObjMultiListArg
    {
        /**
         * Argument for paged listing. It carries the user and a key id that the serializer copies
         * into every page request.
         */
        private final String mMerchantShopTypeId;
        /**
         * Null until setUser is called. The paged serializer dereferences it for UserToken and
         * UserId, so setUser must precede getHttpRequestArgs.
         */
        private UserInterface mUser;

        public String getMerchantShopTypeId() {
            return mMerchantShopTypeId;
        }

        //添加UserId  和 UserToken
        public void setUser(UserInterface user) {
            this.mUser = user;
        }

        public UserInterface getUser() {
            return mUser;
        }

        /**
         * Sent as "KeyId". A null value stays in the JSON as "KeyId":null because the Gson
         * instance uses serializeNulls.
         */
        private String mKeyId;
        /**
         * Both ids are kept. KeyId is written into the request, and the shop type id is only
         * exposed through getMerchantShopTypeId.
         */
        public GetMerchantShopTypeMultiListArg(String merchantShopTypeId,String keyId) {
            mMerchantShopTypeId = merchantShopTypeId;
            mKeyId = keyId;
        }
    }

    /**
     * Paged requester. The MultiPageRequesterV2 base holds the page number and start tag, and each
     * serialization copies them into the JSON, so one instance can issue successive page requests.
     */
    public static class GetMultiMerchantShopTypeList extends MultiPageRequesterV2
    {
        private GetMerchantShopTypeMultiListArg mArg;
        /**
         * Hands page and tag to the base in (page, tag) order, the reverse of this constructor's
         * parameter order.
         */
        public GetMultiMerchantShopTypeList(String startTimeTag, int startPage, GetMerchantShopTypeMultiListArg arg)
        {
            super(startPage,startTimeTag);
            this.mArg = arg;
        }

        /**
         * Starts at page 1 with a fixed start time tag. Later pages depend on the base class
         * advancing its page and tag between calls.
         */
        public static MutiPageRequester getInstance(GetMerchantShopTypeMultiListArg arg, Locale language)
        {
            return new GetMultiMerchantShopTypeList("2015-08-01T00:00:00", 1, arg);
        }

        /**
         * Returns a human-readable description of the server method's parameters and response
         * layout, including the required UserId and UserToken.
         */
        @Override
        public String getMethodDescription() {
            return "二、string GetmShopTypeList(string JsonData)\n"+
                    "1、作用：店铺類型列表\n" +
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
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateCode\":1001,int 状态码\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateMsg\":\"成功\" string  状态信息\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                    "\u00a0\u00a0\u00a0\u00a0],\n" +
                    "\u00a0\u00a0\u00a0\u00a0\"ResultData\":[\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"mShopTypeId\":1, long ID\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"Name\":\"餐饮\",string 名称\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"OrderIndex\":1,long 排序号\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"mShopTypeEntity\":[\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"mShopTypeId\":2,LONG ID\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"Name\":\"甜品\", STRING 名称\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"OrderIndex\":1, string 排序号\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0]\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                    "\u00a0\u00a0\u00a0\u00a0]\n" +
                    "}";
        }

        /**
         * Builds a new Gson and serializer on each call, so the page and start tag read inside
         * serialize are the base's values at the moment of the call.
         */
        @Override
        public RequestArg[] getHttpRequestArgs() {

            JsonSerializer<GetMerchantShopTypeMultiListArg> jsonSerializer;
            // Either serializer writes Version, the base fields, then CurrentServerTime, page,
            // UserToken, UserId and KeyId, in that order.
            if(isOwnerSide())
            {
                jsonSerializer = new JsonSerializer<GetMerchantShopTypeMultiListArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantShopTypeMultiListArg merchantShopTypeMultiListArg, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject obj = new JsonObject();
                        obj.addProperty("Version", "1.0.0");
                        setBaseArguments(obj);
                        // Start tag from the base becomes CurrentServerTime. On the first request
                        // from getInstance this is the fixed tag passed there.
                        obj.addProperty("CurrentServerTime", getStartTag());
                        // Page from the base, 1 on the first request created through getInstance.
                        obj.addProperty("page", getPage());
                        // Throws a NullPointerException if setUser was never called on the
                        // argument.
                        obj.addProperty("UserToken", merchantShopTypeMultiListArg.mUser.getUserToken());
                        obj.addProperty("UserId", merchantShopTypeMultiListArg.mUser.getUserId());
                        obj.addProperty("KeyId", merchantShopTypeMultiListArg.mKeyId);
                        return obj;
                    }
                };
            }
            else
            {
                jsonSerializer = new JsonSerializer<GetMerchantShopTypeMultiListArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantShopTypeMultiListArg merchantShopTypeMultiListArg, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject obj = new JsonObject();
                        obj.addProperty("Version", "1.0.0");
                        setBaseArguments(obj);
                        obj.addProperty("CurrentServerTime", getStartTag());
                        obj.addProperty("page", getPage());
                        obj.addProperty("UserToken", merchantShopTypeMultiListArg.mUser.getUserToken());
                        obj.addProperty("UserId", merchantShopTypeMultiListArg.mUser.getUserId());
                        obj.addProperty("KeyId", merchantShopTypeMultiListArg.mKeyId);
                        return obj;
                    }
                };
            }
            // The registered serializer replaces reflection. serializeNulls keeps null keys such
            // as KeyId, and disableHtmlEscaping keeps characters like & and < literal in the JSON
            // text.
            String jsonStr = new GsonBuilder().registerTypeAdapter(GetMerchantShopTypeMultiListArg.class,jsonSerializer).serializeNulls().disableHtmlEscaping().create().toJson(mArg);
            RequestArg argArray[] = new RequestArg[]{new RequestArg("JsonData", jsonStr)};

            return argArray;
        }

        /**
         * Server method name for the paged list; the request layer sends JsonData to it.
         */
        @Override
        public String getMethodName() {
            return "GetmShopTypeList";
        }

        /**
         * Unlike the other requesters, this one returns a non-null tag holding the response layout
         * text, covering the StateList and ResultData sections.
         */
        @Override
        public String getTypeTag() {
            return "3、返回值：\n" +
                    "{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\"StateList\":[\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateCode\":1001,int 状态码\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateMsg\":\"成功\" string  状态信息\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                    "\u00a0\u00a0\u00a0\u00a0],\n" +
                    "\u00a0\u00a0\u00a0\u00a0\"ResultData\":[\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"mShopTypeId\":1, long ID\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"Name\":\"餐饮\",string 名称\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"OrderIndex\":1,long 排序号\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"mShopTypeEntity\":[\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"mShopTypeId\":2,LONG ID\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"Name\":\"甜品\", STRING 名称\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"OrderIndex\":1, string 排序号\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0]\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                    "\u00a0\u00a0\u00a0\u00a0]\n" +
                    "}";
        }
    }
}
