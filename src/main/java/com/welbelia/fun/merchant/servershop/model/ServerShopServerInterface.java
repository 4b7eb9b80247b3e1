/*
 * Builds the request bodies for the shop server calls: each nested *Arg class carries a call's
 * inputs, and each request class turns its arg into one request argument named JsonData. In
 * getHttpRequestArgs a request picks an anonymous JsonSerializer for its arg class, registers it
 * on a fresh Gson, and renders the arg through it. Every serializer writes Version first, then the
 * shared fields from setBaseArguments, then the call's own fields. The shared fields are read from
 * the ServerShopModule singleton at serialization time, so the module must already hold its
 * context, language mode, server option and side before any request is built. getMethodName names
 * the remote method; getMethodDescription and getTypeTag only return text about it.
 */
package com.welbelia.fun.merchant.servershop.model;

import android.text.TextUtils;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.merchant.servershop.ServerShopModule;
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
import java.util.ArrayList;
import java.util.Locale;

public class ServerShopServerInterface {

    /**
     * Hands the locale and the candidate ids 3, 2 and 1 to SysRes and returns whichever it picks;
     * that number is what goes out as the Language field.
     */
    private static Integer getLanguageId(Locale mLanguageMode) {
        Integer mType = SysRes.chooseContentAccordingToLanguageMode(mLanguageMode, 3, 2, 1);
        return mType;
    }

    /**
     * Read again each time a request builds its body. In every request here the two branches add
     * the same fields, so editing one branch alone would make owner-side and other clients send
     * different bodies.
     */
    private static boolean isOwnerSide() {
        return ServerShopModule.getInstance().isOwnerSide();
    }

    /**
     * Read from the module's background server option on every call rather than cached, so a
     * changed option shows up in the next body built.
     */
    private static String getMasterSecret() {
        return ServerShopModule.getInstance().getBgServerOption().getMasterSecret();
    }

    private static Integer getLanguageId() {
        return getLanguageId(ServerShopModule.getInstance().getLanguageMode());
    }

    /**
     * Uses the module's context, so the module must have its context set before a body is built.
     */
    private static String getDeviceInfoStr() {
        return SysRes.getDeviceInfo(ServerShopModule.getInstance().getContext());
    }

    /**
     * Adds the four fields every body shares: MasterSecret, DeviceInfo, ClientType fixed at 2, and
     * Language from the module's current language mode. JsonObject keeps insertion order, and
     * every serializer adds Version before calling this, so bodies start Version, MasterSecret,
     * DeviceInfo, ClientType, Language, followed by the call's own keys.
     */
    private static void setBaseArguments(JsonObject jsonObject) {
        jsonObject.addProperty("MasterSecret", getMasterSecret());
        jsonObject.addProperty("DeviceInfo", getDeviceInfoStr());
        jsonObject.addProperty("ClientType", 2);
        jsonObject.addProperty("Language", getLanguageId());
    }

    private static String getAppEstateId(){
        return ServerShopModule.getInstance().getEstate().getAppEstateId();
    }

    //-----------------------------------Upload New Shop-------------------------------------------------------------------------//

    public static class UploadNewShopArg implements BaseBuzObjDataManager.UploadBuzObjArg {
        private UserInterface mUser;

        /**
         * Written as shopId; fixed at construction because the field is final.
         */
        private final String mNewShopId;

        public UserInterface getUser() {
            return mUser;
        }


        public UploadNewShopArg(String mNewShopId) {
            this.mNewShopId = mNewShopId;
        }
    }

    /**
     * Builds the "UploadNewShop" call. Its body holds Version, the shared base fields and the
     * arg's mNewShopId as shopId; mUser of the arg is not read.
     */
    public static class UploadNewShop implements HttpRequestableV2{
        private final UploadNewShopArg mArg;

        public UploadNewShop(UploadNewShopArg mArg) {
            this.mArg = mArg;
        }

        /**
         * Returns the request typed as HttpRequestable. The Language in the body comes from the
         * module's language mode at serialization time, not from the locale passed here.
         */
        public static HttpRequestable newAdditionInstance(Locale mLanguageMode,
                                                          UploadNewShopArg mArg) {
            return new UploadNewShop(mArg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // The serializer is chosen on each call, because isOwnerSide is checked whenever
            // getHttpRequestArgs runs, not when the request is constructed.
            JsonSerializer<UploadNewShopArg> ser;
            if (isOwnerSide()) {
                ser = new JsonSerializer<UploadNewShopArg>() {
                    @Override
                    public JsonElement serialize(UploadNewShopArg obj, Type type,
                                                 JsonSerializationContext arg2) {
                        JsonObject jsonObject = new JsonObject();
                        // Version goes in before the base arguments so it is the first key of the
                        // body.
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        jsonObject.addProperty("shopId", obj.mNewShopId);
                        return jsonObject;
                    }
                };
            } else {
                ser = new JsonSerializer<UploadNewShopArg>() {
                    @Override
                    public JsonElement serialize(UploadNewShopArg obj, Type type,
                                                 JsonSerializationContext arg2) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        jsonObject.addProperty("shopId", obj.mNewShopId);
                        return jsonObject;
                    }
                };
            }
            Gson mGson = new GsonBuilder().registerTypeAdapter(UploadNewShopArg.class, ser)
                    .serializeNulls().disableHtmlEscaping().create();

            String jsonData;
            // If mArg is null, Gson writes the text null without calling the serializer, so the
            // server would receive JsonData = "null".
            jsonData = mGson.toJson(mArg);

            // The whole body travels as a single argument named JsonData; callers see a
            // one-element array.
            RequestArg[] result = {new RequestArg("JsonData", jsonData)};
            return result;
        }

        @Override
        public String getMethodName() {
            return "UploadNewShop";
        }

        @Override
        public String getMethodDescription() {
            return "NewShop新增或编辑";
        }

        @Override
        public String getTypeTag() {
            // This call has no type tag, so null is returned.
            return null;
        }
    }

    //-----------------------------------Delete New Shop-------------------------------------------------------------------------//

    public static class DeleteNewShopArg implements BaseBuzObjDataManager.DeleteBuzObjArg
    {
        /**
         * Sent as shopId in the delete body.
         */
        private final String mShopId;

        public DeleteNewShopArg(String shopId) {
            this.mShopId = shopId;
        }
    }

    public static class DeleteNewShop implements HttpRequestableV2
    {
        private String UserToken;
        private int Language;
        private String userId;

        private DeleteNewShopArg mArg;

        public DeleteNewShop(int Language, DeleteNewShopArg mArg) {
            this.mArg = mArg;
            this.Language = Language;
        }

        /**
         * Turns the locale into its language id through getLanguageId before building the request;
         * the Integer result is unboxed into the int parameter.
         */
        public static HttpRequestable newInstance(Locale mLanguageMode,
                                                  DeleteNewShopArg mArg) {

            int Language = getLanguageId(mLanguageMode);

            return new DeleteNewShop(Language, mArg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<DeleteNewShopArg> ser;
            // As in UploadNewShop, the two branches match; the arg adds the shop id to the body.
            if (isOwnerSide()) {
                ser = new JsonSerializer<DeleteNewShopArg>() {
                    @Override
                    public JsonElement serialize(DeleteNewShopArg obj, Type type,
                                                 JsonSerializationContext arg2) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        // The body matches the UploadNewShop layout: Version, the base fields,
                        // then shopId.
                        jsonObject.addProperty("shopId", obj.mShopId);
                        return jsonObject;
                    }
                };
            } else {
                ser = new JsonSerializer<DeleteNewShopArg>() {
                    @Override
                    public JsonElement serialize(DeleteNewShopArg obj, Type type,
                                                 JsonSerializationContext arg2) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        jsonObject.addProperty("shopId", obj.mShopId);
                        return jsonObject;
                    }
                };
            }
            // Same Gson setup as the other requests: a per-call adapter for the exact arg class,
            // with null values kept and HTML escaping off.
            Gson mGson = new GsonBuilder().registerTypeAdapter(DeleteNewShopArg.class, ser)
                    .serializeNulls().disableHtmlEscaping().create();

            String jsonData;
            jsonData = mGson.toJson(mArg);

            RequestArg[] result = {new RequestArg("JsonData", jsonData)};
            return result;
        }

        @Override
        public String getMethodName() {
            return "DeleteNewShop";
        }

        @Override
        public String getMethodDescription() {
            return "NewShop删除";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    //-----------------------------------Get New Shop Detail-------------------------------------------------------------------------//

    public static class GetNewShopDetail4EditingArg implements BaseBuzObjDataManager.GetBuzObjDetail4EditingArg {

        private boolean mIsSaveLocalInDisk;
        private boolean mIsLocalAdditionBuzObj;

        /**
         * Only the local-addition flag is supplied; the save-to-disk answer comes from its getter.
         */
        public GetNewShopDetail4EditingArg(boolean mIsLocalAdditionBuzObj) {
            this.mIsLocalAdditionBuzObj = mIsLocalAdditionBuzObj;
        }

        @Override
        public boolean isLocalAdditionBuzObj() {
            return mIsLocalAdditionBuzObj;
        }

        // Always reports false.
        @Override
        public boolean isSaveLocalInDisk() {
            mIsSaveLocalInDisk = false;
            return mIsSaveLocalInDisk;
        }
    }

    public static class GetNewShopDetailArg implements BaseBuzObjDataManager.GetBuzObjDetailArg {


        /**
         * Public and also set through setUser. It must be non-null before the request is
         * serialized, because both serializers read its user token.
         */
        public UserInterface mUser;
        private final String mNewShopId;

        public void setUser(UserInterface mUser) {
            this.mUser = mUser;
        }


        public GetNewShopDetailArg(String mNewShopId) {
            this.mNewShopId = mNewShopId;
        }


        public String getNewShopId() {
            return mNewShopId;
        }


        /**
         * Identifies the object by the same shop id that the detail request sends as shopId.
         */
        @Override
        public String getIdStr() {
            return mNewShopId;
        }
    }


    /**
     * Detail request. Its body adds UserToken and shopId to the base fields, so the arg's user
     * must be set first.
     */
    public static class GetNewShopDetail implements HttpRequestableV2
    {
        private GetNewShopDetailArg mArg;

        public GetNewShopDetail(GetNewShopDetailArg mArg) {
            this.mArg = mArg;
        }

        public static HttpRequestable newInstance(Locale mLanguageMode,
                                                  GetNewShopDetailArg mArg) {
            // The locale argument does not change the body; Language is taken from the module when
            // serializing.
            return new GetNewShopDetail(mArg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<GetNewShopDetailArg> ser;
            if (isOwnerSide()) {
                ser = new JsonSerializer<GetNewShopDetailArg>() {
                    @Override
                    public JsonElement serialize(GetNewShopDetailArg obj, Type type,
                                                 JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        // mUser is dereferenced here, so serialization throws NullPointerException
                        // if setUser was never called on the arg.
                        jsonObject.addProperty("UserToken", obj.mUser.getUserToken());
                        jsonObject.addProperty("shopId", obj.mNewShopId);
                        return jsonObject;
                    }
                };
            } else {
                ser = new JsonSerializer<GetNewShopDetailArg>() {
                    @Override
                    public JsonElement serialize(GetNewShopDetailArg obj, Type arg1,
                                                 JsonSerializationContext arg2) {

                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        jsonObject.addProperty("UserToken", obj.mUser.getUserToken());
                        jsonObject.addProperty("shopId", obj.mNewShopId);
                        return jsonObject;
                    }
                };
            }
            Gson mGson = new GsonBuilder().registerTypeAdapter(GetNewShopDetailArg.class, ser)
                    .serializeNulls().disableHtmlEscaping().create();

            String jsonData;
            jsonData = mGson.toJson(mArg);

            RequestArg[] result = {new RequestArg("JsonData", jsonData)};
            return result;
        }


        @Override
        public String getMethodDescription() {
            // Text that lists the remote method's JsonData fields; it is returned for description
            // only and is not part of the request body.
            return "string GetNewShopDetails(string JsonData)\n" +
                    "1、作用：卖家获取店铺详情\n" +
                    "2、参数：\n" +
                    "JsonData{\n" +
                    "MasterSecret：\n" +
                    "Version：\n" +
                    "DeviceInfo：\n" +
                    "ClientType：\n" +
                    "Language：\n" +
                    "AppMerchantId：\n" +
                    "AppEstateId：\n" +
                    "\n" +
                    "UserToken：\n" +
                    "\n" +
                    "shopId：long\n" +
                    "\n" +
                    "}";
        }

        @Override
        public String getMethodName() {
            // The remote name ends in "Details", while the request class and its arg use the
            // singular form.
            return "GetNewShopDetails";
        }

        @Override
        public String getTypeTag() {
            // Unlike the upload and delete calls, the type tag here carries text listing the
            // response fields instead of null.
            return "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ShopId：long 对应ID\n" +
                    "EngName：string 名称（英文）\n" +
                    "ChiName：string 名称 （繁体）\n" +
                    "SimChiName：string 名称 （简体）\n" +
                    "EngDesc：string 描述（英文）\n" +
                    "ChiDesc：string描述（繁体）\n" +
                    "SimChiDesc：string描述（简体）\n" +
                    "EngAdd：string 地址（英文）\n" +
                    "ChiAdd：string地址（繁体）\n" +
                    "SimChiAdd：string地址（简体）\n" +
                    "UserId：string 对应商户拥有者ID\n" +
                    "ShopIconPath：string 缩略图\n" +
                    "Phone：string 联络电话";
        }

    }

    //-----------------------------------Get Multi New Shop List-------------------------------------------------------------------------//

    public static class GetNewShopMultiListArg implements BaseBuzObjDataManager.GetBuzObjMultiListArg
    {
        /**
         * Public and also reachable through setUser and getUser; both list serializers read its
         * user token, so it must be set before the body is built.
         */
        public UserInterface mUser;

        public UserInterface getUser() {
            return mUser;
        }

        public void setUser(UserInterface mUser) {
            this.mUser = mUser;

        }
        private final String mNewShopId;

        public GetNewShopMultiListArg(String mNewShopId) {
            this.mNewShopId = mNewShopId;
        }


        public String getNewShopId() {
            return mNewShopId;
        }


    }


    /**
     * Paged list request. The page number and start tag live in MultiPageRequesterV2, and the
     * serializer reads them back when each page's body is built.
     */
    public static class GetMultiNewShopList extends MultiPageRequesterV2
    {
        private GetNewShopMultiListArg mArg;

        /**
         * page and startTag are handed to the superclass; this class keeps only the arg.
         */
        public GetMultiNewShopList(String startTag, int page,GetNewShopMultiListArg mArg) {
            super(page, startTag);
            this.mArg = mArg;
        }


        /**
         * Builds the first-page requester: page 1 with a fixed timestamp string as the start tag.
         * The locale argument does not affect the body.
         */
        public static MutiPageRequester getInstance(GetNewShopMultiListArg mArg, Locale mLanguageMode) {


            // This string goes out as CurrentServerTime for the first request, through
            // getStartTag.
            String startTag = "2015-08-01T00:00:00";

            return new GetMultiNewShopList(startTag, 1, mArg);

        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<GetNewShopMultiListArg> ser;

            if (isOwnerSide()) {
                ser = new JsonSerializer<GetNewShopMultiListArg>() {
                    @Override
                    public JsonElement serialize(GetNewShopMultiListArg obj, Type type,
                                                 JsonSerializationContext context) {

                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        // The anonymous serializer reaches the enclosing requester's inherited
                        // getStartTag and getPage, so the body reflects the start tag and page the
                        // requester holds when getHttpRequestArgs runs.
                        jsonObject.addProperty("CurrentServerTime", getStartTag());
                        jsonObject.addProperty("page", getPage());
                        // AppMerchantId is a fixed literal, unlike the base fields, which come
                        // from the module.
                        jsonObject.addProperty("AppMerchantId", "YOUR_APP_MERCHANT_ID");

                        // Requires the arg's user to be set; a null mUser throws during
                        // serialization.
                        jsonObject.addProperty("UserToken", obj.mUser.getUserToken());

                        return jsonObject;
                    }

                };
            } else {
                ser = new JsonSerializer<GetNewShopMultiListArg>() {
                    @Override
                    public JsonElement serialize(GetNewShopMultiListArg obj, Type type,
                                                 JsonSerializationContext context) {

                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        jsonObject.addProperty("CurrentServerTime", getStartTag());
                        jsonObject.addProperty("page", getPage());
                        jsonObject.addProperty("AppMerchantId", "YOUR_APP_MERCHANT_ID");

                        jsonObject.addProperty("UserToken", obj.mUser.getUserToken());

                        return jsonObject;
                    }

                };
            }
            // The adapter is keyed to GetNewShopMultiListArg, so only an arg of exactly that class
            // goes through this serializer.
            Gson mGson = new GsonBuilder().registerTypeAdapter(GetNewShopMultiListArg.class, ser)
                    .serializeNulls().disableHtmlEscaping().create();

            String jsonData;
            jsonData = mGson.toJson(mArg);

            RequestArg[] result = {new RequestArg("JsonData", jsonData)};
            return result;
        }

        @Override
        public String getMethodName() {
            // Shares the remote name GetNewShopList with the single-page request. That request
            // sends only the base fields, while this one adds CurrentServerTime, page,
            // AppMerchantId and UserToken.
            return "GetNewShopList";
        }

        @Override
        public String getMethodDescription() {
            return "string GetNewShopList(string JsonData)\n" +
                    "1、作用：卖家获取店铺列表\n" +
                    "2、参数：\n" +
                    "JsonData{\n" +
                    "MasterSecret：\n" +
                    "Version：\n" +
                    "DeviceInfo：\n" +
                    "ClientType：\n" +
                    "Language：\n" +
                    "AppMerchantId：\n" +
                    "AppEstateId：\n" +
                    "\n" +
                    "UserToken：\n" +
                    "\n" +
                    "}";
        }

       @Override
        public String getTypeTag() {
            // The response text lists per-shop fields such as Name, ShopId and ShopIconPath.
            return "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "Name：string 名称\n" +
                    "ShopId：long 对应ID\n" +
                    "UserId：string 对应商户拥有者ID\n" +
                    "ShopIconPath：string 缩略图\n" +
                    "IsOnlineCall：bool 是否可在线预订";
        }

    }

    //-----------------------------------Get New Shop List-------------------------------------------------------------------------//

    public static class GetNewShopListArg implements BaseBuzObjDataManager.GetBuzObjListArg {


    }

    /**
     * Single-page list request whose body is just Version plus the shared base fields. Its arg
     * class declares no members, so nothing from the arg reaches the body.
     */
    public static class GetNewShopList implements HttpRequestableV2 {

        private GetNewShopListArg mArg;

        public GetNewShopList(GetNewShopListArg mArg) {
            this.mArg = mArg;
        }

        /**
         * The locale argument is not used to build the body; Language comes from the module.
         */
        public static HttpRequestable newInstance(Locale mLanguageMode, GetNewShopListArg mArg) {

            return new GetNewShopList(mArg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            JsonSerializer<GetNewShopListArg> ser;

            if (isOwnerSide()) {
                ser = new JsonSerializer<GetNewShopListArg>() {

                    @Override
                    public JsonElement serialize(GetNewShopListArg obj, Type type,
                                                 JsonSerializationContext arg2) {
                        // The serializer ignores obj entirely and writes only the common fields.
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        return jsonObject;
                    }
                };
            } else {
                ser = new JsonSerializer<GetNewShopListArg>() {

                    @Override
                    public JsonElement serialize(GetNewShopListArg obj, Type type,
                                                 JsonSerializationContext arg2) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        return jsonObject;
                    }
                };
            }
            // The arg is still passed to toJson so Gson routes it through this serializer by its
            // class.
            Gson mGson = new GsonBuilder().registerTypeAdapter(GetNewShopListArg.class, ser)
                    .serializeNulls().disableHtmlEscaping().create();

            String jsonData;
            jsonData = mGson.toJson(mArg);

            RequestArg[] result = {new RequestArg("JsonData", jsonData)};
            return result;

        }

        @Override
        public String getMethodName() {
            return "GetNewShopList";
        }

        @Override
        public String getMethodDescription() {
            return "NewShop单页加载";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    //-----------------------------------Edit New Shop-------------------------------------------------------------------------//

    public static class EditNewShopArg implements BaseBuzObjDataManager.ModifyBuzObjArg {

        /**
         * The public fields are written straight into the body. Any left null still appear as
         * null-valued keys, because the Gson instance keeps nulls.
         */
        public String mNewShopId;

        public void setNewShopId(String mNewShopId) {
            this.mNewShopId = mNewShopId;
        }

        /**
         * Only set through setUser; it must be set before serializing, because the serializer
         * reads its user token.
         */
        private UserInterface mUser;

        public String mPhone;

        public void setPhone(String mPhone) {
            this.mPhone = mPhone;
        }

        public String mEngDesc;

        public void setEngDesc(String mEngDesc) {
            this.mEngDesc = mEngDesc;
        }

        public String mChiDesc;

        public void setChiDesc(String mChiDesc) {
            this.mChiDesc = mChiDesc;
        }

        public String mSimChiDesc;

        public void setSimChiDesc(String mSimChiDesc) {
            this.mSimChiDesc = mSimChiDesc;
        }


        /**
         * Only the shop id is set here; Phone and the three description fields stay null until
         * their setters run.
         */
        public EditNewShopArg(String mNewShopId) {
            this.mNewShopId = mNewShopId;
        }

        public void setUser(UserInterface mUser) {
            this.mUser = mUser;
        }
    }

    /**
     * Edit request. Its body adds UserToken, shopId, Phone and the three description strings to
     * the base fields.
     */
    public static class EditNewShop implements HttpRequestableV2
    {
        private EditNewShopArg mArg;

        public EditNewShop(EditNewShopArg mArg) {
            this.mArg = mArg;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            JsonSerializer<EditNewShopArg> ser;

            if (isOwnerSide()) {
                ser = new JsonSerializer<EditNewShopArg>() {
                    @Override
                    public JsonElement serialize(EditNewShopArg obj, Type type,
                                                 JsonSerializationContext arg2) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        // Field order after the base fields is UserToken, shopId, Phone, EngDesc,
                        // ChiDesc, SimChiDesc, since JsonObject keeps insertion order.
                        jsonObject.addProperty("UserToken", obj.mUser.getUserToken());
                        jsonObject.addProperty("shopId", obj.mNewShopId);
                        jsonObject.addProperty("Phone", obj.mPhone);
                        jsonObject.addProperty("EngDesc", obj.mEngDesc);
                        jsonObject.addProperty("ChiDesc", obj.mChiDesc);
                        jsonObject.addProperty("SimChiDesc", obj.mSimChiDesc);
                        return jsonObject;
                    }

                };
            } else {
                ser = new JsonSerializer<EditNewShopArg>() {
                    @Override
                    public JsonElement serialize(EditNewShopArg obj, Type type,
                                                 JsonSerializationContext arg2) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        jsonObject.addProperty("UserToken", obj.mUser.getUserToken());
                        jsonObject.addProperty("shopId", obj.mNewShopId);
                        jsonObject.addProperty("Phone", obj.mPhone);
                        jsonObject.addProperty("EngDesc", obj.mEngDesc);
                        jsonObject.addProperty("ChiDesc", obj.mChiDesc);
                        jsonObject.addProperty("SimChiDesc", obj.mSimChiDesc);
                        return jsonObject;
                    }

                };
            }
            // With serializeNulls, an arg built with only a shop id sends Phone, EngDesc, ChiDesc
            // and SimChiDesc as explicit nulls.
            Gson mGson = new GsonBuilder().registerTypeAdapter(EditNewShopArg.class, ser)
                    .serializeNulls().disableHtmlEscaping().create();

            String jsonData;
            jsonData = mGson.toJson(mArg);

            RequestArg[] result = {new RequestArg("JsonData", jsonData)};
            return result;
        }

        @Override
        public String getMethodName() {
            // The remote method name differs from the class name; callers match on this string.
            return "Update_NewShop";
        }

        @Override
        public String getMethodDescription() {
            // Describes the same fields the serializer writes, with shopId typed as long on the
            // server side while it is sent here as a string.
            return "string Update_NewShop(string JsonData)\n" +
                    "1、作用：更新店铺\n" +
                    "2、参数：\n" +
                    "JsonData{\n" +
                    "MasterSecret：\n" +
                    "Version：\n" +
                    "DeviceInfo：\n" +
                    "ClientType：\n" +
                    "Language：\n" +
                    "AppMerchantId：\n" +
                    "AppEstateId：\n" +
                    "\n" +
                    "UserToken：\n" +
                    "\n" +
                    "shopId：long\n" +
                    "Phone：string 联络电话\n" +
                    "EngDesc：string 描述（英文）\n" +
                    "ChiDesc：string描述（繁体）\n" +
                    "SimChiDesc：string描述（简体）\n" +
                    "\n" +
                    "}";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

    }

    //-----------------------------------New Shop Image-------------------------------------------------------------------------//

    public static class EditNewShopImageArg implements BaseBuzObjDataManager.ModifyBuzObjArg {

        /**
         * Public and also settable after construction; written as shopId.
         */
        public String mNewShopId;

        public void setNewShopId(String mNewShopId) {
            this.mNewShopId = mNewShopId;
        }

        private UserInterface mUser;

        /**
         * Local file paths kept on the arg for callers; the serializer reads only the two server
         * path lists.
         */
        private ArrayList<String> mLocalBitmapPathList;
        public ArrayList<String> getLocalBitmapPathList() {
            return mLocalBitmapPathList;
        }


        /**
         * Local icon paths held for callers alongside the image paths; like them, they are not
         * written into the body.
         */
        private ArrayList<String> mLocalIconBitmapPathList;

        public void setLocalBitmapPathList(ArrayList<String> mLocalBitmapPathList) {
            this.mLocalBitmapPathList = mLocalBitmapPathList;
        }

        public UserInterface getUser() {
            return mUser;
        }

        public ArrayList<String> getLocalIconBitmapPathList() {
            return mLocalIconBitmapPathList;
        }

        public EditNewShopImageArg(String mNewShopId) {
            this.mNewShopId = mNewShopId;
        }

        public void setUser(UserInterface mUser) {
            this.mUser = mUser;
        }

        /**
         * The constructor leaves this null, so setServerIconPathList must run before
         * addServerIconPathStr or getShopIconPath, both of which dereference it.
         */
        private ArrayList<String> mServerIconPathList;

        // Joins the server icon paths with commas.
        public String getShopIconPath()
        {
            // Appends each path followed by a comma. For example, [a.jpg, b.jpg] builds
            // "a.jpg,b.jpg," before the trim below.
            StringBuilder builder = new StringBuilder();
            for(String serverIconPath:mServerIconPathList)
            {
                builder.append(serverIconPath).append(",");
            }
            String result = builder.toString();
            // An empty list leaves the builder empty, so the trim is skipped and "" is returned;
            // otherwise the one trailing comma is cut, giving "a.jpg,b.jpg". A null entry appends
            // the text null, so [null] gives "null".
            if(TextUtils.isEmpty(result))
                result = "";
            else
                result = result.substring(0,result.length()-1);

            return result;
        }


        public void setLocalIconBitmapPathList(ArrayList<String> mLocalIconBitmapPathList) {
            this.mLocalIconBitmapPathList = mLocalIconBitmapPathList;
        }

        public void setServerIconPathList(ArrayList<String> mServerIconPathList) {
            this.mServerIconPathList = mServerIconPathList;
        }

        /**
         * Appends to the existing list, so setServerIconPathList must have been called first, or
         * this throws NullPointerException.
         */
        public void addServerIconPathStr(String serverIconPath)
        {
            this.mServerIconPathList.add(serverIconPath);
        }

        public void setServerImagePathList(ArrayList<String> mServerImagePathList) {
            this.mServerImagePathList = mServerImagePathList;
        }

        /**
         * Like addServerIconPathStr, this needs the image list to be set first.
         */
        public void addServerImagePathStr(String serverImagePath)
        {
            this.mServerImagePathList.add(serverImagePath);
        }

        /**
         * Also null after construction; set it through setServerImagePathList before adding to it
         * or reading getShopImagePath.
         */
        private ArrayList<String> mServerImagePathList;

        // Joins the server image paths with commas.
        public String getShopImagePath()
        {
            // Same joining as the icon paths: [x.png, y.png, z.png] becomes "x.png,y.png,z.png,"
            // and then "x.png,y.png,z.png".
            StringBuilder builder = new StringBuilder();
            for(String serverImagePath:mServerImagePathList)
            {
                builder.append(serverImagePath).append(",");
            }
            String result = builder.toString();
            // Only an empty list produces an empty string here. A list of empty strings, such as
            // ["", ""], gives "," and is trimmed to "".
            if(TextUtils.isEmpty(result))
                result = "";
            else
                result = result.substring(0,result.length()-1);

            return result;
        }




    }

    /**
     * Image update request. Its body sends the icon and detail-image server paths as comma-joined
     * strings.
     */
    public static class EditNewShopImage implements HttpRequestableV2
    {
        private EditNewShopImageArg mArg;

        public EditNewShopImage(EditNewShopImageArg mArg) {
            this.mArg = mArg;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            JsonSerializer<EditNewShopImageArg> ser;

            if (isOwnerSide()) {
                ser = new JsonSerializer<EditNewShopImageArg>() {
                    @Override
                    public JsonElement serialize(EditNewShopImageArg obj, Type type,
                                                 JsonSerializationContext arg2) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        jsonObject.addProperty("UserToken", obj.mUser.getUserToken());
                        jsonObject.addProperty("shopId", obj.mNewShopId);
                        // Both getters run during serialization, so a server path list that was
                        // never set makes serialization throw NullPointerException. An empty list
                        // sends an empty string rather than null.
                        jsonObject.addProperty("ShopIconPath", obj.getShopIconPath());
                        // The key name says "List", but the value is the single comma-joined
                        // string from getShopImagePath, matching the comma-separated format in the
                        // method description.
                        jsonObject.addProperty("ShopImageUrlList", obj.getShopImagePath());
                        return jsonObject;
                    }

                };
            } else {
                ser = new JsonSerializer<EditNewShopImageArg>() {
                    @Override
                    public JsonElement serialize(EditNewShopImageArg obj, Type type,
                                                 JsonSerializationContext arg2) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        jsonObject.addProperty("UserToken", obj.mUser.getUserToken());
                        jsonObject.addProperty("shopId", obj.mNewShopId);
                        jsonObject.addProperty("ShopIconPath", obj.getShopIconPath());
                        jsonObject.addProperty("ShopImageUrlList", obj.getShopImagePath());
                        return jsonObject;
                    }

                };
            }
            // Registered for EditNewShopImageArg only; the arg's own path lists are not reflected
            // into the body, because the custom serializer writes just these keys.
            Gson mGson = new GsonBuilder().registerTypeAdapter(EditNewShopImageArg.class, ser)
                    .serializeNulls().disableHtmlEscaping().create();

            String jsonData;
            jsonData = mGson.toJson(mArg);

            RequestArg[] result = {new RequestArg("JsonData", jsonData)};
            return result;
        }

        @Override
        public String getMethodName() {
            // Remote method name for the image update; distinct from Update_NewShop, which carries
            // the text fields.
            return "Update_NewShopImage";
        }

        @Override
        public String getMethodDescription() {
            return "string Update_NewShopImage(string JsonData)\n" +
                    "1、作用：更新店铺图片信息\n" +
                    "2、参数：\n" +
                    "JsonData{\n" +
                    "MasterSecret：\n" +
                    "Version：\n" +
                    "DeviceInfo：\n" +
                    "ClientType：\n" +
                    "Language：\n" +
                    "AppMerchantId：\n" +
                    "AppEstateId：\n" +
                    "\n" +
                    "UserToken：\n" +
                    "\n" +
                    "shopId：long\n" +
                    "ShopIconPath：string  缩略图，不带前缀内容信息\n" +
                    "ShopImageUrlList：string  详情图，不带前缀内容信息，多个之间以 ,【英文半角】分割\n" +
                    "\n" +
                    "}";
        }

        @Override
        public String getTypeTag() {
            // The response text notes a ResultType of 1 for success and 0 for failure.
            return "\n" +
                    "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ResultType：int 1.成功,0.失败\n";
        }

    }

    /**
     * Carries a shop id and a user for the image lookup.
     */
    public static class GetNewShopImageArg implements BaseBuzObjDataManager.ModifyBuzObjArg {

        public String mShopId;

        /**
         * Set through setUser; required before serializing, because the serializer reads its user
         * token.
         */
        private UserInterface mUser;

        public GetNewShopImageArg(String mShopId) {
            this.mShopId = mShopId;
        }

        public void setUser(UserInterface mUser) {
            this.mUser = mUser;
        }
    }


    /**
     * Image lookup request. Its body is the base fields plus UserToken and shopId.
     */
    public static class GetNewShopImage implements HttpRequestableV2
    {
        private GetNewShopImageArg mArg;

        public GetNewShopImage(GetNewShopImageArg mArg) {
            this.mArg = mArg;
        }


        @Override
        public RequestArg[] getHttpRequestArgs() {

            JsonSerializer<GetNewShopImageArg> ser;

            if (isOwnerSide()) {
                ser = new JsonSerializer<GetNewShopImageArg>() {
                    @Override
                    public JsonElement serialize(GetNewShopImageArg obj, Type type,
                                                 JsonSerializationContext arg2) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        // A null mUser throws here during serialization, so setUser must run on
                        // the arg before the request is built.
                        jsonObject.addProperty("UserToken", obj.mUser.getUserToken());
                        jsonObject.addProperty("shopId", obj.mShopId);
                        return jsonObject;
                    }

                };
            } else {
                ser = new JsonSerializer<GetNewShopImageArg>() {
                    @Override
                    public JsonElement serialize(GetNewShopImageArg obj, Type type,
                                                 JsonSerializationContext arg2) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        jsonObject.addProperty("UserToken", obj.mUser.getUserToken());
                        jsonObject.addProperty("shopId", obj.mShopId);
                        return jsonObject;
                    }

                };
            }
            // Same per-call Gson setup as the other requests: an exact-class adapter, nulls kept,
            // HTML escaping off.
            Gson mGson = new GsonBuilder().registerTypeAdapter(GetNewShopImageArg.class, ser)
                    .serializeNulls().disableHtmlEscaping().create();

            String jsonData;
            jsonData = mGson.toJson(mArg);

            RequestArg[] result = {new RequestArg("JsonData", jsonData)};
            return result;
        }

        @Override
        public String getMethodName() {
            // Looks images up by shop id under this remote name.
            return "GetNewShopImageByShopId";
        }

        @Override
        public String getMethodDescription() {
            return "string GetNewShopImageByShopId(string JsonData)\n" +
                    "     1、作用：根据店铺ID，获取店铺图片\n" +
                    "     2、参数：\n" +
                    "     JsonData{\n" +
                    "     MasterSecret：\n" +
                    "     Version：\n" +
                    "     DeviceInfo：\n" +
                    "     ClientType：\n" +
                    "     Language：\n" +
                    "     AppMerchantId：\n" +
                    "     AppEstateId：\n" +
                    "\n" +
                    "     UserToken：\n" +
                    "\n" +
                    "     shopId：long\n" +
                    "\n" +
                    "     }\n";
        }

        @Override
        public String getTypeTag() {
            // The response text distinguishes paths without a prefix from the BaseFile paths that
            // include one and can be shown directly.
            return "3、返回值：\n" +
                    "     StateCode：int, 状态码\n" +
                    "     StateMsg：string 状态信息\n" +
                    "     -------------------------------------------------------------------------------------\n" +
                    "     ShopId：long 对应ID\n" +
                    "     ShopIconPath：string  缩略图，不带前缀内容信息\n" +
                    "     BaseFileShopIconPath：缩略图，带前缀内容信息，路径可直接显示图片\n" +
                    "\n" +
                    "     NewShopImageListEntity：\n" +
                    "     ----------------------\n" +
                    "     ShopImageUrl：string  详情图，不带前缀内容信息\n" +
                    "     BaseFileShopImageUrl：详情图，带前缀内容信息，路径可直接显示图片";
        }
    }

}
