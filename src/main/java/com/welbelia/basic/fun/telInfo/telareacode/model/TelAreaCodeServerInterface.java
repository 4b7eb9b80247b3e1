/*
 * Describes the area code list call: its method name and a single JsonData argument whose JSON is
 * built from TelAreaCodeModule at request time.
 */
package com.welbelia.basic.fun.telInfo.telareacode.model;

import com.google.gson.JsonObject;
import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.basic.fun.telInfo.telareacode.TelAreaCodeModule;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

/**
 * Area code requests.
 */
public class TelAreaCodeServerInterface {

    /**
     * GetTelAreaCodeList(string JsonData): the phone area codes offered, ResultData
     * [{AreaCode, AreaCodeName}].
     */
    public static class GetTelAreaCodeList implements HttpRequestable {
        @Override
        public String getMethodName() {
            return "GetTelAreaCodeList";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Read on every request, so the module must already be initialised;
            // getBgServerOption() is dereferenced directly.
            TelAreaCodeModule module = TelAreaCodeModule.getInstance();
            EstateInterface estate = module.getEstate();
            JsonObject json = new JsonObject();
            json.addProperty("Version", "1.0.0");
            json.addProperty("MasterSecret", module.getBgServerOption().getMasterSecret());
            // A missing estate sends AppEstateId as JSON null instead of failing.
            json.addProperty("AppEstateId", estate == null ? null : estate.getAppEstateId());
            json.addProperty("DeviceInfo", SysRes.getDeviceInfo(module.getContext()));
            json.addProperty("ClientType", 2);
            json.addProperty("Language", module.getLanguageId());
            // All fields travel as one string under the name JsonData, e.g.
            // {"Version":"1.0.0",...,"ClientType":2,"Language":3}.
            return new RequestArg[]{new RequestArg("JsonData", json.toString())};
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }
}
