package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Gift pages: GetGiftDetails gives a gift of one of the logged-in seller's shops (giftGifts, tied to sellerShops by
 * ShopId), GetGiftRedemptRecordDetails a redemption of such a gift (giftRedemptRecords), the latest one when no id is sent.
 */
public final class GivingGiftHandlers {
    static final int DATA_FAIL = 2003;

    private GivingGiftHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("GetGiftDetails", GivingGiftHandlers::getGiftDetails);
        server.handle("GetGiftRedemptRecordDetails", GivingGiftHandlers::getGiftRedemptRecordDetails);
    }

    static String getGiftDetails(SoapRequest request, MerchantState state) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        JsonObject gift = find(state, "giftGifts", "GiftId", request.get("GiftId"));
        JsonObject shop = gift == null ? null : shopOf(state, user, gift);
        if (shop == null) {
            return Replies.error(DATA_FAIL, "The gift does not exist");
        }
        String language = request.get("Language");
        int redeemed = 0;
        for (JsonElement element : state.list("giftRedemptRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (MerchantState.text(gift, "GiftId").equals(MerchantState.text(record, "GiftId"))) {
                redeemed += record.get("Quantity").getAsInt();
            }
        }
        JsonObject detail = new JsonObject();
        detail.add("GiftId", gift.get("GiftId"));
        detail.addProperty("GiftName", named(gift, "GiftName", language));
        detail.addProperty("ShopName", named(shop, "ShopName", language));
        detail.add("Points", gift.get("Points"));
        detail.add("Quantity", gift.get("Quantity"));
        detail.addProperty("RedeemedQuantity", redeemed);
        detail.addProperty("RemainingQuantity", gift.get("Quantity").getAsInt() - redeemed);
        detail.add("PickUpWay", gift.get("PickUpWay"));
        detail.add("StartTime", gift.get("StartTime"));
        detail.add("EndTime", gift.get("EndTime"));
        return Replies.ok(detail);
    }

    static String getGiftRedemptRecordDetails(SoapRequest request, MerchantState state) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        String id = request.get("GiftRedemptRecordId");
        JsonObject found = null;
        JsonObject foundGift = null;
        JsonObject foundShop = null;
        for (JsonElement element : state.list("giftRedemptRecords")) {
            JsonObject record = element.getAsJsonObject();
            boolean wanted = id == null || id.isEmpty() ? found == null
                    || MerchantState.text(record, "RedemptTime").compareTo(MerchantState.text(found, "RedemptTime")) > 0
                    : id.equals(MerchantState.text(record, "GiftRedemptRecordId"));
            JsonObject gift = wanted ? find(state, "giftGifts", "GiftId", MerchantState.text(record, "GiftId")) : null;
            JsonObject shop = gift == null ? null : shopOf(state, user, gift);
            if (shop != null) {
                found = record;
                foundGift = gift;
                foundShop = shop;
            }
        }
        if (found == null) {
            return Replies.error(DATA_FAIL, "The redemption record does not exist");
        }
        String language = request.get("Language");
        JsonObject detail = found.deepCopy();
        detail.addProperty("GiftName", named(foundGift, "GiftName", language));
        detail.addProperty("ShopName", named(foundShop, "ShopName", language));
        return Replies.ok(detail);
    }

    /** The gift's shop if the user sells in it, or null. */
    private static JsonObject shopOf(MerchantState state, JsonObject user, JsonObject gift) {
        JsonObject shop = find(state, "sellerShops", "ShopId", MerchantState.text(gift, "ShopId"));
        return shop != null && MerchantState.text(user, "UserId").equals(MerchantState.text(shop, "SellerUserId")) ? shop : null;
    }

    private static JsonObject find(MerchantState state, String key, String idName, String id) {
        for (JsonElement element : state.list(key)) {
            JsonObject item = element.getAsJsonObject();
            if (id != null && id.equals(MerchantState.text(item, idName))) {
                return item;
            }
        }
        return null;
    }

    /** The name in the language sent: 3 simplified (the plain field), 2 traditional (…Tra), 1 English (…Eng). */
    private static String named(JsonObject item, String field, String language) {
        String suffix = "2".equals(language) ? "Tra" : "1".equals(language) ? "Eng" : "";
        return MerchantState.text(item, field + suffix);
    }
}
