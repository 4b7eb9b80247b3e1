/*
 * Builds the HTTP request objects for the merchant "other" calls. Each HttpRequestableV2 class
 * pairs with an Arg class: the caller creates the Arg, calls setUser and passes it to the request.
 * The request's getHttpRequestArgs then serializes the Arg with a one-off Gson serializer into a
 * single "JsonData" argument. Each serializer writes Version first, then the common fields from
 * setBaseArguments, which reads secret, merchant, estate, device and language from the OtherModule
 * singleton, then the call's own fields. getMethodName gives the server method, and
 * getMethodDescription logs the request path before returning its text.
 */
package com.welbelia.fun.merchant.other.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.merchant.other.OtherModule;
import com.welbelia.utils.resource.L;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.RequestArg;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

public class OtherServerInterface
{
    /**
     * Turns a locale into the numeric language id sent to the server by letting SysRes choose one
     * of three candidate values. Which locale yields which value is decided inside SysRes.
     */
    private static Integer getLanguageId(Locale languageMode)
    {
        Integer languageId = SysRes.chooseContentAccordingToLanguageMode(
                languageMode, Integer.valueOf(3)
                , Integer.valueOf(2), Integer.valueOf(1));
        return languageId;
    }
    /**
     * Reads the flag stored by OtherModule.init; GetmCSPlanEstateList uses it to pick its
     * serializer.
     */
    private static boolean isOwnerSide()
    {
        return OtherModule.getInstance().isOwnerSide();
    }
    /**
     * Throws a NullPointerException if OtherModule.init has not been called, because the stored
     * server option is then null.
     */
    private static String getMasterSecret()
    {
        return OtherModule.getInstance().getBgServerOption().getMasterSecret();
    }

    /**
     * Uses the app-wide locale from OtherModule. GetDefaultAddress later replaces this value with
     * the id derived from its own locale.
     */
    private static Integer getLanguageId()
    {
        return getLanguageId(OtherModule.getInstance().getLanguageMode());
    }


    private static String getDeviceInfoStr()
    {
        return SysRes.getDeviceInfo(OtherModule.getInstance().getContext());
    }


    /**
     * Like the merchant id below, this dereferences the stored estate, so it fails with a
     * NullPointerException before init.
     */
    private static String getAppEstateId()
    {
        return OtherModule.getInstance().getEstate().getAppEstateId();
    }

    private static String getAppMerchantId()
    {
        return OtherModule.getInstance().getEstate().getAppMerchantId();
    }


    // Common fields sent with every request
    private static void setBaseArguments(JsonObject jsonObj)
    {
        // All values are read from OtherModule at the moment of serialization, so each request
        // reflects the current module state. ClientType is a fixed number, not taken from any Arg.
        jsonObj.addProperty("MasterSecret", getMasterSecret());
        jsonObj.addProperty("AppMerchantId", getAppMerchantId());
        jsonObj.addProperty("AppEstateId", getAppEstateId());
        jsonObj.addProperty("DeviceInfo", getDeviceInfoStr());
        jsonObj.addProperty("ClientType", 2);
        // Language is the last common field. JsonObject.addProperty replaces an existing member of
        // the same name, which lets a serializer substitute its own language after calling this
        // method.
        jsonObj.addProperty("Language", getLanguageId());
    }


    /**
     * Request for the estate list of a contract service plan, sent to the server method
     * GetmCSPlanEstateList.
     */
    public static class GetmCSPlanEstateList implements HttpRequestableV2
    {

        private GetmCSPlanEstateListArg mArg;

        public GetmCSPlanEstateList(GetmCSPlanEstateListArg arg)
        {
            mArg = arg;
        }

        @Override
        public String getMethodDescription()
        {
            // Logs the request path through L each time the description is asked for, before
            // returning the text.
            L.showMethodPathInLogCat4Req(this);
return "GetmCSPlanEstateList編輯或更改";
}




        @Override
        public RequestArg[] getHttpRequestArgs()
        {
            JsonSerializer serializer = null;
            // The serializer is chosen by the owner-side flag from OtherModule. In both branches
            // the object gets Version, the common fields, the user's token and id, KeyId,
            // mContractServicePlanId and SelectDataType, in that order.
            if(isOwnerSide())
            {
                serializer = new JsonSerializer<GetmCSPlanEstateListArg>()
                {
                    @Override
                    public JsonElement serialize(GetmCSPlanEstateListArg arg, Type typeOfSrc, JsonSerializationContext context)
                    {
                        JsonObject jsonObj = new JsonObject();
                        jsonObj.addProperty("Version", "1.0.0");

                        setBaseArguments(jsonObj);
                        // mUser is set only through setUser. If that was never called, this line
                        // throws a NullPointerException while toJson runs.
                        jsonObj.addProperty("UserToken", arg.mUser.getUserToken());
                        jsonObj.addProperty("UserId", arg.mUser.getUserId());
                        jsonObj.addProperty("KeyId", arg.KeyId);
                        jsonObj.addProperty("mContractServicePlanId", arg.mContractServicePlanId);
                        jsonObj.addProperty("SelectDataType", arg.SelectDataType);
                        return jsonObj;
                    }
                };
            }
            else
            {
                serializer = new JsonSerializer<GetmCSPlanEstateListArg>()
                {
                    @Override
                    public JsonElement serialize(GetmCSPlanEstateListArg arg, Type typeOfSrc, JsonSerializationContext context)
                    {
                        JsonObject jsonObj = new JsonObject();
                        jsonObj.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObj);
                        jsonObj.addProperty("UserToken", arg.mUser.getUserToken());
                        jsonObj.addProperty("UserId", arg.mUser.getUserId());
                        jsonObj.addProperty("KeyId", arg.KeyId);
                        jsonObj.addProperty("mContractServicePlanId", arg.mContractServicePlanId);
                        jsonObj.addProperty("SelectDataType", arg.SelectDataType);
                        return jsonObj;
                    }
                };
            }
            // Registering the serializer for the Arg class makes toJson(mArg) go through it
            // instead of reflection. serializeNulls writes fields such as a null KeyId as JSON
            // null instead of dropping them, and disableHtmlEscaping leaves characters such as <,
            // >, & and = unescaped.
            Gson gson = new GsonBuilder().
                    registerTypeAdapter(GetmCSPlanEstateListArg.class, serializer).serializeNulls().disableHtmlEscaping().create();
            String jsonStr = gson.toJson(mArg);
            // The complete JSON text goes out as the only request argument, named JsonData.
            return new RequestArg[]{new RequestArg("JsonData", jsonStr)};
        }

        @Override
        public String getMethodName()
        {
            return "GetmCSPlanEstateList";
        }

        @Override
        public String getTypeTag()
        {
            return null;
        }
    }

    /**
     * Holds the plan-list parameters. Its private fields are read directly by the serializers
     * above, which Java allows because both classes are nested in OtherServerInterface.
     */
    public static class GetmCSPlanEstateListArg implements BaseBuzObjDataManager.ModifyBuzObjArg
    {
        private String KeyId;
        private String mContractServicePlanId;
        private int SelectDataType;

        /**
         * The three values are sent unchanged; SelectDataType goes out as a JSON number and the
         * two ids as strings.
         */
        public GetmCSPlanEstateListArg(String KeyId, String mContractServicePlanId, int selectDataType)
        {
            this.KeyId = KeyId;
            this.mContractServicePlanId = mContractServicePlanId;
            this.SelectDataType = selectDataType;
        }

        /**
         * Not set by the constructor; setUser must be called before the request is serialized.
         */
        private UserInterface mUser;

        public void setUser(UserInterface user)
        {
            mUser = user;
        }
    }


    /**
     * Request for the merchant's default address, sent to the server method mGetDefaultAddress.
     */
    public static class GetDefaultAddress implements HttpRequestableV2
    {

        private GetDefaultAddressArg mArg;

        public GetDefaultAddress(GetDefaultAddressArg arg)
        {
            mArg = arg;
        }

        @Override
        public String getMethodDescription()
        {
            L.showMethodPathInLogCat4Req(this);
            // The returned text lists the expected JsonData fields; the serializer below does not
            // read it.
            return "十一、public string mGetDefaultAddress(string JsonData)\n" +
                    "1、作用：獲取商戶默認地址" +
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
                    "UserToken: string 登錄驗證令牌【默認傳遞空值】\n" +
                    "AppMerchantId：string 發展商ID\n" +
                    "AppEstateId：string 屋苑ID\n" +
                    "\n" +
                    "KeyId：string 當前簽約流程存在同一個KEYID\n" +
                    "mMerchantContractId：long 商戶合約ID\n" +
                    "}\n";
        }

        @Override
        public RequestArg[] getHttpRequestArgs()
        {
            // Unlike the other serializers, this one writes Language twice: first from the app
            // locale inside setBaseArguments, then from the Arg.
            JsonSerializer serializer = new JsonSerializer<GetDefaultAddressArg>()
            {
                @Override
                public JsonElement serialize(GetDefaultAddressArg arg, Type typeOfSrc, JsonSerializationContext context)
                {
                    JsonObject jsonObj = new JsonObject();
                    jsonObj.addProperty("Version", "1.0.0");

                    setBaseArguments(jsonObj);
                    // Overrides the base language with the one chosen for this request
                    jsonObj.addProperty("Language", arg.getCustomLanguageId());


                    jsonObj.addProperty("UserToken", arg.mUser.getUserToken());
                    jsonObj.addProperty("UserId", arg.mUser.getUserId());
                    jsonObj.addProperty("KeyId", arg.KeyId);
                    // mMerchantContractId is a String in the Arg, so it is sent as a JSON string.
                    jsonObj.addProperty("mMerchantContractId", arg.mMerchantContractId);

                    return jsonObj;
                }
            };
            Gson gson = new GsonBuilder().
                    registerTypeAdapter(GetDefaultAddressArg.class, serializer).serializeNulls().disableHtmlEscaping().create();
            String jsonStr = gson.toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData", jsonStr)};
        }

        @Override
        public String getMethodName()
        {
            return "mGetDefaultAddress";
        }

        @Override
        public String getTypeTag()
        {
            return "3、返回值：\n"
                    + "StateCode：int, 状态码"
                    + "\n" + "StateMsg：string 状态信息" +
                    "\n-------------------------------------------------------------------------------------" +
                    "\n" +
                    "CountryId：long 國家ID\n" +
                    "CountryName:string 國家名稱\n" +
                    "ProvinceId：long 所屬省份ID\n" +
                    "ProvinceName:string 省份名稱\n" +
                    "CityId：long 所屬城市ID\n" +
                    "CityName:string 城市名稱\n" +
                    "PrefecturesId：long 所屬區域ID\n" +
                    "PrefecturesName:string 區域名稱\n" +
                    "StreetAddr：string 街道及街號\n" +
                    "NameOfBuilding：string 大廈名稱\n" +
                    "Building：string 樓座\n" +
                    "Floor：string 樓層\n" +
                    "Unit：string 單位\n" +
                    "Name:string 商戶名稱";
        }
    }

    /**
     * Carries its own locale, so the address can be requested in a language other than the app's
     * current one.
     */
    public static class GetDefaultAddressArg implements BaseBuzObjDataManager.ModifyBuzObjArg
    {
        private String KeyId;
        private String mMerchantContractId;
        /**
         * Passed through getLanguageId when serializing; the locale object itself is never written
         * to the JSON.
         */
        private Locale mLanguageMode;

        public GetDefaultAddressArg(String KeyId, String mMerchantContractId, Locale languageMode)
        {
            this.KeyId = KeyId;
            this.mMerchantContractId = mMerchantContractId;
            mLanguageMode = languageMode;
        }

        private UserInterface mUser;

        public void setUser(UserInterface user)
        {
            mUser = user;
        }

        /**
         * Runs the Arg's locale through the same getLanguageId mapping used for the common
         * Language field.
         */
        private Integer getCustomLanguageId()
        {
            return getLanguageId(mLanguageMode);
        }
    }


    /**
     * Request for the web URL used after signing. The server method name is GetWebUrl, not the
     * class name.
     */
    public static class GetWebUrlAfterSignature implements HttpRequestableV2
    {

        private GetWebUrlAfterSignatureArg mArg;

        public GetWebUrlAfterSignature(GetWebUrlAfterSignatureArg arg)
        {
            mArg = arg;
        }

        @Override
        public String getMethodDescription()
        {
            L.showMethodPathInLogCat4Req(this);
            return "十一、public string mGetWebUrlAfterSignature(string JsonData)\n" +
                    "1、作用：獲取商戶默認地址" +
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
                    "UserToken: string 登錄驗證令牌【默認傳遞空值】\n" +
                    "AppMerchantId：string 發展商ID\n" +
                    "AppEstateId：string 屋苑ID\n" +
                    "\n" +
                    "KeyId：string 當前簽約流程存在同一個KEYID\n" +
                    "mMerchantContractId：long 商戶合約ID\n" +
                    "}\n";
        }


        @Override
        public RequestArg[] getHttpRequestArgs()
        {
            // The body carries Version, the common fields, the user's token and id, KeyId, and a
            // UrlType that is fixed in code.
            JsonSerializer serializer = new JsonSerializer<GetWebUrlAfterSignatureArg>()
            {
                @Override
                public JsonElement serialize(GetWebUrlAfterSignatureArg arg, Type typeOfSrc, JsonSerializationContext context)
                {
                    JsonObject jsonObj = new JsonObject();
                    jsonObj.addProperty("Version", "1.0.0");

                    setBaseArguments(jsonObj);

                    jsonObj.addProperty("UserToken", arg.mUser.getUserToken());
                    jsonObj.addProperty("UserId", arg.mUser.getUserId());
                    jsonObj.addProperty("KeyId", arg.KeyId);
                    // UrlType is a constant here, not taken from the Arg, so every instance of
                    // this request sends the same value.
                    jsonObj.addProperty("UrlType", 11);

                    return jsonObj;
                }
            };
            Gson gson = new GsonBuilder().
                    registerTypeAdapter(GetWebUrlAfterSignatureArg.class, serializer).serializeNulls().disableHtmlEscaping().create();
            String jsonStr = gson.toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData", jsonStr)};
        }

        @Override
        public String getMethodName()
        {
            return "GetWebUrl";
        }

        @Override
        public String getTypeTag()
        {
            return "3、返回值：\n"
                    + "StateCode：int, 状态码"
                    + "\n" + "StateMsg：string 状态信息" +
                    "\n-------------------------------------------------------------------------------------" +
                    "\n" +
                    "CountryId：long 國家ID\n" +
                    "CountryName:string 國家名稱\n" +
                    "ProvinceId：long 所屬省份ID\n" +
                    "ProvinceName:string 省份名稱\n" +
                    "CityId：long 所屬城市ID\n" +
                    "CityName:string 城市名稱\n" +
                    "PrefecturesId：long 所屬區域ID\n" +
                    "PrefecturesName:string 區域名稱\n" +
                    "StreetAddr：string 街道及街號\n" +
                    "NameOfBuilding：string 大廈名稱\n" +
                    "Building：string 樓座\n" +
                    "Floor：string 樓層\n" +
                    "Unit：string 單位\n" +
                    "Name:string 商戶名稱";
        }
    }

    /**
     * Carries only KeyId from the constructor and the user from setUser; both must be set before
     * serialization.
     */
    public static class GetWebUrlAfterSignatureArg implements BaseBuzObjDataManager.ModifyBuzObjArg
    {
        public GetWebUrlAfterSignatureArg(String KeyId
        )
        {
            this.KeyId = KeyId;

        }
        private String KeyId;

        private UserInterface mUser;

        public void setUser(UserInterface user)
        {
            mUser = user;
        }
    }


    /**
     * Request sent to the server method GetAppUrl. Its body holds nothing beyond Version, the
     * common fields and the user's token and id.
     */
    public static class GetAppUrl implements HttpRequestableV2
    {

        private GetAppUrlArg mArg;

        public GetAppUrl(GetAppUrlArg arg)
        {
            mArg = arg;
        }

        @Override
        public String getMethodDescription()
        {
            L.showMethodPathInLogCat4Req(this);
            return "十一、public string mGetAppUrl(string JsonData)\n";
        }


        @Override
        public RequestArg[] getHttpRequestArgs()
        {
            // Since the Arg has no fields of its own, the request's content comes from OtherModule
            // state and the user.
            JsonSerializer serializer = new JsonSerializer<GetAppUrlArg>()
            {
                @Override
                public JsonElement serialize(GetAppUrlArg arg, Type typeOfSrc, JsonSerializationContext context)
                {
                    JsonObject jsonObj = new JsonObject();
                    jsonObj.addProperty("Version", "1.0.0");

                    setBaseArguments(jsonObj);

                    jsonObj.addProperty("UserToken", arg.mUser.getUserToken());
                    jsonObj.addProperty("UserId", arg.mUser.getUserId());

                    return jsonObj;
                }
            };
            Gson gson = new GsonBuilder().
                    registerTypeAdapter(GetAppUrlArg.class, serializer).serializeNulls().disableHtmlEscaping().create();
            String jsonStr = gson.toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData", jsonStr)};
        }

        @Override
        public String getMethodName()
        {
            return "GetAppUrl";
        }

        @Override
        public String getTypeTag()
        {
            return "";
        }
    }

    /**
     * Has no parameters of its own; it exists to carry the user to the serializer, so setUser is
     * still required.
     */
    public static class GetAppUrlArg implements BaseBuzObjDataManager.ModifyBuzObjArg
    {

        private UserInterface mUser;

        public void setUser(UserInterface user)
        {
            mUser = user;
        }
    }
}
