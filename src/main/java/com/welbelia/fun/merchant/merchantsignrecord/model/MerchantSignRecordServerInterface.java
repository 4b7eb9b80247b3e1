/*
 * Builds the JSON request payloads for a group of merchant sign record server calls. Each request
 * class is paired with an argument class. Its getHttpRequestArgs builds a fresh Gson with a
 * serializer for that argument, writes Version and the shared header through setBaseArguments,
 * then adds the fields specific to the call. The result goes out as a single request argument
 * named JsonData. Header values are read from the MerchantSignRecordModule singleton when
 * serialization runs, so that module must be set up first. Arguments whose payload includes the
 * user must have setUser called before the request is built.
 */
package com.welbelia.fun.merchant.merchantsignrecord.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.merchant.merchantsignrecord.MerchantSignRecordModule;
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
 * Works only as a container: every member is static, either a shared header helper or a nested
 * argument or request class.
 */
public class MerchantSignRecordServerInterface {
    /**
     * Passes three candidate ids, 3, 2 and 1, to SysRes.chooseContentAccordingToLanguageMode,
     * which picks one from the locale; which locale maps to which id is decided there. The header
     * and DeleteMerchantSignRecord.newInstance both use it.
     */
    private static Integer getLanguageId(Locale locale) {
        return SysRes.chooseContentAccordingToLanguageMode(locale,
                Integer.valueOf(3),
                Integer.valueOf(2),
                Integer.valueOf(1));
    }

    /**
     * Read on every getHttpRequestArgs call to choose which of the two registered serializers is
     * used, so a change in the module's side takes effect on the next request built.
     */
    private static boolean isOwnerSide() {
        return MerchantSignRecordModule.getInstance().isOwnerSide();
    }

    /**
     * Read fresh from the module's server option each time a header is written, so a secret
     * changed in the module applies to later requests without rebuilding them.
     */
    private static String getMasterSecret() {
        return MerchantSignRecordModule.getInstance().getBgServerOption().getMasterSecret();
    }

    /**
     * The header language comes from the module's current language mode, not from any locale a
     * caller passed to a factory method.
     */
    private static Integer getLanguageId() {
        return getLanguageId(MerchantSignRecordModule.getInstance().getLanguageMode());
    }

    /**
     * Device description produced by SysRes from the module's context, sent as the DeviceInfo
     * header field.
     */
    private static String getDeviceInfoStr() {
        return SysRes.getDeviceInfo(MerchantSignRecordModule.getInstance().getContext());
    }

    private static String getAppEstateId() {
        return MerchantSignRecordModule.getInstance().getEstate().getAppEstateId();
    }

    /**
     * Writes the five fields that every request shares. Callers add Version before this and their
     * own fields after it. JsonObject keeps insertion order, so output starts like
     * {"Version":"1.0.0","MasterSecret":...,"AppEstateId":...,"DeviceInfo":...,"ClientType":2,"Language":...}.
     */
    private static void setBaseArguments(JsonObject rst) {
        rst.addProperty("MasterSecret", getMasterSecret());
        rst.addProperty("AppEstateId", getAppEstateId());
        rst.addProperty("DeviceInfo", getDeviceInfoStr());
        // ClientType is the same fixed integer in every payload built here.
        rst.addProperty("ClientType", 2);
        rst.addProperty("Language", getLanguageId());
    }

    /**
     * Argument for the state list call. Its serializer reads only mUser, so setUser must be called
     * with a non-null user before getHttpRequestArgs runs, or serialization throws
     * NullPointerException.
     */
    public static class SignRecordStateListArg implements BaseBuzObjDataManager.ModifyBuzObjArg {
        private UserInterface mUser;

        public SignRecordStateListArg(String obj_name) {
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }
    }

    /**
     * Request for the SignRecordStateList server method; the payload is Version, the shared
     * header, then the user's token and id.
     */
    public static class SignRecordStateList implements HttpRequestableV2 {
        private SignRecordStateListArg mArg;

        public SignRecordStateList(SignRecordStateListArg arg) {
            this.mArg = arg;
        }

        /**
         * Returns an empty string, while the other request classes here return null or longer
         * text, so code that reads the tag sees different values per request.
         */
        @Override
        public String getTypeTag() {
            return "";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // A new Gson is built on each call, so isOwnerSide is checked per request. Both
            // serializers write the same fields in the same order, so the chosen side does not
            // change the payload today; a field added to one branch only would make the two sides
            // differ.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(SignRecordStateListArg.class, isOwnerSide() ? new JsonSerializer<SignRecordStateListArg>() {
                        @Override
                        public JsonElement serialize(SignRecordStateListArg src, Type typeOfSrc, JsonSerializationContext context) {
                            JsonObject rst = new JsonObject();
                            rst.addProperty("Version", "1.0.0");
                            setBaseArguments(rst);
                            // mUser is dereferenced without a check; the precondition is a prior
                            // setUser call with a non-null user.
                            rst.addProperty("UserToken", src.mUser.getUserToken());
                            rst.addProperty("UserId", src.mUser.getUserId());

                            return rst;
                        }
                    } : new JsonSerializer<SignRecordStateListArg>() {
                        @Override
                        public JsonElement serialize(SignRecordStateListArg src, Type typeOfSrc, JsonSerializationContext context) {
                            JsonObject rst = new JsonObject();
                            rst.addProperty("Version", "1.0.0");
                            setBaseArguments(rst);
                            rst.addProperty("UserToken", src.mUser.getUserToken());
                            rst.addProperty("UserId", src.mUser.getUserId());

                            return rst;
                        }
                    })
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create();
            // toJson(Object) looks the adapter up by mArg's runtime class, which is exactly the
            // registered class, so the custom serializer runs instead of reflective field output;
            // a null mArg would give the text null. serializeNulls keeps null values, so a user
            // without a token yields "UserToken":null instead of dropping the key, and
            // disableHtmlEscaping writes characters such as < and & literally.
            String jsonStr = gson.toJson(mArg);
            // The whole payload travels as one request argument named JsonData; the server is
            // expected to parse it as JSON.
            return new RequestArg[]{new RequestArg("JsonData", jsonStr)};

        }

        @Override
        public String getMethodName() {
            // Server method name used for the call; it matches the class name here, unlike the
            // paged request further down.
            return "SignRecordStateList";
        }

        @Override
        public String getMethodDescription() {
            return "";
        }
    }

    /**
     * Carries the record id, fixed at construction, and a user set later. Both are written into
     * the edit payload, so setUser is required before the request is built.
     */
    public static class EditMerchantSignRecordArg implements BaseBuzObjDataManager.ModifyBuzObjArg {
        private UserInterface mUser;
        private final String mMerchantSignRecordId;

        public EditMerchantSignRecordArg(String merchantSignRecordId) {
            mMerchantSignRecordId = merchantSignRecordId;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }
    }

    /**
     * Sends the common header, the user's token and id, and the record id of the argument.
     */
    public static class EditMerchantSignRecord implements HttpRequestableV2 {
        private EditMerchantSignRecordArg mArg;

        public EditMerchantSignRecord(EditMerchantSignRecordArg arg) {
            this.mArg = arg;
        }

        @Override
        public String getTypeTag() {
            // Returns null, where SignRecordStateList returns an empty string for the same method.
            return null;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(EditMerchantSignRecordArg.class, isOwnerSide() ? new JsonSerializer<EditMerchantSignRecordArg>() {
                        @Override
                        public JsonElement serialize(EditMerchantSignRecordArg src, Type typeOfSrc, JsonSerializationContext context) {
                            JsonObject rst = new JsonObject();
                            rst.addProperty("Version", "1.0.0");
                            setBaseArguments(rst);
                            // Throws NullPointerException if setUser was never called on the
                            // argument.
                            rst.addProperty("UserToken", src.mUser.getUserToken());
                            rst.addProperty("UserId", src.mUser.getUserId());
                            // A null record id is still sent, as "MerchantSignRecordId":null,
                            // because the builder below enables serializeNulls.
                            rst.addProperty("MerchantSignRecordId", src.mMerchantSignRecordId);

                            return rst;
                        }
                    } : new JsonSerializer<EditMerchantSignRecordArg>() {
                        @Override
                        public JsonElement serialize(EditMerchantSignRecordArg src, Type typeOfSrc, JsonSerializationContext context) {
                            JsonObject rst = new JsonObject();
                            rst.addProperty("Version", "1.0.0");
                            setBaseArguments(rst);
                            rst.addProperty("UserToken", src.mUser.getUserToken());
                            rst.addProperty("UserId", src.mUser.getUserId());
                            rst.addProperty("MerchantSignRecordId", src.mMerchantSignRecordId);

                            return rst;
                        }
                    })
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create();
            // Serialization happens here and not in the constructor, so header values and the user
            // reflect module state at the time the arguments are requested.
            String jsonStr = gson.toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData", jsonStr)};

        }

        @Override
        public String getMethodName() {
            return "EditMerchantSignRecord";
        }

        @Override
        public String getMethodDescription() {
            // Fixed description text written with Unicode escapes; the payload does not use it.
            return "MerchantSignRecord\u7de8\u8f2f\u6216\u66f4\u6539";
        }
    }

    /**
     * Holds only the record id. No user is carried, so the delete payload has no UserToken or
     * UserId fields.
     */
    public static class DeleteMerchantSignRecordArg implements BaseBuzObjDataManager.DeleteBuzObjArg {
        private final String mMerchantSignRecordId;

        public DeleteMerchantSignRecordArg(String merchantSignRecordId) {
            mMerchantSignRecordId = merchantSignRecordId;
        }
    }

    /**
     * The stored language id and user fields are not part of the JSON. The payload is built from
     * the common header and the record id.
     */
    public static class DeleteMerchantSignRecord implements HttpRequestableV2 {
        private DeleteMerchantSignRecordArg mArg;
        private int Language;


        private String userId;
        private String UserToken;

        /**
         * The language id is stored in a field. The payload's Language value still comes from
         * setBaseArguments, that is from the module's language mode.
         */
        public DeleteMerchantSignRecord(int languageId, DeleteMerchantSignRecordArg arg) {
            this.mArg = arg;
            this.Language = languageId;
        }

        /**
         * Resolves the locale through getLanguageId(Locale) and returns the request as
         * HttpRequestable, which compiles only because HttpRequestableV2 is assignable to it.
         */
        public static HttpRequestable newInstance(Locale locale, DeleteMerchantSignRecordArg arg) {
            int languageId = getLanguageId(locale);

            return new DeleteMerchantSignRecord(
                    languageId,
                    arg
            );
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        /**
         * Sends the common header and the record id of the argument.
         */
        @Override
        public RequestArg[] getHttpRequestArgs() {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(DeleteMerchantSignRecordArg.class, isOwnerSide() ? new JsonSerializer<DeleteMerchantSignRecordArg>() {
                        @Override
                        public JsonElement serialize(DeleteMerchantSignRecordArg src, Type typeOfSrc, JsonSerializationContext context) {
                            JsonObject rst = new JsonObject();
                            rst.addProperty("Version", "1.0.0");
                            setBaseArguments(rst);
                            // The record id is the only field after the header; an absent id is
                            // sent as JSON null.
                            rst.addProperty("MerchantSignRecordId", src.mMerchantSignRecordId);

                            return rst;
                        }
                    } : new JsonSerializer<DeleteMerchantSignRecordArg>() {
                        @Override
                        public JsonElement serialize(DeleteMerchantSignRecordArg src, Type typeOfSrc, JsonSerializationContext context) {
                            JsonObject rst = new JsonObject();
                            rst.addProperty("Version", "1.0.0");
                            setBaseArguments(rst);
                            rst.addProperty("MerchantSignRecordId", src.mMerchantSignRecordId);

                            return rst;
                        }
                    })
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create();
            // Same exact-class adapter lookup and JsonData wrapping as the other requests.
            String jsonStr = gson.toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData", jsonStr)};

        }

        @Override
        public String getMethodName() {
            return "DeleteMerchantSignRecord";
        }

        @Override
        public String getMethodDescription() {
            return "MerchantSignRecord删除";
        }
    }

    /**
     * Holds the record id and a user reference exposed by getUser. The upload serializer reads
     * only the record id, so the user never reaches the payload.
     */
    public static class UploadMerchantSignRecordArg implements BaseBuzObjDataManager.UploadBuzObjArg {
        private final String mMerchantSignRecordId;
        private UserInterface mUser;

        public UploadMerchantSignRecordArg(String merchantSignRecordId) {
            this.mMerchantSignRecordId = merchantSignRecordId;
        }

        public UserInterface getUser() {
            return mUser;
        }
    }

    /**
     * Sends the common header and the record id of the argument for the upload call.
     */
    public static class UploadMerchantSignRecord implements HttpRequestableV2 {
        private final UploadMerchantSignRecordArg mArg;

        public UploadMerchantSignRecord(UploadMerchantSignRecordArg arg) {
            this.mArg = arg;
        }

        /**
         * Factory returning the request typed as HttpRequestable; the request keeps the argument
         * it is given.
         */
        public static HttpRequestable newAdditionInstance(Locale locale, UploadMerchantSignRecordArg arg) {
            return new UploadMerchantSignRecord(arg);
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(UploadMerchantSignRecordArg.class, isOwnerSide() ? new JsonSerializer<UploadMerchantSignRecordArg>() {
                        @Override
                        public JsonElement serialize(UploadMerchantSignRecordArg src, Type typeOfSrc, JsonSerializationContext context) {
                            JsonObject rst = new JsonObject();
                            rst.addProperty("Version", "1.0.0");
                            setBaseArguments(rst);
                            rst.addProperty("MerchantSignRecordId", src.mMerchantSignRecordId);

                            return rst;
                        }
                    } : new JsonSerializer<UploadMerchantSignRecordArg>() {
                        @Override
                        public JsonElement serialize(UploadMerchantSignRecordArg src, Type typeOfSrc, JsonSerializationContext context) {
                            JsonObject rst = new JsonObject();
                            rst.addProperty("Version", "1.0.0");
                            setBaseArguments(rst);
                            rst.addProperty("MerchantSignRecordId", src.mMerchantSignRecordId);

                            return rst;
                        }
                    })
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create();
            // Built at call time like the others, so header values reflect module state when the
            // arguments are requested.
            String jsonStr = gson.toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData", jsonStr)};
        }

        @Override
        public String getMethodName() {
            return "UploadMerchantSignRecord";
        }


        @Override
        public String getMethodDescription() {
            return "MerchantSignRecord新增或编辑";
        }
    }

    /**
     * Flags for loading a record for editing. No request class in this file serializes it.
     */
    public static class GetMerchantSignRecordDetail4EditingArg implements BaseBuzObjDataManager.GetBuzObjDetail4EditingArg {
        private boolean mIsLocalAdditionBuzObj;
        private boolean mIsSaveLocalInDisk;

        /**
         * isLocalAdditionBuzObj is fixed at construction and returned unchanged.
         */
        public GetMerchantSignRecordDetail4EditingArg(boolean isLocalAdditionBuzObj) {
            mIsLocalAdditionBuzObj = isLocalAdditionBuzObj;
        }

        @Override
        public boolean isLocalAdditionBuzObj() {
            return mIsLocalAdditionBuzObj;
        }

        /**
         * Always returns false. The field is overwritten on every call, so whatever it held before
         * is discarded.
         */
        @Override
        public boolean isSaveLocalInDisk() {
            mIsSaveLocalInDisk = false;
            return mIsSaveLocalInDisk;
        }
    }

    /**
     * getIdStr and getMerchantSignRecordId return the same stored id. The detail serializer reads
     * it through getMerchantSignRecordId.
     */
    public static class GetMerchantSignRecordDetailArg implements BaseBuzObjDataManager.GetBuzObjDetailArg {
        private final String mMerchantSignRecordId;

        public GetMerchantSignRecordDetailArg(String merchantSignRecordId) {
            this.mMerchantSignRecordId = merchantSignRecordId;
        }

        public String getMerchantSignRecordId() {
            return mMerchantSignRecordId;
        }

        @Override
        public String getIdStr() {
            return mMerchantSignRecordId;
        }
    }

    /**
     * Detail request. The payload holds the common header and the record id of the argument.
     */
    public static class GetMerchantSignRecordDetail implements HttpRequestableV2 {
        private GetMerchantSignRecordDetailArg mArg;

        public GetMerchantSignRecordDetail(GetMerchantSignRecordDetailArg arg) {
            this.mArg = arg;
        }

        /**
         * Factory returning the detail request as HttpRequestable for the given argument.
         */
        public static HttpRequestable newInstance(Locale locale, GetMerchantSignRecordDetailArg arg) {
            return new GetMerchantSignRecordDetail(arg);
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(GetMerchantSignRecordDetailArg.class, isOwnerSide() ? new JsonSerializer<GetMerchantSignRecordDetailArg>() {
                        @Override
                        public JsonElement serialize(GetMerchantSignRecordDetailArg src, Type typeOfSrc, JsonSerializationContext context) {
                            JsonObject rst = new JsonObject();
                            rst.addProperty("Version", "1.0.0");
                            setBaseArguments(rst);
                            rst.addProperty("MerchantSignRecordId", src.getMerchantSignRecordId());

                            return rst;
                        }
                    } : new JsonSerializer<GetMerchantSignRecordDetailArg>() {
                        @Override
                        public JsonElement serialize(GetMerchantSignRecordDetailArg src, Type typeOfSrc, JsonSerializationContext context) {
                            JsonObject rst = new JsonObject();
                            rst.addProperty("Version", "1.0.0");
                            setBaseArguments(rst);
                            rst.addProperty("MerchantSignRecordId", src.getMerchantSignRecordId());

                            return rst;
                        }
                    })
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create();
            // A null record id in the argument is serialized as JSON null, not omitted, because of
            // serializeNulls.
            String jsonStr = gson.toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData", jsonStr)};
        }

        @Override
        public String getMethodName() {
            return "GetMerchantSignRecordDetail";
        }

        @Override
        public String getMethodDescription() {
            return "MerchantSignRecord单个详情";
        }
    }

    /**
     * Has no fields, so the list payload consists only of Version and the shared header.
     */
    public static class GetMerchantSignRecordListArg implements BaseBuzObjDataManager.GetBuzObjListArg {
    }

    /**
     * Single-page list call. Unlike GetMultiMerchantSignRecordList, it sends no page number, start
     * tag, user or state filter.
     */
    public static class GetMerchantSignRecordList implements HttpRequestableV2 {
        private GetMerchantSignRecordListArg mArg;

        public GetMerchantSignRecordList(GetMerchantSignRecordListArg arg) {
            this.mArg = arg;
        }

        public static HttpRequestable newInstance(Locale locale, GetMerchantSignRecordListArg arg) {
            return new GetMerchantSignRecordList(arg);
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Both serializers ignore src entirely, so any instance of the argument class yields
            // the same payload for a given module state.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(GetMerchantSignRecordListArg.class, isOwnerSide() ? new JsonSerializer<GetMerchantSignRecordListArg>() {
                        @Override
                        public JsonElement serialize(GetMerchantSignRecordListArg src, Type typeOfSrc, JsonSerializationContext context) {
                            JsonObject rst = new JsonObject();
                            rst.addProperty("Version", "1.0.0");
                            setBaseArguments(rst);

                            return rst;
                        }
                    } : new JsonSerializer<GetMerchantSignRecordListArg>() {
                        @Override
                        public JsonElement serialize(GetMerchantSignRecordListArg src, Type typeOfSrc, JsonSerializationContext context) {
                            JsonObject rst = new JsonObject();
                            rst.addProperty("Version", "1.0.0");
                            setBaseArguments(rst);

                            return rst;
                        }
                    })
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create();
            String jsonStr = gson.toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData", jsonStr)};
        }

        @Override
        public String getMethodName() {
            return "GetMerchantSignRecordList";
        }


        @Override
        public String getMethodDescription() {
            return "MerchantSignRecord单页加载";
        }
    }

    /**
     * Holds the state filter, fixed at construction, and a user that must be supplied through
     * setUser before the paged request is serialized.
     */
    public static class GetMerchantSignRecordMultiListArg implements BaseBuzObjDataManager.GetBuzObjMultiListArg {
        private UserInterface mUser;
        private int mSignRecordStateId;

        public UserInterface getUser() {
            return mUser;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }

        public GetMerchantSignRecordMultiListArg(int signRecordStateId) {
            mSignRecordStateId = signRecordStateId;
        }

        /**
         * Returns the state id as a decimal string, for example a state id of 3 gives "3"; the
         * value is the state filter, not a record id.
         */
        public String getMerchantSignRecordId() {
            return "" + mSignRecordStateId;
        }
    }

    /**
     * Paged request for the GetmContractRecord server method. The page number and start tag live
     * in the MultiPageRequesterV2 superclass and are read back through getPage and getStartTag
     * when the payload is built.
     */
    public static class GetMultiMerchantSignRecordList extends MultiPageRequesterV2 {
        private GetMerchantSignRecordMultiListArg mArg;

        public GetMultiMerchantSignRecordList(String startTag, int page, GetMerchantSignRecordMultiListArg arg) {
            // The superclass takes the page first and the start tag second, which is the reverse
            // of this constructor's parameter order.
            super(page, startTag);
            this.mArg = arg;
        }

        /**
         * Starts paging at page 1 with a fixed start tag; both values are sent in the first
         * request built from this instance.
         */
        public static MutiPageRequester getInstance(GetMerchantSignRecordMultiListArg arg, Locale locale) {
            return new GetMultiMerchantSignRecordList(
                    "2015-08-01T00:00:00",
                    1,
                    arg
            );
        }

        /**
         * Returns a fixed multi-line text block rather than a short tag; the payload code in this
         * class does not read it.
         */
        @Override
        public String getTypeTag() {
            return "3、返回值：{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\"StateList\":[\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateCode\":1001,\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateMsg\":\"成功\"\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                    "\u00a0\u00a0\u00a0\u00a0],\n" +
                    "\u00a0\u00a0\u00a0\u00a0\"ResultData\":[\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"mMerchantContractId\":3,long 商戶合約Id\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"KeyId\":\"c2711973-df67-4a4f-b743-684e38e65093\", string 當前簽約流程統一KeyId\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"Name\":\"名称\", string 名稱\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"OnemShopTypeId\":1, long 一級店鋪類型Id\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"OnemShopTypeName\":\"餐飲\", string 一級店鋪類型名稱\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"TwomShopTypeId\":3,long 二級店鋪類型Id\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"TwomShopTypeName\":\"火鍋\",string 二級店鋪類型名稱\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"mMerchantTypeId\":1,long 商戶類型\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"ContractStatus\":3, long 合約狀態：0.未提交任何信息(可修改合約)，1.提交商戶資料中(可修改合約)，2.提交合約資料中(可修改合約)，3.提交店鋪資料中(可修改合約),4.已提交商戶簽名，5.已提交支付憑證，6.合約生效【生效前提是審核通過】\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"AuditStatus\":0 string 0.默認為待簽約，1.已簽約待審核，2.審核通過，3.審核不通過\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                    "\u00a0\u00a0\u00a0\u00a0]\n" +
                    "}";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Unlike the other requests, registers one serializer with no isOwnerSide branch, so
            // owner and non-owner sides always send the same fields.
            Gson gson = new GsonBuilder().registerTypeAdapter(GetMerchantSignRecordMultiListArg.class, new JsonSerializer<GetMerchantSignRecordMultiListArg>() {

                @Override
                public JsonElement serialize(GetMerchantSignRecordMultiListArg src, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject rst = new JsonObject();
                    rst.addProperty("Version", "1.0.0");
                    setBaseArguments(rst);
                    // CurrentServerTime carries the start tag and page carries the page number,
                    // both read from superclass state when serialization runs, so each call sends
                    // the values current at that moment.
                    rst.addProperty("CurrentServerTime", getStartTag());
                    rst.addProperty("page", getPage());
                    // getUser() must return a non-null user here, which requires setUser on the
                    // argument after construction.
                    rst.addProperty("UserToken", src.getUser().getUserToken());
                    rst.addProperty("UserId", src.getUser().getUserId());
                    // Type is written as a JSON number, while getMerchantSignRecordId returns the
                    // same value as a string.
                    rst.addProperty("Type", src.mSignRecordStateId);

                    return rst;
                }
            }).serializeNulls().disableHtmlEscaping().create();
            // The paged payload is wrapped in the same single JsonData argument as the non-paged
            // requests.
            return new RequestArg[]{new RequestArg("JsonData", gson.toJson(mArg))};
        }

        @Override
        public String getMethodName() {
            // The server is called as GetmContractRecord, a name that differs from this class's
            // name.
            return "GetmContractRecord";
        }

        @Override
        public String getMethodDescription() {
            // Fixed multi-line description text, held as a constant and not read by the payload
            // code.
            return "一、string GetmContractRecord(string JsonData)\n" +
                    "1、作用：簽約記錄\n" +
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
                    "Type：long 簽約記錄類型0.待簽約，1.已簽約待審核，2.審核通過，3.審核不通過 4.合約到期\n" +
                    "}\n" +
                    "\n" +
                    "3、返回值：{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\"StateList\":[\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateCode\":1001,\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateMsg\":\"成功\"\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                    "\u00a0\u00a0\u00a0\u00a0],\n" +
                    "\u00a0\u00a0\u00a0\u00a0\"ResultData\":[\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"mMerchantContractId\":3,long 商戶合約Id\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"KeyId\":\"c2711973-df67-4a4f-b743-684e38e65093\", string 當前簽約流程統一KeyId\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"Name\":\"名称\", string 名稱\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"OnemShopTypeId\":1, long 一級店鋪類型Id\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"OnemShopTypeName\":\"餐飲\", string 一級店鋪類型名稱\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"TwomShopTypeId\":3,long 二級店鋪類型Id\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"TwomShopTypeName\":\"火鍋\",string 二級店鋪類型名稱\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"mMerchantTypeId\":1,long 商戶類型\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"ContractStatus\":3, long 合約狀態：0.未提交任何信息(可修改合約)，1.提交商戶資料中(可修改合約)，2.提交合約資料中(可修改合約)，3.提交店鋪資料中(可修改合約),4.已提交商戶簽名，5.已提交支付憑證，6.合約生效【生效前提是審核通過】\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"AuditStatus\":0 string 0.默認為待簽約，1.已簽約待審核，2.審核通過，3.審核不通過\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                    "\u00a0\u00a0\u00a0\u00a0]\n" +
                    "}";
        }
    }
}
