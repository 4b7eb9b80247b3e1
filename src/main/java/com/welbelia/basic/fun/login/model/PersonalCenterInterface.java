/*
 * Request descriptions for the personal-centre server calls. Each is an HttpRequestable that
 * ModelSource uses through its method name, argument array and type tag. UserLogin and
 * GetUserLoginInfo register a Gson serializer for their own class and send the whole object as one
 * JsonData argument. The lost-password, avatar, profile, password and current-info requests
 * instead list each field as its own RequestArg in a fixed order. getMasterSecret and
 * getDeviceInfoStr read MenuModule's server option and context while arguments are built, so the
 * two JSON requests depend on MenuModule's state at that moment.
 */
package com.welbelia.basic.fun.login.model;

import com.welbelia.fun.merchant.menuManagement.menu.MenuModule;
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

public class PersonalCenterInterface {

    public static class UserLogin implements HttpRequestable {
        private String UserName;
        private String HashedValue;
        private String IpAddress;
        private String RegistrationID;
        private long ClientType;
        private long Language;
        private String Location;


        /**
         * Fills every field of the login request, and Location is always set to N/A. The client
         * type and language passed here are the ones written into the JSON, whereas LoginInterface
         * takes them from AppConfiguration.
         */
        public void setUserLoginInfo(String username, String hashValue,
                                     String ipAddress, String jPushRegId, long ClientType, long Language) {
            this.UserName = username;
            this.HashedValue = hashValue;
            this.Location = "N/A";
            this.IpAddress = ipAddress;
            this.RegistrationID = jPushRegId;
            this.ClientType = ClientType;
            this.Language = Language;
        }


        @Override
        public String getMethodName() {
            return "UserLogin";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            // The serializer reads the fields of the UserLogin it is handed, which is this object
            // because getHttpRequestArgs serializes this. ClientType and Language are written as
            // JSON numbers.
            JsonSerializer<UserLogin> serializer = new JsonSerializer<UserLogin>() {
                @Override
                public JsonElement serialize(final UserLogin login, Type arg1, JsonSerializationContext arg2) {
                    JsonObject jo = new JsonObject();
                    jo.addProperty("UserName", login.UserName);
                    jo.addProperty("hashedValue", login.HashedValue);
                    jo.addProperty("Location", login.Location);
                    jo.addProperty("RegistrationID", login.RegistrationID);
                    jo.addProperty("IpAddress", login.IpAddress);
                    jo.addProperty("ClientType", login.ClientType);
                    jo.addProperty("Language", login.Language);
                    jo.addProperty("MasterSecret", getMasterSecret());
                    jo.addProperty("DeviceInfo", getDeviceInfoStr());
                    jo.addProperty("MasterSecret", "MASTER_SECRET_PLACEHOLDER");
                    return jo;
                }
            };


            // HTML escaping stays on here, so characters such as = or < in string values are
            // written as unicode escapes. serializeNulls keeps null fields, such as a missing
            // IpAddress, as explicit nulls.
            Gson gson = new GsonBuilder().registerTypeAdapter(UserLogin.class, serializer).serializeNulls().create();
            String json = gson.toJson(this);
            return new RequestArg[]{new RequestArg("JsonData", json)};

        }

        @Override
        public String getTypeTag() {
            // Only UserLogin reports a type tag, namely its simple class name UserLogin; every
            // other request in this file returns null.
            return UserLogin.class.getSimpleName();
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
            // Writes the user name and the stored language but a constant ClientType of 2, so no
            // client type held elsewhere affects this request.
            JsonSerializer<GetUserLoginInfo> serializer = new JsonSerializer<GetUserLoginInfo>() {
                @Override
                public JsonElement serialize(final GetUserLoginInfo info, Type arg1, JsonSerializationContext arg2) {
                    JsonObject jo = new JsonObject();
                    jo.addProperty("UserName", info.UserName);
                    jo.addProperty("ClientType", 2);
                    jo.addProperty("Version", "1.0.0");
                    jo.addProperty("Language", info.Language);
                    jo.addProperty("MasterSecret", getMasterSecret());
                    jo.addProperty("DeviceInfo", getDeviceInfoStr());
                    jo.addProperty("MasterSecret", "MASTER_SECRET_PLACEHOLDER");
                    return jo;
                }
            };


            // Registering the serializer for GetUserLoginInfo.class makes toJson(this) go through
            // the custom serializer. Without it, Gson's field reflection would emit only UserName
            // and Language.
            Gson gson = new GsonBuilder().registerTypeAdapter(GetUserLoginInfo.class, serializer).serializeNulls().create();
            String json = gson.toJson(this);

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
            // Sends three separate arguments instead of the single JSON body built by the
            // LoginInterface class of the same name, while reporting the same method name
            // LostLoginPassword.
            return new RequestArg[] {
                    new RequestArg("UserName", UserName),
                    new RequestArg("ClientType",ClientType),
                    new RequestArg("Language",Language),
                   };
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

    public static class EditUserAvatar implements HttpRequestable {
        private String userId;
        private String UserToken;
        /**
         * The array is stored as given, not copied, so changing it after construction changes what
         * is uploaded.
         */
        private byte[] currentFileBytes;
        private String currentFileName;
        private long ClientType;
        private long Language;

        public EditUserAvatar(String userId, String userToken, byte[] currentFileBytes, String currentFileName,long clientType, long language) {
            this.userId = userId;
            this.UserToken = userToken;
            this.currentFileBytes = currentFileBytes;
            this.currentFileName = currentFileName;
            this.ClientType = clientType;
            this.Language = language;
        }

        /**
         * Static factory equivalent to the constructor, returned as HttpRequestable;
         * PersonalCenterDataManager calls the constructor directly instead.
         */
        public static HttpRequestable getInstance(final String userId, final String userToken, final byte[] currentFileBytes, final String currentFileName,final long clientType, final long language) {
            return new EditUserAvatar(userId, userToken, currentFileBytes, currentFileName,clientType,language);
        }

        @Override
        public String getMethodName() {
            return "EditUserAvatar";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // The first string of each RequestArg is the name sent, independent of the field
            // names. userId and the two file arguments start lower-case while UserToken,
            // ClientType and Language are capitalised, and that exact spelling must be kept.
            return new RequestArg[] {
                    new RequestArg("userId", userId),
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("currentFileBytes",currentFileBytes),
                    new RequestArg("currentFileName",currentFileName),
                    new RequestArg("ClientType",ClientType),
                    new RequestArg("Language",Language),
            };
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    public static class EditUserInfo implements HttpRequestable {
        private String userId;
        private String UserToken;
        private String MobileHome;
        private String Email;
        private long ClientType;
        private long Language;

        public EditUserInfo(String userId, String userToken, String mobileHome, String email, long clientType, long language) {
            this.userId = userId;
            this.UserToken = userToken;
            this.MobileHome = mobileHome;
            this.Email = email;
            this.ClientType = clientType;
            this.Language = language;
        }

        public static HttpRequestable getInstance(final String userId, final String userToken, final String mobileHome, final String email, final long clientType, final long language) {
            return new EditUserInfo(userId, userToken, mobileHome, email,clientType,language);
        }

        @Override
        public String getMethodName() {
            return "EditUserInfo";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Identity fields come first, then the edited mobile number and email, then client
            // type and language. This follows the same order as the other edit requests in this
            // file.
            return new RequestArg[] {
                    new RequestArg("userId", userId),
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("MobileHome",MobileHome),
                    new RequestArg("Email",Email),
                    new RequestArg("ClientType",ClientType),
                    new RequestArg("Language",Language),
            };
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    public static class EditPassword implements HttpRequestable {
        private String userId;
        private String UserToken;
        private String OldPassword;
        private String NewPassword;
        private long ClientType;
        private long Language;

        public EditPassword(String userId, String userToken, String oldPassword, String newPassword, long clientType, long language) {
            this.userId = userId;
            this.UserToken = userToken;
            this.OldPassword = oldPassword;
            this.NewPassword = newPassword;
            this.ClientType = clientType;
            this.Language = language;
        }

        public static HttpRequestable getInstance(final String userId, final String userToken, final String oldPassword, final String newPassword, final long clientType, final long language) {
            return new EditPassword(userId, userToken, oldPassword, newPassword, clientType, language);
        }

        @Override
        public String getMethodName() {
            return "EditPassword";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // No hashing happens in this class: both passwords go into RequestArg exactly as the
            // caller passed them, each as its own argument.
            return new RequestArg[] {
                    new RequestArg("userId", userId),
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("OldPassword",OldPassword),
                    new RequestArg("NewPassword",NewPassword),
                    new RequestArg("ClientType",ClientType),
                    new RequestArg("Language",Language),
            };
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }


    public static class GetCurrentUserInfo implements HttpRequestable {
        private String userId;
        private String UserToken;
        private long ClientType;
        private long Language;

        public GetCurrentUserInfo(String userId, String userToken, long clientType, long language) {
            this.userId = userId;
            this.UserToken = userToken;
            this.ClientType = clientType;
            this.Language = language;
        }

        @Override
        public String getMethodName() {
            return "GetCurrentUserInfo";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Carries only the id and token pair plus client type and language; there is no other
            // payload in this request.
            return new RequestArg[] {
                    new RequestArg("userId", userId),
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("ClientType",ClientType),
                    new RequestArg("Language",Language),
                   };
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * Reads the secret from MenuModule's background server option, whereas LoginInterface reads it
     * from ServerUtil, so the two request families can draw on different server options.
     */
    private static String getMasterSecret() {
        return MenuModule.getInstance().getBgServerOption().getMasterSecret();
    }

    /**
     * Device info is recomputed from MenuModule's context on every serialization rather than
     * cached.
     */
    private static String getDeviceInfoStr() {
        return SysRes.getDeviceInfo(MenuModule.getInstance().getContext());
    }
}
