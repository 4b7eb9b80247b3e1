package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The service's reply text: {"StateList":[{"StateCode":..,"StateMsg":..}],"ResultData":..}.
 */
public final class Replies {
    public static final int SUCCESS = 1001;
    /** The user token is unknown: the app treats the user as logged out. */
    public static final int USER_OFFLINE = 1004;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Replies() {
    }

    public static String ok(JsonElement resultData) {
        return reply(SUCCESS, "Success", resultData);
    }

    public static String offline() {
        return error(USER_OFFLINE, "The user is not logged in");
    }

    /** {@link #offline()} as the bare status list of the action pages. */
    public static String offlineStatus() {
        return status(USER_OFFLINE, "The user is not logged in");
    }

    public static String error(int stateCode, String stateMsg) {
        return reply(stateCode, stateMsg, JsonNull.INSTANCE);
    }

    /** The bare status list, [{"StateCode":..,"StateMsg":..}], that the app's action pages read (ErrorCodeDataBean). */
    public static String status(int stateCode, String stateMsg) {
        JsonArray stateList = new JsonArray();
        stateList.add(state(stateCode, stateMsg));
        return GSON.toJson(stateList);
    }

    private static JsonObject state(int stateCode, String stateMsg) {
        JsonObject state = new JsonObject();
        state.addProperty("StateCode", stateCode);
        state.addProperty("StateMsg", stateMsg);
        return state;
    }

    private static String reply(int stateCode, String stateMsg, JsonElement resultData) {
        JsonArray stateList = new JsonArray();
        stateList.add(state(stateCode, stateMsg));
        JsonObject reply = new JsonObject();
        reply.add("StateList", stateList);
        reply.add("ResultData", resultData == null ? JsonNull.INSTANCE : resultData);
        return GSON.toJson(reply);
    }
}
