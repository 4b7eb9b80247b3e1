/*
 * Builds the JSON requests this module sends to the server for contract payment credentials:
 * submitting, reading detail, deleting, editing, and loading them as one page or page by page.
 * Each request class pairs with an argument class; its getHttpRequestArgs registers a one-off Gson
 * serializer for that argument, serializes it to a string, and wraps it as the single "JsonData"
 * request argument. All payloads share the base fields written by setBaseArguments, which reads
 * the ContractPayCredentialModule singleton at build time. The same singleton's owner-side flag
 * picks owner or staff method names, so the module must be set up before any request builds its
 * arguments.
 */
package com.welbelia.fun.merchant.contractpaycredential.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.merchant.contractpaycredential.ContractPayCredentialModule;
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
import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds no state of its own; every static helper reads ContractPayCredentialModule.getInstance()
 * on each call, so values follow the module's state at the moment a payload is serialized.
 */
public class ContractPayCredentialServerInterface {

    /**
     * Gets its result by passing the three boxed codes 3, 2 and 1 to
     * SysRes.chooseContentAccordingToLanguageMode, which picks one of them for the given locale;
     * this class does not decide which code goes with which language.
     */
    private static Integer getLanguageId(Locale locale) {
        return SysRes.chooseContentAccordingToLanguageMode(
                locale,
                Integer.valueOf(3),
                Integer.valueOf(2),
                Integer.valueOf(1)
        );
    }

    /**
     * Read again on every call, so one request object can produce owner or staff method names
     * depending on the module's flag when it is asked.
     */
    private static boolean isOwnerSide() {
        return ContractPayCredentialModule.getInstance().isOwnerSide();
    }


    /**
     * Taken from the module's background server option on each payload build; it is written as
     * "MasterSecret" in every request.
     */
    private static String getMasterSecret() {
        return ContractPayCredentialModule.getInstance().getBgServerOption().getMasterSecret();
    }

    /**
     * Uses the module's language mode rather than any caller locale, so every payload's "Language"
     * field follows the module's current setting.
     */
    private static Integer getLanguageId() {
        return getLanguageId(ContractPayCredentialModule.getInstance().getLanguageMode());
    }

    /**
     * Device info is derived by SysRes from the module's context each time a payload is built.
     */
    private static String getDeviceInfoStr() {
        return SysRes.getDeviceInfo(ContractPayCredentialModule.getInstance().getContext());
    }

    private static String getAppEstateId() {
        return ContractPayCredentialModule.getInstance().getEstate().getAppEstateId();
    }

    /**
     * Adds the five fields every request shares. Callers add "Version" first and then call this,
     * and Gson's JsonObject keeps insertion order, so output starts Version, MasterSecret,
     * AppEstateId, DeviceInfo, ClientType, Language, before request-specific keys. ClientType is
     * the fixed value 2 for every request.
     */
    private static void setBaseArguments(JsonObject jsonObject) {
        jsonObject.addProperty("MasterSecret", getMasterSecret());
        jsonObject.addProperty("AppEstateId", getAppEstateId());
        jsonObject.addProperty("DeviceInfo", getDeviceInfoStr());
        jsonObject.addProperty("ClientType", 2);
        jsonObject.addProperty("Language", getLanguageId());
    }

    //提交付款憑證
    public static class UploadContractPayCredentialArg implements BaseBuzObjDataManager.UploadBuzObjArg {

        /**
         * Sent unchanged under the key "KeyId"; the described contract is that one signing flow
         * keeps the same KeyId across its calls.
         */
        private String KeyId;

        public String getKeyId() {
            return KeyId;
        }

        public void setKeyId(String keyId) {
            KeyId = keyId;
        }

        /**
         * Kept as a string and sent under the same key name "mMerchantContractId"; a null value is
         * written as JSON null because the Gson instance serializes nulls.
         */
        private String mMerchantContractId;

        public String getmMerchantContractId() {
            return mMerchantContractId;
        }

        public void setmMerchantContractId(String mMerchantContractId) {
            this.mMerchantContractId = mMerchantContractId;
        }

        /**
         * One string holding all image references; it is sent verbatim, so a value like
         * "a.jpg,b.jpg" reaches the server as exactly that text, with the comma as the separator
         * the description names.
         */
        private String ImageList;

        public String getImageList() {
            return ImageList;
        }

        public void setImageList(String imageList) {
            ImageList = imageList;
        }

        /**
         * Held on the argument for the caller; the serializer writes only ImageList, so this list
         * does not appear in the request JSON.
         */
        private ArrayList<String> LocalImageList;

        public ArrayList<String> getLocalImageList() {
            return LocalImageList;
        }

        public void setLocalImageList(ArrayList<String> localImageList) {
            LocalImageList = localImageList;
        }

        private String Remark;

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        /**
         * Must be set before getHttpRequestArgs runs: the serializer calls getUserToken and
         * getUserId on it, so a null user throws NullPointerException during serialization.
         */
        private UserInterface mUser;

        public void setUser(UserInterface mUser) {
            this.mUser = mUser;
        }

        public UserInterface getUser() {
            return mUser;
        }

        /**
         * Sent under the key "PayWay", not under its field name.
         */
        private String payWayId;

        public void setPayWayId(String payWayId) {
            this.payWayId=payWayId;
        }

        public String getPayWayId() {
            return payWayId;
        }

        /**
         * Sent under the key "mContractServicePlanIdStr"; it is a single string, passed through
         * without splitting or checking.
         */
        private String servicePlanIdList;

        public void setServicePlanIdList(String servicePlanIdList) {
            this.servicePlanIdList=servicePlanIdList;
        }

        public String getServicePlanIdList() {
            return servicePlanIdList;
        }
    }

    /**
     * Request that submits payment credential images and remark for a merchant contract, under the
     * owner or staff method name.
     */
    public static class UploadContractPayCredential implements HttpRequestableV2 {

        /**
         * Only the reference is kept, so setter calls on the argument made before
         * getHttpRequestArgs runs still appear in the payload.
         */
        private final UploadContractPayCredentialArg mArg;

        public UploadContractPayCredential(UploadContractPayCredentialArg arg) {
            mArg = arg;
        }

        /**
         * Returns a plain HttpRequestable over the given argument; the payload's Language comes
         * from the module's language mode inside setBaseArguments.
         */
        public static HttpRequestable newAdditionInstance(Locale locale, UploadContractPayCredentialArg arg) {
            return new UploadContractPayCredential(arg);
        }

        /**
         * Owner side gets "SubmitmContractPay", any other side gets "StaffSubmitmContractPay"; the
         * check runs each time the name is asked for.
         */
        @Override
        public String getMethodName() {
            if (ContractPayCredentialServerInterface.isOwnerSide()) {
                return "SubmitmContractPay";
            } else {
                return "StaffSubmitmContractPay";
            }
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Example: with KeyId "k1", contract "55" and Remark unset, the object becomes
            // {"Version":"1.0.0", base fields..., "UserToken":..., "UserId":..., "KeyId":"k1",
            // "mMerchantContractId":"55", "ImageList":..., "Remark":null, "PayWay":...,
            // "mContractServicePlanIdStr":...}.
            JsonSerializer<UploadContractPayCredentialArg> serializer = new JsonSerializer<UploadContractPayCredentialArg>() {
                @Override
                public JsonElement serialize(UploadContractPayCredentialArg src, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("Version", "1.0.0");
                    ContractPayCredentialServerInterface.setBaseArguments(jsonObject);
                    jsonObject.addProperty("UserToken", src.mUser.getUserToken());
                    jsonObject.addProperty("UserId", src.mUser.getUserId());
                    jsonObject.addProperty("KeyId", src.KeyId);
                    jsonObject.addProperty("mMerchantContractId", src.mMerchantContractId);
                    jsonObject.addProperty("ImageList", src.ImageList);
                    jsonObject.addProperty("Remark", src.Remark);
                    jsonObject.addProperty("PayWay", src.payWayId);
                    jsonObject.addProperty("mContractServicePlanIdStr",src.servicePlanIdList);
                    return jsonObject;
                }
            };

            // A new Gson is built per call with the custom serializer registered for the argument
            // class; serializeNulls keeps keys whose value is null instead of dropping them, and
            // disableHtmlEscaping leaves characters such as < > & = literal instead of escaping
            // them.
            String jsonStr = new GsonBuilder()
                    .registerTypeAdapter(UploadContractPayCredentialArg.class, serializer)
                    .serializeNulls().disableHtmlEscaping().create().toJson(mArg);

            // The server receives the whole payload as one form argument named "JsonData" holding
            // the JSON text.
            return new RequestArg[]{
                    new RequestArg("JsonData", jsonStr)
            };
        }


        /**
         * Human-readable note on the result fields, returned as text; nothing in this class parses
         * it.
         */
        @Override
        public String getTypeTag() {
            return "ResultType：0. 失败，1.成功\n" +
                    "ResultMsg：";
        }

        /**
         * Descriptive text of the remote call's parameters and return fields; it is returned as a
         * string and not used to build the payload.
         */
        @Override
        public String getMethodDescription() {
            return "十三、string SubmitContractPayImage(string JsonData)\n" +
                    "1、作用：付款憑證圖片提交\n" +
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
                    "ImageList：string 付款憑證圖片多張圖片以英文半角,隔開\n" +
                    "Remark：string 備註\n" +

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
     * Argument for loading a credential for editing; it records only whether the object is a local
     * addition.
     */
    public static class GetContractPayCredentialDetail4EditingArg implements BaseBuzObjDataManager.GetBuzObjDetail4EditingArg {

        private boolean mIsSaveLocalInDisk;
        private boolean mIsLocalAdditionBuzObj;

        public GetContractPayCredentialDetail4EditingArg(boolean isLocalAdditionBuzObj) {
            mIsLocalAdditionBuzObj = isLocalAdditionBuzObj;
        }

        @Override
        public boolean isLocalAdditionBuzObj() {
            return mIsLocalAdditionBuzObj;
        }

        /**
         * Overwrites the field with false on every call, so the answer is false no matter what the
         * field held before.
         */
        @Override
        public boolean isSaveLocalInDisk() {
            mIsSaveLocalInDisk = false;
            return mIsSaveLocalInDisk;
        }
    }


    /**
     * Identifies which credential to fetch through KeyId and the merchant contract id rather than
     * through getIdStr.
     */
    public static class GetContractPayCredentialDetailArg implements BaseBuzObjDataManager.GetBuzObjDetailArg {

        private String KeyId;

        public String getKeyId() {
            return KeyId;
        }

        public void setKeyId(String keyId) {
            KeyId = keyId;
        }

        private String mMerchantContractId;

        public String getmMerchantContractId() {
            return mMerchantContractId;
        }

        public void setmMerchantContractId(String mMerchantContractId) {
            this.mMerchantContractId = mMerchantContractId;
        }

        private UserInterface mUser;

        public void setUser(UserInterface mUser) {
            this.mUser = mUser;
        }

        public UserInterface getUser() {
            return mUser;
        }

        /**
         * Returns null; the detail request is keyed by the KeyId and contract id fields written
         * into the payload instead.
         */
        @Override
        public String getIdStr() {
            return null;
        }
    }
    //獲取付款憑證詳情
    public static class GetContractPayCredentialDetail implements HttpRequestableV2 {

        /**
         * Request that fetches one payment credential's images, remark and upload time.
         */
        private GetContractPayCredentialDetailArg mArg;

        public GetContractPayCredentialDetail(GetContractPayCredentialDetailArg buzObjArg) {
            mArg = buzObjArg;
        }

        public static HttpRequestable newInstance(Locale locale, GetContractPayCredentialDetailArg arg) {
            return new GetContractPayCredentialDetail(arg);
        }

        /**
         * Owner side calls "GetmPayCredentials", any other side "StaffGetmPayCredentials".
         */
        @Override
        public String getMethodName() {
            if (ContractPayCredentialServerInterface.isOwnerSide()) {
                return "GetmPayCredentials";
            } else {
                return "StaffGetmPayCredentials";
            }
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Same shape as the submit payload minus the image, remark, pay way and service plan
            // fields; a null user again fails with NullPointerException inside serialize.
            JsonSerializer<GetContractPayCredentialDetailArg> serializer = new JsonSerializer<GetContractPayCredentialDetailArg>() {
                @Override
                public JsonElement serialize(GetContractPayCredentialDetailArg src, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("Version", "1.0.0");
                    ContractPayCredentialServerInterface.setBaseArguments(jsonObject);
                    jsonObject.addProperty("UserToken", src.mUser.getUserToken());
                    jsonObject.addProperty("UserId", src.mUser.getUserId());
                    jsonObject.addProperty("KeyId", src.KeyId);
                    jsonObject.addProperty("mMerchantContractId", src.mMerchantContractId);
                    return jsonObject;
                }
            };

            String jsonStr = new GsonBuilder()
                    .registerTypeAdapter(GetContractPayCredentialDetailArg.class, serializer)
                    .serializeNulls().disableHtmlEscaping().create().toJson(mArg);

            return new RequestArg[]{
                    new RequestArg("JsonData", jsonStr)
            };
        }


        @Override
        public String getTypeTag() {
            return "{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\"StateList\":[\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateCode\":1001,\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateMsg\":\"成功\"\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                    "\u00a0\u00a0\u00a0\u00a0],\n" +
                    "\u00a0\u00a0\u00a0\u00a0\"PayCredentialsInfo\":{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"ImageList\":\"http://files.examplewww.付款.com,http://files.examplewww.憑證.com\", string 付款憑證圖片\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"Remark\":\"付款憑證備註\", string 備註\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"AddTime\":\"2019-06-04T21:59:42\" datetime 上傳時間\n" +
                    "\u00a0\u00a0\u00a0\u00a0}\n" +
                    "}";
        }

        /**
         * Descriptive text for the detail call, repeating the parameter list and the same sample
         * response; returned as a string only.
         */
        @Override
        public String getMethodDescription() {
            return "十四、string GetmPayCredentials(string JsonData)\n" +
                    "1、作用：付款憑證詳情\n" +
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
                    "返回值：\n" +
                    "{\n"+
                    "\u00a0\u00a0\u00a0\u00a0\"StateList\":[\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateCode\":1001,\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateMsg\":\"成功\"\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" +
                    "\u00a0\u00a0\u00a0\u00a0],\n" +
                    "\u00a0\u00a0\u00a0\u00a0\"PayCredentialsInfo\":{\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"ImageList\":\"http://files.examplewww.付款.com,http://files.examplewww.憑證.com\", string 付款憑證圖片\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"Remark\":\"付款憑證備註\", string 備註\n" +
                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"AddTime\":\"2019-06-04T21:59:42\" datetime 上傳時間\n" +
                    "\u00a0\u00a0\u00a0\u00a0}\n" +
                    "}";
        }
    }

    /**
     * Carries no data; the delete payload is built from the version and base fields alone.
     */
    public static class DeleteContractPayCredentialArg implements BaseBuzObjDataManager.DeleteBuzObjArg {
        public DeleteContractPayCredentialArg(String extraArg) {
        }
    }

    /**
     * Delete request; the owner-side and staff-side serializers both write Version plus the base
     * fields.
     */
    public static class DeleteContractPayCredential implements HttpRequestableV2 {

        private DeleteContractPayCredentialArg mArg;
        /**
         * Set from the locale in newInstance; the payload's Language field itself is written by
         * setBaseArguments from the module.
         */
        private int Language;
        private String UserToken;
        private String userId;


        public DeleteContractPayCredential(int languageId, DeleteContractPayCredentialArg arg) {
            mArg = arg;
            Language = languageId;
        }

        /**
         * Converts the caller's locale to a language code through the same three-way choice as
         * getLanguageId(Locale) before constructing the request.
         */
        public static HttpRequestable newInstance(Locale locale, DeleteContractPayCredentialArg arg) {
            int languageId = ContractPayCredentialServerInterface.getLanguageId(locale);
            return new DeleteContractPayCredential(languageId, arg);
        }


        /**
         * The serializer is chosen by the owner-side flag at build time; either one produces
         * {"Version":"1.0.0"} followed by the five base fields.
         */
        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<DeleteContractPayCredentialArg> serializer;
            if (ContractPayCredentialServerInterface.isOwnerSide()) {
                serializer = new JsonSerializer<DeleteContractPayCredentialArg>() {
                    @Override
                    public JsonElement serialize(DeleteContractPayCredentialArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        ContractPayCredentialServerInterface.setBaseArguments(jsonObject);
                        return jsonObject;
                    }
                };
            }else
            {
                serializer = new JsonSerializer<DeleteContractPayCredentialArg>() {
                    @Override
                    public JsonElement serialize(DeleteContractPayCredentialArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        ContractPayCredentialServerInterface.setBaseArguments(jsonObject);

                        return jsonObject;
                    }
                };
            }
            String jsonStr = new GsonBuilder()
                    .registerTypeAdapter(DeleteContractPayCredentialArg.class, serializer)
                    .serializeNulls().disableHtmlEscaping().create().toJson(mArg);

            return new RequestArg[]{
                    new RequestArg("JsonData", jsonStr)
            };
        }

        /**
         * Fixed method name on both sides, unlike the submit and detail requests.
         */
        @Override
        public String getMethodName() {
            return "DeleteContractPayCredential";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            return "ContractPayCredential删除";
        }
    }

    /**
     * Carries only the user for the edit payload; the constructor argument is not stored.
     */
    public static class EditContractPayCredentialArg implements BaseBuzObjDataManager.ModifyBuzObjArg {

        /**
         * Must be set through setUser before the request is serialized, since both serializers
         * call getUserToken and getUserId on it.
         */
        private UserInterface mUser;

        public EditContractPayCredentialArg(String MerchantId) {
        }

        public void setUser(UserInterface mUser) {
            this.mUser = mUser;
        }
    }

    public static class EditContractPayCredential implements HttpRequestableV2 {

        private EditContractPayCredentialArg mArg;

        public EditContractPayCredential(EditContractPayCredentialArg estateArg) {
            mArg = estateArg;
        }

        /**
         * Builds Version, base fields, then UserToken and UserId; the owner-side flag is read once
         * here to choose the serializer.
         */
        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<EditContractPayCredentialArg> serializer;
            if (ContractPayCredentialServerInterface.isOwnerSide()) {
                serializer = new JsonSerializer<EditContractPayCredentialArg>() {
                    @Override
                    public JsonElement serialize(EditContractPayCredentialArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        ContractPayCredentialServerInterface.setBaseArguments(jsonObject);
                        jsonObject.addProperty("UserToken", src.mUser.getUserToken());
                        jsonObject.addProperty("UserId", src.mUser.getUserId());
                        return jsonObject;
                    }
                };
            } else {
                serializer = new JsonSerializer<EditContractPayCredentialArg>() {
                    @Override
                    public JsonElement serialize(EditContractPayCredentialArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        ContractPayCredentialServerInterface.setBaseArguments(jsonObject);
                        jsonObject.addProperty("UserToken", src.mUser.getUserToken());
                        jsonObject.addProperty("UserId", src.mUser.getUserId());

                        return jsonObject;
                    }
                };
            }
            String jsonStr = new GsonBuilder()
                    .registerTypeAdapter(EditContractPayCredentialArg.class, serializer)
                    .serializeNulls().disableHtmlEscaping().create().toJson(mArg);

            return new RequestArg[]{
                    new RequestArg("JsonData", jsonStr)
            };
        }

        @Override
        public String getMethodName() {
            return "EditContractPayCredential";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            return "ContractPayCredential編輯或更改";
        }
    }


    /**
     * Empty argument type; the single-page list payload contains only Version and the base fields.
     */
    public static class GetContractPayCredentialListArg implements BaseBuzObjDataManager.GetBuzObjListArg {
    }

    public static class GetContractPayCredentialList implements HttpRequestableV2{

        private GetContractPayCredentialListArg mArg;

        public GetContractPayCredentialList(GetContractPayCredentialListArg arg) {
            mArg = arg;
        }

        public static HttpRequestable newInstance(Locale locale, GetContractPayCredentialListArg arg) {
            return new GetContractPayCredentialList(arg);
        }

        /**
         * Serializer is chosen by the owner-side flag; both write Version followed by the base
         * fields and nothing from the argument.
         */
        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<GetContractPayCredentialListArg> serializer;
            if (ContractPayCredentialServerInterface.isOwnerSide()) {
                serializer = new JsonSerializer<GetContractPayCredentialListArg>() {
                    @Override
                    public JsonElement serialize(GetContractPayCredentialListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        ContractPayCredentialServerInterface.setBaseArguments(jsonObject);

                        return jsonObject;
                    }
                };
            } else {
                serializer = new JsonSerializer<GetContractPayCredentialListArg>() {
                    @Override
                    public JsonElement serialize(GetContractPayCredentialListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        ContractPayCredentialServerInterface.setBaseArguments(jsonObject);

                        return jsonObject;
                    }
                };
            }

            String jsonStr = new GsonBuilder()
                    .registerTypeAdapter(GetContractPayCredentialListArg.class, serializer)
                    .serializeNulls().disableHtmlEscaping().create().toJson(mArg);

            return new RequestArg[]{
                    new RequestArg("JsonData", jsonStr)
            };
        }

        @Override
        public String getMethodName() {
            return "GetContractPayCredentialList";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        /**
         * Descriptive label only; returned as text and not used to build the payload.
         */
        @Override
        public String getMethodDescription() {
            return "ContractPayCredential单页加载";
        }

    }

    /**
     * Immutable argument holding a credential id, fixed at construction.
     */
    public static class GetContractPayCredentialMultiListArg implements BaseBuzObjDataManager.GetBuzObjMultiListArg {

        private final String mContractPayCredentialId;

        public GetContractPayCredentialMultiListArg(String contractPayCredentialId) {
            mContractPayCredentialId = contractPayCredentialId;
        }

        public String getContractPayCredentialId() {
            return mContractPayCredentialId;
        }
    }

    /**
     * Paged list request; page number and start tag are kept by the MultiPageRequesterV2 base
     * class and read back when arguments are built.
     */
    public static class GetMultiContractPayCredentialList extends MultiPageRequesterV2 {
        private GetContractPayCredentialMultiListArg mArg;
        /**
         * Passes pageNum and startTag to the base in that order (page first), the reverse of this
         * constructor's parameter order.
         */
        public GetMultiContractPayCredentialList(String startTag, int pageNum, GetContractPayCredentialMultiListArg arg) {
            super(pageNum, startTag);
            mArg = arg;
        }

        /**
         * Starts paging at page 1 with a fixed start tag string; the locale parameter does not
         * affect the request.
         */
        public static MutiPageRequester getInstance(GetContractPayCredentialMultiListArg arg, Locale locale) {
            return new GetMultiContractPayCredentialList("2015-08-01T00:00:00", 1, arg);
        }

        /**
         * Re-reads getStartTag and getPage on each call, so building arguments after the base
         * advances its page sends the new page in the same payload shape.
         */
        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer<GetContractPayCredentialMultiListArg> serializer;

            if (isOwnerSide()) {
                serializer = new JsonSerializer<GetContractPayCredentialMultiListArg>() {
                    @Override
                    public JsonElement serialize(GetContractPayCredentialMultiListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);

                        // The base's start tag is sent as "CurrentServerTime" and the page as
                        // "page", after the base fields, so a first request carries the fixed
                        // start tag and page 1.
                        jsonObject.addProperty("CurrentServerTime", getStartTag());
                        jsonObject.addProperty("page", getPage());

                        return jsonObject;
                    }
                };
            } else {
                serializer = new JsonSerializer<GetContractPayCredentialMultiListArg>() {
                    @Override
                    public JsonElement serialize(GetContractPayCredentialMultiListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);

                        jsonObject.addProperty("CurrentServerTime", getStartTag());
                        jsonObject.addProperty("page", getPage());

                        return jsonObject;
                    }
                };
            }

            String jsonStr = new GsonBuilder()
                    .registerTypeAdapter(GetContractPayCredentialMultiListArg.class, serializer)
                    .serializeNulls().disableHtmlEscaping().create().toJson(mArg);

            return new RequestArg[]{
                    new RequestArg("JsonData", jsonStr)
            };
        }

        @Override
        public String getMethodName() {
            return "GetEstateList";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        /**
         * Descriptive label for the paged load, returned as text only.
         */
        @Override
        public String getMethodDescription() {
            return "ContractPayCredential多页加载";
        }
    }
    }
