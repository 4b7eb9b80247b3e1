package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Service shops: GetNewShopList gives one page of the data file's newShops owned by the user whose token is sent.
 */
public final class ServerShopHandlers {
    /** Rows of one page, as many as the app's page cache expects. */
    static final int PAGE_SIZE = 10;
    static final int KICK_OUT = 1004;
    static final int NO_MORE_DATA = 2003;
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private ServerShopHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("GetNewShopList", ServerShopHandlers::getNewShopList);
    }

    /**
     * Page {@code page} (from 1) of the user's shops. Page 1 stamps the server time into each row; later pages
     * carry back the time the app got with page 1 (CurrentServerTime) and keep it.
     */
    static String getNewShopList(SoapRequest request, MerchantState state) {
        JsonObject account = state.loggedIn(request.get("UserToken"));
        if (account == null) {
            return Replies.error(KICK_OUT, "Please log in again");
        }
        String userId = MerchantState.text(account, "UserId");
        int page = request.get("page") == null ? 1 : Integer.parseInt(request.get("page"));
        String serverTime = page > 1 && request.get("CurrentServerTime") != null
                ? request.get("CurrentServerTime") : LocalDateTime.now().format(SERVER_TIME);
        int skip = (Math.max(page, 1) - 1) * PAGE_SIZE;
        JsonArray rows = new JsonArray();
        for (JsonElement element : state.list("newShops")) {
            JsonObject shop = element.getAsJsonObject();
            if (!userId.equals(MerchantState.text(shop, "UserId"))) {
                continue;
            }
            if (skip > 0) {
                skip--;
                continue;
            }
            if (rows.size() == PAGE_SIZE) {
                break;
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"ShopId", "Name", "ShopIconPath", "UserId", "IsOnlineCall", "ShopClassListId"}) {
                row.add(field, shop.get(field));
            }
            row.addProperty("CurrentServerTime", serverTime);
            rows.add(row);
        }
        if (rows.size() == 0) {
            return Replies.error(NO_MORE_DATA, "No more data");
        }
        return Replies.ok(rows);
    }
}
