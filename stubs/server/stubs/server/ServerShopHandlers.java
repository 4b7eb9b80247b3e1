package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Service shops: GetNewShopList gives one page of the data file's newShops owned by the user whose token is sent;
 * GetNewShopDetails, Update_NewShop, GetNewShopImageByShopId and Update_NewShopImage read and edit one of them, its
 * names, descriptions, addresses, phone and detail images kept by ShopId under serverShopDetails.
 */
public final class ServerShopHandlers {
    /** Rows of one page, as many as the app's page cache expects. */
    static final int PAGE_SIZE = 10;
    static final int NO_MORE_DATA = 2003;
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private ServerShopHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("GetNewShopList", ServerShopHandlers::getNewShopList);
        server.handle("GetNewShopDetails", ServerShopHandlers::getNewShopDetails);
        server.handle("Update_NewShop", ServerShopHandlers::updateNewShop);
        server.handle("GetNewShopImageByShopId", ServerShopHandlers::getNewShopImageByShopId);
        server.handle("Update_NewShopImage", ServerShopHandlers::updateNewShopImage);
    }

    /**
     * Page {@code page} (from 1) of the user's shops. Page 1 stamps the server time into each row; later pages
     * carry back the time the app got with page 1 (CurrentServerTime) and keep it.
     */
    static String getNewShopList(SoapRequest request, MerchantState state) {
        JsonObject account = state.loggedIn(request.get("UserToken"));
        if (account == null) {
            return Replies.error(Replies.USER_OFFLINE, "Please log in again");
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

    /** The shop with its names, descriptions, addresses and phone. */
    static String getNewShopDetails(SoapRequest request, MerchantState state) {
        JsonObject account = state.loggedIn(request.get("UserToken"));
        if (account == null) {
            return Replies.error(Replies.USER_OFFLINE, "Please log in again");
        }
        JsonObject shop = ownShop(state, account, request.get("shopId"));
        if (shop == null) {
            return Replies.error(NO_MORE_DATA, "No such shop");
        }
        JsonObject detail = detail(state, shop);
        JsonObject result = new JsonObject();
        for (String field : new String[]{"ShopId", "Name", "UserId", "ShopIconPath", "IsOnlineCall", "ShopClassListId"}) {
            result.add(field, shop.get(field));
        }
        for (String field : new String[]{"EngName", "ChiName", "SimChiName", "EngDesc", "ChiDesc", "SimChiDesc",
                "EngAdd", "ChiAdd", "SimChiAdd", "Phone"}) {
            result.add(field, detail.get(field));
        }
        return Replies.ok(result);
    }

    /** Sets the shop's phone (8 characters at least) and its three descriptions. */
    static String updateNewShop(SoapRequest request, MerchantState state) {
        JsonObject account = state.loggedIn(request.get("UserToken"));
        if (account == null) {
            return Replies.error(Replies.USER_OFFLINE, "Please log in again");
        }
        JsonObject shop = ownShop(state, account, request.get("shopId"));
        if (shop == null) {
            return Replies.error(NO_MORE_DATA, "No such shop");
        }
        String phone = request.get("Phone");
        if (phone == null || phone.trim().length() < 8) {
            return Replies.ok(resultType(0, "Invalid phone number"));
        }
        JsonObject detail = detail(state, shop);
        detail.addProperty("Phone", phone.trim());
        for (String field : new String[]{"EngDesc", "ChiDesc", "SimChiDesc"}) {
            detail.addProperty(field, request.get(field) == null ? "" : request.get(field));
        }
        return Replies.ok(resultType(1, "Success"));
    }

    /**
     * The shop's icon and detail images. The service keeps paths; ShopIconPath and ShopImageUrl are the shown
     * forms, OriginalImgPath the kept path the app sends back.
     */
    static String getNewShopImageByShopId(SoapRequest request, MerchantState state) {
        JsonObject account = state.loggedIn(request.get("UserToken"));
        if (account == null) {
            return Replies.error(Replies.USER_OFFLINE, "Please log in again");
        }
        JsonObject shop = ownShop(state, account, request.get("shopId"));
        if (shop == null) {
            return Replies.error(NO_MORE_DATA, "No such shop");
        }
        JsonObject result = new JsonObject();
        result.add("ShopId", shop.get("ShopId"));
        result.add("ShopIconPath", shop.get("ShopIconPath"));
        result.add("OriginalImgPath", shop.get("ShopIconPath"));
        JsonArray images = new JsonArray();
        for (JsonElement path : detail(state, shop).getAsJsonArray("ShopImageUrlList")) {
            JsonObject image = new JsonObject();
            image.add("ShopImageUrl", path);
            image.add("OriginalImgPath", path);
            images.add(image);
        }
        result.add("NewShopImageListEntity", images);
        return Replies.ok(result);
    }

    /** Sets the icon (one path) and the detail images (comma-separated paths, 10 at most). */
    static String updateNewShopImage(SoapRequest request, MerchantState state) {
        JsonObject account = state.loggedIn(request.get("UserToken"));
        if (account == null) {
            return Replies.error(Replies.USER_OFFLINE, "Please log in again");
        }
        JsonObject shop = ownShop(state, account, request.get("shopId"));
        if (shop == null) {
            return Replies.error(NO_MORE_DATA, "No such shop");
        }
        String icon = request.get("ShopIconPath") == null ? "" : request.get("ShopIconPath").trim();
        JsonArray images = new JsonArray();
        for (String path : (request.get("ShopImageUrlList") == null ? "" : request.get("ShopImageUrlList")).split(",")) {
            if (!path.trim().isEmpty()) {
                images.add(path.trim());
            }
        }
        if (icon.isEmpty() || icon.contains(",") || images.size() == 0 || images.size() > 10) {
            return Replies.ok(resultType(0, "One icon and 1 to 10 images"));
        }
        shop.addProperty("ShopIconPath", icon);
        detail(state, shop).add("ShopImageUrlList", images);
        return Replies.ok(resultType(1, "Success"));
    }

    /** The user's shop of that id in newShops, or null. */
    private static JsonObject ownShop(MerchantState state, JsonObject account, String shopId) {
        for (JsonElement element : state.list("newShops")) {
            JsonObject shop = element.getAsJsonObject();
            if (shopId != null && shopId.equals(MerchantState.text(shop, "ShopId"))
                    && MerchantState.text(account, "UserId").equals(MerchantState.text(shop, "UserId"))) {
                return shop;
            }
        }
        return null;
    }

    /** The shop's record in serverShopDetails; a shop without one gets an empty one, named after the shop. */
    private static JsonObject detail(MerchantState state, JsonObject shop) {
        String shopId = MerchantState.text(shop, "ShopId");
        for (JsonElement element : state.list("serverShopDetails")) {
            if (shopId.equals(MerchantState.text(element.getAsJsonObject(), "ShopId"))) {
                return element.getAsJsonObject();
            }
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("ShopId", shopId);
        for (String field : new String[]{"EngName", "ChiName", "SimChiName"}) {
            detail.add(field, shop.get("Name"));
        }
        for (String field : new String[]{"EngDesc", "ChiDesc", "SimChiDesc", "EngAdd", "ChiAdd", "SimChiAdd", "Phone"}) {
            detail.addProperty(field, "");
        }
        detail.add("ShopImageUrlList", new JsonArray());
        state.list("serverShopDetails").add(detail);
        return detail;
    }

    private static JsonObject resultType(int type, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("ResultType", type);
        result.addProperty("ResultMessage", message);
        return result;
    }
}
