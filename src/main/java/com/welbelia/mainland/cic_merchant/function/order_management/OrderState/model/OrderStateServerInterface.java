/*
 * Defines the request objects and argument holders that OrderStateDataModel hands to the shared
 * HTTP layer. Each HttpRequestable or MutiPageRequester supplies a server method name and an array
 * of named RequestArg values. The static factories turn a Locale into a numeric language id and
 * copy the user id and token out of the argument's user when the request is built. The argument
 * classes implement the BaseBuzObjDataManager marker interfaces so the generic manager can route
 * them to the matching factory. Add and edit share one request class, and the detail and
 * paged-list requests share one server method.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.OrderState.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.model.OrderRole.OrderRole;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.model.bean.OrderStateBean;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestArg;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

public class OrderStateServerInterface {
    /**
     * Picks one of three integer ids through SysRes.chooseContentAccordingToLanguageMode based on
     * the locale. The delete and upload requests send the result as their Language argument.
     */
    private static Integer getLanguageId (Locale languageMode) {
        return SysRes.chooseContentAccordingToLanguageMode (languageMode, Integer.valueOf (3), Integer.valueOf (2), Integer.valueOf (1));
    }

    /**
     * Carries the user and the id of the state to delete; only the id reaches the JSON body.
     */
    public static class DeleteRepairStateArg implements BaseBuzObjDataManager.DeleteBuzObjArg {
        // Transient, so Gson leaves it out of jsonData; the request sends it as userId and UserToken.
        private final transient UserInterface mUser;
        private final String mRepairStateId;

        public DeleteRepairStateArg (UserInterface user, String repairReqStateId) {
            mUser = user;
            mRepairStateId = repairReqStateId;
        }
    }

    public static class DeleteRepairState implements HttpRequestable {
        private String UserToken;
        private String userId;
        private DeleteRepairStateArg mArg;
        private int Language;

        public static HttpRequestable newInstance (Locale languageMode, DeleteRepairStateArg arg) {
            // The language id is resolved now, so the request keeps that id even if the locale
            // changes before it is sent.
            int languageId = getLanguageId (languageMode);
            return new DeleteRepairState (languageId, arg);
        }

        public DeleteRepairState (int language, DeleteRepairStateArg mArg) {
            this.mArg = mArg;
            this.Language = language;
            // The user id and token are copied out of the argument here, so a null argument or a
            // null user throws NullPointerException at construction.
            this.userId = mArg.mUser.getUserId ();
            this.UserToken = mArg.mUser.getUserToken ();
        }

        @Override
        public String getMethodName () {
            return "DeleteNaHistory";
        }

        @Override
        public RequestArg[] getHttpRequestArgs () {
            // serializeNulls keeps a null id in the body. With id "42", jsonData is
            // {"mRepairStateId":"42"}; with a null id it is {"mRepairStateId":null} rather than
            // {}.
            Gson lGson = new GsonBuilder ().serializeNulls ().create ();
            String jsonData = lGson.toJson (mArg);

            // The keys are literal strings that mix cases (userId, UserToken), so renaming a Java
            // field does not change what is sent.
            return new RequestArg[] {
                    new RequestArg ("jsonData", jsonData),
                    new RequestArg ("userId", userId),
                    new RequestArg ("UserToken", UserToken),
                    new RequestArg ("ClientType", 2),
                    new RequestArg ("Language", Language),
            };
        }

        @Override
        public String getTypeTag () {
            return null;
        }
    }

    /**
     * Holds the user and the edited bean; OrderStateDataModel reads the user from it to build the
     * modification request.
     */
    public static class ModifyRepairStateArg implements BaseBuzObjDataManager.ModifyBuzObjArg {
        private OrderStateBean mOrderStateBean;
        private UserInterface mUser;

        public ModifyRepairStateArg (UserInterface user, OrderStateBean repairReqStateBean) {
            mUser = user;
            mOrderStateBean = repairReqStateBean;
        }

        public UserInterface getUser () {
            return mUser;
        }

        public OrderStateBean getOrderStateBean () {
            return mOrderStateBean;
        }
    }

    public static class UploadRepairStateArg implements BaseBuzObjDataManager.UploadBuzObjArg {
        private OrderStateBean mOrderStateBean;
        private UserInterface mUser;

        public UploadRepairStateArg (UserInterface user, String repairReqStateId) {
            mUser = user;
        }

        public UploadRepairStateArg (UserInterface user, OrderStateBean repairReqStateBean) {
            mUser = user;
            mOrderStateBean = repairReqStateBean;
        }

        public UserInterface getUser () {
            return mUser;
        }

        public OrderStateBean getOrderStateBean () {
            return mOrderStateBean;
        }
    }

    public static class UploadRepairState implements HttpRequestable {
        private String JsonData;
        private String userId;
        private String UserToken;
        private int Language;


        /**
         * Builds an add request. The language id is resolved first, then the argument is turned
         * into a JSON string by a Gson that uses the serializer defined below, and finally the
         * user's id and token are copied out.
         */
        public static HttpRequestable newAdditionInstance (Locale languageMode, UploadRepairStateArg arg) {
            int languageId = getLanguageId (languageMode);
            JsonSerializer<UploadRepairStateArg> lUploadRepairStateArgJsonSerializer = new JsonSerializer<UploadRepairStateArg> () {
                @Override
                public JsonElement serialize (UploadRepairStateArg src, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject lJsonObject = new JsonObject ();
                    return lJsonObject;
                }
            };

            // Registering the adapter for UploadRepairStateArg.class makes Gson call the
            // serializer above instead of reflecting over the argument's fields, so the user
            // object and the bean are not walked into the string.
            Gson lGson = new GsonBuilder ().registerTypeAdapter (UploadRepairStateArg.class, lUploadRepairStateArgJsonSerializer).serializeNulls ().create ();
            String lJsonStr = lGson.toJson (arg);
            return new UploadRepairState (arg.getUser ().getUserId (), arg.getUser ().getUserToken (), languageId, lJsonStr);
        }

        /**
         * Builds an edit request the same way as newAdditionInstance, but for
         * ModifyRepairStateArg. The user is passed separately and must not be null, because its id
         * and token are read here.
         */
        public static HttpRequestable newModificationInstance (UserInterface user, Locale languageMode, ModifyRepairStateArg arg) {
            int languageId = getLanguageId (languageMode);
            JsonSerializer<ModifyRepairStateArg> lModifyRepairStateArgJsonSerializer = new JsonSerializer<ModifyRepairStateArg> () {
                @Override
                public JsonElement serialize (ModifyRepairStateArg src, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject lJsonObject = new JsonObject ();
                    return lJsonObject;
                }
            };

            Gson lGson = new GsonBuilder ().registerTypeAdapter (ModifyRepairStateArg.class, lModifyRepairStateArgJsonSerializer).serializeNulls ().create ();
            String lJsonStr = lGson.toJson (arg);
            return new UploadRepairState (user.getUserId (), user.getUserToken (), languageId, lJsonStr);
        }

        /**
         * Stores JSON that is already serialized; nothing is serialized again when the request is
         * sent.
         */
        public UploadRepairState (String userId, String userToken, int language, String jsonData) {

            this.JsonData = jsonData;
            this.userId = userId;
            this.UserToken = userToken;
            this.Language = language;
        }

        @Override
        public String getMethodName () {
            return "UploadNaHistory";
        }

        @Override
        public RequestArg[] getHttpRequestArgs () {
            // The JSON body goes under the key mArg, whereas the delete request uses jsonData.
            // Adds and edits both reach the server method named above.
            return new RequestArg[] {
                    new RequestArg ("mArg", JsonData),
                    new RequestArg ("userId", userId),
                    new RequestArg ("UserToken", UserToken),
                    new RequestArg ("ClientType", 2),
                    new RequestArg ("Language", Language),
            };
        }

        @Override
        public String getTypeTag () {
            return null;
        }
    }

    /**
     * Fetches one record by sending the id from GetRepairStateDetailArg as AppMerchantId. It uses
     * the same server method and key as GetMultiRepairStateList and sends no language or user
     * fields.
     */
    public static class GetRepairStateDetail implements HttpRequestable {
        private GetRepairStateDetailArg mArg;

        public static HttpRequestable newInstance (Locale languageMode, GetRepairStateDetailArg getBuzObjDetailArg) {
            return new GetRepairStateDetail (getBuzObjDetailArg);
        }

        public GetRepairStateDetail (GetRepairStateDetailArg arg) {
            mArg = arg;
        }

        @Override
        public String getMethodName () {
            return "GetEstateList";
        }

        @Override
        public RequestArg[] getHttpRequestArgs () {
            return new RequestArg[] {
                    new RequestArg ("AppMerchantId", mArg.getRepairStateId ()),
            };
        }

        @Override
        public String getTypeTag () {
            return null;
        }
    }

    public static class GetRepairStateDetailArg implements BaseBuzObjDataManager.GetBuzObjDetailArg {
        private final String mRepairStateId;

        public GetRepairStateDetailArg (String repairReqStateId) {
            mRepairStateId = repairReqStateId;
        }

        public String getRepairStateId () {
            return mRepairStateId;
        }

        @Override
        public String getIdStr () {
            return mRepairStateId;
        }
    }

    public static class GetRepairStateDetail4EditingArg implements BaseBuzObjDataManager.GetBuzObjDetail4EditingArg {
        private boolean mIsSaveLocalInDisk;
        private boolean mIsLocalAdditionBuzObj;


        public GetRepairStateDetail4EditingArg (boolean isLocalAdditionBuzObj) {
            mIsLocalAdditionBuzObj = isLocalAdditionBuzObj;
        }

        @Override
        public boolean isLocalAdditionBuzObj () {
            return mIsLocalAdditionBuzObj;
        }

        @Override
        public boolean isSaveLocalInDisk () {
            // Writes false into the field before returning it, so this always reports false,
            // whatever happened earlier.
            mIsSaveLocalInDisk = false;
            return mIsSaveLocalInDisk;
        }
    }

    public static class GetRepairStateListArg implements BaseBuzObjDataManager.GetBuzObjListArg {
        /**
         * Public so GetRepairStateList can read it directly; its role id becomes the userId
         * request argument.
         */
        public OrderRole mOrderRole;

        public GetRepairStateListArg (OrderRole orderRole) {
            mOrderRole = orderRole;
        }
    }

    public static class GetRepairStateList implements HttpRequestable {
        private GetRepairStateListArg mArg;

        public static HttpRequestable newInstance (Locale languageMode, GetRepairStateListArg getRepairStateListArg) {
            return new GetRepairStateList (getRepairStateListArg);
        }

        public GetRepairStateList (GetRepairStateListArg arg) {
            mArg = arg;
        }

        @Override
        public String getMethodName () {
            return "GetNaHistoryList";
        }

        @Override
        public RequestArg[] getHttpRequestArgs () {
            // The role id is read when the arguments are assembled, so an argument built with a
            // null role throws NullPointerException here.
            return new RequestArg[] {
                    new RequestArg ("userId", mArg.mOrderRole.getRoleId ()),
            };
        }

        @Override
        public String getTypeTag () {
            return null;
        }
    }

    /**
     * The id held here becomes AppMerchantId in each paged request.
     */
    public static class GetRepairStateMultiListArg implements BaseBuzObjDataManager.GetBuzObjMultiListArg {
        private final String mRepairStateId;

        public GetRepairStateMultiListArg (String repairReqStateId) {
            mRepairStateId = repairReqStateId;
        }

        public String getRepairStateId () {
            return mRepairStateId;
        }
    }

    public static class GetMultiRepairStateList extends MutiPageRequester {
        private GetRepairStateMultiListArg mArg;

        public static MutiPageRequester getInstance (GetRepairStateMultiListArg arg, Locale languageMode) {
            // Always starts at page 1 with a fixed server-time string.
            return new GetMultiRepairStateList ("2015-08-01T00:00:00", 1, arg);
        }

        public GetMultiRepairStateList (String currentServerTime, int page, GetRepairStateMultiListArg arg) {
            // This constructor takes the time and then the page, but the base constructor receives
            // the page and then the time; keep that order when adding callers.
            super (page, currentServerTime);
            mArg = arg;
        }

        @Override
        public String getMethodName () {
            return "GetEstateList";
        }

        @Override
        public RequestArg[] getHttpRequestArgs () {
            // This array carries only the id; the page and server time were handed to the
            // MutiPageRequester base through the constructor.
            return new RequestArg[] {
                    new RequestArg ("AppMerchantId", mArg.getRepairStateId ()),
            };
        }

        @Override
        public String getTypeTag () {
            return null;
        }
    }
}
