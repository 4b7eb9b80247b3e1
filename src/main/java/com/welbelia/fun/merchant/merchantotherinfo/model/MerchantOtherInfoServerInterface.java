/*
 * Builds the JSON request payloads for the server calls on merchant other-info records: create,
 * edit, single-detail fetch, single-page list, multi-page list and delete, each as an argument
 * class paired with a requester class. A caller fills an argument object and wraps it in the
 * matching requester; getHttpRequestArgs then picks a Gson serializer by isOwnerSide, writes
 * Version, the shared base fields from setBaseArguments and any call-specific fields, and returns
 * the text as one JsonData argument. The base fields are read from the MerchantOtherInfoModule
 * singleton each time a payload is built, so that module must be set up before then.
 */
package com.welbelia.fun.merchant.merchantotherinfo.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.merchant.merchantotherinfo.MerchantOtherInfoModule;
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
 * 封装MerchantOtherInfo所有与后台通信的接口信息
 * 如有需要请增加接口
 */
public class MerchantOtherInfoServerInterface {

/*
*******************************************************************************
*                        与服务器通信接口参数基类辅助方法                       *
*******************************************************************************
*/


    private static Integer getLanguageId(Locale locale) {
        // Passes the candidate ids 3, 2 and 1 to SysRes, which returns one of them according to
        // the locale's language mode; the result is the integer sent as Language. The base fields
        // (through the no-argument overload) and DeleteMerchantOtherInfo.newInstance both use this
        // same mapping.
        return SysRes.chooseContentAccordingToLanguageMode(locale, 3, 2, 1);
    }

    /**
     * Decides which serializer branch each getHttpRequestArgs uses; read from the module at the
     * moment a payload is built.
     */
    private static boolean isOwnerSide() {
        return MerchantOtherInfoModule.getInstance().isOwnerSide();
    }

    /**
     * Sent as MasterSecret in every payload; comes from the module's background-server option.
     */
    private static String getMasterSecret() {
        return MerchantOtherInfoModule.getInstance().getBgServerOption().getMasterSecret();
    }

    /**
     * Uses the module's current language mode rather than any caller locale, so every payload's
     * Language follows the module setting at build time.
     */
    private static Integer getLanguageId() {
        return getLanguageId(MerchantOtherInfoModule.getInstance().getLanguageMode());
    }

    /**
     * Device description text that SysRes builds from the module's context, sent as DeviceInfo.
     */
    private static String getDeviceInfoStr() {
        return SysRes.getDeviceInfo(MerchantOtherInfoModule.getInstance().getContext());
    }

    /**
     * Identifier of the module's current estate, sent as AppEstateId.
     */
    private static String getAppEstateId() {
        return MerchantOtherInfoModule.getInstance().getEstate().getAppEstateId();
    }

    /**
     * Adds the five fields shared by every payload in this class to an object the caller already
     * created. Callers add Version first and call this next; JsonObject keeps insertion order, so
     * the output reads Version, MasterSecret, AppEstateId, DeviceInfo, ClientType, Language, then
     * any call-specific keys. A null value becomes a JSON null member, which stays in the text
     * because each builder enables serializeNulls.
     */
    private static void setBaseArguments(JsonObject object) {
        object.addProperty("MasterSecret", getMasterSecret());
        object.addProperty("AppEstateId", getAppEstateId());
        object.addProperty("DeviceInfo", getDeviceInfoStr());
        // Fixed client type code, identical for every call in this class.
        object.addProperty("ClientType", 2);
        object.addProperty("Language", getLanguageId());
    }

/*
*******************************************************************************
*                           新增或编辑接口参数基类                             *
*******************************************************************************
*/

    public static class UploadMerchantOtherInfoArg implements BaseBuzObjDataManager.UploadBuzObjArg {
        private final String mMerchantOtherInfoId;
        private UserInterface mUser;

        public UploadMerchantOtherInfoArg(String merchantOtherInfoId) {
            mMerchantOtherInfoId = merchantOtherInfoId;
        }

        public UserInterface getUser() {
            return mUser;
        }
    }

    /**
     * Requester for the create-or-edit call; its payload carries Version and the base fields only,
     * with nothing read from the argument object.
     */
    public static class UploadMerchantOtherInfo implements HttpRequestableV2{

        private final UploadMerchantOtherInfoArg mArg;

        public UploadMerchantOtherInfo(UploadMerchantOtherInfoArg arg) {
            mArg = arg;
        }

        /**
         * Same factory shape as the other requesters; the locale is not consulted, since Language
         * comes from the module when the payload is built.
         */
        public static HttpRequestable newAdditionInstance(Locale locale, UploadMerchantOtherInfoArg arg) {
            return new UploadMerchantOtherInfo(arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Both branches below write the same fields; a field added to only one would make
            // owner-side and non-owner-side payloads differ.
            JsonSerializer<UploadMerchantOtherInfoArg> jsonSerializer;

            // Evaluated on every call, so switching the module between sides changes the next
            // payload even for a requester created earlier.
            if (isOwnerSide()) {
                jsonSerializer = new JsonSerializer<UploadMerchantOtherInfoArg>() {
                    @Override
                    public JsonElement serialize(UploadMerchantOtherInfoArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject object = new JsonObject();
                        object.addProperty("Version", "1.0.0");
                        // Version is added before the base fields so it leads the serialized
                        // object.
                        setBaseArguments(object);
                        return object;
                    }
                };
            } else {
                jsonSerializer = new JsonSerializer<UploadMerchantOtherInfoArg>() {
                    @Override
                    public JsonElement serialize(UploadMerchantOtherInfoArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject object = new JsonObject();
                        object.addProperty("Version", "1.0.0");
                        setBaseArguments(object);
                        return object;
                    }
                };
            }

            // A fresh Gson is built per call with the serializer registered for the exact argument
            // class, so toJson(mArg) routes through it only while mArg's runtime class is exactly
            // that class; a subclass would be serialized by reflection and lose the base fields.
            // serializeNulls keeps null members instead of dropping them, and disableHtmlEscaping
            // leaves characters such as <, > and & literal rather than writing Unicode escapes. If
            // mArg is null, Gson returns the text null.
            final String requestJsonStr = new GsonBuilder()
                    .registerTypeAdapter(UploadMerchantOtherInfoArg.class, jsonSerializer)
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create()
                    .toJson(mArg);

            // The whole payload travels as one request argument named JsonData; the server method
            // comes from getMethodName.
            return new RequestArg[]{new RequestArg("JsonData", requestJsonStr)};
        }

        @Override
        public String getTypeTag() {
            // No sample result text for this call; only the detail requester supplies one.
            return null;
        }

        @Override
        public String getMethodDescription() {
            // Human-readable label for logs or display, not sent in the payload.
            return "MerchantOtherInfo新增或编辑";
        }

        @Override
        public String getMethodName() {
            // Server method name this requester targets.
            return "UploadMerchantOtherInfo";
        }

    }

    //EditMerchantOtherInfo
    public static class EditMerchantOtherInfoArg implements BaseBuzObjDataManager.ModifyBuzObjArg {
        /**
         * Must be set through setUser before the edit payload is built: both serializer branches
         * call src.mUser.getUserToken(), so a null user throws a NullPointerException during
         * serialization.
         */
        private UserInterface mUser;

        public EditMerchantOtherInfoArg(String merchantOtherInfoId) {
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }
    }

    /**
     * Requester for the edit call; unlike create, its payload adds the caller's token and id after
     * the base fields.
     */
    public static class EditMerchantOtherInfo implements HttpRequestableV2{

        private EditMerchantOtherInfoArg mArg;

        public EditMerchantOtherInfo( EditMerchantOtherInfoArg arg) {
            mArg = arg;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<EditMerchantOtherInfoArg> jsonSerializer;

            if (isOwnerSide()) {
                jsonSerializer = new JsonSerializer<EditMerchantOtherInfoArg>() {
                    @Override
                    public JsonElement serialize(EditMerchantOtherInfoArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject object = new JsonObject();
                        object.addProperty("Version", "1.0.0");
                        setBaseArguments(object);
                        // UserToken and UserId come from the user on the argument and follow the
                        // base fields in the output.
                        object.addProperty("UserToken", src.mUser.getUserToken());
                        object.addProperty("UserId", src.mUser.getUserId());

                        return object;
                    }
                };
            } else {
                jsonSerializer = new JsonSerializer<EditMerchantOtherInfoArg>() {
                    @Override
                    public JsonElement serialize(EditMerchantOtherInfoArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject object = new JsonObject();
                        object.addProperty("Version", "1.0.0");
                        setBaseArguments(object);
                        // Same keys as the owner-side branch, in the same order.
                        object.addProperty("UserToken", src.mUser.getUserToken());
                        object.addProperty("UserId", src.mUser.getUserId());
                        return object;
                    }
                };
            }

            // Built like the other requesters: exact-type registration, null members kept, no HTML
            // escaping; a null mArg yields the text null.
            final String requestJsonStr = new GsonBuilder()
                    .registerTypeAdapter(EditMerchantOtherInfoArg.class, jsonSerializer)
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create()
                    .toJson(mArg);

            return new RequestArg[]{new RequestArg("JsonData", requestJsonStr)};
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            return "MerchantOtherInfo編輯或更改";
        }

        @Override
        public String getMethodName() {
            // Server method name for the edit call.
            return "EditMerchantOtherInfo";
        }

    }
    //EditMerchantOtherInfo完成

/*
*******************************************************************************
*                                 单个查询方案                                 *
*******************************************************************************
*/

    public static class GetMerchantOtherInfoDetail4EditingArg
            implements BaseBuzObjDataManager.GetBuzObjDetail4EditingArg {
        private boolean mIsSaveLocalInDisk;
        private boolean mIsLocalAdditionBuzObj;

        /**
         * Records whether the object being edited was added locally, reported back through
         * isLocalAdditionBuzObj.
         */
        public GetMerchantOtherInfoDetail4EditingArg(boolean isLocalAdditionBuzObj) {
            mIsLocalAdditionBuzObj = isLocalAdditionBuzObj;
        }

        @Override
        public boolean isLocalAdditionBuzObj() {
            return mIsLocalAdditionBuzObj;
        }

        // 编辑用的详情从不保存到本地磁盘
        @Override
        public boolean isSaveLocalInDisk() {
            // The field is overwritten before it is read, so no earlier value can change the
            // result.
            mIsSaveLocalInDisk = false;
            return mIsSaveLocalInDisk;
        }
    }

    /**
     * Argument for the detail fetch; all fields are filled through setters after the no-argument
     * constructor, and the serializer reads the fields directly rather than through the getters.
     */
    public static class GetMerchantOtherInfoDetailArg implements BaseBuzObjDataManager.GetBuzObjDetailArg {
        /**
         * Sent as KeyId unchanged; when never set it goes out as JSON null.
         */
        private String KeyId;
        private UserInterface mUser;
        private String mMerchantContractId;
        /**
         * Defaults to 0 when setType is never called; 1 is the only value the serializer treats
         * specially, by sending no user credentials.
         */
        private int Type;//事项类型

        public GetMerchantOtherInfoDetailArg() {
        }

        public String getKeyId() {
            return KeyId;
        }
        public void setKeyId(String KeyId) {
            this.KeyId = KeyId;
        }

        public String getMerchantContractId() {
            return mMerchantContractId;
        }

        public void setMerchantContractId(String mMerchantContractId) {
            this.mMerchantContractId = mMerchantContractId;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        /**
         * Required unless Type is 1: for any other Type the serializer calls mUser.getUserToken()
         * and getUserId(), so a null user throws during serialization, including the default Type
         * 0.
         */
        public void setUser(UserInterface user) {
            mUser = user;
        }

        public UserInterface getUser() {
            return mUser;
        }

        @Override
        public String getIdStr() {
            // Returns a fixed string, independent of KeyId or any other field.
            return "";
        }
    }



    /**
     * Requester for the detail call; its payload carries the base fields, the caller's
     * credentials, and KeyId, contract id and Type from the argument.
     */
    public static class GetMerchantOtherInfoDetail implements HttpRequestableV2{

        private GetMerchantOtherInfoDetailArg mArg;

        public GetMerchantOtherInfoDetail(GetMerchantOtherInfoDetailArg arg) {
            mArg = arg;
        }

        public static HttpRequestable newInstance(Locale locale, GetMerchantOtherInfoDetailArg arg) {
            return new GetMerchantOtherInfoDetail(arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<GetMerchantOtherInfoDetailArg> jsonSerializer;

            if (isOwnerSide()) {
                jsonSerializer = new JsonSerializer<GetMerchantOtherInfoDetailArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantOtherInfoDetailArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject object = new JsonObject();
                        object.addProperty("Version", "1.0.0");
                        setBaseArguments(object);
                        // With Type 1 the call sends an empty UserToken and the text 0 as UserId
                        // without touching mUser, so it works with no user set. Example: Type 1
                        // with mUser null sends those two fixed values; Type 3 with a user set
                        // sends that user's token and id.
                        object.addProperty("UserToken", src.Type == 1 ? "" : src.mUser.getUserToken());
                        object.addProperty("UserId", src.Type == 1 ? "0" : src.mUser.getUserId());
                        // KeyId, the contract id and Type follow the credentials; the contract id
                        // goes out under the key mMerchantContractId, spelled exactly as written
                        // here.
                        object.addProperty("KeyId", src.KeyId);
                        object.addProperty("mMerchantContractId", src.mMerchantContractId);
                        object.addProperty("Type", src.Type);
                        return object;
                    }
                };
            } else {
                jsonSerializer = new JsonSerializer<GetMerchantOtherInfoDetailArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantOtherInfoDetailArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject object = new JsonObject();
                        object.addProperty("Version", "1.0.0");
                        setBaseArguments(object);
                        // Same fields and the same Type 1 rule as the owner-side branch.
                        object.addProperty("UserToken", src.Type == 1 ? "" : src.mUser.getUserToken());
                        object.addProperty("UserId", src.Type == 1 ? "0" : src.mUser.getUserId());
                        object.addProperty("KeyId", src.KeyId);
                        object.addProperty("mMerchantContractId", src.mMerchantContractId);
                        object.addProperty("Type", src.Type);
                        return object;
                    }
                };
            }

            // Same Gson setup as the other requesters; a null contract id or KeyId is written as
            // JSON null because nulls are serialized.
            final String requestJsonStr = new GsonBuilder()
                    .registerTypeAdapter(GetMerchantOtherInfoDetailArg.class, jsonSerializer)
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create()
                    .toJson(mArg);

            return new RequestArg[]{new RequestArg("JsonData", requestJsonStr)};
        }

        @Override
        public String getTypeTag() {
            // Display text showing the shape of ResultData, indented with non-breaking spaces and
            // with type notes written inline after each sample value.
            return "\u00a0\u00a0\u00a0\u00a0\"ResultData\":{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"Type\":1, long  事項類型\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"Description\":\"隱私及服務條約\", string類型描述\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"Attention\":\"2\" string 事項內容\n" +
                    "\u00a0\u00a0\u00a0\u00a0}";
        }

        @Override
        public String getMethodDescription() {
            // Human-readable description of the server method, its JsonData fields and a sample
            // response, laid out with the same non-breaking-space indentation as getTypeTag.
            return "七、string GetmFacilityAttentionDetails(string JsonData)\n1、作用：事項與其他\n\n2、参数：\nJsonData{\nMasterSecret：\nVersion：\nDeviceInfo：\nClientType：\nLanguage：\n\nUserId：long 當前用戶Id\nUserToken: string 登錄驗證令牌【需確保該值不為空】\nKeyId：string 當前簽約流程存在同一個KEYID\nmMerchantContractId：long 商戶合約ID\nType：long 1隱私及服務條約2條款及細則3付費說明4商戶類型說明5身份證上傳示例說明6商業登記證上傳示例說明\n\n}\n\n3、返回值：\n{\n\u00a0\u00a0\u00a0\u00a0\"StateList\":[\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateCode\":1001,\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateMsg\":\"成功\"\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n\u00a0\u00a0\u00a0\u00a0],\n\u00a0\u00a0\u00a0\u00a0\"ResultData\":{\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"Type\":1, long  事項類型\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"Description\":\"隱私及服務條約\", string類型描述\n\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"Attention\":\"2\" string 事項內容\n\u00a0\u00a0\u00a0\u00a0}\n}";
        }

        @Override
        public String getMethodName() {
            // The detail call targets this server method name, which does not match the
            // requester's class name.
            return "GetmFacilityAttentionDetails";
        }

    }
    //GetMerchantOtherInfoDetail完成

/*
*******************************************************************************
*                                单页加载方案                                   *
*******************************************************************************
*/


    public static class GetMerchantOtherInfoListArg implements BaseBuzObjDataManager.GetBuzObjListArg {

        /**
         * Carries no data; the single-page list payload is only Version and the base fields.
         */
        public GetMerchantOtherInfoListArg() {
        }

    }

    /**
     * Requester for loading a single page of records; it sends no paging fields.
     */
    public static class GetMerchantOtherInfoList implements HttpRequestableV2{

        private GetMerchantOtherInfoListArg mArg;

        public GetMerchantOtherInfoList( GetMerchantOtherInfoListArg arg) {
            mArg = arg;
        }

        public static HttpRequestable newInstance(Locale locale, GetMerchantOtherInfoListArg arg) {
            return new GetMerchantOtherInfoList(arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<GetMerchantOtherInfoListArg> jsonSerializer;

            if (isOwnerSide()) {
                jsonSerializer = new JsonSerializer<GetMerchantOtherInfoListArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantOtherInfoListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject object = new JsonObject();
                        object.addProperty("Version", "1.0.0");
                        setBaseArguments(object);
                        return object;
                    }
                };
            } else {
                jsonSerializer = new JsonSerializer<GetMerchantOtherInfoListArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantOtherInfoListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject object = new JsonObject();
                        object.addProperty("Version", "1.0.0");
                        setBaseArguments(object);
                        return object;
                    }
                };
            }

            // Same Gson setup as the other requesters; the argument has no fields of its own, so
            // the output depends only on Version and the module state.
            final String requestJsonStr = new GsonBuilder()
                    .registerTypeAdapter(GetMerchantOtherInfoListArg.class, jsonSerializer)
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create()
                    .toJson(mArg);

            return new RequestArg[]{new RequestArg("JsonData", requestJsonStr)};
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            return "MerchantOtherInfo单页加载";
        }

        @Override
        public String getMethodName() {
            // Shares its server method name with GetMultiMerchantOtherInfoList; only the extra
            // CurrentServerTime and page keys set the multi-page payload apart.
            return "GetMerchantOtherInfoList";
        }

    }

/*
*******************************************************************************
*                                多页加载方案
*******************************************************************************
*/

    public static class GetMerchantOtherInfoMultiListArg implements BaseBuzObjDataManager.GetBuzObjMultiListArg {

        private final String mMerchantOtherInfoId;

        public GetMerchantOtherInfoMultiListArg(String merchantOtherInfoId) {
            mMerchantOtherInfoId = merchantOtherInfoId;
        }

        public String getMerchantOtherInfoId() {
            return mMerchantOtherInfoId;
        }
    }

    /**
     * Requester for paged loading; paging state lives in MultiPageRequesterV2 and is read through
     * getStartTag and getPage while each payload is built, so a payload reflects whatever page is
     * current at that moment.
     */
    public static class GetMultiMerchantOtherInfoList extends MultiPageRequesterV2 {

        private GetMerchantOtherInfoMultiListArg mArg;

        /**
         * This constructor takes the start tag before the page, while the superclass constructor
         * takes the page first; keep the swapped order in the super call when editing either
         * signature.
         */
        public GetMultiMerchantOtherInfoList(String startTag, int page, GetMerchantOtherInfoMultiListArg arg) {
            super(page, startTag);
            mArg = arg;
        }

        public static MutiPageRequester getInstance(GetMerchantOtherInfoMultiListArg arg, Locale locale) {
            // Every sequence created here starts at page 1 with a fixed start tag; the locale is
            // not consulted.
            return new GetMultiMerchantOtherInfoList("2015-08-01T00:00:00", 1, arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<GetMerchantOtherInfoMultiListArg> jsonSerializer;

            if (isOwnerSide()) {
                jsonSerializer = new JsonSerializer<GetMerchantOtherInfoMultiListArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantOtherInfoMultiListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject object = new JsonObject();
                        object.addProperty("Version", "1.0.0");
                        setBaseArguments(object);
                        // The start tag goes out as CurrentServerTime and the page number as page,
                        // after the base fields. Example: an instance fresh from getInstance sends
                        // page 1 with its fixed start tag.
                        object.addProperty("CurrentServerTime", getStartTag());
                        object.addProperty("page", getPage());
                        return object;
                    }
                };
            } else {
                jsonSerializer = new JsonSerializer<GetMerchantOtherInfoMultiListArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantOtherInfoMultiListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject object = new JsonObject();
                        object.addProperty("Version", "1.0.0");
                        setBaseArguments(object);
                        object.addProperty("CurrentServerTime", getStartTag());
                        // Same paging keys as the owner-side branch, in the same order.
                        object.addProperty("page", getPage());
                        return object;
                    }
                };
            }

            // Same Gson setup as the other requesters; the argument's id is not among the
            // serialized keys.
            final String requestJsonStr = new GsonBuilder()
                    .registerTypeAdapter(GetMerchantOtherInfoMultiListArg.class, jsonSerializer)
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create()
                    .toJson(mArg);

            return new RequestArg[]{new RequestArg("JsonData", requestJsonStr)};
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            return "MerchantOtherInfo多页加载";
        }

        @Override
        public String getMethodName() {

            // Same server method as the single-page requester.
            return "GetMerchantOtherInfoList";
        }

    }

/*
*******************************************************************************
*                                  删除                                         *
*******************************************************************************
*/
    
    public static class DeleteMerchantOtherInfoArg implements BaseBuzObjDataManager.DeleteBuzObjArg {

        public DeleteMerchantOtherInfoArg(String merchantOtherInfoId) {
        }
    }

    /**
     * Requester for deleting a record; its payload is Version and the base fields only.
     */
    public static class DeleteMerchantOtherInfo implements HttpRequestableV2{

        private DeleteMerchantOtherInfoArg mArg;

        private String UserToken;
         private String userId;
        private int Language;
        public DeleteMerchantOtherInfo( int language, DeleteMerchantOtherInfoArg arg) {
            mArg = arg;
             Language = language;
        }

        public static HttpRequestable newInstance(Locale locale, DeleteMerchantOtherInfoArg arg) {
            // Converts the caller's locale to an integer language id with the same mapping used
            // for the base fields, then passes it to the constructor.
            int languageId = getLanguageId(locale);
            return new DeleteMerchantOtherInfo(languageId, arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<DeleteMerchantOtherInfoArg> jsonSerializer;
            // Both branches write the same fields; keep them in step when adding a key.
            if (isOwnerSide()) {
                jsonSerializer = new JsonSerializer<DeleteMerchantOtherInfoArg>() {
                    @Override
                    public JsonElement serialize(DeleteMerchantOtherInfoArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject object = new JsonObject();
                        object.addProperty("Version", "1.0.0");
                        setBaseArguments(object);
                        return object;
                    }
                };
            } else {
                jsonSerializer = new JsonSerializer<DeleteMerchantOtherInfoArg>() {
                    @Override
                    public JsonElement serialize(DeleteMerchantOtherInfoArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject object = new JsonObject();
                        object.addProperty("Version", "1.0.0");
                        setBaseArguments(object);
                        return object;
                    }
                };
            }

            // Same Gson setup as the other requesters; a null mArg yields the text null.
            final String requestJsonStr = new GsonBuilder()
                    .registerTypeAdapter(DeleteMerchantOtherInfoArg.class, jsonSerializer)
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create()
                    .toJson(mArg);

            return new RequestArg[]{new RequestArg("JsonData", requestJsonStr)};
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            return "MerchantOtherInfo删除";
        }

        @Override
        public String getMethodName() {
            // Server method name for the delete call.
            return "DeleteMerchantOtherInfo";
        }

    }
    //DeleteMerchantOtherInfo完成

}
