/*
 * Builds the request descriptors for merchant sign pay-way server calls: single-page list,
 * multi-page list, detail, edit, upload and delete. Each requester wraps an argument object, names
 * a server method, and in getHttpRequestArgs turns the argument into one "JsonData" request
 * argument through a custom Gson serializer. Every serializer writes Version "1.0.0" first, then
 * the shared fields from setBaseArguments, then fields for its own operation. setBaseArguments
 * reads the module singleton's secret, estate, device info and language each time it runs, so
 * values reflect module state when the arguments are built, not when the requester was made.
 * Argument classes that hold a user need setUser before serialization.
 */
package com.welbelia.fun.merchant.merchantsignpayway.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.merchant.merchantsignpayway.MerchantSignPayWayModule;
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

public class MerchantSignPayWayServerInterface {

    /************************************************************** base ************************************************************/
    private static Integer getLanguageId(Locale language) {
        // Passes the locale and the candidate ids 3, 2 and 1 to
        // SysRes.chooseContentAccordingToLanguageMode and returns whatever it chooses. The result
        // feeds the JSON Language property through the no-argument overload, and
        // DeleteMerchantSignPayWay.newInstance also stores it.
        return SysRes.chooseContentAccordingToLanguageMode(language, 3, 2, 1);
    }

    /**
     * Asks the module singleton on every call rather than caching the answer. A requester built
     * earlier therefore follows the side in effect when its method name or arguments are
     * requested.
     */
    private static boolean isOwnerSide() {
        return MerchantSignPayWayModule.getInstance().isOwnerSide();
    }

    /**
     * The secret comes from the module's background server option and is written into every
     * payload as MasterSecret.
     */
    private static String getMasterSecret() {
        return MerchantSignPayWayModule.getInstance().getBgServerOption().getMasterSecret();
    }

    /**
     * The JSON Language value always comes from this module-level mode. No Locale handed to a
     * newInstance or getInstance factory in this file changes it.
     */
    private static Integer getLanguageId() {
        return getLanguageId(MerchantSignPayWayModule.getInstance().getLanguageMode());
    }

    /**
     * The device description is built by SysRes from the module's context and is sent as
     * DeviceInfo.
     */
    private static String getDeviceInfoStr() {
        return SysRes.getDeviceInfo(MerchantSignPayWayModule.getInstance().getContext());
    }

    /**
     * The estate id of the module's current estate, sent as AppEstateId.
     */
    private static String getAppEstateId() {
        return MerchantSignPayWayModule.getInstance().getEstate().getAppEstateId();
    }


    /**
     * Every serializer in this file calls this right after adding Version. Gson's JsonObject keeps
     * insertion order, so each payload begins with Version, MasterSecret, AppEstateId, DeviceInfo,
     * ClientType and Language, followed by the operation's own keys. Adding or renaming a key here
     * changes every request at once.
     */
    private static void setBaseArguments(JsonObject jArgs) {
        //每個請求都需要的基本參數
        jArgs.addProperty("MasterSecret", getMasterSecret());
        jArgs.addProperty("AppEstateId", getAppEstateId());
        jArgs.addProperty("DeviceInfo", getDeviceInfoStr());
        // ClientType is a fixed number. The other four base values are read from module state on
        // each call.
        jArgs.addProperty("ClientType", 2);
        jArgs.addProperty("Language", getLanguageId());

    }
    /************************************************************** base ************************************************************/

    /********************************************************** GetMerchantSignPayWayList ************************************************/
    public static class GetMerchantSignPayWayListArg implements BaseBuzObjDataManager.GetBuzObjListArg {

    }

    /**
     * Fetches one page of pay ways. Its argument class carries no fields, so the payload holds
     * only Version and the base properties.
     */
    public static class GetMerchantSignPayWayList implements HttpRequestableV2 {
        private GetMerchantSignPayWayListArg mArg;

        public GetMerchantSignPayWayList(GetMerchantSignPayWayListArg arg) {
            mArg = arg;
        }

        /**
         * Returns the narrower HttpRequestable type. The locale is not kept; the language reaches
         * the payload through setBaseArguments.
         */
        public static HttpRequestable newInstance(Locale language, GetMerchantSignPayWayListArg arg) {
            return new GetMerchantSignPayWayList(arg);
        }

        @Override
        public String getMethodName() {
            return "GetMerchantSignPayWayList";
        }

        @Override
        public String getMethodDescription() {
            return "MerchantSignPayWay单页加载";
        }

        /**
         * Returns null here, whereas the multi-page and upload requesters return a text excerpt.
         */
        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<GetMerchantSignPayWayListArg> jsonSerializer;
            // The owner-side branch and the other branch build identical JSON. A change meant for
            // one side must be made in only that branch, and one meant for both must be made
            // twice.
            if (isOwnerSide()) {
                jsonSerializer = new JsonSerializer<GetMerchantSignPayWayListArg>() {//MasterSecret, AppEstateId, DeviceInfo, ClientType, Language
                    @Override
                    public JsonElement serialize(GetMerchantSignPayWayListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jObj = new JsonObject();
                        jObj.addProperty("Version", "1.0.0");
                        setBaseArguments(jObj);

                        return jObj;
                    }
                };
            } else {
                jsonSerializer = new JsonSerializer<GetMerchantSignPayWayListArg>() {//MasterSecret, AppEstateId, DeviceInfo, ClientType, Language
                    @Override
                    public JsonElement serialize(GetMerchantSignPayWayListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jObj = new JsonObject();
                        jObj.addProperty("Version", "1.0.0");
                        setBaseArguments(jObj);

                        return jObj;
                    }
                };
            }

            // A new Gson is built on every call with the serializer registered for this exact
            // class. serializeNulls keeps keys whose value is null, such as a missing secret, as
            // JSON null instead of dropping them. disableHtmlEscaping leaves characters like <, >
            // and & unescaped in the text.
            Gson gson = new GsonBuilder().registerTypeAdapter(GetMerchantSignPayWayListArg.class, jsonSerializer).serializeNulls().disableHtmlEscaping().create();
            // toJson hands mArg to the registered serializer. The list serializer ignores the
            // fields of its source, so the result is the same for any argument instance.
            String jsonData = gson.toJson(mArg);
            RequestArg[] args = new RequestArg[1];
            // The server receives a single form argument named JsonData that holds the whole JSON
            // text. Every requester in this file returns this same one-element shape.
            args[0] = new RequestArg("JsonData", jsonData);
            return args;
        }
    }
    /********************************************************** GetMerchantSignPayWayList ************************************************/

    /****************************************************  GetMerchantSignPayWayMultiList ************************************************/
    public static class GetMerchantSignPayWayMultiListArg implements BaseBuzObjDataManager.GetBuzObjMultiListArg {

        /**
         * The user whose id and token are serialized. It must be set before getHttpRequestArgs
         * runs, otherwise reading arg.mUser in the serializer throws a NullPointerException.
         */
        private UserInterface mUser;
        /**
         * Only consulted on the non-owner side, to choose the server method. It is never
         * serialized. It defaults to false, which selects the staff method.
         */
        private boolean mIsSelfSign;

        public void setUser(UserInterface user) {
            mUser = user;
        }

        public void setSelfSign(boolean isSelfSign) {
            mIsSelfSign = isSelfSign;
        }
    }

    /**
     * Requests the contract pay-way list page by page. The start tag and page index are held by
     * MultiPageRequesterV2 and read back when the JSON is built.
     */
    public static class GetMultiMerchantSignPayWayList extends MultiPageRequesterV2 {
        private GetMerchantSignPayWayMultiListArg mArg;

        /**
         * The parameter order is (startTag, page), but the superclass constructor takes (page,
         * startTag). Keep both orders in mind when adding callers or overloads.
         */
        public GetMultiMerchantSignPayWayList(String startTag, int page, GetMerchantSignPayWayMultiListArg arg) {
            super(page, startTag);
            mArg = arg;
        }

        public static GetMultiMerchantSignPayWayList getInstance(GetMerchantSignPayWayMultiListArg arg, Locale language) {
            // Every instance from this factory starts at page 1 with the fixed start tag literal.
            // The locale is not kept.
            return new GetMultiMerchantSignPayWayList("2015-08-01T00:00:00", 1, arg);
        }

        @Override
        public String getMethodName() {
            // Worked cases: on the owner side the method is GetmContractPayWay whatever
            // mIsSelfSign holds. A non-owner with setSelfSign(true) also gets GetmContractPayWay.
            // A non-owner left at the default false gets StaffGetmContractPayWay. On the non-owner
            // path, mArg must be non-null.
            if (isOwnerSide()) {
                return "GetmContractPayWay";
            } else {
                if (mArg.mIsSelfSign) {
                    return "GetmContractPayWay";
                } else {
                    return "StaffGetmContractPayWay";
                }
            }
        }

        @Override
        public String getMethodDescription() {
                // Human-readable text describing the server method's parameters and its sample
                // result. The same text is returned whichever method name getMethodName picks.
                return "六、stringGetmContractPayWay(string JsonData)\n" +
                        "1、作用：獲取合約支付方式\n" +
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
                        "\n" +
                        "}\n" +
                        "\n" +
                        "3、返回值：\n" +
                        "StateCode：int, 状态码\n" +
                        "StateMsg：string 状态信息\n" +
                        "-------------------------------------------------------------------------------------\n" +
                        "PayWayId：string 支付方式ID\n" +
                        "PayWayName： string 支付方式名稱\n" +
                        "{\n" +
                        "\u00a0\u00a0\u00a0\u00a0\"StateList\":[\n" +
                        "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                        "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateCode\":1001,\n" +
                        "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateMsg\":\"成功\"\n" +
                        "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                        "\u00a0\u00a0\u00a0\u00a0],\n" +
                        "\u00a0\u00a0\u00a0\u00a0\"ResultData\":[\n" +
                        "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                        "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"PayWayId\":\"5\",string 支付方式ID\n" +
                        "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"PayWayName\":\"现金支付\"string 支付方式名稱\n" +
                        "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                        "\u00a0\u00a0\u00a0\u00a0]\n" +
                        "}";
         }

        @Override
        public String getTypeTag() {
            // Repeats the ResultData portion of the sample result from the description text.
            return "\u00a0\u00a0\u00a0\u00a0\"ResultData\":[\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"PayWayId\":\"5\",string 支付方式ID\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"PayWayName\":\"现金支付\"string 支付方式名稱\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                    "\u00a0\u00a0\u00a0\u00a0]";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Unlike most requesters here, this uses one serializer for both sides. After the base
            // fields it adds CurrentServerTime and page, then UserId and UserToken.
            JsonSerializer<GetMerchantSignPayWayMultiListArg> jSer = new JsonSerializer<GetMerchantSignPayWayMultiListArg>() {//MasterSecret AppEstateId DeviceInfo ClientType Language
                @Override
                public JsonElement serialize(GetMerchantSignPayWayMultiListArg arg, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject j = new JsonObject();
                    j.addProperty("Version", "1.0.0");

                    setBaseArguments(j);

                    // Both values come from the superclass getters, which getInstance seeds
                    // through the constructor with the fixed start tag and page 1.
                    j.addProperty("CurrentServerTime", getStartTag());//當前服務端時間
                    j.addProperty("page", getPage());//分頁索引

                    // Both user values are read from arg.mUser, so setUser must have been called
                    // on the argument beforehand.
                    j.addProperty("UserId", arg.mUser.getUserId());// 當前用戶Id
                    j.addProperty("UserToken", arg.mUser.getUserToken()); //登錄驗證令牌【需確保該值不為空】

                    return j;
                }
            };

            // Same Gson setup as the other requesters. Null user values still appear as JSON null
            // keys.
            Gson gson = new GsonBuilder().registerTypeAdapter(GetMerchantSignPayWayMultiListArg.class, jSer).serializeNulls().disableHtmlEscaping().create();


            String jsonData = gson.toJson(mArg);

            RequestArg[] args = new RequestArg[1];
            args[0] = new RequestArg("JsonData", jsonData);
            return args;
        }
    }

    /****************************************************  GetMerchantSignPayWayMultiList ************************************************/

    /******************************************************** GetMerchantSignPayWayDetail ***********************************************/
    public static class GetMerchantSignPayWayDetailArg implements BaseBuzObjDataManager.GetBuzObjDetailArg {

        /**
         * The id is final and set only in the constructor. getMerchantSignPayWayId and getIdStr
         * both return it unchanged.
         */
        private final String mMerchantSignPayWayId;

        public GetMerchantSignPayWayDetailArg(String id) {
            mMerchantSignPayWayId = id;
        }

        public String getMerchantSignPayWayId() {
            return mMerchantSignPayWayId;
        }

        /**
         * The interface view of the same id, used by the data manager side; it is the same value
         * that is serialized.
         */
        @Override
        public String getIdStr() {
            return mMerchantSignPayWayId;
        }
    }

    public static class GetMerchantSignPayWayDetail4EditingArg implements BaseBuzObjDataManager.GetBuzObjDetail4EditingArg {

        /**
         * Set only by the constructor.
         */
        private boolean mIsLocalAdditionBuzObj;
        /**
         * Overwritten with false on each isSaveLocalInDisk call before being returned.
         */
        private boolean mIsSaveLocalInDisk;

        public GetMerchantSignPayWayDetail4EditingArg(boolean isLocalAdditionBuzObj) {
            mIsLocalAdditionBuzObj = isLocalAdditionBuzObj;
        }

        @Override
        public boolean isLocalAdditionBuzObj() {
            return mIsLocalAdditionBuzObj;
        }

        /**
         * Always returns false, whatever state the field held before the call.
         */
        @Override
        public boolean isSaveLocalInDisk() {
            mIsSaveLocalInDisk = false;
            return mIsSaveLocalInDisk;
        }
    }

    /**
     * Fetches one pay way by id. The id comes from GetMerchantSignPayWayDetailArg.
     */
    public static class GetMerchantSignPayWayDetail implements HttpRequestableV2 {
        private GetMerchantSignPayWayDetailArg mArg;

        public GetMerchantSignPayWayDetail(GetMerchantSignPayWayDetailArg arg) {
            mArg = arg;
        }

        public static HttpRequestable newInstance(Locale language, GetMerchantSignPayWayDetailArg arg) {
            return new GetMerchantSignPayWayDetail(arg);
        }

        @Override
        public String getMethodName() {
            return "GetMerchantSignPayWayDetail";
        }

        @Override
        public String getMethodDescription() {
            return "MerchantSignPayWay单个详情";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<GetMerchantSignPayWayDetailArg> jsonSerializer;
            // As in the list requester, the two branches build the same JSON, so isOwnerSide does
            // not change this payload.
            if (isOwnerSide()) {
                jsonSerializer = new JsonSerializer<GetMerchantSignPayWayDetailArg>() {//MasterSecret, AppEstateId, DeviceInfo, ClientType, Language
                    @Override
                    public JsonElement serialize(GetMerchantSignPayWayDetailArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jObj = new JsonObject();
                        jObj.addProperty("Version", "1.0.0");
                        setBaseArguments(jObj);
                        // Worked example: for the id "42", the JSON ends with
                        // "MerchantSignPayWayId":"42" after the base keys. A null id is written as
                        // JSON null because of serializeNulls.
                        jObj.addProperty("MerchantSignPayWayId", src.getMerchantSignPayWayId());

                        return jObj;
                    }
                };
            } else {
                jsonSerializer = new JsonSerializer<GetMerchantSignPayWayDetailArg>() {//MasterSecret, AppEstateId, DeviceInfo, ClientType, Language
                    @Override
                    public JsonElement serialize(GetMerchantSignPayWayDetailArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jObj = new JsonObject();
                        jObj.addProperty("Version", "1.0.0");
                        setBaseArguments(jObj);
                        jObj.addProperty("MerchantSignPayWayId", src.getMerchantSignPayWayId());

                        return jObj;
                    }
                };
            }

            Gson gson = new GsonBuilder().registerTypeAdapter(GetMerchantSignPayWayDetailArg.class, jsonSerializer).serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);
            RequestArg[] args = new RequestArg[1];
            args[0] = new RequestArg("JsonData", jsonData);
            return args;
        }
    }
    /******************************************************* GetMerchantSignPayWayDetail ************************************************/

    /****************************************************** EditMerchantSignPayWay **************************************************/

    public static class EditMerchantSignPayWay implements HttpRequestableV2 {
        /**
         * Edits a pay way. Its payload carries only the base fields and the user credentials from
         * EditMerchantSignPayWayArg.
         */
        private EditMerchantSignPayWayArg mArg;

        public EditMerchantSignPayWay(EditMerchantSignPayWayArg arg) {
            mArg = arg;
        }

        @Override
        public String getMethodName() {
            return "EditMerchantSignPayWay";
        }

        @Override
        public String getMethodDescription() {
            return "MerchantSignPayWay編輯或更改";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<EditMerchantSignPayWayArg> jsonSerializer;
            // Both branches write UserToken before UserId, the reverse of the multi-page list
            // order. Both read src.mUser, which must be set through setUser first.
            if (isOwnerSide()) {
                jsonSerializer = new JsonSerializer<EditMerchantSignPayWayArg>() {//MasterSecret, AppEstateId, DeviceInfo, ClientType, Language
                    @Override
                    public JsonElement serialize(EditMerchantSignPayWayArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jObj = new JsonObject();
                        jObj.addProperty("Version", "1.0.0");
                        setBaseArguments(jObj);
                        jObj.addProperty("UserToken", src.mUser.getUserToken());
                        jObj.addProperty("UserId", src.mUser.getUserId());
                        return jObj;
                    }
                };
            } else {
                jsonSerializer = new JsonSerializer<EditMerchantSignPayWayArg>() {//MasterSecret, AppEstateId, DeviceInfo, ClientType, Language
                    @Override
                    public JsonElement serialize(EditMerchantSignPayWayArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jObj = new JsonObject();
                        jObj.addProperty("Version", "1.0.0");
                        setBaseArguments(jObj);
                        jObj.addProperty("UserToken", src.mUser.getUserToken());
                        jObj.addProperty("UserId", src.mUser.getUserId());
                        return jObj;
                        }
                    };
            }



            // The serializer is registered for EditMerchantSignPayWayArg exactly, so toJson(mArg)
            // goes through it and not through Gson's reflective default.
            Gson gson = new GsonBuilder().registerTypeAdapter(EditMerchantSignPayWayArg.class, jsonSerializer).serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);

            RequestArg[] args = new RequestArg[1];
            args[0] = new RequestArg("JsonData", jsonData);
            return args;
        }
    }

    public static class EditMerchantSignPayWayArg implements BaseBuzObjDataManager.ModifyBuzObjArg {

        public EditMerchantSignPayWayArg(String id) {
        }

        /**
         * The only state this argument keeps. The edit serializers read it directly, so it must be
         * set before arguments are built.
         */
        private UserInterface mUser;

        public void setUser(UserInterface user) {
            mUser = user;
        }
    }
    /****************************************************** EditMerchantSignPayWay **************************************************/
    /****************************************************** UploadMerchantSignPayWay **************************************************/
    public static class UploadMerchantSignPayWay implements HttpRequestableV2 {
        /**
         * Final, so a requester always submits the argument it was built with. The argument's own
         * setters can still change what gets sent until getHttpRequestArgs runs.
         */
        private final UploadMerchantSignPayWayArg mArg;

        public UploadMerchantSignPayWay(UploadMerchantSignPayWayArg arg) {
            mArg = arg;
        }

        @Override
        public String getMethodName() {
            // Owner side submits through SubmitmContractPayWay and every other case through
            // StaffSubmitmContractPayWay. There is no self-sign switch here, unlike the multi-page
            // list.
            if (isOwnerSide()) {
                return "SubmitmContractPayWay";
            } else {
                return "StaffSubmitmContractPayWay";
            }
        }

        @Override
        public String getMethodDescription() {
            // Human-readable text describing the submit parameters and result, returned for both
            // method names.
            return "七、stringSubmitmContractPayWay(string JsonData)\n" +
                    "1、作用：選擇支付方式\n" +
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
                    "mMerchantContractId：long 商戶合約ID\n" +
                    "PayWay：long 支付方式\n" +
                    "\n" +
                    "}\n" +
                    "\n" +
                    "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ResultType：0. 失败，1.成功\n" +
                    "ResultMsg：";
        }

        @Override
        public String getTypeTag() {
            // Repeats the result-field tail of the description text.
            return "ResultType：0. 失败，1.成功\n" +
                    "ResultMsg：";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // One serializer serves both sides. After the base fields it writes UserToken, UserId,
            // KeyId, mMerchantContractId and PayWay, in that order.
            JsonSerializer<UploadMerchantSignPayWayArg> jsonSerializer = new JsonSerializer<UploadMerchantSignPayWayArg>() {
                @Override
                public JsonElement serialize(UploadMerchantSignPayWayArg src, Type typeOfSrc, JsonSerializationContext context) {

                    JsonObject jObj = new JsonObject();
                    jObj.addProperty("Version", "1.0.0");
                    setBaseArguments(jObj);
                    jObj.addProperty("UserToken", src.mUser.getUserToken());
                    jObj.addProperty("UserId", src.mUser.getUserId());
                    // All three values are Strings, so they go out as JSON strings. Any that were
                    // never set appear as JSON null. The key "mMerchantContractId" is spelled
                    // exactly as the parameter listed in the description text.
                    jObj.addProperty("KeyId", src.KeyId);
                    jObj.addProperty("mMerchantContractId", src.mMerchantContractId);
                    jObj.addProperty("PayWay", src.PayWay);
                    return jObj;
                }
            };

            Gson gson = new GsonBuilder().registerTypeAdapter(UploadMerchantSignPayWayArg.class, jsonSerializer).serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);

            RequestArg[] args = new RequestArg[1];
            args[0] = new RequestArg("JsonData", jsonData);
            return args;
        }

        /**
         * Factory used for additions. The locale is not kept; language again comes from
         * setBaseArguments.
         */
        public static HttpRequestable newAdditionInstance(Locale language, UploadMerchantSignPayWayArg arg) {
            return new UploadMerchantSignPayWay(arg);
        }
    }

    public static class UploadMerchantSignPayWayArg implements BaseBuzObjDataManager.UploadBuzObjArg {

        /**
         * The fields KeyId, mMerchantContractId and PayWay map one-to-one to JSON keys in the
         * upload serializer, which reads them directly rather than through the getters.
         */
        private String KeyId;
        private String mMerchantContractId;
        private String PayWay;
        /**
         * Must be set before upload arguments are built, since the serializer dereferences it for
         * UserToken and UserId.
         */
        private UserInterface mUser;

        public String getKeyId() {
            return KeyId;
        }

        public void setKeyId(String keyId) {
            KeyId = keyId;
        }

        public String getMerchantContractId() {
            return mMerchantContractId;
        }

        public void setMerchantContractId(String merchantContractId) {
            mMerchantContractId = merchantContractId;
        }

        public String getPayWay() {
            return PayWay;
        }

        public void setPayWay(String payWay) {
            PayWay = payWay;
        }

        public UserInterface getUser() {
            return mUser;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }
    }
    /****************************************************** UploadMerchantSignPayWay **************************************************/
    /****************************************************** DeleteMerchantSignPayWay **************************************************/

    public static class DeleteMerchantSignPayWay implements HttpRequestableV2 {
        /**
         * Language holds the id computed in newInstance. The JSON Language property is still
         * written by setBaseArguments from the module's language mode.
         */
        private int Language;
        private String UserToken;
        private String userId;
        /**
         * The argument whose id is serialized as MerchantSignPayWayId.
         */
        private DeleteMerchantSignPayWayArg mArg;

        public DeleteMerchantSignPayWay(int Language, DeleteMerchantSignPayWayArg arg) {
            mArg = arg;
            this.Language = Language;
        }

        @Override
        public String getMethodName() {
            return "DeleteMerchantSignPayWay";
        }

        @Override
        public String getMethodDescription() {
            return "MerchantSignPayWay删除";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<DeleteMerchantSignPayWayArg> jsonSerializer;
            // The two branches build identical JSON: the base fields plus MerchantSignPayWayId
            // read straight from the argument's final field.
            if (isOwnerSide()) {
                jsonSerializer = new JsonSerializer<DeleteMerchantSignPayWayArg>() {//MasterSecret, AppEstateId, DeviceInfo, ClientType, Language
                    @Override
                    public JsonElement serialize(DeleteMerchantSignPayWayArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jObj = new JsonObject();
                        jObj.addProperty("Version", "1.0.0");
                        setBaseArguments(jObj);
                        jObj.addProperty("MerchantSignPayWayId", src.mMerchantSignPayWayId);
                        return jObj;
                    }
                };
            } else {
                jsonSerializer = new JsonSerializer<DeleteMerchantSignPayWayArg>() {//MasterSecret, AppEstateId, DeviceInfo, ClientType, Language
                    @Override
                    public JsonElement serialize(DeleteMerchantSignPayWayArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jObj = new JsonObject();
                        jObj.addProperty("Version", "1.0.0");
                        setBaseArguments(jObj);
                        jObj.addProperty("MerchantSignPayWayId", src.mMerchantSignPayWayId);
                        return jObj;
                    }
                };
            }

            // Same Gson setup as the other requesters. A null id becomes a JSON null value rather
            // than a missing key.
            Gson gson = new GsonBuilder().registerTypeAdapter(DeleteMerchantSignPayWayArg.class, jsonSerializer).serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);
            RequestArg[] args = new RequestArg[1];
            args[0] = new RequestArg("JsonData", jsonData);
            return args;
        }

        public static HttpRequestable newInstance(Locale locale, DeleteMerchantSignPayWayArg arg) {
            // The 0 initializer is replaced at once by the id that getLanguageId derives from the
            // given locale.
            int languageId = 0;
            languageId = getLanguageId(locale);
            return new DeleteMerchantSignPayWay(languageId, arg);
        }
    }

    public static class DeleteMerchantSignPayWayArg implements BaseBuzObjDataManager.DeleteBuzObjArg {
        /**
         * Final and set only by the constructor, so one argument always deletes the same id.
         */
        private final String mMerchantSignPayWayId;

        public DeleteMerchantSignPayWayArg(String id) {
            mMerchantSignPayWayId = id;
        }
    }
    /****************************************************** DeleteMerchantSignPayWay **************************************************/

}
