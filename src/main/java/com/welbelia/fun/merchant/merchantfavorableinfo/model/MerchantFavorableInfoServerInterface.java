/*
 * Builds the request payloads for the server operations that submit, fetch, list, page through,
 * edit and delete a shop's favorable-info records. Each request class wraps an argument object,
 * and when asked for its request arguments it serializes that object through a one-off Gson
 * serializer into a single JsonData string. Every serializer writes Version and then calls
 * setBaseArguments, which reads the secret, estate id, device info and language from the
 * MerchantFavorableInfoModule singleton at that moment. The module must therefore be set up before
 * any request is built. Requests that read the user from their argument also need that user set
 * first.
 */
package com.welbelia.fun.merchant.merchantfavorableinfo.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.merchant.merchantfavorableinfo.MerchantFavorableInfoModule;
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
 * 用户优惠资讯/活动 服务端接口
 */
public class MerchantFavorableInfoServerInterface {

    /**
     * 上传用户优惠参数类
     * <p/>
     * 十九、string SubmitmShopOther(string JsonData)
     * 1、作用：提交優惠資訊
     * <p/>
     * 2、参数：
     * JsonData{
     * MasterSecret：
     * Version：
     * DeviceInfo：
     * ClientType：
     * Language：
     * <p/>
     * UserId：long 當前用戶Id
     * UserToken: string 登錄驗證令牌【需確保該值不為空】
     * mShopId：long 店鋪Id
     * Stamp：string 優惠資訊內容
     * <p/>
     * }
     * <p/>
     * 3、返回值：
     * StateCode：int, 状态码
     * StateMsg：string 状态信息
     * -------------------------------------------------------------------------------------
     * ResultType：0. 失败，1.成功
     * ResultMsg：
     */
    // 上传用户优惠信息
    public static class UploadMerchantFavorableInfoArg implements BaseBuzObjDataManager.UploadBuzObjArg {

        /**
         * The user whose token and id go into the upload payload. It must be set before
         * getHttpRequestArgs runs, because the serializer calls methods on it directly and a null
         * user throws there.
         */
        private UserInterface mUser;

        /**
         * Held as a String, so it is written as a JSON string (for example "2") rather than as the
         * long that the server description lists.
         */
        private String mShopId;         // 店铺ID

        /**
         * Its name matches the JSON key. A null value is still sent, as "Stamp":null, because the
         * Gson instance serializes nulls.
         */
        private String Stamp;           // 优惠信息内容

        public UserInterface getUser() {
            return mUser;
        }

        public void setUser(UserInterface mUser) {
            this.mUser = mUser;
        }

        public String getShopId() {
            return mShopId;
        }

        public void setShopId(String shopId) {
            this.mShopId = shopId;
        }

        public String getStamp() {
            return Stamp;
        }

        public void setStamp(String stamp) {
            Stamp = stamp;
        }
    }


    // 提交用户优惠信息接口
    public static class UploadMerchantFavorableInfo implements HttpRequestableV2 {

        /**
         * Set once in the constructor, so each request object always serializes the same argument
         * instance. Changes made to that instance through its setters before sending still show up
         * in the payload.
         */
        private final UploadMerchantFavorableInfoArg mArg;

        public UploadMerchantFavorableInfo(UploadMerchantFavorableInfoArg arg) {
            mArg = arg;
        }

        /**
         * Factory with the same shape as the other request factories. Only arg reaches the new
         * request.
         */
        public static HttpRequestable newAdditionInstance(Locale mLanguageMode, UploadMerchantFavorableInfoArg arg) {
            return new UploadMerchantFavorableInfo(arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Built on every call rather than at construction, so the payload reflects the
            // argument's current fields and the module's current secret, language and device info.
            String JsonData;
            JsonSerializer<UploadMerchantFavorableInfoArg> jsonSerializer = new JsonSerializer<UploadMerchantFavorableInfoArg>() {

                @Override
                public JsonElement serialize(UploadMerchantFavorableInfoArg src, Type typeOfSrc, JsonSerializationContext context) {
                    // For a user with token t and id 5, shop "2" and stamp s, the object becomes
                    // {Version:"1.0.0", base fields..., UserToken:t, UserId:5, mShopId:"2",
                    // Stamp:s}.
                    JsonObject result = new JsonObject();
                    result.addProperty("Version", "1.0.0");
                    setBaseArguments(result);
                    result.addProperty("UserToken", src.mUser.getUserToken());
                    result.addProperty("UserId", src.mUser.getUserId());
                    result.addProperty("mShopId", src.mShopId);
                    result.addProperty("Stamp", src.Stamp);
                    return result;
                }
            };
            JsonData = new GsonBuilder().registerTypeAdapter(UploadMerchantFavorableInfoArg.class, jsonSerializer).serializeNulls()
                    .disableHtmlEscaping().create().toJson(mArg);
            // The server receives the whole JSON text as one argument named JsonData.
            return new RequestArg[]{new RequestArg("JsonData", JsonData)};
        }

        @Override
        public String getMethodName() {
            // Server operation name; it must match the remote method exactly.
            return "SubmitmShopOther";
        }

        @Override
        public String getMethodDescription() {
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
                    "ResultMsg：\n";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * Editing-detail argument; only the local-addition flag passed to the constructor is kept.
     */
    public static class GetMerchantFavorableInfoDetail4EditingArg implements BaseBuzObjDataManager.GetBuzObjDetail4EditingArg {
        /**
         * 是否为本地添加的非正式对象
         */
        private boolean mIsLocalAdditionBuzObj;
        private boolean mIsSaveLocalInDisk;

        public GetMerchantFavorableInfoDetail4EditingArg(boolean isLocalAdditionBuzObj) {
            mIsLocalAdditionBuzObj = isLocalAdditionBuzObj;
        }

        @Override
        public boolean isLocalAdditionBuzObj() {
            return mIsLocalAdditionBuzObj;
        }

        @Override
        public boolean isSaveLocalInDisk() {
            mIsSaveLocalInDisk = false;
            return mIsSaveLocalInDisk;
        }


    }

    /**
     * 用户优惠明细Arg类
     */
    public static class GetMerchantFavorableInfoDetailArg implements BaseBuzObjDataManager.GetBuzObjDetailArg {
        /**
         * Supplies the token and id for the detail request. It must be non-null when
         * GetMerchantFavorableInfoDetail serializes.
         */
        private UserInterface mUser;
        /*
            JsonData{
            MasterSecret：
            Version：
            DeviceInfo：
            ClientType：
            Language：

            UserId：long 當前用戶Id
            UserToken: string 登錄驗證令牌【需確保該值不為空】
            mShopId：long  店铺ID
            }
         */
        // 店铺Id
        private String mShopId;


        /**
         * Returns the shop id that is written as mShopId in the detail request.
         */
        public String getShopId() {
            return mShopId;
        }

        public void setShopId(String shopId) {
            mShopId = shopId;
        }

        public UserInterface getUser() {
            return mUser;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }

        @Override
        public String getIdStr() {
            return "";
        }
    }

    /**
     * 获取用户优惠明细
     */
    public static class GetMerchantFavorableInfoDetail implements HttpRequestableV2 {

        private GetMerchantFavorableInfoDetailArg mArg;

        public GetMerchantFavorableInfoDetail(GetMerchantFavorableInfoDetailArg arg) {
            mArg = arg;
        }

        /**
         * Only arg is passed on to the new request.
         */
        public static HttpRequestable newInstance(Locale languageMode, GetMerchantFavorableInfoDetailArg arg) {
            return new GetMerchantFavorableInfoDetail(arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            String JsonData;
            JsonSerializer<GetMerchantFavorableInfoDetailArg> jsonSerializer = new JsonSerializer<GetMerchantFavorableInfoDetailArg>() {

                @Override
                public JsonElement serialize(GetMerchantFavorableInfoDetailArg src, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject result = new JsonObject();
                    result.addProperty("Version", "1.0.0");
                    setBaseArguments(result);
                    // Dereferences the user, so setUser must have been called with a non-null user
                    // beforehand.
                    result.addProperty("UserToken", src.mUser.getUserToken());
                    result.addProperty("UserId", src.mUser.getUserId());
                    result.addProperty("mShopId", src.mShopId);
                    // JsonObject holds one value per key, so this fixed literal replaces the
                    // AppEstateId that setBaseArguments just read from the module.
                    result.addProperty("AppEstateId", "6C07941FC5CD3B64");//FIXME接口压根就没这个参数？！
                    return result;
                }
            };
            // Nulls are kept and HTML escaping is off, as in the other requests.
            JsonData = new GsonBuilder().registerTypeAdapter(GetMerchantFavorableInfoDetailArg.class, jsonSerializer).serializeNulls()
                    .disableHtmlEscaping().create().toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData", JsonData)};
        }

        @Override
        public String getMethodName() {
            // Remote operation that returns the detail for the shop given in mShopId.
            return "GetmShopOther";
        }

        @Override
        public String getMethodDescription() {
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

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * 用户优惠信息列表类
     */
    public static class GetMerchantFavorableInfoListArg implements BaseBuzObjDataManager.GetBuzObjListArg {

    }

    /**
     * 修改用户优惠Arg类
     */
    public static class EditMerchantFavorableInfoArg implements BaseBuzObjDataManager.ModifyBuzObjArg {
        /**
         * Read by EditMerchantFavorableInfo's serializers; it must be set through setUser before
         * that request builds its arguments.
         */
        private UserInterface mUser;


        /**
         * The userId argument is not stored; the user reaches the payload only through setUser.
         */
        public EditMerchantFavorableInfoArg(String userId) {

        }


        public void setUser(UserInterface user) {
            mUser = user;
        }
    }

    /**
     * 删除用户优惠明细
     */
    public static class DeleteMerchantFavorableInfoArg implements BaseBuzObjDataManager.DeleteBuzObjArg {

        public DeleteMerchantFavorableInfoArg(String comId) {

        }
    }

    /**
     * 删除用户优惠明细
     */
    public static class DeleteMerchantFavorableInfo implements HttpRequestableV2 {

        private DeleteMerchantFavorableInfoArg mArg;
        private int Language;

        private String UserToken;
        private String userId;


        /**
         * Keeps the numeric language id that newInstance derived from the locale.
         */
        public DeleteMerchantFavorableInfo(int languageId, DeleteMerchantFavorableInfoArg arg) {
            mArg = arg;
            Language = languageId;
        }

        public static HttpRequestable newInstance(Locale languageMode, DeleteMerchantFavorableInfoArg arg) {
            // getLanguageId returns an Integer and intValue unboxes it, so a null result from
            // SysRes would throw here.
            int languageId = getLanguageId(languageMode).intValue();
            return new DeleteMerchantFavorableInfo(languageId, arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            String JsonData;
            // Picks a serializer by whether the module runs on the owner side. Both branches write
            // only Version and the base arguments, so either one yields the same keys.
            JsonSerializer<MerchantFavorableInfoServerInterface.DeleteMerchantFavorableInfoArg> jsonSerializer = isOwnerSide() ? new JsonSerializer<MerchantFavorableInfoServerInterface.DeleteMerchantFavorableInfoArg>() {
                @Override
                public JsonElement serialize(DeleteMerchantFavorableInfoArg src, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject result = new JsonObject();
                    result.addProperty("Version", "1.0.0");
                    setBaseArguments(result);
                    return result;
                }
            } : new JsonSerializer<DeleteMerchantFavorableInfoArg>() {

                @Override
                public JsonElement serialize(DeleteMerchantFavorableInfoArg src, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject result = new JsonObject();
                    result.addProperty("Version", "1.0.0");
                    setBaseArguments(result);
                    return result;
                }
            };
            // The Gson settings match the other requests: nulls kept, no HTML escaping.
            JsonData = new GsonBuilder().registerTypeAdapter(DeleteMerchantFavorableInfoArg.class, jsonSerializer).serializeNulls()
                    .disableHtmlEscaping().create().toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData", JsonData)};
        }

        @Override
        public String getMethodName() {
            // Remote operation name used for deletion.
            return "DeleteMerchantFavorableInfo";
        }

        @Override
        public String getMethodDescription() {
            return "MerchantFavorableInfo删除";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * （修改）编辑用户优惠对象
     */
    public static class EditMerchantFavorableInfo implements HttpRequestableV2 {


        private EditMerchantFavorableInfoArg mArg;

        /**
         * No static factory here; callers construct the request directly with the argument.
         */
        public EditMerchantFavorableInfo(EditMerchantFavorableInfoArg arg) {
            mArg = arg;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            String JsonData;
            // Both branches add the user's token and id after the base arguments, so mArg must
            // hold a user or serialization throws.
            JsonSerializer<EditMerchantFavorableInfoArg> jsonSerializer = isOwnerSide() ? new JsonSerializer<EditMerchantFavorableInfoArg>() {
                @Override
                public JsonElement serialize(EditMerchantFavorableInfoArg src, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject result = new JsonObject();
                    result.addProperty("Version", "1.0.0");
                    setBaseArguments(result);
                    result.addProperty("UserToken", src.mUser.getUserToken());
                    result.addProperty("UserId", src.mUser.getUserId());
                    return result;
                }
            } : new JsonSerializer<EditMerchantFavorableInfoArg>() {
                @Override
                public JsonElement serialize(EditMerchantFavorableInfoArg src, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject result = new JsonObject();
                    result.addProperty("Version", "1.0.0");
                    setBaseArguments(result);
                    result.addProperty("UserToken", src.mUser.getUserToken());
                    result.addProperty("UserId", src.mUser.getUserId());
                    return result;
                }
            };
            // The result is wrapped in the single JsonData argument like every other request in
            // this class.
            JsonData = new GsonBuilder().registerTypeAdapter(EditMerchantFavorableInfoArg.class, jsonSerializer).serializeNulls()
                    .disableHtmlEscaping().create().toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData", JsonData)};
        }

        @Override
        public String getMethodName() {
            // Remote operation name used for editing.
            return "EditMerchantFavorableInfo";
        }

        @Override
        public String getMethodDescription() {
            return "MerchantFavorableInfo編輯或更改";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }


    /**
     * 用户优惠信息列表接口
     */
    public static class GetMerchantFavorableInfoList implements HttpRequestableV2 {

        private GetMerchantFavorableInfoListArg mArg;

        public GetMerchantFavorableInfoList(GetMerchantFavorableInfoListArg arg) {
            mArg = arg;
        }

        /**
         * The locale is not used; only arg reaches the request.
         */
        public static HttpRequestable newInstance(Locale languageMode, GetMerchantFavorableInfoListArg arg) {
            return new GetMerchantFavorableInfoList(arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            String JsonData;
            // Both the owner-side and other branch send only Version and the base arguments; the
            // list argument type carries no fields of its own.
            JsonSerializer<MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoListArg> jsonSerializer = isOwnerSide() ? new JsonSerializer<MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoListArg>() {
                @Override
                public JsonElement serialize(GetMerchantFavorableInfoListArg src, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject result = new JsonObject();
                    result.addProperty("Version", "1.0.0");
                    setBaseArguments(result);
                    return result;
                }
            } : new JsonSerializer<GetMerchantFavorableInfoListArg>() {

                @Override
                public JsonElement serialize(GetMerchantFavorableInfoListArg src, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject result = new JsonObject();
                    result.addProperty("Version", "1.0.0");
                    setBaseArguments(result);
                    return result;
                }
            };
            // The same pipeline as the other requests, applied to an empty argument object.
            JsonData = new GsonBuilder().registerTypeAdapter(GetMerchantFavorableInfoListArg.class, jsonSerializer).serializeNulls()
                    .disableHtmlEscaping().create().toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData", JsonData)};
        }

        @Override
        public String getMethodName() {
            // Remote operation for single-page loading of the list.
            return "GetMerchantFavorableInfoList";
        }

        @Override
        public String getMethodDescription() {
            return "MerchantFavorableInfo单页加载";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    public static class GetMerchantFavorableInfoMultiListArg implements BaseBuzObjDataManager.GetBuzObjMultiListArg {

        /**
         * Stored by the constructor and exposed by the getter; the multi-page serializers do not
         * add it to the payload.
         */
        private final String mMerchantFavorableInfoId;

        public GetMerchantFavorableInfoMultiListArg(String merchantFavorableInfoId) {
            mMerchantFavorableInfoId = merchantFavorableInfoId;
        }

        public String getMerchantFavorableInfoId() {
            return mMerchantFavorableInfoId;
        }
    }


    /**
     * 用户优惠资讯分页
     * MultiPageRequester 分页框架
     */
    public static class GetMultiMerchantFavorableInfoList extends MultiPageRequesterV2 {
        private GetMerchantFavorableInfoMultiListArg mArg;

        /**
         * The superclass takes page before startTag, the reverse of this constructor's parameter
         * order.
         */
        public GetMultiMerchantFavorableInfoList(String startTag, int page, GetMerchantFavorableInfoMultiListArg arg) {
            super(page, startTag);
            mArg = arg;
        }

        /**
         * 工厂模板
         * 返回 MultiPageRequester 类
         *
         * @param arg
         * @param languageMode
         */
        public static MutiPageRequester getInstance(GetMerchantFavorableInfoMultiListArg arg, Locale languageMode) {
            // Always starts at page 1 with a fixed start tag. The paging framework supplies later
            // pages through getPage and getStartTag.
            return new GetMultiMerchantFavorableInfoList("2015-08-01T00:00:00", 1, arg);
        }

        /**
         * 做请求的参数
         */
        @Override
        public RequestArg[] getHttpRequestArgs() {
            String jsonData;
            JsonSerializer<GetMerchantFavorableInfoMultiListArg> jsonSerializer = isOwnerSide() ? new JsonSerializer<GetMerchantFavorableInfoMultiListArg>() {
                @Override
                public JsonElement serialize(GetMerchantFavorableInfoMultiListArg src, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject result = new JsonObject();
                    result.addProperty("Version", "1.0.0");
                    setBaseArguments(result);
                    // The start tag is sent as CurrentServerTime and the page number as page. For
                    // example, the first request from getInstance sends page 1 with the fixed tag.
                    result.addProperty("CurrentServerTime", getStartTag());
                    result.addProperty("page", getPage());
                    return result;
                }
            } : new JsonSerializer<GetMerchantFavorableInfoMultiListArg>() {

                @Override
                public JsonElement serialize(GetMerchantFavorableInfoMultiListArg src, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject result = new JsonObject();
                    result.addProperty("Version", "1.0.0");
                    setBaseArguments(result);
                    result.addProperty("CurrentServerTime", getStartTag());
                    result.addProperty("page", getPage());
                    return result;
                }
            };
            // Paging values come from the superclass at call time, so each page request serializes
            // the page current when its arguments are built.
            jsonData = new GsonBuilder().registerTypeAdapter(GetMerchantFavorableInfoMultiListArg.class, jsonSerializer).serializeNulls()
                    .disableHtmlEscaping().create().toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData", jsonData)};
        }

        @Override
        public String getMethodName() {
            // Remote operation for multi-page loading.
            return "GetMultiMerchantFavorableInfoList";
        }

        @Override
        public String getMethodDescription() {
            return "MerchantFavorableInfo多页加载";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }


    /**
     * Passes the candidate ids 3, 2 and 1 to SysRes, which returns the one matching the given
     * locale.
     */
    private static Integer getLanguageId(Locale languageMode) {
        return SysRes.chooseContentAccordingToLanguageMode(languageMode, 3, 2, 1);
    }


    /**
     * Reads the owner-side flag from the module singleton on every call. That flag decides which
     * serializer branch each request uses.
     */
    private static boolean isOwnerSide() {
        return MerchantFavorableInfoModule.getInstance().isOwnerSide();
    }

    /**
     * Read from the module's background server option each time a payload is built.
     */
    private static String getMasterSecret() {
        return MerchantFavorableInfoModule.getInstance().getBgServerOption().getMasterSecret();
    }

    /**
     * Uses the module's current language mode, so a language change applies to the next payload
     * built.
     */
    private static Integer getLanguageId() {
        return getLanguageId(MerchantFavorableInfoModule.getInstance().getLanguageMode());
    }


    /**
     * Device description for the module's context, put into the DeviceInfo field of each request.
     */
    private static String getDeviceInfoStr() {
        return SysRes.getDeviceInfo(MerchantFavorableInfoModule.getInstance().getContext());
    }

    /**
     * Estate id from the module's estate. The detail request replaces this value after
     * setBaseArguments has written it.
     */
    private static String getAppEstateId() {
        return MerchantFavorableInfoModule.getInstance().getEstate().getAppEstateId();
    }

    /**
     * Adds the common fields every request carries: MasterSecret, AppEstateId, DeviceInfo,
     * ClientType and Language. Each serializer calls it after writing Version and before its own
     * keys, so a later addProperty with the same key, as in the detail request, replaces the value
     * written here.
     */
    private static void setBaseArguments(JsonObject resultBuzObj) {
        resultBuzObj.addProperty("MasterSecret", getMasterSecret());
        resultBuzObj.addProperty("AppEstateId", getAppEstateId());
        resultBuzObj.addProperty("DeviceInfo", getDeviceInfoStr());
        // Written as a fixed integer in every request.
        resultBuzObj.addProperty("ClientType", 2);
        resultBuzObj.addProperty("Language", getLanguageId());
    }
}
