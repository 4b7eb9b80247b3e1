package com.welbelia.fun.givingGift.model;

import com.google.gson.JsonObject;
import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.fun.givingGift.GivingGiftModule;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.RequestArg;

/**
 * Detail requests of the gift module: one id field, the base fields and the user in JsonData.
 */
public class GivingGiftServerInterface {

    /**
     * GetGiftDetails{GiftId} / GetGiftRedemptRecordDetails{GiftRedemptRecordId} -> ResultData{...}
     */
    public static class GetGivingGiftDetail implements HttpRequestableV2 {
        private final String mMethodName;
        private final String mIdName;
        private final String mId;
        private final UserInterface mUser;

        public GetGivingGiftDetail(String methodName, String idName, String id, UserInterface user) {
            mMethodName = methodName;
            mIdName = idName;
            mId = id;
            mUser = user;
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
            return mMethodName + ": JsonData{base, UserId, UserToken, PlatformType, " + mIdName + "} -> ResultData{detail fields}";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            GivingGiftModule module = GivingGiftModule.getInstance();
            EstateInterface estate = module.getEstate();
            JsonObject obj = new JsonObject();
            obj.addProperty("Version", "1.0.0");
            obj.addProperty("MasterSecret", module.getBgServerOption().getMasterSecret());
            obj.addProperty("AppEstateId", estate == null ? null : estate.getAppEstateId());
            obj.addProperty("DeviceInfo", SysRes.getDeviceInfo(module.getContext()));
            obj.addProperty("ClientType", Integer.valueOf(2));
            obj.addProperty("Language", SysRes.chooseContentAccordingToLanguageMode(module.getLanguageMode(),
                    Integer.valueOf(3), Integer.valueOf(2), Integer.valueOf(1)));
            obj.addProperty("UserId", mUser.getUserId());
            obj.addProperty("UserToken", mUser.getUserToken());
            obj.addProperty("PlatformType", module.getPlatformType());
            obj.addProperty(mIdName, mId);
            return new RequestArg[]{new RequestArg("JsonData", obj.toString())};
        }
    }
}
