/*
 * Describes the settings request for the server. GetSettingInfo supplies the method name and one
 * JsonData argument built from the estate, language, device and server values that HkUtilsModule
 * holds.
 */
package com.welbelia.hkUtils.setting.modle;

import com.google.gson.JsonObject;
import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.hkUtils.HkUtilsModule;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

/**
 * Settings requests of the utilities module.
 */
public class SettingServerInterface {

    /**
     * GetSettingInfo(string JsonData): the service settings of the estate, ResultData {PSPhone}.
     */
    public static class GetSettingInfo implements HttpRequestable {
        @Override
        public String getMethodName() {
            return "GetSettingInfo";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // All fields go as one JSON string in a single JsonData argument, for example
            // {"Version":"1.0.0","MasterSecret":...,"AppEstateId":...,"DeviceInfo":...,"ClientType":2,"Language":2}.
            HkUtilsModule module = HkUtilsModule.getInstance();
            EstateInterface estate = module.getEstate();
            JsonObject json = new JsonObject();
            json.addProperty("Version", "1.0.0");
            // getBgServerOption is dereferenced here, so HkUtilsModule.init must have run before
            // the request is built.
            json.addProperty("MasterSecret", module.getBgServerOption().getMasterSecret());
            // The selected estate's id is sent when one is set; otherwise the default id given at
            // init is sent.
            json.addProperty("AppEstateId", estate != null ? estate.getAppEstateId() : module.getDefaultAppEstateId());
            json.addProperty("DeviceInfo", SysRes.getDeviceInfo(module.getContext()));
            json.addProperty("ClientType", module.getClientType());
            json.addProperty("Language", module.getLanguageType());
            return new RequestArg[]{new RequestArg("JsonData", json.toString())};
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }
}
