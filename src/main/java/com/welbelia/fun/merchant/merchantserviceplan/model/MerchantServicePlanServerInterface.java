/*
 * Builds the JSON request arguments for a merchant service plan's server calls: a paged list, a
 * single-page list, a detail, an upload, an edit and a delete. Each request class pairs a server
 * method name with getHttpRequestArgs. That method registers a Gson serializer for its argument
 * class and wraps the resulting JSON text in a single RequestArg named JsonData. Each serializer
 * writes Version first and then the shared fields from setBaseArguments. Those fields are read
 * from the MerchantServicePlanModule singleton at serialization time, so the module's context,
 * estate, server option and language must be in place before any request builds its arguments.
 */
package com.welbelia.fun.merchant.merchantserviceplan.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.merchant.merchantserviceplan.MerchantServicePlanModule;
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
 * The private static helpers below look up the module singleton on every call, so a change to the
 * module's estate, language or side shows up in the next request that is built, not in requests
 * already serialized.
 */
public class MerchantServicePlanServerInterface {
    /**
     * Hands the locale and the three candidate ids 3, 2 and 1 to
     * SysRes.chooseContentAccordingToLanguageMode, which decides which id fits the locale; this
     * class only forwards the boxed result.
     */
    private static Integer getLanguageId(Locale locale) {
        Integer intId = SysRes.chooseContentAccordingToLanguageMode(locale, Integer.valueOf(3), Integer.valueOf(2), Integer.valueOf(1));
        return intId;
    }

    /**
     * Read at call time, so the paged list's method name and which serializer branch each request
     * creates follow the module's current flag.
     */
    private static boolean isOwnerSide() {
        return MerchantServicePlanModule.getInstance().isOwnerSide();
    }

    /**
     * Goes through the module's server option; if getBgServerOption returns null, the chained call
     * throws and no request arguments are built.
     */
    private static String getMasterSecret() {
        return MerchantServicePlanModule.getInstance().getBgServerOption().getMasterSecret();
    }

    /**
     * Uses the module's current language mode, so the Language field written by setBaseArguments
     * tracks that mode.
     */
    private static Integer getLanguageId() {
        Locale locale = MerchantServicePlanModule.getInstance().getLanguageMode();
        return getLanguageId(locale);
    }

    /**
     * Device description produced by SysRes from the module's context; it is sent as DeviceInfo in
     * every request.
     */
    private static String getDeviceInfoStr() {
        String str = SysRes.getDeviceInfo(MerchantServicePlanModule.getInstance().getContext());
        return str;
    }

    /**
     * Estate id from the module's current estate; it is sent as AppEstateId and needs an estate to
     * be set on the module.
     */
    private static String getAppEstateId() {
        return MerchantServicePlanModule.getInstance().getEstate().getAppEstateId();
    }

    /**
     * Adds the five fields every request shares, after Version; JsonObject keeps insertion order,
     * so the JSON always starts with Version and then these keys. addProperty stores a null string
     * as JSON null, which the serializeNulls builders then write out instead of dropping.
     */
    private static void setBaseArguments(final JsonObject object) {
        object.addProperty("MasterSecret", getMasterSecret());
        object.addProperty("AppEstateId", getAppEstateId());
        object.addProperty("DeviceInfo", getDeviceInfoStr());
        // ClientType is fixed at 2 for every request from this class.
        object.addProperty("ClientType", Integer.valueOf(2));
        object.addProperty("Language", getLanguageId());
    }

    /**
     * Arguments for the paged list; the outer class's serializer reads these private fields
     * directly, which Java allows between nested classes of one outer class.
     */
    public static class GetMerchantServicePlanMultiListArg implements BaseBuzObjDataManager.GetBuzObjMultiListArg {
        /**
         * Defaults to false, so a staff-side caller gets the staff method name unless
         * setSelfSign(true) is called.
         */
        private boolean mIsSelfSign;
        /**
         * Must be set before arguments are built, because the paged serializer calls getUserToken
         * and getUserId on it without a check.
         */
        private UserInterface mUser;
        /**
         * Sent under the key mMerchantTypeId; if it is never set, the request carries JSON null
         * for it.
         */
        private String mMerchantTypeId;

        public void setMerchantTypeId(String merchantTypeId) {
            mMerchantTypeId = merchantTypeId;
        }

        public UserInterface getUser() {
            return mUser;
        }


        public void setUser(UserInterface user) {
            mUser = user;
        }

        public void setSelfSign(boolean isSelfSign) {
            mIsSelfSign = isSelfSign;
        }

    }

    /**
     * Paged requester whose page number and start tag are held by MultiPageRequesterV2 and read
     * back through getPage and getStartTag while serializing.
     */
    public static class GetMultiMerchantServicePlanList extends MultiPageRequesterV2 {
        private GetMerchantServicePlanMultiListArg mArg;

        /**
         * Every paged load starts from page 1 with a fixed start tag; that tag is later sent as
         * CurrentServerTime.
         */
        public static MutiPageRequester getInstance(GetMerchantServicePlanMultiListArg arg, Locale locale) {
            return new GetMultiMerchantServicePlanList("2015-08-01T00:00:00", 1, arg);
        }

        /**
         * The superclass takes the page first and the tag second, the reverse of this
         * constructor's parameter order.
         */
        public GetMultiMerchantServicePlanList(String startTag, int page, GetMerchantServicePlanMultiListArg arg) {
            super(page, startTag);
            mArg = arg;
        }

        @Override
        public String getMethodName() {
            // Owner side always uses GetmServicePlanList; on staff side, a self-signed arg also
            // gets GetmServicePlanList and any other gets StaffGetmServicePlanList. For example,
            // staff with the default flag false gets StaffGetmServicePlanList.
            if (isOwnerSide())
                return "GetmServicePlanList";
            else {
                if (mArg.mIsSelfSign)
                    return "GetmServicePlanList";
                else
                    return "StaffGetmServicePlanList";
            }
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Being an anonymous inner class, the serializer calls this requester's getStartTag
            // and getPage when toJson runs, so it sends the page current at that moment.
            JsonSerializer<GetMerchantServicePlanMultiListArg> serializer = new  JsonSerializer<GetMerchantServicePlanMultiListArg>() {
                @Override
                public JsonElement serialize(GetMerchantServicePlanMultiListArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                    final JsonObject object = new JsonObject();
                    object.addProperty("Version", "1.0.0");
                    setBaseArguments(object);
                    // The start tag goes out as CurrentServerTime and the page as an integer; a
                    // requester made by getInstance sends page 1.
                    object.addProperty("CurrentServerTime", getStartTag());
                    object.addProperty("page", Integer.valueOf(getPage()));
                    // The user's token and id come from the arg's user at serialization; a missing
                    // user throws here instead of producing JSON.
                    object.addProperty("UserToken", arg.mUser.getUserToken());
                    object.addProperty("UserId", arg.mUser.getUserId());
                    object.addProperty("mMerchantTypeId", arg.mMerchantTypeId);
                    return object;
                }
            };

            GsonBuilder builder = new GsonBuilder();
            GsonBuilder gsonBuilder = builder.registerTypeAdapter(GetMerchantServicePlanMultiListArg.class, serializer);
            Gson gson = gsonBuilder.serializeNulls().disableHtmlEscaping().create();
            // toJson(Object) looks up the adapter by the object's runtime class, and
            // registerTypeAdapter matches only that exact class, so a subclass instance would be
            // serialized by reflection instead.
            String argJson = gson.toJson(mArg);
            // The server receives the whole JSON text as one argument named JsonData.
            RequestArg[] args = new RequestArg[]{
                    new RequestArg("JsonData", argJson)
            };
            return args;
        }

        @Override
        public String getMethodDescription() {

            // Human-readable text describing the call's JSON parameters and returned fields;
            // nothing in this class parses it.
            return "三、string   GetServicePlanList (string JsonData)\n" +
                    "1、作用：根據商戶類型獲取服務計劃列表\n" +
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
                    "mMerchantTypeId：long 商戶類型Id\n" +
                    "}\n" +
                    "\n" +
                    "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "mServicePlanId：long 服務計劃Id\n" +
                    "Name：string 名稱\n" +
                    "ChargeType：string 收費類型\n" +
                    "ChargeCurrency收費類型貨幣符號\n" +
                    "SPChargeFee：string 所屬類型費用（拼接）\n" +
                    "ChargeFee：decimal 所屬類型費用\n" +
                    "NeedDeposit：bool 是否需按金\n" +
                    "SPDeposit：string 押金費用（拼接）\n" +
                    "Deposit：decimal 按金費用\n" +
                    "Content：string 計劃詳細說明";
        }

        @Override
        public String getTypeTag() {
            // Unlike the other requests here, which return null, this returns the returned-fields
            // part of the description text.
            return "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "mServicePlanId：long 服務計劃Id\n" +
                    "Name：string 名稱\n" +
                    "ChargeType：string 收費類型\n" +
                    "ChargeCurrency收費類型貨幣符號\n" +
                    "SPChargeFee：string 所屬類型費用（拼接）\n" +
                    "ChargeFee：decimal 所屬類型費用\n" +
                    "NeedDeposit：bool 是否需按金\n" +
                    "SPDeposit：string 押金費用（拼接）\n" +
                    "Deposit：decimal 按金費用\n" +
                    "Content：string 計劃詳細說明";
        }
    }

    /**
     * Single-page list whose request carries only Version and the shared fields, since its
     * argument class has no fields.
     */
    public static class GetMerchantServicePlanList implements HttpRequestableV2 {
        private GetMerchantServicePlanListArg mArg;

        public static HttpRequestable newInstance(Locale locale, GetMerchantServicePlanListArg arg) {
            return new GetMerchantServicePlanList(arg);
        }

        public GetMerchantServicePlanList(GetMerchantServicePlanListArg arg) {
            mArg = arg;
        }

        @Override
        public String getTypeTag() {
            // No type tag is supplied for this request.
            return null;
        }

        @Override
        public String getMethodName() {
            return "GetMerchantServicePlanList";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Both branches write the same keys, so owner or staff side only decides which
            // serializer instance is created, not the JSON produced.
            JsonSerializer<GetMerchantServicePlanListArg> serializer = isOwnerSide()?
                    new JsonSerializer<GetMerchantServicePlanListArg>(){
                        @Override
                        public JsonElement serialize(GetMerchantServicePlanListArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                            final JsonObject object = new JsonObject();
                            object.addProperty("Version", "1.0.0");
                            setBaseArguments(object);
                            return object;
                        }
                    } :
                    new JsonSerializer<GetMerchantServicePlanListArg>() {
                        @Override
                        public JsonElement serialize(GetMerchantServicePlanListArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                            final JsonObject object = new JsonObject();
                            object.addProperty("Version", "1.0.0");
                            setBaseArguments(object);
                            return object;
                        }
                    };

            GsonBuilder builder = new GsonBuilder();
            GsonBuilder gsonBuilder = builder.registerTypeAdapter(GetMerchantServicePlanListArg.class, serializer);
            Gson gson = gsonBuilder.serializeNulls().disableHtmlEscaping().create();
            String argJson = gson.toJson(mArg);
            RequestArg[] args = new RequestArg[]{
                    new RequestArg("JsonData", argJson)
            };
            return args;
        }

        @Override
        public String getMethodDescription() {
            return "MerchantServicePlan单页加载";
        }
    }

    /**
     * Empty argument; it exists only so the registered serializer has a type to match.
     */
    public static class GetMerchantServicePlanListArg implements BaseBuzObjDataManager.GetBuzObjListArg {

    }

    /**
     * Detail request for one plan, identified by the id held in its argument.
     */
    public static class GetMerchantServicePlanDetail implements HttpRequestableV2 {
        private GetMerchantServicePlanDetailArg mArg;

        public static HttpRequestable newInstance(Locale locale, GetMerchantServicePlanDetailArg arg) {
            return new GetMerchantServicePlanDetail(arg);
        }

        public GetMerchantServicePlanDetail(GetMerchantServicePlanDetailArg arg) {
            mArg = arg;
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodName() {
            return "GetMerchantServicePlanDetail";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // The side is checked when the arguments are built. Both serializers emit Version,
            // the common fields and the plan id.
            JsonSerializer<GetMerchantServicePlanDetailArg> serializer = isOwnerSide()?
                    new JsonSerializer<GetMerchantServicePlanDetailArg>(){
                        @Override
                        public JsonElement serialize(GetMerchantServicePlanDetailArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                            final JsonObject object = new JsonObject();
                            object.addProperty("Version", "1.0.0");
                            setBaseArguments(object);
                            // The id is sent as mServicePlanId; a null id would go out as JSON
                            // null because of serializeNulls.
                            object.addProperty("mServicePlanId", arg.mMerchantServicePlanId);
                            return object;
                        }
                    } :
                    new JsonSerializer<GetMerchantServicePlanDetailArg>() {
                        @Override
                        public JsonElement serialize(GetMerchantServicePlanDetailArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                            final JsonObject object = new JsonObject();
                            object.addProperty("Version", "1.0.0");
                            setBaseArguments(object);
                            object.addProperty("mServicePlanId", arg.mMerchantServicePlanId);
                            return object;
                        }
                    };

            GsonBuilder builder = new GsonBuilder();
            GsonBuilder gsonBuilder = builder.registerTypeAdapter(GetMerchantServicePlanDetailArg.class, serializer);
            Gson gson = gsonBuilder.serializeNulls().disableHtmlEscaping().create();
            String argJson = gson.toJson(mArg);
            RequestArg[] args = new RequestArg[]{
                    new RequestArg("JsonData", argJson)
            };
            return args;
        }

        @Override
        public String getMethodDescription() {
            return "MerchantServicePlan单个详情";
        }
    }

    /**
     * Detail argument; getIdStr and getMerchantServicePlanId return the same id given to the
     * constructor.
     */
    public static class GetMerchantServicePlanDetailArg implements BaseBuzObjDataManager.GetBuzObjDetailArg {

        private final String mMerchantServicePlanId;

        public GetMerchantServicePlanDetailArg(String merchantServicePlanId) {
            mMerchantServicePlanId = merchantServicePlanId;
        }

        public String getMerchantServicePlanId() {
            return mMerchantServicePlanId;
        }

        @Override
        public String getIdStr() {
            return mMerchantServicePlanId;
        }
    }

    /**
     * Editing argument; only the local-addition flag comes from the caller.
     */
    public static class GetMerchantServicePlanDetail4EditingArg implements BaseBuzObjDataManager.GetBuzObjDetail4EditingArg {
        private boolean mIsSaveLocalInDisk;
        private boolean mIsLocalAdditionBuzObj;

        public GetMerchantServicePlanDetail4EditingArg(boolean isLocalAdditionBuzObj) {
            mIsLocalAdditionBuzObj = isLocalAdditionBuzObj;
        }

        @Override
        public boolean isLocalAdditionBuzObj() {
            return mIsLocalAdditionBuzObj;
        }

        @Override
        public boolean isSaveLocalInDisk() {
            // The field is reset to false on every call, so isSaveLocalInDisk returns false for
            // every instance whatever the field held before.
            mIsSaveLocalInDisk = false;
            return mIsSaveLocalInDisk;
        }

    }

    /**
     * Upload request whose JSON carries only the shared fields and the plan id, with no user token
     * or user id.
     */
    public static class UploadMerchantServicePlan implements HttpRequestableV2 {
        private final UploadMerchantServicePlanArg mArg;

        /**
         * Builds the same object as the constructor; the name marks it as the entry point for
         * adding a plan.
         */
        public static HttpRequestable newAdditionInstance(Locale locale, UploadMerchantServicePlanArg arg) {
            return new UploadMerchantServicePlan(arg);
        }

        public UploadMerchantServicePlan(UploadMerchantServicePlanArg arg) {
            mArg = arg;
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // The side is checked when the arguments are built. Both serializers emit Version,
            // the common fields and the plan id.
            JsonSerializer<UploadMerchantServicePlanArg> serializer = isOwnerSide()?
                    new JsonSerializer<UploadMerchantServicePlanArg>(){
                        @Override
                        public JsonElement serialize(UploadMerchantServicePlanArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                            final JsonObject object = new JsonObject();
                            object.addProperty("Version", "1.0.0");
                            setBaseArguments(object);
                            object.addProperty("mServicePlanId", arg.mMerchantServicePlanId);
                            return object;
                        }
                    } :
                    new JsonSerializer<UploadMerchantServicePlanArg>() {
                        @Override
                        public JsonElement serialize(UploadMerchantServicePlanArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                            final JsonObject object = new JsonObject();
                            object.addProperty("Version", "1.0.0");
                            setBaseArguments(object);
                            object.addProperty("mServicePlanId", arg.mMerchantServicePlanId);
                            return object;
                        }
                    };

            GsonBuilder builder = new GsonBuilder();
            GsonBuilder gsonBuilder = builder.registerTypeAdapter(UploadMerchantServicePlanArg.class, serializer);
            Gson gson = gsonBuilder.serializeNulls().disableHtmlEscaping().create();
            String argJson = gson.toJson(mArg);
            RequestArg[] args = new RequestArg[]{
                    new RequestArg("JsonData", argJson)
            };
            return args;
        }

        @Override
        public String getMethodName() {
            return "UploadMerchantServicePlan";
        }

        @Override
        public String getMethodDescription() {
            return "MerchantServicePlan新增或编辑";
        }
    }

    /**
     * UploadMerchantServicePlan's serializer writes the id as mServicePlanId. getUser returns
     * null unless mUser is assigned elsewhere in this class.
     */
    public static class UploadMerchantServicePlanArg implements BaseBuzObjDataManager.UploadBuzObjArg {
        /**
         * Fixed at construction; it is the only field that UploadMerchantServicePlan's serializer
         * reads from this argument.
         */
        private final String mMerchantServicePlanId;
        private UserInterface mUser;

        public UploadMerchantServicePlanArg(String merchantServicePlanId) {
            mMerchantServicePlanId = merchantServicePlanId;
        }

        public UserInterface getUser() {
            return mUser;
        }
    }

    /**
     * Edit request; it has no static factory, so it is built through the constructor with an
     * argument whose user has already been set.
     */
    public static class EditMerchantServicePlan implements HttpRequestableV2 {
        private EditMerchantServicePlanArg mArg;

        public EditMerchantServicePlan(EditMerchantServicePlanArg arg) {
            mArg = arg;
        }

        @Override
        public String getTypeTag() {
            return null;
        }
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Both sides send the user's token and id, then the plan id, after the common fields.
            // The serializer dereferences mUser without a check, so a null user fails the request.
            JsonSerializer<EditMerchantServicePlanArg> serializer = isOwnerSide()?
                    new JsonSerializer<EditMerchantServicePlanArg>(){
                        @Override
                        public JsonElement serialize(EditMerchantServicePlanArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                            final JsonObject object = new JsonObject();
                            object.addProperty("Version", "1.0.0");
                            setBaseArguments(object);
                            object.addProperty("UserToken", arg.mUser.getUserToken());
                            object.addProperty("UserId", arg.mUser.getUserId());
                            object.addProperty("mServicePlanId", arg.mMerchantServicePlanId);
                            return object;
                        }
                    } :
                    new JsonSerializer<EditMerchantServicePlanArg>() {
                        @Override
                        public JsonElement serialize(EditMerchantServicePlanArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                            final JsonObject object = new JsonObject();
                            object.addProperty("Version", "1.0.0");
                            setBaseArguments(object);
                            object.addProperty("UserToken", arg.mUser.getUserToken());
                            object.addProperty("UserId", arg.mUser.getUserId());
                            object.addProperty("mServicePlanId", arg.mMerchantServicePlanId);
                            return object;
                        }
                    };

            GsonBuilder builder = new GsonBuilder();
            GsonBuilder gsonBuilder = builder.registerTypeAdapter(EditMerchantServicePlanArg.class, serializer);
            Gson gson = gsonBuilder.serializeNulls().disableHtmlEscaping().create();
            String argJson = gson.toJson(mArg);
            RequestArg[] args = new RequestArg[]{
                    new RequestArg("JsonData", argJson)
            };
            return args;
        }

        @Override
        public String getMethodName() {
            return "EditMerchantServicePlan";
        }

        @Override
        public String getMethodDescription() {
            return "MerchantServicePlan編輯或更改";
        }
    }

    /**
     * Edit argument; the plan id is fixed at construction, while the user is supplied afterwards
     * through setUser.
     */
    public static class EditMerchantServicePlanArg implements BaseBuzObjDataManager.ModifyBuzObjArg {

        private UserInterface mUser;
        private final String mMerchantServicePlanId;
        public EditMerchantServicePlanArg(String merchantServicePlanId) {
            mMerchantServicePlanId = merchantServicePlanId;
        }

        /**
         * Must be called before EditMerchantServicePlan builds its arguments, because both of its
         * serializers read the token and id from this user.
         */
        public void setUser(UserInterface user) {
            mUser = user;
        }
    }

    /**
     * Delete request whose JSON carries the shared fields and the plan id to remove.
     */
    public static class DeleteMerchantServicePlan implements HttpRequestableV2 {
        private String UserToken;
        private String userId;
        private DeleteMerchantServicePlanArg mArg;
        private int mLanguage;

        public static HttpRequestable newInstance(Locale locale, DeleteMerchantServicePlanArg arg) {
            // The Integer from getLanguageId is unboxed into an int here before being passed to
            // the constructor.
            int languge = getLanguageId(locale);
            return new DeleteMerchantServicePlan(languge, arg);
        }
        /**
         * Stores the language id and the argument as given; the arguments sent to the server come
         * from getHttpRequestArgs below.
         */
        public DeleteMerchantServicePlan(int language, DeleteMerchantServicePlanArg arg) {
            mArg = arg;
            mLanguage = language;
        }

        @Override
        public String getTypeTag() {
            return null;
        }
        @Override
        public RequestArg[] getHttpRequestArgs() {
            // The side is checked when the arguments are built. Both serializers emit Version,
            // the common fields and the plan id.
            JsonSerializer<DeleteMerchantServicePlanArg> serializer = isOwnerSide()?
                    new JsonSerializer<DeleteMerchantServicePlanArg>(){
                        @Override
                        public JsonElement serialize(DeleteMerchantServicePlanArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                            final JsonObject object = new JsonObject();
                            object.addProperty("Version", "1.0.0");
                            setBaseArguments(object);
                            object.addProperty("mServicePlanId", arg.mMerchantServicePlanId);
                            return object;
                        }
                    } :
                    new JsonSerializer<DeleteMerchantServicePlanArg>() {
                        @Override
                        public JsonElement serialize(DeleteMerchantServicePlanArg arg, Type type, JsonSerializationContext jsonSerializationContext) {
                            final JsonObject object = new JsonObject();
                            object.addProperty("Version", "1.0.0");
                            setBaseArguments(object);
                            object.addProperty("mServicePlanId", arg.mMerchantServicePlanId);
                            return object;
                        }
                    };

            GsonBuilder builder = new GsonBuilder();
            GsonBuilder gsonBuilder = builder.registerTypeAdapter(DeleteMerchantServicePlanArg.class, serializer);
            Gson gson = gsonBuilder.serializeNulls().disableHtmlEscaping().create();
            // Like the other requests, the JSON is built fresh on each call, so shared fields such
            // as Language reflect the module at that moment.
            String argJson = gson.toJson(mArg);
            RequestArg[] args = new RequestArg[]{
                    new RequestArg("JsonData", argJson)
            };
            return args;
        }

        @Override
        public String getMethodName() {
            return "DeleteMerchantServicePlan";
        }

        @Override
        public String getMethodDescription() {
            return "MerchantServicePlan删除";
        }
    }

    /**
     * Delete argument holding only the id of the plan to remove, fixed at construction.
     */
    public static class DeleteMerchantServicePlanArg implements BaseBuzObjDataManager.DeleteBuzObjArg {
        private final String mMerchantServicePlanId;
        public DeleteMerchantServicePlanArg(String merchantServicePlanId) {
            mMerchantServicePlanId = merchantServicePlanId;
        }
    }
}
