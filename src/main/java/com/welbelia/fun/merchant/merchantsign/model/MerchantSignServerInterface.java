/*
 * Builds the request descriptors for the merchant-signing remote calls. Each nested ...Arg class
 * is a caller-filled holder of fields plus the current user, and its paired request class picks
 * the remote method name and turns that holder into named RequestArg values. Payloads are produced
 * by a Gson instance created per call with a custom JsonSerializer for the holder class, so JSON
 * keys and their order come only from those serializers, never from field names. Every payload
 * begins with Version and the base arguments read from the MerchantSignModule singleton when the
 * arguments are built, so that module must be configured before any request builds its arguments.
 * Several method names switch between an owner and a staff variant through isOwnerSide(), and some
 * also consult the holder's self-sign flag.
 */
package com.welbelia.fun.merchant.merchantsign.model;

import android.text.TextUtils;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.MerchantServicePlanBean;
import com.welbelia.fun.merchant.merchantsign.MerchantSignModule;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.MultiPageRequesterV2;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestArg;
import com.welbelia.utils.widget.multiImageView.model.MultiImageInterfaces;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Static container only: it keeps no state, and its private static helpers are reached by every
 * nested serializer through the enclosing-class scope. Because those helpers read
 * MerchantSignModule.getInstance() on each call, the same request object can yield different JSON
 * if the module's estate, language, secret or side changes between two calls to
 * getHttpRequestArgs.
 */
public class MerchantSignServerInterface {
    /**
     * Hands the three candidate ids 3, 2 and 1 to SysRes, which chooses among them from the given
     * locale; the mapping is decided there, not here. The result is boxed, and addProperty writes
     * a null Integer as JSON null.
     */
    private static Integer getLanguageId(Locale language){
        Integer languageId = SysRes.chooseContentAccordingToLanguageMode(language, 3, 2, 1);
        return languageId;
    }

    /**
     * Read fresh on every call rather than cached, so getMethodName and the serializer of one
     * request can see different answers if the module changes side between the two calls.
     */
    private static boolean isOwnerSide(){
        return MerchantSignModule.getInstance().isOwnerSide();
    }

    /**
     * Fetched from the module's background server option for each payload; if getBgServerOption()
     * returned null, this line would throw NullPointerException inside toJson and no request
     * arguments would be produced.
     */
    private static String getMasterSecret(){
        return MerchantSignModule.getInstance().getBgServerOption().getMasterSecret();

    }

    /**
     * The Language key of every payload comes from here, from the module's current language mode,
     * and not from the Locale that some newInstance factories receive.
     */
    private static Integer getLanguageId(){
        return getLanguageId(MerchantSignModule.getInstance().getLanguageMode());
    }

    /**
     * The device description is regenerated from the module's context each time a payload is built
     * rather than stored.
     */
    private static String getDeviceInfoStr(){
        return SysRes.getDeviceInfo(MerchantSignModule.getInstance().getContext());
    }

    /**
     * Taken from the module's current estate; a null estate would throw NullPointerException while
     * the JSON is being built.
     */
    private static String getAppEstateId(){
        return MerchantSignModule.getInstance().getEstate().getAppEstateId();
    }

    /**
     * Writes the five shared keys after the caller's Version key; JsonObject keeps insertion
     * order, so the JSON text lists Version, MasterSecret, AppEstateId, DeviceInfo, ClientType and
     * Language before any request-specific key. A later addProperty using one of these names would
     * replace its value in place. Callers invoke it inside serialize(), so the values are captured
     * when toJson runs, not when the request object is constructed.
     */
    private static void setBaseArguments(JsonObject jsonObject){
        jsonObject.addProperty("MasterSecret", getMasterSecret());
        jsonObject.addProperty("AppEstateId", getAppEstateId());
        jsonObject.addProperty("DeviceInfo", getDeviceInfoStr());
        // Fixed integer sent by every request here; it is the only base value not looked up from
        // the module.
        jsonObject.addProperty("ClientType", 2);
        jsonObject.addProperty("Language", getLanguageId());
    }


    /**
     * Request that takes no holder: it pulls merchant and user data from MMKVHelper storage
     * instead of a caller-supplied UserInterface, and builds the JsonObject directly without a
     * Gson instance or custom serializer.
     */
    public static class GetBankCodeList implements HttpRequestableV2{
        @Override
        public RequestArg[] getHttpRequestArgs(){
            // Version is added first so it leads the JSON text, matching the key order of every
            // other payload in this class.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Version", "1.0.0");
            setBaseArguments(jsonObject);

            // Reads the stored merchant estate; if the helper yields null, this line throws
            // NullPointerException before any request argument exists.
            jsonObject.addProperty("AppMerchantId", MMKVHelper.getAppMerchantEstate().getAppMerchantId());
            // Loads the stored user bean by class; its token and id become the identity fields, so
            // a null result would make the next line throw.
            UserBean user = MMKVHelper.getUserBean(UserBean.class);

            jsonObject.addProperty("UserToken", user.getUserToken());
            jsonObject.addProperty("UserId", user.getUserId());

            // JsonObject.toString() produces the compact JSON text sent as the single JsonData
            // argument.
            return new RequestArg[]{
                    new RequestArg("JsonData", jsonObject.toString()),
            };
        }

        @Override
        public String getMethodName() {
            // Same remote method for owner and staff side; isOwnerSide is not consulted in this
            // request at all.
            return "GetBankCodeList";
        }


        @Override
        public String getTypeTag() {
            // Returns an empty string rather than null, unlike several other requests in this
            // class whose getTypeTag returns null.
            return "";
        }

        @Override
        public String getMethodDescription() {
            // One-line description string handed back unchanged; nothing in this class reads it.
            return "作用：獲取銀行名稱";
        }

    }


    /**
     * Holder for GetmShopOther whose only serialized content is the user; setUser must run before
     * getHttpRequestArgs, since the serializer dereferences mUser without a check.
     */
    public static class GetmShopOtherArg implements BaseBuzObjDataManager.ModifyBuzObjArg{

        /**
         * Read directly by the serializer through the enclosing class's access to private members;
         * there is no getter.
         */
        private UserInterface mUser;

        public GetmShopOtherArg(String mShopId) {
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }
    }

    /**
     * The holder is kept by reference, so changes made to it after construction still show up in
     * the next getHttpRequestArgs call.
     */
    public static class GetmShopOther implements HttpRequestableV2{
        private GetmShopOtherArg mArg;

        public GetmShopOther(GetmShopOtherArg arg) {
            mArg = arg;
        }

        @Override
        public RequestArg[] getHttpRequestArgs(){
            // Raw-typed and assigned in exactly one of the two branches below, so it is never null
            // when registered with the builder.
            JsonSerializer jsonSerializer = null;

            // The owner and staff branches build identical JSON: Version, base arguments,
            // UserToken and UserId. A side-specific field has to be added to the matching branch
            // only.
            if(isOwnerSide()){
                jsonSerializer = new JsonSerializer<GetmShopOtherArg>() {
                    @Override
                    public JsonElement serialize(GetmShopOtherArg arg, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();

                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);

                        jsonObject.addProperty("UserToken", arg.mUser.getUserToken());
                        jsonObject.addProperty("UserId", arg.mUser.getUserId());

                        return jsonObject;
                    }
                };
            }else{
                jsonSerializer = new JsonSerializer<GetmShopOtherArg>() {
                    @Override
                    public JsonElement serialize(GetmShopOtherArg arg, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();

                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);

                        jsonObject.addProperty("UserToken", arg.mUser.getUserToken());
                        jsonObject.addProperty("UserId", arg.mUser.getUserId());

                        return jsonObject;
                    }
                };
            }

            Gson gson = new GsonBuilder().
                    registerTypeAdapter(GetmShopOtherArg.class, jsonSerializer)
                    .serializeNulls().disableHtmlEscaping().create();
            // If mArg were null, Gson would write the text null without ever calling the
            // serializer, so JsonData would carry no base arguments at all.
            String jsonData = gson.toJson(mArg);

            // One named argument, JsonData, carries the whole payload as a string.
            return new RequestArg[]{
                    new RequestArg("JsonData", jsonData),
            };
        }

        @Override
        public String getMethodName() {
            // Fixed method name for both sides.
            return "GetmShopOther";
        }


        @Override
        public String getTypeTag() {
            // Returns a fixed text sample of the response layout, indented with no-break spaces;
            // no code in this class parses it.
            return "{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\"StateList\":[\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateCode\":1001,\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateMsg\":\"成功\"\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                    "\u00a0\u00a0\u00a0\u00a0],\n" +
                    "\u00a0\u00a0\u00a0\u00a0\"ResultData\":{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"mShopOtherId\":3,\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"mShopId\":2,long 店鋪Id\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"Stamp\":\"優惠資訊內容......\"string 優惠資訊內容\n" +
                    "\u00a0\u00a0\u00a0\u00a0}\n" +
                    "}";
        }

        @Override
        public String getMethodDescription() {
            // Human-readable description of the remote method's parameters and response, returned
            // verbatim.
            return "二十、 string GetmShopOther(string JsonData)\n" +
                    "1、作用：获取優惠資訊\n" +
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
                    "mShopId：long  店鋪ID\n" +
                    "}\n" +
                    "3.返回值：\n" +
                    "{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\"StateList\":[\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateCode\":1001,\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateMsg\":\"成功\"\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                    "\u00a0\u00a0\u00a0\u00a0],\n" +
                    "\u00a0\u00a0\u00a0\u00a0\"ResultData\":{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"mShopOtherId\":3,\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"mShopId\":2,long 店鋪Id\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"Stamp\":\"優惠資訊內容......\"string 優惠資訊內容\n" +
                    "\u00a0\u00a0\u00a0\u00a0}\n" +
                    "}";
        }
    }

    /**
     * Holder for submitting shop text: mShopId and Stamp are both strings and go out as JSON
     * strings under keys spelled exactly like the fields.
     */
    public static class SubmitmShopOtherArg implements BaseBuzObjDataManager.ModifyBuzObjArg{
        private UserInterface mUser;
        /**
         * Settable only through setShopId; left unset, it is sent as JSON null because of
         * serializeNulls.
         */
        private String mShopId;
        /**
         * Written by setStamp and sent under the key Stamp; null becomes JSON null.
         */
        private String Stamp;

        public String getShopId() {
            return mShopId;
        }

        public void setShopId(String shopId) {
            mShopId = shopId;
        }

        public String getStamp() {
            return Stamp;
        }

        public void setStamp(String stamp) {
            this.Stamp = stamp;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }
    }


    /**
     * The method name does not vary with side or self-sign for this request.
     */
    public static class SubmitmShopOther implements HttpRequestableV2{
        private SubmitmShopOtherArg mArg;

        /**
         * Stores the holder by reference; its fields are read only when getHttpRequestArgs runs.
         */
        public SubmitmShopOther(SubmitmShopOtherArg arg) {
            mArg = arg;
        }

        @Override
        public RequestArg[] getHttpRequestArgs(){
            // Builds Version, base arguments and identity, then mShopId and Stamp; each missing
            // value appears as null in the JSON rather than being omitted.
            JsonSerializer jsonSerializer = new JsonSerializer<SubmitmShopOtherArg>() {
                @Override
                public JsonElement serialize(SubmitmShopOtherArg arg, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject jsonObject = new JsonObject();

                    jsonObject.addProperty("Version", "1.0.0");
                    setBaseArguments(jsonObject);

                    jsonObject.addProperty("UserToken", arg.mUser.getUserToken());
                    jsonObject.addProperty("UserId", arg.mUser.getUserId());

                    // The key keeps the lowercase m prefix of the field name.
                    jsonObject.addProperty("mShopId", arg.mShopId);
                    jsonObject.addProperty("Stamp", arg.Stamp);

                    return jsonObject;
                }
            };

            // The adapter is registered for SubmitmShopOtherArg.class exactly, so toJson picks it
            // from the runtime class of mArg; an instance of a subclass would fall back to Gson's
            // reflective serialization and skip the base arguments.
            Gson gson = new GsonBuilder().
                    registerTypeAdapter(SubmitmShopOtherArg.class, jsonSerializer)
                    .serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);

            return new RequestArg[]{
                    new RequestArg("JsonData", jsonData),
            };
        }

        @Override
        public String getMethodName() {
            // Fixed method name for both sides.
            return "SubmitmShopOther";
        }


        @Override
        public String getTypeTag() {
            // Returns the request-parameter part of the description text rather than a response
            // sample.
            return "十九、string SubmitmShopOther(string JsonData)\n" +
                    "1、作用：提交優惠資訊\n" +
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
                    "mShopId：long 店鋪Id\n" +
                    "Stamp：string 優惠資訊內容\n" +
                    "\n" +
                    "}";
        }

        @Override
        public String getMethodDescription() {
            // Full description, parameters and response fields, returned verbatim.
            return "十九、string SubmitmShopOther(string JsonData)\n" +
                    "1、作用：提交優惠資訊\n" +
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
                    "mShopId：long 店鋪Id\n" +
                    "Stamp：string 優惠資訊內容\n" +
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

    }


    /**
     * Holder for contract-info lookups; only KeyId, mMerchantContractId and mMerchantTypeId reach
     * the JSON, while the id given to the constructor stays on the client.
     */
    public static class GetMerchantSignContractInfoArg implements BaseBuzObjDataManager.ModifyBuzObjArg{
        private UserInterface mUser;
        /**
         * Fixed at construction and readable through getMerchantSignId; the serializer does not
         * include it.
         */
        private final String mMerchantSignId;
        private String KeyId;
        private String mMerchantContractId;
        private String mMerchantTypeId;

        public String getKeyId() {
            return KeyId;
        }


        public void setKeyId(String keyId) {
            this.KeyId = keyId;
        }

        public String getMerchantContractId() {
            return mMerchantContractId;
        }

        public void setMerchantContractId(String merchantContractId) {
            this.mMerchantContractId = merchantContractId;
        }

        public String getMerchantTypeId() {
            return mMerchantTypeId;
        }

        public void setMerchantTypeId(String merchantTypeId) {
            this.mMerchantTypeId = merchantTypeId;
        }


        /**
         * Returns the user whose token and id identify the caller in the payload; null until
         * setUser is called.
         */
        public UserInterface getUser() {
            return mUser;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }

        public GetMerchantSignContractInfoArg(String merchantSignId) {
            mMerchantSignId = merchantSignId;
        }

        public String getMerchantSignId() {
            return mMerchantSignId;
        }
    }


    /**
     * The remote method name depends on isOwnerSide; the payload does not.
     */
    public static class GetMerchantSignContractInfo implements HttpRequestableV2 {
        private GetMerchantSignContractInfoArg mArg;

        public GetMerchantSignContractInfo(GetMerchantSignContractInfoArg arg) {
            mArg = arg;
        }

        /**
         * Factory that wraps arg in a new request; the payload's language still comes from the
         * module through setBaseArguments.
         */
        public static HttpRequestable newInstance(Locale languageMode, GetMerchantSignContractInfoArg arg) {
            return new GetMerchantSignContractInfo(arg);
        }

        /**
         * Owner side calls GetmContractInfo; any other side calls the Staff-prefixed variant with
         * the same payload.
         */
        @Override
        public String getMethodName() {
            if(isOwnerSide()){
                return "GetmContractInfo";
            }else{
                return "StaffGetmContractInfo";
            }
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            // Serializes identity plus the three contract keys; a holder whose user was never set
            // makes arg.mUser.getUserToken() throw NullPointerException inside toJson.
            JsonSerializer jsonSerializer = new JsonSerializer<GetMerchantSignContractInfoArg>() {
                @Override
                public JsonElement serialize(GetMerchantSignContractInfoArg arg, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject jsonObject = new JsonObject();

                    jsonObject.addProperty("Version", "1.0.0");
                    setBaseArguments(jsonObject);

                    jsonObject.addProperty("UserToken", arg.mUser.getUserToken());
                    jsonObject.addProperty("UserId", arg.mUser.getUserId());
                    // KeyId is sent as a string; null when setKeyId was never called.
                    jsonObject.addProperty("KeyId", arg.KeyId);
                    jsonObject.addProperty("mMerchantContractId", arg.mMerchantContractId);
                    jsonObject.addProperty("mMerchantTypeId", arg.mMerchantTypeId);

                    return jsonObject;
                }
            };

            Gson gson = new GsonBuilder().
                    registerTypeAdapter(GetMerchantSignContractInfoArg.class, jsonSerializer)
                    .serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);

            return new RequestArg[]{
                    new RequestArg("JsonData", jsonData),
            };
        }

        @Override
        public String getTypeTag() {
            // Null type tag; any caller of getTypeTag must allow null here.
            return null;
        }

        @Override
        public String getMethodDescription() {
            // Description of parameters and a sample response, returned verbatim.
            return "十二、string GetmContractInfo(string JsonData)\n" +
                    "1、作用：合約詳情\n" +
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
                    "UserToken: string 登錄驗證令牌" +
                    "【需確保該值不為空】\n" +
                    "KeyId：string 當前簽約流程存在同一個KEYID\n" +
                    "mMerchantContractId：long 商戶合約ID\n" +
                    "mMerchantTypeId：long 商戶類型Id\n" +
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
                    "\u00a0\u00a0\u00a0\u00a0\"ContractInfo\":{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"ServicePlanInfoList\":[\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                    "“ServicePlanId”:1,long計劃Id\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"ServicePlanName\":\"“一元購”線上線下推廣平台\",string 計劃名稱\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"SigningTime\":null, datetime 簽約時間\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"ChargeType\":1, long 收費類型\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"ChargeCurrency\":\"HKD\",string 收費類型貨幣符號\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"ChargeFee\":58888,decimal 所屬類型費用\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"NeedDeposit\":false,bool 是否按金\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"Deposit\":0,decimal 押金費用\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"EstateIdList\":\"1,2,3\",string 覆蓋社區\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"ContractEndTime\":null,\u00a0\u00a0datetime 合同截止日期\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\n" +
                    "\"ContractPeriod\":1, int 合同期或者數量ChargeType為：2.按月收費，3.按社區收費\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"TotalModel\":58888decimal 合計\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\u00a0\n" +
                    "\u00a0],\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"ContractNo\":\"\",string 合同编号\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"PayWay\":2,long 支付方式\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"SumTotalModel\":61808,decimal 总费用\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"CustomerSignature\":\"http://files.example/signature\"string 商戶簽名\n" +
                    "\u00a0\u00a0\u00a0\u00a0}\n" +
                    "}";
        }
    }



    /**
     * Holder for submitting a signature or seal. Server-side image values and local file paths are
     * kept in pairs: only the server values are serialized, and the local setters clear the
     * matching server value when the path changes, so a new local file leaves nothing to send
     * until a fresh upload result is set.
     */
    public static class SubmitmSignatureArg implements BaseBuzObjDataManager.ModifyBuzObjArg{
        /**
         * Server value for the seal image; setCustomerSealLocal resets it to null.
         */
        private String CustomerSeal;
        /**
         * Server value for the signature image; setCustomerSignatureLocal resets it to null.
         */
        private String CustomerSignature;
        /**
         * Local file path only; never serialized.
         */
        private String CustomerSignatureLocal;
        private String CustomerSealLocal;
        /**
         * Plain int sent as-is; left unset it goes out as 0.
         */
        private int CCToRegisteredEmail;
        private UserInterface mUser;
        private String KeyId;
        private String NameOfSignatory;
        private String mMerchantContractId;
        private String mMerchantTypeId;
        private String userTitle;
        private String payWayId;
        private String BankRegName;
        private String BankAccount;
        private String BankName;
        /**
         * Read by SubmitmSignature.getMethodName on the staff side to choose between the plain and
         * the Staff-prefixed method.
         */
        private boolean mIsSelfSign;

        /**
         * Starts true, so unless setOnlineOrderingService(false) is called the payload carries 1
         * for this key.
         */
        private boolean OnlineOrderingService = true;
        public int getCCToRegisteredEmail() {
            return CCToRegisteredEmail;
        }

        public void setCCToRegisteredEmail(int CCToRegisteredEmail) {
            this.CCToRegisteredEmail = CCToRegisteredEmail;
        }

        //上传方式，1.签名上传，2.印章上传
        private int UploadType;
        /**
         * Values meant for UploadType, beside TYPE_CustomerSeal; neither UploadType nor these
         * constants are written into the SubmitmSignature payload.
         */
        public static final int TYPE_Signature = 1;
        public static final int TYPE_CustomerSeal = 2;
        public int getUploadType() {
            return UploadType;
        }

        public void setUploadType(int uploadType) {
            this.UploadType = uploadType;
        }

        public String getNameOfSignatory() {
            return NameOfSignatory;
        }

        public void setNameOfSignatory(String nameOfSignatory) {
            this.NameOfSignatory = nameOfSignatory;
        }

        public String getCustomerSeal() {
            return CustomerSeal;
        }

        public void setCustomerSeal(String customerSeal) {
            CustomerSeal = customerSeal;
        }

        public String getCustomerSealLocal() {
            return this.CustomerSealLocal;
        }

        /**
         * The argument must be non-null, since equals is called on it. Unlike the signature
         * setter, the skip test checks the new path itself for emptiness, so only an empty path
         * equal to the stored one is ignored; any other call, even the same non-empty path again,
         * stores the path and clears CustomerSeal.
         */
        public void setCustomerSealLocal(String customerSealLocal) {
            if(customerSealLocal.equals(this.CustomerSealLocal)
                    && TextUtils.isEmpty(customerSealLocal)){

            }else{
                // The path is stored first, then the server value is dropped, so getCustomerSeal()
                // returns null until a new upload result is set.
                this.CustomerSealLocal = customerSealLocal;
                this.CustomerSeal = null;
            }
        }

        public String getCustomerSignature() {
            return CustomerSignature;
        }

        public void setCustomerSignature(String customerSignature) {
            CustomerSignature = customerSignature;
        }

        public String getCustomerSignatureLocal() {
            return CustomerSignatureLocal;
        }

        /**
         * The argument must be non-null, since equals is called on it. With stored path a.png and
         * no server value, passing a.png again does nothing; passing a.png while a server value
         * exists, or passing b.png, stores the path and nulls CustomerSignature.
         */
        public void setCustomerSignatureLocal(String customerSignatureLocal) {
            //文件路径一旦改变，都要清空返回值的路径
            if(customerSignatureLocal.equals(this.CustomerSignatureLocal)
                    && TextUtils.isEmpty(CustomerSignature)){
                //当本地地址一样，且返回值路径为空，直接跳过
            }else{
                // Clearing the server value ties a changed file to a new upload: the serializer
                // sends CustomerSignature, which stays null until set again.
                this.CustomerSignatureLocal = customerSignatureLocal;
                this.CustomerSignature = null;
            }
        }

        public UserInterface getUser() {
            return mUser;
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

        /**
         * Stored under a lowercase field name but sent under the key UserTitle.
         */
        public void setUserTitle(String userTitle) {
            this.userTitle = userTitle;
        }
        public String getUserTitle() {
            return this.userTitle;
        }

        /**
         * Only consulted on the staff side; the owner side submits through SubmitmSignature
         * whatever this flag holds.
         */
        public void setSelfSign(boolean selfSign) {
            this.mIsSelfSign = selfSign;
        }

        /**
         * Sent as PayWayId; an unset value goes out as JSON null.
         */
        public void setPayWayId(String payWayId) {
            this.payWayId = payWayId;
        }

        /**
         * The three bank setters have no getters; their values are read only by the serializer.
         */
        public void setBankRegName(String bankRegName) {
            BankRegName = bankRegName;
        }

        public void setBankAccount(String bankAccount) {
            BankAccount = bankAccount;
        }

        public void setBankName(String bankName) {
            BankName = bankName;
        }

        public void setOnlineOrderingService(boolean onlineOrderingService) {
            OnlineOrderingService = onlineOrderingService;
        }

        /**
         * Server value for the ID photo; the getter maps null to an empty string, but the
         * serializer reads the field and sends null as JSON null.
         */
        private String IDCardPositivePhoto;

        public String getIDCardPositivePhoto() {
            return IDCardPositivePhoto == null ? "" : IDCardPositivePhoto;
        }

        public void setIDCardPositivePhoto(String IDCardPositivePhoto) {
            this.IDCardPositivePhoto = IDCardPositivePhoto;
        }

        /**
         * Local path only, never serialized; its getter also maps null to an empty string.
         */
        private String IDCardLocalPositivePhoto;

        public String getIDCardLocalPositivePhoto() {
            return IDCardLocalPositivePhoto == null ? "" : IDCardLocalPositivePhoto;
        }

        public void setIDCardLocalPositivePhoto(String localPositivePhoto) {
            this.IDCardLocalPositivePhoto = localPositivePhoto;
        }
    }


    /**
     * The method name depends on the side and on the holder's self-sign flag.
     */
    public static class SubmitmSignature implements HttpRequestableV2 {
        private SubmitmSignatureArg mArg;

        public SubmitmSignature(SubmitmSignatureArg arg) {
            mArg = arg;
        }

        /**
         * Three cases: owner side gives SubmitmSignature; staff side with self-sign also gives
         * SubmitmSignature; staff side without self-sign gives StaffSubmitmSignature.
         */
        @Override
        public String getMethodName() {
            if(isOwnerSide()){
                return "SubmitmSignature";
            }else{
                if(mArg.mIsSelfSign){
                    return "SubmitmSignature";
                }else{
                    return "StaffSubmitmSignature";
                }
            }
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            // Writes identity, KeyId, contract id, signature, signatory name and title, seal, the
            // email flag, pay and bank details, the ordering flag and the ID photo, in that order;
            // local paths and UploadType are not included.
            JsonSerializer jsonSerializer = new JsonSerializer<SubmitmSignatureArg>() {
                @Override
                public JsonElement serialize(SubmitmSignatureArg arg, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject jsonObject = new JsonObject();

                    jsonObject.addProperty("Version", "1.0.0");
                    setBaseArguments(jsonObject);

                    jsonObject.addProperty("UserToken", arg.mUser.getUserToken());
                    jsonObject.addProperty("UserId", arg.mUser.getUserId());
                    jsonObject.addProperty("KeyId", arg.KeyId);
                    jsonObject.addProperty("mMerchantContractId", arg.mMerchantContractId);
                    // Null here whenever the local signature path changed after the last upload
                    // result was stored.
                    jsonObject.addProperty("CustomerSignature", arg.CustomerSignature);
                    jsonObject.addProperty("NameOfSignatory", arg.NameOfSignatory);
                    jsonObject.addProperty("UserTitle", arg.userTitle);
                    jsonObject.addProperty("CustomerSeal", arg.CustomerSeal);
                    // The int is written as a JSON number, 0 when never set.
                    jsonObject.addProperty("CCToRegisteredEmail", arg.CCToRegisteredEmail);
                    jsonObject.addProperty("PayWayId", arg.payWayId);
                    jsonObject.addProperty("BankRegName", arg.BankRegName);
                    jsonObject.addProperty("BankAccount", arg.BankAccount);
                    jsonObject.addProperty("BankName", arg.BankName);
                    // The boolean becomes an int: true gives 1, false gives 0.
                    jsonObject.addProperty("OnlineOrderingService", arg.OnlineOrderingService ? 1 : 0);
                    // Reads the raw field, so an unset photo is JSON null here, not the empty
                    // string its getter would return.
                    jsonObject.addProperty("IDCardPositivePhoto", arg.IDCardPositivePhoto);

                    return jsonObject;
                }
            };

            // Same Gson settings as the other requests; the custom serializer decides every key,
            // so the holder's other fields have no effect on the output.
            Gson gson = new GsonBuilder().
                    registerTypeAdapter(SubmitmSignatureArg.class, jsonSerializer)
                    .serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);

            return new RequestArg[]{
                    new RequestArg("JsonData", jsonData),
            };
        }

        @Override
        public String getTypeTag() {
            // Response-field text of the same form used by several other requests in this class.
            return "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ResultType：0. 失败，1.成功\n" +
                    "ResultMsg：";
        }

        @Override
        public String getMethodDescription() {
            // Description of parameters and response fields, returned verbatim.
            return "十一、string SubmitmSignature(string JsonData)" +
                    "\n" +
                    "1、作用：提交簽名\n" +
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
                    "mMerchantTypeId：long 商戶類型Id\n" +
                    "CustomerSignature：string 商戶簽名圖片\n" +
                    "PayWayId：long 支付方式ID 5.现金，12.支票，13.转账\n" +
                    "     * BankRegName:string 銀行帳戶注冊名\n" +
                    "     * BankAccount: string 銀行號碼\n" +
                    "     * BankName: string 銀行名稱\n" +
                    "}\n" +
                    "\n" +
                    "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ResultType：0. 失败，1.成功\n" +
                    "ResultMsg：";
        }
    }

    /**
     * Holder for shop images: ServerImageList and ImageListStr are merged into one comma-separated
     * ImageList when serialized, while ImageList, Type and the two local lists stay on the client.
     */
    public static class SubmitmShopImageArg implements BaseBuzObjDataManager.ModifyBuzObjArg{
        private UserInterface mUser;

        private String KeyId;
        private String mMerchantContractId;
        private String mMerchantTypeId;

        /**
         * Sent unchanged as ShopLogoImage.
         */
        private String ShopLogoImage;
        /**
         * Not serialized; the ImageList key is built from ServerImageList and ImageListStr
         * instead.
         */
        private String ImageList;
        /**
         * Appended after the server values with no separator after it; it must be set before
         * serialization.
         */
        private String ImageListStr;
        /**
         * Server-side values of images already uploaded; read directly by the serializer.
         */
        private ArrayList<String> ServerImageList;
        /**
         * Marks logo or detail images, matching LOGO_IMAGE_SHOP and DETIAL_IMAGE_SHOP; not
         * serialized.
         */
        private int Type; //上传的类型 1 LOGO图  2 详情图

        /**
         * Returns a new empty list when the field is null without storing it, so adding to that
         * returned list changes nothing in the holder.
         */
        public ArrayList<String> getServerImageList() {
            return ServerImageList==null?new ArrayList<String>():ServerImageList;
        }

        public void setServerImageList(ArrayList<String> image_list) {
            this.ServerImageList = image_list;
        }

        public String getShopLogoImage() {
            return ShopLogoImage;
        }

        public String getImageList() {
            return ImageList;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public void setShopLogoImage(String logo_image) {
            this.ShopLogoImage = logo_image;
        }

        public void setImageList(String image_list) {
            this.ImageList = image_list;
        }

        public void setImageListStr(String image_list) {
            this.ImageListStr = image_list;
        }

        public static final int LOGO_IMAGE_SHOP = 1;
        public static final int DETIAL_IMAGE_SHOP = 2;

        /**
         * Local path list for the logo; only the client reads it.
         */
        private ArrayList<String> LocalShopLogoImage;
        /**
         * Local path list for detail images; only the client reads it.
         */
        private ArrayList<String> LocalImageList;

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
            this.mMerchantContractId = merchantContractId;
        }

        public String getMerchantTypeId() {
            return mMerchantTypeId;
        }

        public void setMerchantTypeId(String merchantTypeId) {
            this.mMerchantTypeId = merchantTypeId;
        }

        public ArrayList<String> getLocalShopLogoImage() {
            return LocalShopLogoImage;
        }

        public void setLocalShopLogoImage(ArrayList<String> localShopLogoImage) {
            this.LocalShopLogoImage = localShopLogoImage;
        }

        public ArrayList<String> getLocalImageList() {
            return LocalImageList;
        }

        public void setLocalImageList(ArrayList<String> localImageList) {
            this.LocalImageList = localImageList;
        }


        public SubmitmShopImageArg(String merchantTypeId) {

        }

        public UserInterface getUser() {
            return mUser;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }
    }


    /**
     * The method name depends on the side only, not on any self-sign flag.
     */
    public static class SubmitmShopImage implements HttpRequestableV2 {
        private SubmitmShopImageArg mArg;

        public SubmitmShopImage(SubmitmShopImageArg arg) {
            mArg = arg;
        }

        /**
         * Owner side gives SubmitmShopImage; any other side gives StaffSubmitmShopImage.
         */
        @Override
        public String getMethodName() {
            if(isOwnerSide()){
                return "SubmitmShopImage";
            }else{
                return "StaffSubmitmShopImage";
            }
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            // Serializes identity, KeyId, contract and type ids, ShopLogoImage and the merged
            // ImageList.
            JsonSerializer jsonSerializer = new JsonSerializer<SubmitmShopImageArg>() {
                @Override
                public JsonElement serialize(SubmitmShopImageArg arg, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject jsonObject = new JsonObject();

                    jsonObject.addProperty("Version", "1.0.0");
                    setBaseArguments(jsonObject);

                    jsonObject.addProperty("UserToken", arg.mUser.getUserToken());
                    jsonObject.addProperty("UserId", arg.mUser.getUserId());

                    jsonObject.addProperty("KeyId", arg.KeyId);
                    jsonObject.addProperty("mMerchantContractId", arg.mMerchantContractId);
                    jsonObject.addProperty("mMerchantTypeId", arg.mMerchantTypeId);

                    jsonObject.addProperty("ShopLogoImage", arg.ShopLogoImage);
                    // The loop reads the ServerImageList field, not getServerImageList(), so the
                    // getter's empty-list fallback does not apply and a null field throws
                    // NullPointerException during toJson.
                    StringBuilder stringBuilder=new StringBuilder();
                    // Each server value is followed by a comma: ["a.jpg","b.jpg"] gives
                    // "a.jpg,b.jpg,". An empty list adds nothing.
                    for(String image: arg.ServerImageList){
                        stringBuilder.append(image).append(",");
                    }
                    // Completes the list: with the example above and ImageListStr "c.jpg" the
                    // result is "a.jpg,b.jpg,c.jpg"; an empty ImageListStr leaves a trailing
                    // comma, and a null one makes StringBuilder append the text null.
                    stringBuilder.append(arg.ImageListStr);//add the local
                    jsonObject.addProperty("ImageList", stringBuilder.toString());

                    return jsonObject;
                }
            };

            // A separate Gson bound to SubmitmShopImageArg; settings match the other requests.
            Gson gson = new GsonBuilder().
                    registerTypeAdapter(SubmitmShopImageArg.class, jsonSerializer)
                    .serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);

            return new RequestArg[]{
                    new RequestArg("JsonData", jsonData),
            };
        }

        @Override
        public String getTypeTag() {
            return "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ResultType：0. 失败，1.成功\n" +
                    "ResultMsg：";
        }

        @Override
        public String getMethodDescription() {
            // Description of parameters and response fields, returned verbatim.
            return "十一、string SubmitmShopImage(string JsonData)" +
                    "\n" +
                    "1、作用：店鋪圖片提交\n" +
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
                    "mMerchantTypeId：long 商戶類型Id\n" +
                    "ShopLogoImage：string 店鋪主圖\n" +
                    "ImageList:string 店鋪詳情圖，多個以英文半角,隔開\n" +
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
    }


    /**
     * Holder for the shop-details step. Text fields come in plain, Tra and Eng variants sent under
     * their own keys; the two shop type ids are ints, and everything else, coordinates included,
     * is a string.
     */
    public static class SubmitmShopArg implements BaseBuzObjDataManager.ModifyBuzObjArg{
        private UserInterface mUser;

        private String KeyId;
        private String mMerchantContractId;
        private String Telphone;
        private String ProvinceId;
        private String CityId;

        private String PrefecturesId;
        private String AddrTra;
        private String Addr;
        private String AddrEng;
        /**
         * Primitive int, so an unset type id is sent as 0 rather than null.
         */
        private int OnemShopTypeId;
        private int TwomShopTypeId;



        private String Email;

        private String BusinessHoursTra;
        private String BusinessHoursEng;
        private String BusinessHours;
        private String OperationRangeTra;
        private String OperationRangeEng;
        private String OperationRange;
        private String WebsiteTra;

        /**
         * Coordinates are kept as strings and sent as JSON strings, not numbers.
         */
        private String Lng;
        private String Lat;

        /**
         * The three content variants go out as Content, ContentTra and ContentEng.
         */
        private String Content;
        private String ContentEng;
        private String ContentTra;

        /**
         * The name variants have setters only; the serializer reads the fields directly.
         */
        private String Name;
        private String NameEng;
        private String NameTra;

        /**
         * Read by SubmitmShop.getMethodName on the staff side.
         */
        private boolean mIsSelfSign;


        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }
        

        public String getContentTra() {
            return ContentTra;
        }

        public void setContentTra(String contentTra) {
            ContentTra = contentTra;
        }

        public String getContentEng() {
            return ContentEng;
        }

        public void setContentEng(String contentEng) {
            ContentEng = contentEng;
        }

        public UserInterface getUser() {
            return mUser;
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

        public String getTelphone() {
            return Telphone;
        }

        public void setTelphone(String telphone) {
            Telphone = telphone;
        }

        public String getProvinceId() {
            return ProvinceId;
        }

        public void setProvinceId(String provinceId) {
            ProvinceId = provinceId;
        }

        public String getCityId() {
            return CityId;
        }

        public void setCityId(String cityId) {
            CityId = cityId;
        }

        public String getPrefecturesId() {
            return PrefecturesId;
        }

        public void setPrefecturesId(String prefecturesId) {
            PrefecturesId = prefecturesId;
        }

        public String getAddrTra() {
            return AddrTra;
        }

        public void setAddrTra(String addrTra) {
            AddrTra = addrTra;
        }

        public String getAddr() {
            return Addr;
        }

        public void setAddr(String addr) {
            Addr = addr;
        }

        public String getAddrEng() {
            return AddrEng;
        }

        public void setAddrEng(String addrEng) {
            AddrEng = addrEng;
        }

        public int getOnemShopTypeId() {
            return OnemShopTypeId;
        }

        public void setOnemShopTypeId(int onemShopTypeId) {
            OnemShopTypeId = onemShopTypeId;
        }

        public int getTwomShopTypeId() {
            return TwomShopTypeId;
        }

        public void setTwomShopTypeId(int twomShopTypeId) {
            TwomShopTypeId = twomShopTypeId;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getBusinessHoursTra() {
            return BusinessHoursTra;
        }

        public void setBusinessHoursTra(String businessHoursTra) {
            BusinessHoursTra = businessHoursTra;
        }

        public String getBusinessHoursEng() {
            return BusinessHoursEng;
        }

        public void setBusinessHoursEng(String businessHoursEng) {
            BusinessHoursEng = businessHoursEng;
        }

        public String getBusinessHours() {
            return BusinessHours;
        }

        public void setBusinessHours(String businessHours) {
            BusinessHours = businessHours;
        }

        public String getOperationRangeTra() {
            return OperationRangeTra;
        }

        public void setOperationRangeTra(String operationRangeTra) {
            OperationRangeTra = operationRangeTra;
        }

        public String getOperationRangeEng() {
            return OperationRangeEng;
        }

        public void setOperationRangeEng(String operationRangeEng) {
            OperationRangeEng = operationRangeEng;
        }

        public String getOperationRange() {
            return OperationRange;
        }

        public void setOperationRange(String operationRange) {
            OperationRange = operationRange;
        }

        public String getWebsiteTra() {
            return WebsiteTra;
        }

        public void setWebsiteTra(String websiteTra) {
            WebsiteTra = websiteTra;
        }

        public String getLng() {
            return Lng;
        }

        public void setLng(String lng) {
            Lng = lng;
        }

        public String getLat() {
            return Lat;
        }

        public void setLat(String lat) {
            Lat = lat;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }

        public void setSelfSign(boolean selfSign) {
            this.mIsSelfSign = selfSign;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setNameTra(String nameTra) {
            NameTra = nameTra;
        }

        public void setNameEng(String nameEng) {
            NameEng = nameEng;
        }
    }

    /**
     * Method choice follows the same side and self-sign rule as SubmitmSignature.
     */
    public static class SubmitmShop implements HttpRequestableV2 {
        private SubmitmShopArg mArg;

        public SubmitmShop(SubmitmShopArg arg) {
            mArg = arg;
        }

        /**
         * Owner side or staff self-sign gives SubmitmShop; staff without self-sign gives
         * StaffSubmitmShop.
         */
        @Override
        public String getMethodName() {
            if(isOwnerSide()){
                return "SubmitmShop";
            }else{
                if(mArg.mIsSelfSign){
                    return "SubmitmShop";
                }else{
                    return "StaffSubmitmShop";
                }
            }
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            // Writes every field of the holder except the user and the self-sign flag, each under
            // its own field name; unset strings become JSON null and unset ints become 0.
            JsonSerializer jsonSerializer = new JsonSerializer<SubmitmShopArg>() {
                @Override
                public JsonElement serialize(SubmitmShopArg arg, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject jsonObject = new JsonObject();

                    jsonObject.addProperty("Version", "1.0.0");
                    setBaseArguments(jsonObject);

                    jsonObject.addProperty("UserToken", arg.mUser.getUserToken());
                    jsonObject.addProperty("UserId", arg.mUser.getUserId());

                    jsonObject.addProperty("KeyId", arg.KeyId);
                    jsonObject.addProperty("mMerchantContractId", arg.mMerchantContractId);
                    jsonObject.addProperty("Telphone", arg.Telphone);
                    jsonObject.addProperty("ProvinceId", arg.ProvinceId);
                    jsonObject.addProperty("CityId", arg.CityId);

                    jsonObject.addProperty("PrefecturesId", arg.PrefecturesId);
                    jsonObject.addProperty("AddrTra", arg.AddrTra);
                    jsonObject.addProperty("Addr", arg.Addr);
                    jsonObject.addProperty("AddrEng", arg.AddrEng);
                    // Ints from the holder; 0 when never set.
                    jsonObject.addProperty("OnemShopTypeId", arg.OnemShopTypeId);
                    jsonObject.addProperty("TwomShopTypeId", arg.TwomShopTypeId);

                    jsonObject.addProperty("Email", arg.Email);
                    jsonObject.addProperty("BusinessHoursTra", arg.BusinessHoursTra);
                    jsonObject.addProperty("BusinessHoursEng", arg.BusinessHoursEng);
                    jsonObject.addProperty("BusinessHours", arg.BusinessHours);
                    jsonObject.addProperty("OperationRangeTra", arg.OperationRangeTra);
                    jsonObject.addProperty("OperationRangeEng", arg.OperationRangeEng);
                    jsonObject.addProperty("OperationRange", arg.OperationRange);
                    jsonObject.addProperty("WebsiteTra", arg.WebsiteTra);

                    // String values, so the JSON carries them quoted.
                    jsonObject.addProperty("Lng", arg.Lng);
                    jsonObject.addProperty("Lat", arg.Lat);

                    jsonObject.addProperty("Content", arg.Content);
                    jsonObject.addProperty("ContentTra", arg.ContentTra);
                    jsonObject.addProperty("ContentEng", arg.ContentEng);

                    jsonObject.addProperty("Name", arg.Name);
                    jsonObject.addProperty("NameTra", arg.NameTra);
                    jsonObject.addProperty("NameEng", arg.NameEng);

                    return jsonObject;
                }
            };

            Gson gson = new GsonBuilder().
                    registerTypeAdapter(SubmitmShopArg.class, jsonSerializer)
                    .serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);

            return new RequestArg[]{
                    new RequestArg("JsonData", jsonData),
            };
        }

        @Override
        public String getTypeTag() {
            // Response-field text beginning with its section label.
            return "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ResultType：0. 失败，1.成功\n" +
                    "ResultMsg：";
        }

        @Override
        public String getMethodDescription() {
            // Description of parameters and response fields, returned verbatim.
            return "八、stringSubmitmShop(string JsonData)\n" +
                    "1、作用：提交店鋪\n" +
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
                    "Telphone :string 店鋪電話\n" +
                    "ProvinceId: long 店鋪所屬省份ID\n" +
                    "CityId :long 店鋪所屬城市ID\n" +
                    "PrefecturesId :long 店鋪所屬區域ID\n" +
                    "AddrTra: string 詳細地址\n" +
                    "OnemShopTypeId：long 所屬一級店鋪類型\n" +
                    "TwomShopTypeId：long 所屬二級店鋪類型\n" +
                    "Email：string 電郵\n" +
                    "BusinessHoursTra：string 營業時間 (例如：9:00-22:00)（繁體）\n" +
                    "BusinessHoursEng：string 營業時間 (例如：9:00-22:00)（英文）\n" +
                    "BusinessHours：string 營業時間 (例如：9:00-22:00)（簡體）\n" +
                    "OperationRangeTra：string 店鋪經營範圍（繁體）\n" +
                    "OperationRangeEng ：string 店鋪經營範圍（英文）\n" +
                    "OperationRange：string店鋪經營範圍（簡體）\n" +
                    "WebsiteTra：string 店鋪官網\n" +
                    "Lng：decimal 經度\n" +
                    "Lat：decimal 緯度\n" +
                    "}\n" +
                    "\n" +
                    "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ResultType：0. 失败，1.成功\n" +
                    "ResultMsg：";
        }

    }


    /**
     * Holder for the contract step. Only KeyId, contract id, Remark and SumTotalModel go into
     * JsonData; the plan list becomes the separate ContractData array, and ContractPeriod,
     * EstateIdList and ContractFee on the holder itself are not serialized, since each plan
     * supplies its own.
     */
    public static class SubmitmContractServicePlanArg implements BaseBuzObjDataManager.ModifyBuzObjArg{

        private UserInterface mUser;
        private String KeyId;
        private String mMerchantContractId;

        private String ContractPeriod;
        private String EstateIdList;
        private String ContractFee;

        private String Remark;
        /**
         * The total is a string and is sent as a JSON string.
         */
        private String SumTotalModel;
        /**
         * Source of the ContractData array; it must be set before getHttpRequestArgs.
         */
        private ArrayList<MerchantServicePlanBean> mMerchantServicePlanList;

        /**
         * Read by SubmitmContractServicePlan.getMethodName on the staff side.
         */
        private boolean mIsSelfSign;

        public String getSumTotalModel() {
            return SumTotalModel;
        }

        public void setSumTotalModel(String sumTotalModel) {
            SumTotalModel = sumTotalModel;
        }

        /**
         * Setter only; Remark is read by the serializer directly.
         */
        public void setRemark(String remark) {
            Remark = remark;
        }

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
            this.mMerchantContractId = merchantContractId;
        }

        public String getContractPeriod() {
            return ContractPeriod;
        }

        public void setContractPeriod(String contractPeriod) {
            this.ContractPeriod = contractPeriod;
        }

        public String getEstateIdList() {
            return EstateIdList;
        }

        public void setEstateIdList(String estateIdList) {
            this.EstateIdList = estateIdList;
        }

        public String getContractFee() {
            return ContractFee;
        }

        public void setContractFee(String contractFee) {
            ContractFee = contractFee;
        }

        public ArrayList<MerchantServicePlanBean> getMerchantServicePlanList() {
            return mMerchantServicePlanList;
        }

        public void setMerchantServicePlanList(ArrayList<MerchantServicePlanBean> merchantServicePlanList) {
            this.mMerchantServicePlanList = merchantServicePlanList;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }

        public void setSelfSign(boolean selfSign) {
            this.mIsSelfSign = selfSign;
        }
    }


    /**
     * Unlike most requests here, this one sends two named arguments.
     */
    public static class SubmitmContractServicePlan implements HttpRequestableV2 {
        private SubmitmContractServicePlanArg mArg;

        public SubmitmContractServicePlan(SubmitmContractServicePlanArg arg) {
            mArg = arg;
        }

        /**
         * Same side and self-sign rule as SubmitmShop, choosing between SubmitmContractServicePlan
         * and its Staff-prefixed variant.
         */
        @Override
        public String getMethodName() {
            if(isOwnerSide()){
                return "SubmitmContractServicePlan";
            }else{
                if(mArg.mIsSelfSign){
                    return "SubmitmContractServicePlan";
                }else{
                    return "StaffSubmitmContractServicePlan";
                }
            }
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Builds the JsonData object: identity, KeyId, contract id, Remark and SumTotalModel.
            JsonSerializer jsonSerializer = new JsonSerializer<SubmitmContractServicePlanArg>() {
                @Override
                public JsonElement serialize(SubmitmContractServicePlanArg arg, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject jsonObject = new JsonObject();

                    jsonObject.addProperty("Version", "1.0.0");
                    setBaseArguments(jsonObject);

                    jsonObject.addProperty("UserToken", arg.mUser.getUserToken());
                    jsonObject.addProperty("UserId", arg.mUser.getUserId());
                    jsonObject.addProperty("KeyId", arg.KeyId);
                    jsonObject.addProperty("mMerchantContractId", arg.mMerchantContractId);

                    jsonObject.addProperty("Remark", arg.Remark);
                    jsonObject.addProperty("SumTotalModel",  arg.getSumTotalModel());

                    return jsonObject;
                }
            };

            Gson gson = new GsonBuilder().
                    registerTypeAdapter(SubmitmContractServicePlanArg.class, jsonSerializer)
                    .serializeNulls().disableHtmlEscaping().create();
            // The first argument is complete here; the plan list is serialized separately below.
            String jsonData = gson.toJson(mArg);

            // This second serializer builds the ContractData array, one object per service plan,
            // in list order. It reads the outer mArg rather than its arg parameter; both are the
            // same object because contractDataGson.toJson(mArg) is its only caller.
            // getMerchantServicePlanList() must not be null, or building the request throws
            // NullPointerException. An empty list produces "[]".
            JsonSerializer contractDataSerializer = new JsonSerializer<SubmitmContractServicePlanArg>() {
                @Override
                public JsonElement serialize(SubmitmContractServicePlanArg arg, Type typeOfSrc, JsonSerializationContext context) {
                    JsonArray jsonArray = new JsonArray();

                    ArrayList<MerchantServicePlanBean> merchantServicePlanList = mArg.getMerchantServicePlanList();
                    for(int i = 0; i < merchantServicePlanList.size(); i++){
                        JsonObject jsonObject = new JsonObject();

                        MerchantServicePlanBean servicePlanBean = merchantServicePlanList.get(i);

                        // The charge type picks the period source: 1 uses getServiceCount(), 2 and
                        // 3 use getContractPeriodCount(), and any other value keeps the default. A
                        // plan with charge type 2 and 12 periods sends ContractPeriod 12.
                        int chargeType = servicePlanBean.getChargeType();
                        // Default for charge types outside 1 to 3, so such a plan is sent with
                        // ContractPeriod 1.
                        int ContractPeriod = 1;
                        if(chargeType == 1){
                            ContractPeriod = servicePlanBean.getServiceCount();
                        }else if(chargeType == 2){
                            ContractPeriod = servicePlanBean.getContractPeriodCount();
                        }else if(chargeType == 3){
                            ContractPeriod =  servicePlanBean.getContractPeriodCount();
                        }
                        //保留1位小数，向上取整
                        BigDecimal bd  =  new BigDecimal(servicePlanBean.getContractFee()).setScale(1,RoundingMode.UP);
                        jsonObject.addProperty("ContractPeriod", ContractPeriod);
                        // Passed through from the plan as-is.
                        jsonObject.addProperty("EstateIdList", servicePlanBean.getSelectEstateId());
                        // The fee was rounded away from zero to one decimal before conversion:
                        // 12.34 becomes 12.4, 7.01 becomes 7.1, and a whole 58888 becomes 58888.0;
                        // the double is written as a JSON number.
                        jsonObject.addProperty("ContractFee", bd.doubleValue());
                        // Plan id sent under the key mServicePlanId.
                        jsonObject.addProperty("mServicePlanId", servicePlanBean.getMerchantServicePlanId());

                        // Extra per-plan key from getSelectDataType(), written after the four keys
                        // above.
                        jsonObject.addProperty("SelectDataType", servicePlanBean.getSelectDataType());

                        // Objects are appended in list order, so ContractData element i matches
                        // plan i.
                        jsonArray.add(jsonObject);
                    }

                    return jsonArray;
                }
            };
            // A second Gson is needed because one Gson binds only one serializer to
            // SubmitmContractServicePlanArg, and this one must emit an array instead of the
            // JsonData object.
            Gson contractDataGson = new GsonBuilder().
                    registerTypeAdapter(SubmitmContractServicePlanArg.class, contractDataSerializer)
                    .serializeNulls().disableHtmlEscaping().create();
            String contractData = contractDataGson.toJson(mArg);
            // JsonData comes first and ContractData second; both are JSON text strings.
            return new RequestArg[]{
                    new RequestArg("JsonData", jsonData),
                    new RequestArg("ContractData", contractData)
            };
        }

        @Override
        public String getTypeTag() {
            return "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ResultType：0. 失败，1.成功\n" +
                    "ResultMsg：";
        }

        @Override
        public String getMethodDescription() {
            // Description of both arguments and the response, returned verbatim.
            return "五、string  SubmitmContractServicePlan(string JsonData,string ContractData)\n" +
                    "1、作用：提交合約\n" +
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
                    "\n" +
                    "}\n" +
                    "\n" +
                    "ContractData:\n" +
                    "[{\n" +
                    "ContractPeriod：int 合約期收費類型ChargeType為：1.數量，2.按月收費，3.按社區收費】\n" +
                    "EstateIdList：string 所選屋苑ID 列表，以\",\"分割,僅當收費類型ChargeType=3.按社區收費 时有效\n" +
                    "ContractFee：decimal 根據收費類型，合約費用計算方式：ChargeType=1 合計費用=一次性費用*商品種類數量+按金（如有），ChargeType=2 合計費用=合約期總月數*888+按金（如有），ChargeType=3 合計費用=(合約期總月數/12)*每年費用*合約社區數量+按金（如有）\n" +
                    "mServicePlanId：long 服務計劃ID\n" +
                    "}]\n" +
                    "\n" +
                    "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ResultType：0. 失败，1.成功\n" +
                    "ResultMsg：";
        }
    }

    /**
     * It inherits the file name and bytes from UploadImageRequestable and sends a JSON descriptor
     * plus the raw bytes as two named arguments.
     */
    public static class UploadMatterImage extends MultiImageInterfaces.UploadImageRequestable implements HttpRequestableV2 {

        /**
         * User whose id and token go into the descriptor; package-private and read directly by the
         * serializer.
         */
        UserInterface mUser;
        /**
         * Sent as Type in the descriptor.
         */
        private int mUploadType;


        /**
         * Name and bytes go to the superclass; user and uploadType are kept here for the
         * serializer.
         */
        public UploadMatterImage(UserInterface user, Locale languageMode, String imageFileName, byte[] imageFileBytes, int uploadType) {
            super(imageFileName, imageFileBytes);
            mUser = user;
            this.mUploadType = uploadType;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            // Serializer registered for String; it ignores its input and reads this request's
            // fields instead, so any string handed to toJson yields the same descriptor.
            JsonSerializer jsonSerializer = new JsonSerializer<String>() {
                @Override
                public JsonElement serialize(String arg, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject jsonObject = new JsonObject();

                    jsonObject.addProperty("Version", "1.0.0");
                    setBaseArguments(jsonObject);

                    // UserId is written before UserToken here, the reverse of the other payloads
                    // in this class.
                    jsonObject.addProperty("UserId", mUser.getUserId());
                    jsonObject.addProperty("UserToken", mUser.getUserToken());

                    // The inherited getter supplies the file name.
                    jsonObject.addProperty("ImageFileName", getImageFileName());

                    jsonObject.addProperty("Type", mUploadType);

                    return jsonObject;
                }
            };

            // The String.class binding affects only this local Gson instance, so other Gson users
            // see no change.
            Gson gson = new GsonBuilder().
                    registerTypeAdapter(String.class, jsonSerializer)
                    .serializeNulls().disableHtmlEscaping().create();
            // The argument only routes toJson through the String adapter above; its content never
            // reaches the output.
            String jsonData = gson.toJson("");

            // The bytes travel as their own argument beside the JSON text, not inside it.
            return new RequestArg[]{
                    new RequestArg("JsonData", jsonData),
                    new RequestArg("ImageFileBytes", getImageFileBytes()),
            };
        }

        @Override
        public String getMethodName() {
            // Same upload method name for both sides.
            return "UploadImageVJ";
        }

        @Override
        public String getMethodDescription() {
            return ".string UploadImageVJ(string JsonData, byte[] ImageFileBytes)\n" +
                    "1、作用：图片上传\n" +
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
                    "ImageFileName：string 文件后缀名称\n" +
                    "}\n";
        }

        @Override
        public String getTypeTag() {

            // Response-field text for the upload.
            return "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ResultType：int 0.失败，1.成功\n";
        }
    }



    /**
     * Holder for EditMerchantSign whose only serialized content is the user.
     */
    public static class EditMerchantSignArg implements BaseBuzObjDataManager.ModifyBuzObjArg{
        private UserInterface mUser;

        public EditMerchantSignArg(String merchantSignId) {
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }
    }

    /**
     * Fixed method name; the payload holds only Version, base arguments and identity.
     */
    public static class EditMerchantSign implements HttpRequestableV2 {
        private EditMerchantSignArg mArg;

        public EditMerchantSign(EditMerchantSignArg arg) {
            mArg = arg;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer jsonSerializer = null;

            // Both branches build the same JSON; isOwnerSide only selects which of two identical
            // serializers is used.
            if(isOwnerSide()){
                jsonSerializer = new JsonSerializer<EditMerchantSignArg>() {
                    @Override
                    public JsonElement serialize(EditMerchantSignArg arg, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();

                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);

                        jsonObject.addProperty("UserToken", arg.mUser.getUserToken());
                        jsonObject.addProperty("UserId", arg.mUser.getUserId());

                        return jsonObject;
                    }
                };
            }else{
                jsonSerializer = new JsonSerializer<EditMerchantSignArg>() {
                    @Override
                    public JsonElement serialize(EditMerchantSignArg arg, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();

                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);

                        jsonObject.addProperty("UserToken", arg.mUser.getUserToken());
                        jsonObject.addProperty("UserId", arg.mUser.getUserId());

                        return jsonObject;
                    }
                };
            }

            Gson gson = new GsonBuilder().
                    registerTypeAdapter(EditMerchantSignArg.class, jsonSerializer)
                    .serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);

            return new RequestArg[]{
                    new RequestArg("JsonData", jsonData),
            };
        }

        @Override
        public String getMethodName() {
            return "EditMerchantSign";
        }

        @Override
        public String getMethodDescription() {
            return "MerchantSign編輯或更改";
        }

        @Override
        public String getTypeTag() {
            // Null type tag.
            return null;
        }
    }



    /**
     * Delete holder for DeleteBuzObjArg; KeyId, contract id and merchant id are all sent.
     */
    public static class DeleteMerchantSignArg implements BaseBuzObjDataManager.DeleteBuzObjArg{
        private UserInterface mUser;

        private String KeyId;
        private String mMerchantContractId;
        private String mMerchantId;

        public UserInterface getUser() {
            return mUser;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }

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
            this.mMerchantContractId = merchantContractId;
        }

        public String getMerchantId() {
            return mMerchantId;
        }

        public void setMerchantId(String merchantId) {
            this.mMerchantId = merchantId;
        }

        public DeleteMerchantSignArg(String merchantSignId) {
        }
    }


    /**
     * The method name depends on the side.
     */
    public static class DeleteMerchantSign implements HttpRequestableV2 {
        private DeleteMerchantSignArg mArg;
        private String userId;
        private String UserToken;
        private int Language;

        public DeleteMerchantSign(int language,
                                  DeleteMerchantSignArg arg) {
            mArg = arg;
            Language = language;
        }

        /**
         * Converts the locale to a numeric id with getLanguageId(Locale) before constructing; the
         * payload's Language key still comes from setBaseArguments.
         */
        public static HttpRequestable newInstance(Locale languageMode, DeleteMerchantSignArg arg) {
            int languageId = getLanguageId(languageMode);
            return new DeleteMerchantSign(languageId, arg);
        }

        /**
         * Owner side gives DeletemMerchantContract; other sides give StaffDeletemMerchantContract.
         */
        @Override
        public String getMethodName() {
            if(isOwnerSide()){
                return "DeletemMerchantContract";
            }else{
                return "StaffDeletemMerchantContract";
            }
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            // Identity, then KeyId, mMerchantContractId and mMerchantId; unset ids become JSON
            // null.
            JsonSerializer jsonSerializer = new JsonSerializer<DeleteMerchantSignArg>() {
                @Override
                public JsonElement serialize(DeleteMerchantSignArg arg, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject jsonObject = new JsonObject();

                    jsonObject.addProperty("Version", "1.0.0");
                    setBaseArguments(jsonObject);

                    jsonObject.addProperty("UserToken", arg.mUser.getUserToken());
                    jsonObject.addProperty("UserId", arg.mUser.getUserId());

                    jsonObject.addProperty("KeyId", arg.KeyId);
                    jsonObject.addProperty("mMerchantContractId", arg.mMerchantContractId);
                    jsonObject.addProperty("mMerchantId", arg.mMerchantId);
                    return jsonObject;
                }
            };

            Gson gson = new GsonBuilder().
                    registerTypeAdapter(DeleteMerchantSignArg.class, jsonSerializer)
                    .serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);

            return new RequestArg[]{
                    new RequestArg("JsonData", jsonData),
            };
        }

        @Override
        public String getTypeTag() {
            // Short text listing the result fields.
            return "ResultType：0. 失败，1.成功\n" +
                    "ResultMsg：";
        }

        @Override
        public String getMethodDescription() {
            // Description of parameters and response fields, returned verbatim.
            return "十七、string DeletemMerchantContract(string JsonData)\n" +
                    "1、作用：刪除待簽約店鋪\n" +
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
                    "mMerchantId：long 商戶ID\n" +
                    "\n" +
                    "}\n" +
                    "\n" +
                    "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ResultType：0. 失败，1.成功\n" +
                    "ResultMsg：\n";
        }
    }

    /**
     * Holder for the merchant-data submission. It covers the fields of all steps chosen by
     * DataStatus; local photo paths, UploadImageType, mUserId and the self-sign flag stay on the
     * client. Several getters map null to an empty string, but the serializer reads the fields
     * directly, so nulls still go out as JSON null.
     */
    public static class UploadMerchantSignArg implements BaseBuzObjDataManager.UploadBuzObjArg{
        private UserInterface mUser;
        /**
         * A string, so it goes out as a JSON string.
         */
        private String DataStatus;
        /**
         * Sent as SellerUserId only when the module is not on the owner side.
         */
        private String sellerUserId;

        private String mMerchantTypeId;
        private String Name;
        private String NameTra;
        private String NameEng;

        private String BusinessRegistrationNum;
        private String BRCertificateEndTime;

        private String ContactName;
        private String IDCard;
        private String BankRegName;
        private String BankAccount;
        private String BankName;

        private String KeyId;
        private String IDCardPositivePhoto;
        private String IDCardNegativePhoto;
        private String BusinessRegistrationPhoto;
        /**
         * Not serialized; the payload's UserId comes from mUser.
         */
        private String mUserId;


        /**
         * Contact and address fields, each sent under its own field name.
         */
        private String Telphone;
        private String Email;
        private String ProvinceId;
        private String CityId;
        private String PrefecturesId;
        private String StreetAddr;
        private String NameOfBuilding;
        private String Building;
        private String Floor;
        private String Unit;

        /**
         * Read by UploadMerchantSign.getMethodName on the staff side.
         */
        private boolean mIsSelfSign;

        /**
         * Client-side marker of which image is being uploaded; not serialized.
         */
        private int UploadImageType;
        public int getUploadImageType() {
            return UploadImageType;
        }

        public void setUploadImageType(int uploadImageType) {
            UploadImageType = uploadImageType;
        }

        public void setBankRegName(String bankRegName) {
            BankRegName = bankRegName;
        }

        public void setBankAccount(String bankAccount) {
            BankAccount = bankAccount;
        }

        public void setBankName(String bankName) {
            BankName = bankName;
        }

        public void setSelfSign(boolean selfSign) {
            this.mIsSelfSign = selfSign;
        }
        private String IDCardLocalPositivePhoto;

        /**
         * Returns an empty string for null; the local path is never serialized.
         */
        public String getIDCardLocalPositivePhoto() {
            return IDCardLocalPositivePhoto == null ? "" : IDCardLocalPositivePhoto;
        }

        public void setIDCardLocalPositivePhoto(String localPositivePhoto) {
            this.IDCardLocalPositivePhoto = localPositivePhoto;
        }

        private String IDCardLocalNegativePhoto;

        public String getIDCardLocalNegativePhoto() {
            return IDCardLocalNegativePhoto == null ? "" : IDCardLocalNegativePhoto;
        }

        public void setIDCardLocalNegativePhoto(String idCardLocalNegativePhoto) {
            IDCardLocalNegativePhoto = idCardLocalNegativePhoto;
        }

        private String BusinessRegistrationLocalPhoto;

        public String getBusinessRegistrationLocalPhoto() {
            return BusinessRegistrationLocalPhoto == null ? "" : BusinessRegistrationLocalPhoto;
        }

        public void setBusinessRegistrationLocalPhoto(String businessRegistrationLocalPhoto) {
            BusinessRegistrationLocalPhoto = businessRegistrationLocalPhoto;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }

        public String getDataStatus() {
            return DataStatus;
        }

        public void setDataStatus(String dataStatus) {
            this.DataStatus = dataStatus;
        }

        /**
         * Normalizes null to an empty string for readers; the payload uses the raw field.
         */
        public String getMerchantTypeId() {
            return mMerchantTypeId == null ? "" : mMerchantTypeId;
        }

        public void setMerchantTypeId(String merchantTypeId) {
            this.mMerchantTypeId = merchantTypeId;
        }

        public String getName() {
            return Name == null ? "" : Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getNameTra() {
            return NameTra == null ? "" : NameTra;
        }

        public void setNameTra(String nameTra) {
            NameTra = nameTra;
        }

        public String getNameEng() {
            return NameEng == null ? "" : NameEng;
        }

        public void setNameEng(String nameEng) {
            NameEng = nameEng;
        }

        public String getBusinessRegistrationNum() {
            return BusinessRegistrationNum == null ? "" : BusinessRegistrationNum;
        }

        public void setBusinessRegistrationNum(String businessRegistrationNum) {
            BusinessRegistrationNum = businessRegistrationNum;
        }

        public String getBRCertificateEndTime() {
            return BRCertificateEndTime == null ? "" : BRCertificateEndTime;
        }

        public void setBRCertificateEndTime(String BRCertificateEndTime) {
            this.BRCertificateEndTime = BRCertificateEndTime;
        }


        public String getContactName() {
            return ContactName== null ? "" : ContactName;
        }

        public void setContactName(String contactName) {
            ContactName = contactName;
        }


        public String getIDCard() {
            return IDCard == null ? "" : IDCard;
        }

        public void setIDCard(String IDCard) {
            this.IDCard = IDCard;
        }

        /**
         * Same null-to-empty rule for readers; the payload still uses the raw field.
         */
        public String getKeyId() {
            return KeyId == null ? "" : KeyId;
        }

        public void setKeyId(String keyId) {
            KeyId = keyId;
        }

        /**
         * No null normalization here: returns null until a server value is set.
         */
        public String getIDCardPositivePhoto() {
            return IDCardPositivePhoto;
        }

        public void setIDCardPositivePhoto(String IDCardPositivePhoto) {
            this.IDCardPositivePhoto = IDCardPositivePhoto;
        }

        public String getIDCardNegativePhoto() {
            return IDCardNegativePhoto;
        }

        public void setIDCardNegativePhoto(String IDCardNegativePhoto) {
            this.IDCardNegativePhoto = IDCardNegativePhoto;
        }

        public String getBusinessRegistrationPhoto() {
            return BusinessRegistrationPhoto;
        }

        public void setBusinessRegistrationPhoto(String businessRegistrationPhoto) {
            BusinessRegistrationPhoto = businessRegistrationPhoto;
        }

        public String getTelphone() {
            return Telphone;
        }

        public void setTelphone(String telphone) {
            this.Telphone = telphone;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getProvinceId() {
            return ProvinceId;
        }

        public void setProvinceId(String provinceId) {
            ProvinceId = provinceId;
        }

        public String getCityId() {
            return CityId;
        }

        public void setCityId(String cityId) {
            CityId = cityId;
        }

        public String getPrefecturesId() {
            return PrefecturesId;
        }

        public void setPrefecturesId(String prefecturesId) {
            PrefecturesId = prefecturesId;
        }

        public String getStreetAddr() {
            return StreetAddr;
        }

        public void setStreetAddr(String streetAddr) {
            this.StreetAddr = streetAddr;
        }

        public String getNameOfBuilding() {
            return NameOfBuilding;
        }

        public void setNameOfBuilding(String nameOfBuilding) {
            NameOfBuilding = nameOfBuilding;
        }

        public String getBuilding() {
            return Building;
        }

        public void setBuilding(String building) {
            Building = building;
        }

        public String getFloor() {
            return Floor;
        }

        public void setFloor(String floor) {
            this.Floor = floor;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            this.Unit = unit;
        }

        public UserInterface getUser() {
            return mUser;
        }

        public void setSellerUserId(String sellerUserId) {
            this.sellerUserId = sellerUserId;
        }

        public String getSellerUserId() {
            return sellerUserId;
        }

        /**
         * Client-only id; the payload's UserId is taken from the user object instead.
         */
        public void setUserId(String userId) {
            mUserId = userId;
        }

        public String getUserId() {
            return mUserId;
        }
    }

    /**
     * The holder is final and shared by reference.
     */
    public static class UploadMerchantSign implements HttpRequestableV2 {
        private final UploadMerchantSignArg mArg;

        public UploadMerchantSign(UploadMerchantSignArg arg) {
            mArg = arg;
        }

        /**
         * Factory wrapping arg in a new request.
         */
        public static HttpRequestable newAdditionInstance(Locale locale, UploadMerchantSignArg arg){
            return new UploadMerchantSign(arg);
        }

        /**
         * Owner side or staff self-sign gives SubmitMerchant; staff without self-sign gives
         * StaffSubmitMerchant.
         */
        @Override
        public String getMethodName() {
            if(isOwnerSide()){
                return "SubmitMerchant";
            }else{
                if(mArg.mIsSelfSign){
                    return "SubmitMerchant";
                }else{
                    return "StaffSubmitMerchant";
                }
            }
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            // Writes the fields of all steps in one object whatever DataStatus holds; fields of
            // the other steps go out as null when unset.
            JsonSerializer jsonSerializerAddition = new JsonSerializer<UploadMerchantSignArg>() {
                @Override
                public JsonElement serialize(UploadMerchantSignArg arg, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject jsonObject = new JsonObject();

                    jsonObject.addProperty("Version", "1.0.0");
                    setBaseArguments(jsonObject);

                    jsonObject.addProperty("UserToken", arg.mUser.getUserToken());
                    jsonObject.addProperty("UserId", arg.mUser.getUserId());

                    jsonObject.addProperty("DataStatus", arg.DataStatus);

                    // The side is read again at serialization time, so SellerUserId appears
                    // exactly when the current module side is not the owner side.
                    if(!isOwnerSide()){
                        jsonObject.addProperty("SellerUserId", arg.sellerUserId);
                    }

                    jsonObject.addProperty("mMerchantTypeId", arg.mMerchantTypeId);
                    jsonObject.addProperty("Name", arg.Name);
                    jsonObject.addProperty("NameTra", arg.NameTra);
                    jsonObject.addProperty("NameEng", arg.NameEng);
                    jsonObject.addProperty("BusinessRegistrationNum", arg.BusinessRegistrationNum);
                    jsonObject.addProperty("BRCertificateEndTime", arg.BRCertificateEndTime);


                    jsonObject.addProperty("ContactName", arg.ContactName);

                    jsonObject.addProperty("IDCard", arg.IDCard);
                    jsonObject.addProperty("BankRegName", arg.BankRegName);
                    jsonObject.addProperty("BankAccount", arg.BankAccount);
                    jsonObject.addProperty("BankName", arg.BankName);

                    jsonObject.addProperty("KeyId", arg.KeyId);


                    jsonObject.addProperty("IDCardPositivePhoto", arg.IDCardPositivePhoto);
                    jsonObject.addProperty("IDCardNegativePhoto", arg.IDCardNegativePhoto);
                    jsonObject.addProperty("BusinessRegistrationPhoto", arg.BusinessRegistrationPhoto);

                    jsonObject.addProperty("KeyId", arg.KeyId);


                    jsonObject.addProperty("Telphone", arg.Telphone);
                    jsonObject.addProperty("Email", arg.Email);
                    jsonObject.addProperty("ProvinceId", arg.ProvinceId);
                    jsonObject.addProperty("CityId", arg.CityId);
                    jsonObject.addProperty("PrefecturesId", arg.PrefecturesId);


                    jsonObject.addProperty("StreetAddr", arg.StreetAddr);
                    jsonObject.addProperty("NameOfBuilding", arg.NameOfBuilding);
                    jsonObject.addProperty("Building", arg.Building);
                    jsonObject.addProperty("Floor", arg.Floor);
                    jsonObject.addProperty("Unit", arg.Unit);

                    return jsonObject;
                }
            };

            Gson gson = new GsonBuilder().
                    registerTypeAdapter(UploadMerchantSignArg.class, jsonSerializerAddition)
                    .serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);

            return new RequestArg[]{
                    new RequestArg("JsonData", jsonData),
            };
        }


        @Override
        public String getTypeTag() {
            // Response-field text, including the KeyId returned by the server.
            return "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ResultType：0. 失败，1.成功\n" +
                    "ResultMsg：\n" +
                    "\n" +
                    "KeyId：商戶Id（當DataStatus為1時，返回當前商戶Id）\n";
        }

        @Override
        public String getMethodDescription() {
            // Step-by-step parameter description, returned verbatim.
            return "二、string   SubmitMerchant(string JsonData)\n" +
                    "1、作用：商戶資料提交\n" +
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
                    "DataStatus：int 當前數據狀態【根據需求分為三個步驟狀態信息，1.基礎資料填寫，2.提交認證資質，3.其他資料填寫，默认传递1】\n" +
                    "\n" +
                    "------------------以下为根据DataStatus选择传入参数--------\n" +
                    "第一步:\n" +
                    "mMerchantTypeId：long 商戶類型Id\n" +
                    "Name：string 名稱\n" +
                    "BusinessRegistrationNum：string 商業登記號碼\n" +
                    "BRCertificateEndTime：datetime 商業登記證有效期\n" +
                    "ContactName：string 聯絡人姓名\n" +
                    "IDCard：string 身份證號碼\n" +
                    "     * BankRegName:string 銀行帳戶注冊名\n" +
                    "     * BankAccount: string 銀行號碼\n" +
                    "     * BankName: string 銀行名稱\n" +
                    "\n" +
                    "\n" +
                    "第二步：\n" +
                    "KeyId：long 商戶Id \n" +
                    "IDCardPositivePhoto：string 身份證正面照\n" +
                    "IDCardNegativePhoto：string 身份證反面照\n" +
                    "BusinessRegistrationPhoto：string 商業登記證件\n" +
                    "\n" +
                    "第三步：\n" +
                    "KeyId：long 商戶Id \n" +
                    "Telphone：string 聯絡電話\n" +
                    "Email：string 聯絡電郵\n" +
                    "ProvinceId：long 所屬省份ID\n" +
                    "CityId：long 所屬城市ID\n" +
                    "PrefecturesId：long 所屬區域ID\n" +
                    "StreetAddr：string 街道及街號\n" +
                    "NameOfBuilding：string 大廈名稱\n" +
                    "Building：string 樓座\n" +
                    "Floor：string 樓層\n" +
                    "Unit：string 單位\n" +
                    "\n" +
                    "}\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ResultType：0. 失败，1.成功\n" +
                    "ResultMsg：\n" +
                    "\n" +
                    "KeyId：商戶Id（當DataStatus為1時，返回當前商戶Id）\n";
        }
    }


    /**
     * Editing-detail holder: reports whether the object is a local addition, a value fixed by the
     * constructor.
     */
    public static class GetMerchantSignDetail4EditingArg implements BaseBuzObjDataManager.GetBuzObjDetail4EditingArg{
        private boolean mIsLocalAdditionBuzObj;
        private boolean mIsSaveLocalInDisk;

        public GetMerchantSignDetail4EditingArg(boolean isLocalAdditionBuzObj) {
            this.mIsLocalAdditionBuzObj = isLocalAdditionBuzObj;
        }

        @Override
        public boolean isLocalAdditionBuzObj() {
            return mIsLocalAdditionBuzObj;
        }

        /**
         * Assigns false to the field before returning it, so every call returns false whatever the
         * field held before.
         */
        @Override
        public boolean isSaveLocalInDisk() {
            mIsSaveLocalInDisk = false;
            return mIsSaveLocalInDisk;
        }
    }

    /**
     * Detail holder keyed by KeyId, which also serves as its id string.
     */
    public static class GetMerchantSignDetailArg implements BaseBuzObjDataManager.GetBuzObjDetailArg{
        private UserInterface mUser;
        private String KeyId;

        public String getKeyId() {
            return KeyId;
        }

        public void setKeyId(String keyId) {
            this.KeyId = keyId;
        }

        public UserInterface getUser() {
            return mUser;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }

        /**
         * Returns KeyId unchanged, null if unset.
         */
        @Override
        public String getIdStr() {
            return KeyId;
        }


    }

    /**
     * Fixed method name for both sides.
     */
    public static class GetMerchantSignDetail implements HttpRequestableV2 {
        private GetMerchantSignDetailArg mArg;

        public GetMerchantSignDetail(GetMerchantSignDetailArg arg) {
            mArg = arg;
        }

        public static HttpRequestable newInstance(Locale languageMode, GetMerchantSignDetailArg arg) {
            return new GetMerchantSignDetail(arg);
        }

        @Override
        public String getMethodName() {
            return "GetmMerchantDetails";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            // Identity plus KeyId.
            JsonSerializer jsonSerializer = new JsonSerializer<GetMerchantSignDetailArg>() {
                @Override
                public JsonElement serialize(GetMerchantSignDetailArg arg, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject jsonObject = new JsonObject();

                    jsonObject.addProperty("Version", "1.0.0");
                    setBaseArguments(jsonObject);

                    jsonObject.addProperty("UserToken", arg.mUser.getUserToken());
                    jsonObject.addProperty("UserId", arg.mUser.getUserId());
                    jsonObject.addProperty("KeyId", arg.KeyId);

                    return jsonObject;
                }
            };

            Gson gson = new GsonBuilder().
                    registerTypeAdapter(GetMerchantSignDetailArg.class, jsonSerializer)
                    .serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);

            return new RequestArg[]{
                    new RequestArg("JsonData", jsonData),
            };
        }

        @Override
        public String getTypeTag() {
            // Null type tag.
            return null;
        }

        @Override
        public String getMethodDescription() {
            // Description with a sample response, returned verbatim.
            return "九、string GetmMerchantDetails(string JsonData)\n" +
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
                    "\"PrefecturesName\": \"氹仔\" string q區域名稱\n" +
                    "}\n" +
                    "}";
        }
    }
    /**
     * Empty holder: the list request sends only Version and base arguments.
     */
    public static class GetMerchantSignListArg implements BaseBuzObjDataManager.GetBuzObjListArg{
        
    }
    public static class GetMerchantSignList implements HttpRequestableV2 {
        private GetMerchantSignListArg mArg;

        public GetMerchantSignList(GetMerchantSignListArg arg) {
            mArg = arg;
        }

        public static HttpRequestable newInstance(Locale languageMode, GetMerchantSignListArg arg) {
            return new GetMerchantSignList(arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer jsonSerializer = null;
            // Both branches produce only Version and base arguments; no user identity is sent.
            if(isOwnerSide()){
                jsonSerializer = new JsonSerializer<GetMerchantSignListArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantSignListArg arg, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();

                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);

                        return jsonObject;
                    }
                };
            }else{
                jsonSerializer = new JsonSerializer<GetMerchantSignListArg>() {
                    @Override
                    public JsonElement serialize(GetMerchantSignListArg arg, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();

                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);

                        return jsonObject;
                    }
                };
            }

            Gson gson = new GsonBuilder().
                    registerTypeAdapter(GetMerchantSignListArg.class, jsonSerializer)
                    .serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);

            return new RequestArg[]{
                    new RequestArg("JsonData", jsonData),
            };
        }

        @Override
        public String getMethodName() {
            return "GetMerchantSignList";
        }


        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            // Short description text.
            return "MerchantSign单页加载";
        }
    }


    /**
     * Holder for the paged contract list: a user plus an email account fixed at construction.
     */
    public static class GetMerchantSignMultiListArg implements BaseBuzObjDataManager.GetBuzObjMultiListArg{
        private UserInterface mUser;
        /**
         * Sent as EmailAccount; null is sent as JSON null.
         */
        private String mEmailAccount;

        public UserInterface getUser() {
            return mUser;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }

        public GetMerchantSignMultiListArg(String emailAccount) {
            mEmailAccount = emailAccount;
        }
        public String getEmailAccount() {
            return mEmailAccount;
        }
    }

    /**
     * Start tag and page come from the MultiPageRequesterV2 base when the arguments are built.
     */
    public static class GetMultiMerchantSignList extends MultiPageRequesterV2 {
        private GetMerchantSignMultiListArg mArg;

        /**
         * super takes the page first and the start tag second, the reverse of this constructor's
         * parameter order.
         */
        public GetMultiMerchantSignList(String startTag4QueryMultiPage, int defaultPage,
                                        GetMerchantSignMultiListArg arg) {
            super(defaultPage, startTag4QueryMultiPage);
            mArg = arg;
        }

        /**
         * Factory that starts from a fixed timestamp start tag at page 1.
         */
        public static MutiPageRequester getInstance(GetMerchantSignMultiListArg arg, Locale languageMode) {
            return new GetMultiMerchantSignList("2015-08-01T00:00:00", 1, arg);
        }

        /**
         * Owner side gives GetmMerchantContractList; staff side gives
         * StaffGetmMerchantContractList.
         */
        @Override
        public String getMethodName() {
            if(isOwnerSide()){
                return "GetmMerchantContractList";
            }else{
                return "StaffGetmMerchantContractList";
            }
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            JsonSerializer jsonSerializer = new JsonSerializer<GetMerchantSignMultiListArg>() {
                @Override
                public JsonElement serialize(GetMerchantSignMultiListArg arg, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject jsonObject = new JsonObject();

                    jsonObject.addProperty("Version", "1.0.0");
                    setBaseArguments(jsonObject);

                    // getStartTag() and getPage() are read when the arguments are built, so the
                    // payload reflects whatever position the paging base holds at that moment;
                    // building the arguments twice with no change in between sends the same page.
                    jsonObject.addProperty("CurrentServerTime", getStartTag());
                    jsonObject.addProperty("page", getPage());
                    jsonObject.addProperty("UserToken", arg.mUser.getUserToken());
                    jsonObject.addProperty("UserId", arg.mUser.getUserId());

                    // Written last, after identity.
                    jsonObject.addProperty("EmailAccount", arg.mEmailAccount);
                    return jsonObject;
                }
            };

            Gson gson = new GsonBuilder().
                    registerTypeAdapter(GetMerchantSignMultiListArg.class, jsonSerializer)
                    .serializeNulls().disableHtmlEscaping().create();
            String jsonData = gson.toJson(mArg);

            return new RequestArg[]{
                    new RequestArg("JsonData", jsonData),
            };
        }

        @Override
        public String getTypeTag() {
            // Sample response layout text.
            return "{\n" +
                    "    \"StateList\": [\n" +
                    "        {\n" +
                    "            \"StateCode\": 1001, int 状态码\n" +
                    "            \"StateMsg\": \"成功\" string 状态信息\n" +
                    "        }\n" +
                    "    ], \n" +
                    "    \"ResultData\": [\n" +
                    "        {\n" +
                    "            \"mMerchantContractId\": 1, long 合约ID\n" +
                    "            \"KeyId\": \"3147153e-bd5b-4572-a5c1-3e107f54b8f9\", GUID 合约唯一标识码\n" +
                    "            \"mMerchantId\": 1, long 商户ID\n" +
                    "            \"SellerUserId\": 107, long 当前合约所属 商户账户ID\n" +
                    "            \"Name\": \"商户名称\", string 商户名称\n" +
                    "            \"ContractStatus\": 2, long 当前合约状态：0.未提交任何信息，1.提交商戶資料中，2.提交合約資料中，3.提交店鋪資料中，4.合約生效【生效前提是審核通過】  （前端根据此来确认当前签约流程到了哪一步）\n" +
                    "            \"ContractStatusDesc\": \"提交合約資料中\"string 当前合约状态说明\n" +
                    "            \"AuditStatus\": 0, long 当前审核状态： 0.默認為待簽約，1.已簽約待審核，2.審核通過，3.審核不通過\n" +
                    "            \"AuditStatusDesc\": \"待簽約[默認狀態]\"string  当前审核状态说明\n" +
                    "\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}";
        }

        @Override
        public String getMethodDescription() {
            return "十五、string GetmMerchantContractList(string JsonData)\n" +
                    "1、作用：獲取獲取待簽約店鋪信息\n" +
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
                    "}\n" +
                    "\n" +
                    "3.返回值：\n" +
                    "{\n" +
                    "    \"StateList\": [\n" +
                    "        {\n" +
                    "            \"StateCode\": 1001, int 状态码\n" +
                    "            \"StateMsg\": \"成功\" string 状态信息\n" +
                    "        }\n" +
                    "    ], \n" +
                    "    \"ResultData\": [\n" +
                    "        {\n" +
                    "            \"mMerchantContractId\": 1, long 合约ID\n" +
                    "            \"KeyId\": \"3147153e-bd5b-4572-a5c1-3e107f54b8f9\", GUID 合约唯一标识码\n" +
                    "            \"mMerchantId\": 1, long 商户ID\n" +
                    "            \"SellerUserId\": 107, long 当前合约所属 商户账户ID\n" +
                    "            \"Name\": \"商户名称\", string 商户名称\n" +
                    "            \"ContractStatus\": 2, long 当前合约状态：0.未提交任何信息，1.提交商戶資料中，2.提交合約資料中，3.提交店鋪資料中，4.合約生效【生效前提是審核通過】  （前端根据此来确认当前签约流程到了哪一步）\n" +
                    "            \"ContractStatusDesc\": \"提交合約資料中\"string 当前合约状态说明\n" +
                    "            \"AuditStatus\": 0, long 当前审核状态： 0.默認為待簽約，1.已簽約待審核，2.審核通過，3.審核不通過\n" +
                    "            \"AuditStatusDesc\": \"待簽約[默認狀態]\"string  当前审核状态说明\n" +
                    "\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}";
        }
    }

}
