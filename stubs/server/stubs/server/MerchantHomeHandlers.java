package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The CIC merchant home: GetAppUrl gives the grid entries (data file key merchantHomeItems) that the
 * logged-in account may open, in the data file's order.
 */
public final class MerchantHomeHandlers {
    /** Ties an entry to the UserIds of the accounts that see it; never sent back. */
    private static final String USER_IDS = "UserIds";

    private MerchantHomeHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("GetAppUrl", MerchantHomeHandlers::getAppUrl);
    }

    /** [{Name, Logo, PageUrl, PageTag, Num}] of the entries tied to the logged-in account's UserId. */
    static String getAppUrl(SoapRequest request, MerchantState state) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        String userId = MerchantState.text(user, "UserId");
        JsonArray items = new JsonArray();
        for (JsonElement element : state.list("merchantHomeItems")) {
            JsonObject item = element.getAsJsonObject();
            JsonArray userIds = item.has(USER_IDS) ? item.getAsJsonArray(USER_IDS) : new JsonArray();
            for (JsonElement id : userIds) {
                if (userId.equals(id.getAsString())) {
                    JsonObject copy = item.deepCopy();
                    copy.remove(USER_IDS);
                    items.add(copy);
                    break;
                }
            }
        }
        return Replies.ok(items);
    }
}
