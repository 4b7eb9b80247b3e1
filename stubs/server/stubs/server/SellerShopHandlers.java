package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The shop seller's home: GetShopListSell lists the logged-in seller's shops (data file key sellerShops),
 * GetShopListSellV2 those in one AppEstateId, GetShopEstateList the estates (shopEstates) they stand in.
 */
public final class SellerShopHandlers {
    /** Ties a shop to the UserId of the seller account; never sent back. */
    private static final String SELLER_USER_ID = "SellerUserId";

    private SellerShopHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("GetShopListSell", SellerShopHandlers::getShopListSell);
        server.handle("GetShopListSellV2", SellerShopHandlers::getShopListSellV2);
        server.handle("GetShopEstateList", SellerShopHandlers::getShopEstateList);
    }

    static String getShopListSell(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        return seller == null ? Replies.offline() : Replies.ok(shops(state, seller, null));
    }

    static String getShopListSellV2(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        return seller == null ? Replies.offline() : Replies.ok(shops(state, seller, request.get("AppEstateId")));
    }

    static String getShopEstateList(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offline();
        }
        JsonArray shops = shops(state, seller, null);
        JsonArray estates = new JsonArray();
        for (JsonElement element : state.list("shopEstates")) {
            String estateId = MerchantState.text(element.getAsJsonObject(), "AppEstateId");
            for (JsonElement shop : shops) {
                if (estateId != null && estateId.equals(MerchantState.text(shop.getAsJsonObject(), "AppEstateId"))) {
                    estates.add(element.deepCopy());
                    break;
                }
            }
        }
        return Replies.ok(estates);
    }

    /** The seller's shops, only those of the estate when one is given. */
    private static JsonArray shops(MerchantState state, JsonObject seller, String appEstateId) {
        String userId = MerchantState.text(seller, "UserId");
        JsonArray shops = new JsonArray();
        for (JsonElement element : state.list("sellerShops")) {
            JsonObject shop = element.getAsJsonObject();
            if (userId.equals(MerchantState.text(shop, SELLER_USER_ID))
                    && (appEstateId == null || appEstateId.equals(MerchantState.text(shop, "AppEstateId")))) {
                JsonObject copy = shop.deepCopy();
                copy.remove(SELLER_USER_ID);
                shops.add(copy);
            }
        }
        return shops;
    }
}
