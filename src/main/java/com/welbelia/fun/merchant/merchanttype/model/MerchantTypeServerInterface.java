/*
 * Builds the request objects for the merchant type server calls: single-page list, detail, paged
 * list, upload, delete and edit. Each request class supplies a method name, description, type tag
 * and request arguments. Its getHttpRequestArgs registers a per-call Gson serializer that writes a
 * flat JSON object. That object holds Version "1.0.0", then the base arguments from
 * setBaseArguments, then any call-specific fields, and goes out as one JsonData argument. The
 * shared state is the MerchantTypeModule singleton, read while serializing for the secret, estate,
 * device info, language and owner side. Args that carry a user need setUser before their arguments
 * are built.
 */
package com.welbelia.fun.merchant.merchanttype.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.merchant.merchanttype.MerchantTypeModule;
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
 * All members are static, so callers use the nested request and argument classes directly, without
 * an instance of this outer class.
 */
public class MerchantTypeServerInterface {

    // common
    private static Integer getLanguageId(Locale locale) {
        // The helper gets three candidate ids and returns the one matching the locale's language
        // mode; the chosen id is what setBaseArguments sends as Language.
        return SysRes.chooseContentAccordingToLanguageMode(locale
                , Integer.valueOf(3)
                , Integer.valueOf(2)
                , Integer.valueOf(1)
        );
    }

    ////begin 用api判断是哪个侧系统
    private static boolean isOwnerSide() {
        // Read on every call rather than cached, so a side change in the module affects the next
        // serializer chosen and EditMerchantType's method name.
        return MerchantTypeModule.getInstance().isOwnerSide();
    }

    ////end 用api判断是哪个侧系统

    // common
    private static String getMasterSecret() {
        // Taken from the module's background server option and sent as MasterSecret; if it is null
        // the payload still has the key, as "MasterSecret":null, because every builder here calls
        // serializeNulls.
        return MerchantTypeModule.getInstance().getBgServerOption().getMasterSecret();
    }


    private static Integer getLanguageId() {
        // Language follows the module's current language mode, so the Language field does not
        // depend on any Locale passed to a request factory.
        return MerchantTypeServerInterface.getLanguageId(MerchantTypeModule.getInstance().getLanguageMode());
    }

    private static String getDeviceInfoStr() {
        // Device description from the module's context, sent as DeviceInfo; disableHtmlEscaping in
        // the builders leaves characters such as < or = in it unescaped.
        return SysRes.getDeviceInfo(MerchantTypeModule.getInstance().getContext());
    }


    private static String getAppEstateId() {
        // Chains through getEstate(), so the module must have an estate before any request
        // arguments are built.
        return MerchantTypeModule.getInstance().getEstate().getAppEstateId();
    }

    /**
     * Carries no fields; the list payload is built only from module state.
     */
    public static class GetMerchantTypeListArg implements BaseBuzObjDataManager.GetBuzObjListArg {
        public GetMerchantTypeListArg() {
        }
    }

    public static class GetMerchantTypeList implements HttpRequestableV2 {
        private GetMerchantTypeListArg mArg = null;

        public GetMerchantTypeList(GetMerchantTypeListArg arg) {
            mArg = arg;
        }

        /**
         * Builds the same request as the constructor; the payload's language comes from the
         * module, not from the locale argument.
         */
        public static HttpRequestable newInstance(Locale locale, GetMerchantTypeListArg arg) {
            return new GetMerchantTypeList(arg);
        }

        @Override
        public String getMethodDescription() {
            return "MerchantType单页加载";
        }

        @Override
        public String getMethodName() {
            return "GetMerchantTypeList";
        }

        @Override
        public String getTypeTag() {
            // No type tag for this call, unlike the paged list and edit requests, which return a
            // field summary.
            return null;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer serializer = null;
            // Both branches produce a serializer that writes the same fields, Version and the base
            // arguments, so the side only decides which branch runs.
            if (isOwnerSide()) {
                serializer = new JsonSerializer<GetMerchantTypeListArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantTypeListArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject jsonObject = new JsonObject();

                        // Every payload in this file carries this fixed Version value.
                        jsonObject.addProperty("Version", "1.0.0");

                        // Runs inside serialize, so module values are read when toJson runs, not
                        // when the request object was created.
                        setBaseArguments(jsonObject);

                        return jsonObject;
                    }
                };
            } else {
                serializer = new JsonSerializer<GetMerchantTypeListArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantTypeListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();

                        jsonObject.addProperty("Version", "1.0.0");

                        setBaseArguments(jsonObject);

                        return jsonObject;
                    }
                };
            }
            Gson gson = null;
            // A fresh Gson per call binds the serializer to the exact arg class; serializeNulls
            // keeps keys whose value is null, and disableHtmlEscaping stops Gson writing
            // characters such as < and & as unicode escapes.
            gson = new GsonBuilder()
                    .registerTypeAdapter(GetMerchantTypeListArg.class, serializer)
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create();

            // If mArg is null, Gson returns the text "null" without calling the serializer, so the
            // request would carry no base arguments.
            String strJson = gson.toJson(mArg);

            // The whole JSON goes out as a single argument named JsonData, for example
            // {"Version":"1.0.0","MasterSecret":…,"AppEstateId":…,"DeviceInfo":…,"ClientType":2,"Language":…},
            // in insertion order.
            RequestArg[] requestArgs = {
                    new RequestArg("JsonData", strJson)
            };

            return requestArgs;
        }
    }

    /**
     * Adds the fields every request shares, in the order MasterSecret, AppEstateId, DeviceInfo,
     * ClientType, Language, with ClientType always the integer 2. Callers add their own keys after
     * this, so a call-specific key with one of these names would replace the base value.
     */
    private static void setBaseArguments(JsonObject jsonObject) {
        jsonObject.addProperty("MasterSecret", getMasterSecret());
        jsonObject.addProperty("AppEstateId", getAppEstateId());
        jsonObject.addProperty("DeviceInfo", getDeviceInfoStr());
        jsonObject.addProperty("ClientType", Integer.valueOf(2));
        jsonObject.addProperty("Language", getLanguageId());
    }

    /**
     * getIdStr returns the same id as getMerchantTypeId, so generic detail code and the serializer
     * see one value.
     */
    public static class GetMerchantTypeDetailArg implements BaseBuzObjDataManager.GetBuzObjDetailArg {

        private final String mMerchantTypeId;

        public GetMerchantTypeDetailArg(String merchantTypeId) {
            mMerchantTypeId = merchantTypeId;
        }

        public String getMerchantTypeId() {
            return mMerchantTypeId;
        }

        @Override
        public String getIdStr() {
            return mMerchantTypeId;
        }

    }

    public static class GetMerchantTypeDetail implements HttpRequestableV2 {

        private GetMerchantTypeDetailArg mArg = null;

        public GetMerchantTypeDetail(GetMerchantTypeDetailArg arg) {
            mArg = arg;
        }

        public static HttpRequestable newInstance(Locale locale, GetMerchantTypeDetailArg arg) {
            return new GetMerchantTypeDetail(arg);
        }

        @Override
        public String getMethodDescription() {
            return "MerchantType单个详情";
        }

        @Override
        public String getMethodName() {
            return "GetMerchantTypeDetail";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer serializer = null;
            // The payload carries Version, the base arguments and the arg's merchant type id.
            if (isOwnerSide()) {
                serializer = new JsonSerializer<GetMerchantTypeDetailArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantTypeDetailArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject jsonObject = new JsonObject();

                        jsonObject.addProperty("Version", "1.0.0");

                        setBaseArguments(jsonObject);
                        // The wire key keeps the m prefix, mMerchantTypeId, the same key the
                        // delete and non-owner edit payloads use; a null id is still sent, as
                        // "mMerchantTypeId":null.
                        jsonObject.addProperty("mMerchantTypeId", arg.getMerchantTypeId());

                        return jsonObject;
                    }
                };
            } else {
                serializer = new JsonSerializer<GetMerchantTypeDetailArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantTypeDetailArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();

                        jsonObject.addProperty("Version", "1.0.0");

                        setBaseArguments(jsonObject);
                        jsonObject.addProperty("mMerchantTypeId", src.getMerchantTypeId());

                        return jsonObject;
                    }
                };
            }
            Gson gson = null;
            gson = new GsonBuilder()
                    .registerTypeAdapter(GetMerchantTypeDetailArg.class, serializer)
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create();

            String strJson = gson.toJson(mArg);

            RequestArg[] requestArgs = {
                    new RequestArg("JsonData", strJson)
            };

            return requestArgs;
        }
    }

    /**
     * The user may be left unset at construction, but it must be set before serializing, because
     * the paged serializer reads arg.mUser directly; the merchant type id given here is not
     * written to the payload.
     */
    public static class GetMerchantTypeMultiListArg implements BaseBuzObjDataManager.GetBuzObjMultiListArg {
        private UserInterface mUser;

        public UserInterface getUser() {
            return mUser;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }

        private final String mMerchantTypeId;

        public GetMerchantTypeMultiListArg(String merchantTypeId) {
            mMerchantTypeId = merchantTypeId;
        }

        public String getMerchantTypeId() {
            return mMerchantTypeId;
        }
    }

    /**
     * Paged requester whose page number and start tag live in MultiPageRequesterV2 and are read
     * back through getPage and getStartTag while serializing.
     */
    public static class GetMultiMerchantTypeList extends MultiPageRequesterV2 {
        private GetMerchantTypeMultiListArg mArg = null;

        public GetMultiMerchantTypeList(String startTag, int page, GetMerchantTypeMultiListArg arg) {
            // The constructor takes startTag then page but passes them to super as page then
            // startTag; keep both orders in step when changing either signature.
            super(page, startTag);
            mArg = arg;
        }

        public static MutiPageRequester getInstance(GetMerchantTypeMultiListArg arg, Locale locale) {
            // The first request starts at page 1, with a fixed timestamp string as its start tag.
            return new GetMultiMerchantTypeList("2015-08-01T00:00:00", 1, arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer serializer = null;

            // There is no side check here, so owner and non-owner sides send the same fields.
            serializer = new JsonSerializer<GetMerchantTypeMultiListArg>() {
                @Override
                public JsonElement serialize(GetMerchantTypeMultiListArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("Version", "1.0.0");
                    setBaseArguments(jsonObject);
                    // The start tag goes out under the key CurrentServerTime and the page under
                    // page, so the first request sends "page":1.
                    jsonObject.addProperty("CurrentServerTime", getStartTag());
                    jsonObject.addProperty("page", Integer.valueOf(getPage()));
                    // Dereferences mUser, so setUser must run first or serialization throws a
                    // NullPointerException; the token and id are read from the user at this
                    // moment.
                    jsonObject.addProperty("UserToken", arg.mUser.getUserToken());
                    jsonObject.addProperty("UserId", arg.mUser.getUserId());
                    return jsonObject;
                }
            };

            Gson gson = null;
            gson = new GsonBuilder()
                    .registerTypeAdapter(GetMerchantTypeMultiListArg.class, serializer)
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create();

            String strJson = null;

            strJson = gson.toJson(mArg);

            RequestArg[] requestArgs = {
                    new RequestArg("JsonData", strJson)
            };

            return requestArgs;
        }

        @Override
        public String getMethodDescription() {
            // The description documents the server call: the JsonData fields it expects, including
            // a user id and a token it requires to be non-empty, and the returned state code,
            // message, type id and three names.
            return ""
                    + "一、string   GetMerchantTypeList (string JsonData)\n"
                    + "1、作用：商戶類型列表\n"
                    + "\n"
                    + "2、参数：\n"
                    + "JsonData{\n"
                    + "MasterSecret：\n"
                    + "Version：\n"
                    + "DeviceInfo：\n"
                    + "ClientType：\n"
                    + "Language：\n"
                    + "\n"
                    + "UserId：long 當前用戶Id\n"
                    + "UserToken: string 登錄驗證令牌【需確保該值不為空】\n"
                    + "\n"
                    + "}\n"
                    + "\n"
                    + "3、返回值：\n"
                    + "StateCode：int, 状态码\n"
                    + "StateMsg：string 状态信息\n"
                    + "-------------------------------------------------------------------------------------\n"
                    + "mMerchantTypeId：long 商戶類型Id\n"
                    + "Name： string 名稱（簡體）\n"
                    + "NameEng：string 名稱（英文）\n"
                    + "NameTra：string 名稱 （繁體）"
                    + "";
        }

        @Override
        public String getMethodName() {
            // The paged list uses a different server method name from the single-page
            // GetMerchantTypeList request.
            return "GetmMerchantTypeList";
        }

        @Override
        public String getTypeTag() {
            // The type tag repeats the returned-field part of the description: the type id and the
            // three names.
            return "mMerchantTypeId：long 商戶類型Id\n"
                    + "Name： string 名稱（簡體）\n"
                    + "NameEng：string 名稱（英文）\n"
                    + "NameTra：string 名稱 （繁體）"
                    + "";
        }
    }

    // 上传商户类别
    public static class UploadMerchantTypeArg implements BaseBuzObjDataManager.UploadBuzObjArg {
        private UserInterface mUser;
        private final String mMerchantTypeId;

        public UploadMerchantTypeArg(String merchantTypeId) {
            mMerchantTypeId = merchantTypeId;
        }

        public UserInterface getUser() {
            return mUser;
        }
    }

    public static class UploadMerchantType implements HttpRequestableV2 {
        private final UploadMerchantTypeArg mArg;

        public UploadMerchantType(UploadMerchantTypeArg arg) {
            mArg = arg;
        }

        /**
         * Named for additions, but it builds the same request as the constructor.
         */
        public static HttpRequestable newAdditionInstance(Locale locale, UploadMerchantTypeArg arg) {
            return new UploadMerchantType(arg);
        }

        @Override
        public String getMethodDescription() {
            return "MerchantType新增或编辑";
        }

        @Override
        public String getMethodName() {
            return "UploadMerchantType";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Neither serializer reads anything from arg, so the upload payload holds only Version
            // and the base arguments, whichever side is active.
            JsonSerializer<UploadMerchantTypeArg> serializer;
            if (isOwnerSide()) {
                serializer = new JsonSerializer<UploadMerchantTypeArg>() {
                    @Override
                    public JsonElement serialize(UploadMerchantTypeArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        return jsonObject;
                    }
                };
            } else {
                serializer = new JsonSerializer<UploadMerchantTypeArg>() {
                    @Override
                    public JsonElement serialize(UploadMerchantTypeArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        return jsonObject;
                    }
                };
            }

            Gson gson = null;
            gson = new GsonBuilder()
                    .registerTypeAdapter(UploadMerchantTypeArg.class, serializer)
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create();

            String strJson = null;
            strJson = gson.toJson(mArg);

            RequestArg[] requestArgs = {
                                                new RequestArg("JsonData", strJson)
                                        };
            return requestArgs;
        }
    }

    public static class GetMerchantTypeDetail4EditingArg implements BaseBuzObjDataManager.GetBuzObjDetail4EditingArg {

        private boolean mIsLocalAdditionBuzObj;
        private boolean mIsSaveLocalInDisk;

        /**
         * The flag given here is returned by isLocalAdditionBuzObj and tells the caller whether
         * the object being edited was added locally.
         */
        public GetMerchantTypeDetail4EditingArg(boolean isLocalAdditionBuzObj) {
            mIsLocalAdditionBuzObj = isLocalAdditionBuzObj;
        }

        @Override
        public boolean isLocalAdditionBuzObj() {
            return mIsLocalAdditionBuzObj;
        }

        @Override
        public boolean isSaveLocalInDisk() {
            // Always reports false and also resets the field, so nothing set on this object can
            // turn on saving to disk.
            mIsSaveLocalInDisk = false;
            return false;
        }
    }

    /*
     * MerchantType删除
     */
    public static class DeleteMerchantType implements HttpRequestableV2 {
        private DeleteMerchantTypeArg mArg = null;
        private int Language;
        private String UserToken;
        private String userId;
        public DeleteMerchantType(int language, DeleteMerchantTypeArg arg
        ) {
            mArg = arg;
            Language = language;
        }

        public static HttpRequestable newInstance(Locale locale, DeleteMerchantTypeArg arg) {
            // The locale picks a language id that is stored in the request, but the payload's
            // Language still comes from the module through setBaseArguments.
            int languageId = MerchantTypeServerInterface.getLanguageId(locale);
            return new DeleteMerchantType(languageId, arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<DeleteMerchantTypeArg> serializer = null;
            if (isOwnerSide()) {
                serializer = new JsonSerializer<DeleteMerchantTypeArg>() {
                    @Override
                    public JsonElement serialize(DeleteMerchantTypeArg argDeleteMerchantType, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        // Reads the private mMerchantTypeId of DeleteMerchantTypeArg directly,
                        // which Java allows because both classes are nested in the same outer
                        // class.
                        jsonObject.addProperty("mMerchantTypeId", argDeleteMerchantType.mMerchantTypeId);
                        return jsonObject;
                    }
                };
            } else {
                serializer = new JsonSerializer<DeleteMerchantTypeArg>() {
                    @Override
                    public JsonElement serialize(DeleteMerchantTypeArg argDeleteMerchantType, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        jsonObject.addProperty("mMerchantTypeId", argDeleteMerchantType.mMerchantTypeId);
                        return jsonObject;
                    }
                };
            }

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(DeleteMerchantTypeArg.class, serializer)
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create();

            String strJson = gson.toJson(mArg);

            RequestArg[] requestArgs = {
                    new RequestArg("JsonData", strJson)
            };

            return requestArgs;
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodName() {
            return "DeleteMerchantType";
        }

        @Override
        public String getMethodDescription() {
            return "MerchantType删除";
        }
    }

    public static class DeleteMerchantTypeArg implements BaseBuzObjDataManager.DeleteBuzObjArg {
        private final String mMerchantTypeId;

        public DeleteMerchantTypeArg(String guidStr) {
            // The constructor argument is named guidStr; it is stored as the merchant type id and
            // sent as mMerchantTypeId.
            mMerchantTypeId = guidStr;
        }
    }

    /**
     * Both the server method and the payload depend on the side. The owner side sends user fields
     * only, while the non-owner side calls the Staff method and adds the key and contract fields.
     */
    public static class EditMerchantType implements HttpRequestableV2 {

        // 十、更新商戶類型
        private EditMerchantTypeArg mArg = null;

        public EditMerchantType(EditMerchantTypeArg arg) {
            mArg = arg;
        }

        @Override
        public String getMethodDescription() {
            return ""
                    + "十、stringUpdatemMerchantType(string JsonData)\n"
                    + "1、作用：更新商戶類型\n"
                    + "\n"
                    + "2、参数：\n"
                    + "JsonData{\n"
                    + "MasterSecret：\n"
                    + "Version：\n"
                    + "DeviceInfo：\n"
                    + "ClientType：\n"
                    + "Language：\n"
                    + "\n"
                    + "UserId：long 當前用戶Id\n"
                    + "UserToken: string 登錄驗證令牌【需確保該值不為空】\n"
                    + "KeyId：string 當前簽約流程存在同一個KEYID\n"
                    + "mMerchantContractId：long 商戶合約ID\n"
                    + "mMerchantTypeId：long 商戶類型Id\n"
                    + "\n"
                    + "}\n"
                    + "\n"
                    + "3、返回值：\n"
                    + "StateCode：int, 状态码\n"
                    + "StateMsg：string 状态信息\n"
                    + "-------------------------------------------------------------------------------------\n"
                    + "ResultType：0. 失败，1.成功\n"
                    + "ResultMsg：" + ""
                    + "";
        }

        @Override
        public String getMethodName() {
            // 十、更新商戶類型
            if (isOwnerSide()) {
                // isOwnerSide is read here and again in getHttpRequestArgs, so the side must not
                // change between the two calls, or the method name and payload would not match.
                return "UpdatemMerchantType";
            } else {
                return "StaffUpdatemMerchantType";
            }
        }

        @Override
        public String getTypeTag() {
            // The type tag is the result part of the description: a result type, where 0 means
            // failure and 1 success, plus a message.
            return "ResultType：0. 失败，1.成功\n"
                    + "ResultMsg：" + ""
                    + "";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer serializer = null;
            if (isOwnerSide()) {
                serializer = new JsonSerializer<EditMerchantTypeArg>() {
                    @Override
                    public JsonElement serialize(EditMerchantTypeArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);

                        // Both branches dereference arg.mUser, so setUser is required before
                        // serializing; the token and id go out as UserToken and UserId.
                        jsonObject.addProperty("UserToken", arg.mUser.getUserToken());
                        jsonObject.addProperty("UserId", arg.mUser.getUserId());

                        return jsonObject;
                    }
                };
            } else {
                serializer = new JsonSerializer<EditMerchantTypeArg>() {
                    @Override
                    public JsonElement serialize(EditMerchantTypeArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);

                        jsonObject.addProperty("UserToken", arg.mUser.getUserToken());
                        jsonObject.addProperty("UserId", arg.mUser.getUserId());

                        // Unset strings are still sent, as null keys, because of serializeNulls.
                        // For example, calling only setmMerchantTypeId("5") yields
                        // "KeyId":null,"mMerchantContractId":null,"mMerchantTypeId":"5".
                        jsonObject.addProperty("KeyId", arg.KeyId);
                        jsonObject.addProperty("mMerchantContractId", arg.mMerchantContractId);
                        jsonObject.addProperty("mMerchantTypeId", arg.mMerchantTypeId);

                        return jsonObject;
                    }
                };
            }
            Gson gson = null;
            gson = new GsonBuilder()
                    .registerTypeAdapter(EditMerchantTypeArg.class, serializer)
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create();

            String strJson = null;

            strJson = gson.toJson(mArg);

            RequestArg[] requestArgs = {
                    new RequestArg("JsonData", strJson)
            };

            return requestArgs;
        }
    }

    /**
     * Built with the no-arg constructor and filled through setters; mUser has only a setter, and
     * the edit serializers read it directly.
     */
    public static class EditMerchantTypeArg implements BaseBuzObjDataManager.ModifyBuzObjArg {
        private String KeyId;
        private String mMerchantContractId;
        private String mMerchantTypeId;

        private UserInterface mUser;

        public EditMerchantTypeArg() {
        }

        public String getKeyId() {
            return KeyId;
        }

        public void setKeyId(String keyId) {
            KeyId = keyId;
        }

        public String getmMerchantContractId() {
            return mMerchantContractId;
        }

        public void setmMerchantContractId(String mMerchantContractId) {
            this.mMerchantContractId = mMerchantContractId;
        }

        public String getmMerchantTypeId() {
            return mMerchantTypeId;
        }

        public void setmMerchantTypeId(String mMerchantTypeId) {
            this.mMerchantTypeId = mMerchantTypeId;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }
    }

}
