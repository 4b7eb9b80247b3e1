/*
 * Builds the JsonData bodies for the merchant app-estate calls. Every request starts from
 * newBaseArguments, adds its own fields and, where there is one, the user's id and token, then
 * wraps the JSON text as a single RequestArg through toArgs. Base values are read from the
 * MerchantAppEstateModule singleton each time a body is built, not when the request object is
 * made. The paged tree request picks its server method name from isOwnerSide on every call. The
 * simpler requests extend BaseRequest, whose getUser hook decides whether the user fields are
 * added.
 */
package com.welbelia.fun.merchant.merchantappestate.model;

import com.google.gson.JsonObject;
import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.merchant.merchantappestate.MerchantAppEstateModule;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.MultiPageRequesterV2;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestArg;

import java.util.Locale;

/**
 * Requests of the merchant app-estate module (the province / city / district / estate tree a
 * merchant can sign for). Each sends one JsonData string: Version, the base fields and the call's
 * fields. Only the multi-list is sent by live code; the other requests are the module template.
 */
public class MerchantAppEstateServerInterface {

    /**
     * Read fresh on each call rather than cached, so a change of side in the module applies to the
     * next request.
     */
    static private boolean isOwnerSide() {
        return MerchantAppEstateModule.getInstance().isOwnerSide();
    }

    /**
     * Each call reads the master secret, current estate, context and language mode from the module
     * at that moment. Version is the fixed string 1.0.0 here, while ScanServerInterface takes its
     * Version from AppConfiguration.
     */
    static private JsonObject newBaseArguments() {
        MerchantAppEstateModule module = MerchantAppEstateModule.getInstance();
        JsonObject obj = new JsonObject();
        obj.addProperty("Version", "1.0.0");
        obj.addProperty("MasterSecret", module.getBgServerOption().getMasterSecret());
        EstateInterface estate = module.getEstate();
        // With no estate selected, AppEstateId is added with a JSON null value instead of the call
        // failing.
        obj.addProperty("AppEstateId", estate == null ? null : estate.getAppEstateId());
        obj.addProperty("DeviceInfo", SysRes.getDeviceInfo(module.getContext()));
        obj.addProperty("ClientType", Integer.valueOf(2));
        // The Language value is one of 3, 2 or 1, chosen by SysRes from the module's language
        // mode.
        obj.addProperty("Language", SysRes.chooseContentAccordingToLanguageMode(module.getLanguageMode(),
                Integer.valueOf(3), Integer.valueOf(2), Integer.valueOf(1)));
        return obj;
    }

    /**
     * Both keys are written even for a null user, each with a JSON null value. BaseRequest calls
     * this only when getUser is non-null, while the multi-list calls it every time.
     */
    static private void addUser(JsonObject obj, UserInterface user) {
        obj.addProperty("UserToken", user == null ? null : user.getUserToken());
        obj.addProperty("UserId", user == null ? null : user.getUserId());
    }

    /**
     * The server gets one form argument, JsonData, which holds the whole object as JSON text.
     */
    static private RequestArg[] toArgs(JsonObject obj) {
        return new RequestArg[]{new RequestArg("JsonData", obj.toString())};
    }

    //<editor-fold desc="multi list (live)">
    /**
     * Filters of the estate tree. "0" (or empty) for an id means all; Name is a keyword.
     */
    public static class GetMerchantAppEstateMultiListArg implements BaseBuzObjDataManager.GetBuzObjMultiListArg {
        /**
         * All filters start null, and an unset filter reaches the server as JSON null, not as "0".
         */
        private UserInterface mUser;
        private String mServicePlanId;
        private String mKeyId;
        private String mName;
        private String mProvinceId;
        private String mCityId;
        private String mPrefecturesId;

        public void setUser(UserInterface user) {
            mUser = user;
        }

        public void setServicePlanId(String servicePlanId) {
            mServicePlanId = servicePlanId;
        }

        public void setKeyId(String keyId) {
            mKeyId = keyId;
        }

        public void setName(String name) {
            mName = name;
        }

        public void setProvinceId(String provinceId) {
            mProvinceId = provinceId;
        }

        public void setCityId(String cityId) {
            mCityId = cityId;
        }

        public void setPrefecturesId(String prefecturesId) {
            mPrefecturesId = prefecturesId;
        }
    }

    /**
     * GetmAppEstateList (owner) / StaffGetmAppEstateList (staff):
     * JsonData{base, UserId, UserToken, CurrentServerTime, page, mServicePlanId, KeyId, Name,
     * ProvinceId, CityId, PrefecturesId}
     * -> ResultData[{ProvinceId, ProvinceName, CityEntity[{CityId, CityName, PrefecturesEntity[
     * {PrefecturesId, PrefecturesName, AppEstateEntity[{AppEstateId, Name, ...}]}]}]}]
     */
    public static class GetMultiMerchantAppEstateList extends MultiPageRequesterV2 {
        /**
         * May be null, in which case getHttpRequestArgs uses an empty arg.
         */
        private final GetMerchantAppEstateMultiListArg mArg;

        /**
         * Starts at page 1 with a fixed start time tag, which is sent as CurrentServerTime.
         */
        public GetMultiMerchantAppEstateList(GetMerchantAppEstateMultiListArg arg) {
            this("2015-08-01T00:00:00", 1, arg);
        }

        /**
         * startPage and startTimeTag go to MultiPageRequesterV2, whose getPage and getStartTag
         * supply the page and CurrentServerTime fields of each body.
         */
        public GetMultiMerchantAppEstateList(String startTimeTag, int startPage, GetMerchantAppEstateMultiListArg arg) {
            super(startPage, startTimeTag);
            mArg = arg;
        }

        /**
         * Factory used by the paged loader. It always starts from the default page and tag of the
         * one-argument constructor.
         */
        public static MutiPageRequester getInstance(GetMerchantAppEstateMultiListArg arg, Locale language) {
            return new GetMultiMerchantAppEstateList(arg);
        }

        @Override
        public String getMethodName() {
            // The JSON body is the same under either name. Only the server method changes with the
            // module's side.
            return isOwnerSide() ? "GetmAppEstateList" : "StaffGetmAppEstateList";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            return "商家可簽約的省/市/區/屋苑樹: JsonData{base, UserId, UserToken, CurrentServerTime, page,"
                    + " mServicePlanId, KeyId, Name, ProvinceId, CityId, PrefecturesId}"
                    + " -> ResultData[ProvinceBean{CityEntity[{PrefecturesEntity[{AppEstateEntity[]}]}]}]";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // The body is rebuilt on every call, so a requester asked again after its page moves
            // on sends the new page number with the same filters.
            JsonObject obj = newBaseArguments();
            obj.addProperty("CurrentServerTime", getStartTag());
            obj.addProperty("page", getPage());
            // A fresh arg has every field null, so all filter and user keys then go out as JSON
            // null.
            GetMerchantAppEstateMultiListArg arg = mArg == null ? new GetMerchantAppEstateMultiListArg() : mArg;
            addUser(obj, arg.mUser);
            // The key is spelled mServicePlanId, with the leading m, as in the method description.
            // Renaming it changes the key the server receives.
            obj.addProperty("mServicePlanId", arg.mServicePlanId);
            obj.addProperty("KeyId", arg.mKeyId);
            obj.addProperty("Name", arg.mName);
            obj.addProperty("ProvinceId", arg.mProvinceId);
            obj.addProperty("CityId", arg.mCityId);
            obj.addProperty("PrefecturesId", arg.mPrefecturesId);
            return toArgs(obj);
        }
    }
    //</editor-fold>

    /**
     * A request that sends the base fields (and the user when set) under a fixed method name.
     */
    private abstract static class BaseRequest implements HttpRequestableV2 {
        /**
         * Both are fixed per subclass at construction and returned unchanged by getMethodName and
         * getMethodDescription.
         */
        private final String mMethodName;
        private final String mDescription;

        BaseRequest(String methodName, String description) {
            mMethodName = methodName;
            mDescription = description;
        }

        /**
         * Hook for subclasses. The default null keeps UserId and UserToken out of the body, and
         * EditMerchantAppEstate overrides it to return its arg's user.
         */
        UserInterface getUser() {
            return null;
        }

        @Override
        public String getMethodName() {
            return mMethodName;
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            return mDescription;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonObject obj = newBaseArguments();
            // getUser is called twice here, so an override must return the same user both times.
            if (getUser() != null) {
                addUser(obj, getUser());
            }
            return toArgs(obj);
        }
    }

    public static class GetMerchantAppEstateListArg implements BaseBuzObjDataManager.GetBuzObjListArg {
    }

    /**
     * Sends only the base fields, under the method name GetMerchantAppEstateList.
     */
    public static class GetMerchantAppEstateList extends BaseRequest {
        public GetMerchantAppEstateList(GetMerchantAppEstateListArg arg) {
            super("GetMerchantAppEstateList", "MerchantAppEstate单页加载");
        }

        public static HttpRequestable newInstance(Locale language, GetMerchantAppEstateListArg arg) {
            return new GetMerchantAppEstateList(arg);
        }
    }

    public static class GetMerchantAppEstateDetailArg implements BaseBuzObjDataManager.GetBuzObjDetailArg {
        private final String mMerchantAppEstateId;

        public GetMerchantAppEstateDetailArg(String merchantAppEstateId) {
            mMerchantAppEstateId = merchantAppEstateId;
        }

        @Override
        public String getIdStr() {
            return mMerchantAppEstateId;
        }
    }

    /**
     * Overrides getHttpRequestArgs, so no user fields are sent. The body is the base fields plus
     * MerchantAppEstateId.
     */
    public static class GetMerchantAppEstateDetail extends BaseRequest {
        private final GetMerchantAppEstateDetailArg mArg;

        public GetMerchantAppEstateDetail(GetMerchantAppEstateDetailArg arg) {
            super("GetMerchantAppEstateDetail", "MerchantAppEstate单个详情");
            mArg = arg;
        }

        public static HttpRequestable newInstance(Locale language, GetMerchantAppEstateDetailArg arg) {
            return new GetMerchantAppEstateDetail(arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonObject obj = newBaseArguments();
            // mArg must be non-null at this point. A null id is sent as JSON null.
            obj.addProperty("MerchantAppEstateId", mArg.mMerchantAppEstateId);
            return toArgs(obj);
        }
    }

    /**
     * Holds editing state only and is never sent. isSaveLocalInDisk returns false in every case.
     */
    public static class GetMerchantAppEstateDetail4EditingArg implements BaseBuzObjDataManager.GetBuzObjDetail4EditingArg {
        private final boolean mIsLocalAdditionBuzObj;

        public GetMerchantAppEstateDetail4EditingArg(boolean isLocalAdditionBuzObj) {
            mIsLocalAdditionBuzObj = isLocalAdditionBuzObj;
        }

        @Override
        public boolean isLocalAdditionBuzObj() {
            return mIsLocalAdditionBuzObj;
        }

        @Override
        public boolean isSaveLocalInDisk() {
            return false;
        }
    }

    public static class UploadMerchantAppEstateArg implements BaseBuzObjDataManager.UploadBuzObjArg {
        private final String mMerchantAppEstateId;

        public UploadMerchantAppEstateArg(String merchantAppEstateId) {
            mMerchantAppEstateId = merchantAppEstateId;
        }
    }

    public static class UploadMerchantAppEstate extends BaseRequest {
        public UploadMerchantAppEstate(UploadMerchantAppEstateArg arg) {
            super("UploadMerchantAppEstate", "MerchantAppEstate新增或编辑");
        }

        public static HttpRequestable newAdditionInstance(Locale language, UploadMerchantAppEstateArg arg) {
            return new UploadMerchantAppEstate(arg);
        }
    }

    public static class DeleteMerchantAppEstateArg implements BaseBuzObjDataManager.DeleteBuzObjArg {
    }

    public static class DeleteMerchantAppEstate extends BaseRequest {
        public DeleteMerchantAppEstate(DeleteMerchantAppEstateArg arg) {
            super("DeleteMerchantAppEstate", "MerchantAppEstate删除");
        }

        public static HttpRequestable newInstance(Locale language, DeleteMerchantAppEstateArg arg) {
            return new DeleteMerchantAppEstate(arg);
        }
    }

    public static class EditMerchantAppEstateArg implements BaseBuzObjDataManager.ModifyBuzObjArg {
        private UserInterface mUser;

        public EditMerchantAppEstateArg(String merchantAppEstateId) {
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }
    }

    /**
     * Body is the base fields plus the user set on the arg. The arg must be non-null because
     * getUser dereferences it, and a null user leaves both user keys out.
     */
    public static class EditMerchantAppEstate extends BaseRequest {
        private final EditMerchantAppEstateArg mArg;

        public EditMerchantAppEstate(EditMerchantAppEstateArg arg) {
            super("EditMerchantAppEstate", "MerchantAppEstate編輯或更改");
            mArg = arg;
        }

        @Override
        UserInterface getUser() {
            return mArg.mUser;
        }
    }
}
