/*
 * Defines the two remote calls of account activation as HttpRequestableV2 objects, plus the
 * argument holders they read from. When asked for its request arguments, each requester serializes
 * its argument object with a custom Gson serializer into one JSON string, sent as the single
 * parameter JsonData. The shared setBaseArguments adds common fields read from the
 * UserActivationModule singleton at that moment: the secret, merchant and estate IDs, device info,
 * client type and language. Each time the step-2 request is built, it chooses its JSON shape from
 * the module's owner-side flag.
 */
package com.welbelia.basic.fun.userActivation.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.basic.fun.userActivation.UserActivationModule;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.RequestArg;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Locale;

public class UserActivationServerInterface {

    private static boolean isOwnerSide(){
        boolean isOwnerSide = UserActivationModule.getInstance().isOwnerSide();
        return isOwnerSide;
    }

    private static String getMasterSecret() {
        String masterSecret = UserActivationModule.getInstance().getBgServerOption().getMasterSecret();
        return masterSecret;
    }

    private static Integer getLanguageId() {
        return getLanguageId(UserActivationModule.getInstance().getLanguageMode());
    }
    private static Integer getLanguageId(Locale languageMode) {
        // The three IDs are passed in a fixed order that SysRes matches against the language mode,
        // so reordering them changes which ID each language sends.
        Integer languageId = SysRes.chooseContentAccordingToLanguageMode(languageMode, 3,2,1);
        return languageId;
    }

    private static String getDeviceInfoStr() {
        String deviceInfoStr = SysRes.getDeviceInfo(UserActivationModule.getInstance().getContext());
        return deviceInfoStr;
    }

    private static String getAppEstateId() {
        UserActivationModule userActivationModule = UserActivationModule.getInstance();
        // getEstate() must return a non-null estate here, or building any request throws
        // NullPointerException.
        String estateId = userActivationModule.getEstate().getAppEstateId();
        return estateId;
    }

    private static String getAppMerchantId() {
        UserActivationModule userActivationModule = UserActivationModule.getInstance();
        String merchantId = userActivationModule.getEstate().getAppMerchantId();
        return merchantId;
    }

    /**
     * Adds six common fields to the given object in place; the serializers call it right after
     * Version, so every body has the same leading keys. Values are read from the module on each
     * call, so a changed language or estate applies to the next request built.
     */
    private static void setBaseArguments(JsonObject source) {
        source.addProperty("MasterSecret", getMasterSecret());
        source.addProperty("AppMerchantId", getAppMerchantId());
        source.addProperty("AppEstateId", getAppEstateId());
        source.addProperty("DeviceInfo", getDeviceInfoStr());
        source.addProperty("ClientType", 2);
        source.addProperty("Language", getLanguageId());
    }


    /**
     * 會員註冊第一步
     */
    public static class UserRegisterStep1 implements HttpRequestableV2 {

        /**
         * Held by reference, so setters called on the argument after this requester is made still
         * show up in the JSON built later.
         */
        private UserRegisterStep1Arg mArg;

        public UserRegisterStep1(UserRegisterStep1Arg arg) {
            mArg = arg;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Writes only VerificationType, AreaCode and Mobile from the argument; its Email, user
            // and first-use password are not sent.
            JsonSerializer<UserRegisterStep1Arg> serializer = new JsonSerializer<UserRegisterStep1Arg>() {
                @Override
                public JsonElement serialize(UserRegisterStep1Arg source, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject target = new JsonObject();
                    target.addProperty("Version", "1.0.0");
                    setBaseArguments(target);
                    // VerificationType is an int, so if it is never set, the body carries
                    // "VerificationType":0.
                    target.addProperty("VerificationType", source.VerificationType);
                    target.addProperty("AreaCode", source.AreaCode);
                    target.addProperty("Mobile", source.Mobile);
                    return target;
                }
            };

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(UserRegisterStep1Arg.class, serializer)
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create();
            String jsonData = gson.toJson(mArg);
            // The whole body goes out as one string parameter named JsonData, matching the
            // parameter block in the description below.
            RequestArg jsonDataArg = new RequestArg("JsonData", jsonData);
            return new RequestArg[]{jsonDataArg};
        }

        @Override
        public String getMethodDescription() {
            // Descriptive text only; getHttpRequestArgs does not read it, so editing it changes
            // nothing that is sent.
            return "1、作用：獲取電話驗證碼\n" +
                    "\n" +
                    "2、参数：\n" +
                    "JsonData{\n" +
                    "MasterSecret：\n" +
                    "Version：\n" +
                    "ClientType：\n" +
                    "DeviceInfo：\n" +
                    "Language：\n" +
                    "\n" +
                    "VerificationType：long 2.電話註冊 3.忘記密碼\n" +
                    "AreaCode：string 區號，當VerificationType=2必須\n" +
                    "Mobile：string 電話，當VerificationType=2必須\n" +
                    "}";
        }

        @Override
        public String getMethodName() {
            String methodName = "UserRegisterStep1"; // 登记
            return methodName;
        }


        @Override
        public String getTypeTag() {
            return "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ResultType：1.成功，0.失敗\n" +
                    "ResultMessage：string 提示語";
        }

    }

    /**
     * 會員註冊步驟1的提交arg
     */
    public static class UserRegisterStep1Arg implements BaseBuzObjDataManager.ModifyBuzObjArg, Serializable {

        /**
         * Keys in the JSON come from the serializer's addProperty calls, not from these field
         * names, so renaming a field does not change the request.
         */
        private UserInterface mUser;
        private int VerificationType;
        private String AreaCode;
        private String Mobile;
        private String Email;
        private String mFirstUsePassword;

        public void setVerificationType(int verificationType) {
            VerificationType = verificationType;
        }

        public void setAreaCode(String areaCode) {
            AreaCode = areaCode;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public int getVerificationType() {
            return VerificationType;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }

        public String getAreaCode() {
            return AreaCode;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getEmail() {
            return Email;
        }

        /**
         * Casts the stored user to UserBean. A null user returns null, and a user of any other
         * UserInterface type throws ClassCastException.
         */
        public UserBean getUser() {
            return (UserBean)mUser;
        }

        public void setFirstUsePassword(String firstUsePassword) {
           mFirstUsePassword = firstUsePassword;
        }
    }

    /**
     * 會員帳戶激活第二步提交
     */
    public static class ActivationAccountSetp2 implements HttpRequestableV2 {

        /**
         * setUser must have been called on the argument before the request is built, since both
         * serializer branches call mUser's token and ID getters and would throw
         * NullPointerException on a null user.
         */
        private ActivationAccountSetp2Arg mArg;

        public ActivationAccountSetp2(ActivationAccountSetp2Arg arg) {
            mArg = arg;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // The branch is chosen on each call, not at construction, so one requester can produce
            // different bodies if the owner-side flag changes between builds.
            JsonSerializer<ActivationAccountSetp2Arg> jsonSerializer = null;
            if (isOwnerSide()) {
                jsonSerializer = new JsonSerializer<ActivationAccountSetp2Arg>() {
                    @Override
                    public JsonElement serialize(ActivationAccountSetp2Arg source, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject target = new JsonObject();
                        target.addProperty("Version", "1.0.0");
                        setBaseArguments(target);

                        // On the owner side, the user's token and ID follow the base fields, then
                        // the verification fields; unset strings appear as JSON null and an unset
                        // VerificationType as 0.
                        target.addProperty("UserToken", source.mUser.getUserToken());
                        target.addProperty("UserId", source.mUser.getUserId());
                        target.addProperty("VerificationType", source.VerificationType);
                        target.addProperty("AreaCode", source.AreaCode);
                        target.addProperty("Mobile", source.Mobile);
                        target.addProperty("VerificationCode", source.VerificationCode);
                        return target;
                    }
                };
            }
            else {
                jsonSerializer = new JsonSerializer<ActivationAccountSetp2Arg>() {
                    @Override
                    public JsonElement serialize(ActivationAccountSetp2Arg source, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject target = new JsonObject();
                        target.addProperty("Version", "1.0.0");
                        setBaseArguments(target);

                        // Off the owner side, only the user's token and ID follow the base fields;
                        // VerificationType, AreaCode, Mobile and VerificationCode set on the
                        // argument are left out.
                        target.addProperty("UserToken", source.mUser.getUserToken());
                        target.addProperty("UserId", source.mUser.getUserId());
                        return target;
                    }
                };
            }

            // Same Gson settings as in step 1: null fields are kept as JSON null and HTML
            // characters are written unescaped.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(ActivationAccountSetp2Arg.class, jsonSerializer)
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create();
            // With the adapter registered for this exact class, toJson calls the chosen serializer
            // and returns one JSON object string.
            String jsonData = gson.toJson(mArg);
            RequestArg jsonDataArg = new RequestArg("JsonData", jsonData);
            return new RequestArg[]{jsonDataArg};
        }

        @Override
        public String getMethodDescription() {
            return "十九、string  ActivationAccountSetp2 (string JsonData)\n" +
                    "\n" +
                    "1、作用：用戶激活第2步\n" +
                    "\n" +
                    "2、参数：\n" +
                    "JsonData{\n" +
                    "MasterSecret：\n" +
                    "AppEstateId：\n" +
                    "Version：\n" +
                    "DeviceInfo：\n" +
                    "ClientType：\n" +
                    "Language：\n" +
                    "\n" +
                    "UserId：\n" +
                    "UserToken：\n" +
                    "\n" +
                    "VerificationType：long 1.通過預留手提電話激活\n" +
                    "AreaCode：string  區號 【當VerificationType=1時必填】\n" +
                    "Mobile：string 手機號 【當VerificationType=1時必填】\n" +
                    "VerificationCode：string 驗證碼信息\n" +
                    "\n" +
                    "\n" +
                    "}";
        }

        @Override
        public String getMethodName() {
            // Spelled "Setp" like the class and the server description. The remote call is named
            // by this string, so keep it as is when renaming the class.
            String methodName = "ActivationAccountSetp2";
            return methodName;
        }

        @Override
        public String getTypeTag() {
            return "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ResultType：int 0.失敗，1.成功，2.預留信息不正確，3.當前已是激活狀態\n" +
                    "ResultMessage";
        }

    }

    /**
     * 會員帳戶激活第二步提交參數
     */
    public static class ActivationAccountSetp2Arg implements BaseBuzObjDataManager.ModifyBuzObjArg {

        /**
         * Only the owner-side serializer reads the four verification fields; the other branch uses
         * just mUser.
         */
        private UserInterface mUser;
        private int VerificationType;//long 1. 通過預留手提電話激活
        private String AreaCode;// 區號 【當VerificationType=1時必填】
        private String Mobile;// 手機號 【當VerificationType=1時必填】
        private String VerificationCode;// 驗證碼信息

        public void setVerificationType(int verificationType) {
            VerificationType = verificationType;
        }

        public void setAreaCode(String areaCode) {
            AreaCode = areaCode;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public void setVerificationCode(String verificationCode) {
            VerificationCode = verificationCode;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }

        public UserInterface getmUser() {
            return mUser;
        }
    }


}
