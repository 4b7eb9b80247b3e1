/*
 * Describes three background-server requests (user login, login-info lookup and lost-password
 * email) as HttpRequestable objects that a ModelSource turns into server calls. Each one reports a
 * method name and builds a single RequestArg named JsonData. Its JSON text comes from a Gson
 * serializer that is registered for String and applied to the user name, so the serializer body
 * writes the whole request object. The shared setBaseArguments helper adds the master secret,
 * selected estate id, device info, client type and language. It reads them from AppConfiguration
 * and ServerUtil at the moment arguments are built, not when the request object is created.
 */
package com.welbelia.basic.fun.login.model;

import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.ServerUtil;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class LoginInterface {


    public static class UserLogin implements HttpRequestable {
        private String UserName;
        private String HashedValue;
        private String RegistrationID;
        private long ClientType;
        private long Language;
        private String Location;


        /**
         * Stores the values that getHttpRequestArgs reads later, and Location is always fixed to
         * N/A here. Call this before arguments are built; if it is skipped, UserName stays null
         * and the request body becomes the bare text null.
         */
        public void setUserLoginInfo(String username, String hashValue,
                                     String jPushRegId, long ClientType, long Language) {
            this.UserName = username;
            this.HashedValue = hashValue;
            this.RegistrationID = jPushRegId;
            this.ClientType = ClientType;
            this.Language = Language;
            Location = "N/A";
        }


        @Override
        public String getMethodName() {
            return "UserLogin";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // The serializer gets the user name as its value and reads HashedValue, RegistrationID
            // and Location from the enclosing request. The result holds Version, the base
            // arguments, LoginFrom 2 and the login fields.
            JsonSerializer<String> serializer = new JsonSerializer<String>() {
                @Override
                public JsonElement serialize(final String username, Type arg1, JsonSerializationContext arg2) {
                    JsonObject jo = new JsonObject();
                    jo.addProperty("Version", "1.0.0");
                    setBaseArguments(jo);
                    jo.addProperty("LoginFrom", 2);
                    jo.addProperty("UserName", username);
                    jo.addProperty("HashedValue", HashedValue);
                    jo.addProperty("RegistrationID", RegistrationID);
                    jo.addProperty("Location", Location);
                    return jo;
                }
            };
            // serializeNulls keeps null values, such as a missing RegistrationID, as explicit JSON
            // nulls instead of dropping the key. disableHtmlEscaping writes characters such as =
            // or < in the hash literally instead of as unicode escapes.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, serializer)
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create();

            // When UserName is null, Gson.toJson returns the text null without calling the
            // serializer, so the server receives no object at all.
            String json = gson.toJson(UserName);
            // Every field travels inside this one JsonData argument rather than as separate
            // request args.
            return new RequestArg[]{new RequestArg("JsonData", json)};
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }


    public static class GetUserLoginInfo implements HttpRequestable {

        private String UserName;
        private long Language;

        public void setUserName(String username) {
            this.UserName = username;
        }

        public void setLanguage(long language) {
            this.Language = language;
        }


        /**
         * Convenience factory that returns the request typed as HttpRequestable, ready to pass to
         * PersonalCenterDataManager.GetUserLoginInfo or any other ModelSource caller.
         */
        public static HttpRequestable getInstance(final String username, final long language) {
            GetUserLoginInfo info = new GetUserLoginInfo();
            info.setUserName(username);
            info.setLanguage(language);
            return info;
        }

        @Override
        public String getMethodName() {
            return "GetUserLoginInfo";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Uses the same String-serializer approach as UserLogin, but the body carries only
            // Version, the base arguments and UserName.
            JsonSerializer<String> serializer = new JsonSerializer<String>() {
                @Override
                public JsonElement serialize(final String username, Type arg1, JsonSerializationContext arg2) {
                    JsonObject jo = new JsonObject();
                    jo.addProperty("Version", "1.0.0");
                    setBaseArguments(jo);
                    jo.addProperty("UserName", username);
                    return jo;
                }
            };
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, serializer)
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create();
            String json = gson.toJson(UserName);
            return new RequestArg[]{new RequestArg("JsonData", json)};
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    public static class FindLostPassword8Email implements HttpRequestable{

        private String UserName;
        private long ClientType;
        private long Language;

        public FindLostPassword8Email(String username, long clientType, long language) {
            UserName = username;
            ClientType = clientType;
            Language = language;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Writes exactly the same JSON shape as GetUserLoginInfo; the two requests differ only
            // in the method name they report.
            JsonSerializer<String> serializer = new JsonSerializer<String>() {
                @Override
                public JsonElement serialize(final String username, Type arg1, JsonSerializationContext arg2) {
                    JsonObject jo = new JsonObject();
                    jo.addProperty("Version", "1.0.0");
                    setBaseArguments(jo);
                    jo.addProperty("UserName", username);
                    return jo;
                }
            };
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, serializer)
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create();
            String json = gson.toJson(UserName);
            return new RequestArg[]{new RequestArg("JsonData", json)};
        }

        @Override
        public String getMethodName() {
            return "LostLoginPassword";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }


    /**
     * Adds the five fields shared by every request in this file. Each value is fetched again on
     * every call, so a change to the selected estate, language or device info shows up in the next
     * request built.
     */
    private static void setBaseArguments(JsonObject jo) {
        jo.addProperty("MasterSecret", getMasterSecret());
        jo.addProperty("AppEstateId", getAppEstateId());
        jo.addProperty("DeviceInfo", getDeviceInfoStr());
        jo.addProperty("ClientType", getClientType());
        jo.addProperty("Language", getLanguageId());
    }

    private static Integer getLanguageId() {
        return AppConfiguration.getInstance().getLanguageId();
    }

    private static String getDeviceInfoStr() {
        return SysRes.getDeviceInfo(AppConfiguration.getContext());
    }

    private static String getMasterSecret() {
        return ServerUtil.getGoShopBgServerOption().getMasterSecret();
    }

    /**
     * Dereferences the currently selected estate, so building any request's arguments needs
     * AppConfiguration to have an estate selected at that moment.
     */
    private static String getAppEstateId() {
        return AppConfiguration.getInstance().getCurrentSelectedEstate().getAppEstateId();
    }

    private static String getVersion() {
        return AppConfiguration.Version;
    }

    private static String getClientType() {
        return AppConfiguration.ClientType;
    }


}
