package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Evaluations of the shop seller's shops: buyers' feedback on a shop (data file key evaluationsShop) and on its
 * products (evaluationsProduct), listed by shop or product and reply state, and the seller's reply (GetShopComment).
 * A row's ReplyState is 1 until the seller replies, then 2 (as the app's rows read it); a list asked with ReplyState 0
 * gives every row, with 1 or 2 the rows in that state.
 */
public final class EvaluationHandlers {
    static final int NO_DATA = 2003;
    /** A reply the service refuses (unknown feedback, empty text, replied already): the app shows its failure toast. */
    static final int REFUSED = 2001;
    static final int REPLIED = 2;
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private EvaluationHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("GetShopFeedbackListSell", EvaluationHandlers::getShopFeedbackListSell);
        server.handle("GetShopProductFeedbackListSell", EvaluationHandlers::getShopProductFeedbackListSell);
        server.handle("GetProductFeedbackListSell", EvaluationHandlers::getProductFeedbackListSell);
        server.handle("GetShopComment", EvaluationHandlers::getShopComment);
    }

    /** One page of the feedback on the shop itself, each row with the shop's names and logo. */
    static String getShopFeedbackListSell(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offline();
        }
        JsonObject shop = sellersShop(state, seller, request.get("ShopId"));
        if (shop == null) {
            return Replies.error(NO_DATA, "No such shop");
        }
        List<JsonObject> rows = select(state.list("evaluationsShop"), "ShopId", request.get("ShopId"), request);
        for (JsonObject row : rows) {
            for (String field : new String[]{"ShopLogo", "ShopName", "ShopNameTra", "ShopNameEng"}) {
                row.add(field, shop.get(field));
            }
        }
        return page(rows, request);
    }

    /** One page of the feedback on all the products of the shop. */
    static String getShopProductFeedbackListSell(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offline();
        }
        if (sellersShop(state, seller, request.get("ShopId")) == null) {
            return Replies.error(NO_DATA, "No such shop");
        }
        return page(select(state.list("evaluationsProduct"), "ShopId", request.get("ShopId"), request), request);
    }

    /** One page of the feedback on one product of one of the seller's shops. */
    static String getProductFeedbackListSell(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offline();
        }
        String productId = request.get("ProductId");
        String shopId = null;
        for (JsonElement element : state.list("evaluationsProduct")) {
            if (same(element.getAsJsonObject(), "ProductId", productId)) {
                shopId = MerchantState.text(element.getAsJsonObject(), "ShopId");
            }
        }
        if (shopId == null || sellersShop(state, seller, shopId) == null) {
            return Replies.error(NO_DATA, "No such product");
        }
        return page(select(state.list("evaluationsProduct"), "ProductId", productId, request), request);
    }

    /**
     * The seller's reply to one feedback on a shop of his or on one of its products. Its answer is the StateList
     * alone (the app reads it as an array of states).
     */
    static String getShopComment(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offlineStatus();
        }
        JsonObject feedback = null;
        for (String key : new String[]{"evaluationsShop", "evaluationsProduct"}) {
            for (JsonElement element : state.list(key)) {
                if (same(element.getAsJsonObject(), "FeedbackId", request.get("FeedbackId"))) {
                    feedback = element.getAsJsonObject();
                }
            }
        }
        if (feedback == null || sellersShop(state, seller, MerchantState.text(feedback, "ShopId")) == null) {
            return Replies.status(REFUSED, "No such evaluation");
        }
        String reply = request.get("ReplyComment");
        if (reply == null || reply.trim().isEmpty()) {
            return Replies.status(REFUSED, "Empty reply");
        }
        if (feedback.get("ReplyState").getAsInt() == REPLIED) {
            return Replies.status(REFUSED, "Already replied");
        }
        feedback.addProperty("ReplyState", REPLIED);
        feedback.addProperty("ReplyContent", reply);
        feedback.addProperty("ReplyTime", LocalDateTime.now().format(SERVER_TIME));
        feedback.add("ShopUserId", seller.get("UserId"));
        feedback.add("ShopUserName", seller.get("NickName"));
        return Replies.status(Replies.SUCCESS, "Success");
    }

    /** Copies of the rows whose field is the value sent and whose ReplyState is the one asked (0: any), newest first. */
    private static List<JsonObject> select(JsonArray list, String field, String value, SoapRequest request) {
        int replyState = request.get("ReplyState") == null ? 0 : Integer.parseInt(request.get("ReplyState"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : list) {
            JsonObject feedback = element.getAsJsonObject();
            if (same(feedback, field, value) && (replyState == 0 || feedback.get("ReplyState").getAsInt() == replyState)) {
                rows.add(feedback.deepCopy());
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> MerchantState.text(row, "FeedbackTime")).reversed());
        return rows;
    }

    /**
     * Page {@code Page} (from 1) of {@code PageSize} rows; an empty array past the end. Page 1 stamps the server time
     * into each row; later pages leave out what came after the CurrentServerTime the app got with page 1, and keep it.
     */
    private static String page(List<JsonObject> rows, SoapRequest request) {
        int page = Math.max(1, Integer.parseInt(request.get("Page")));
        int pageSize = Math.max(1, Integer.parseInt(request.get("PageSize")));
        String sent = request.get("CurrentServerTime");
        boolean keepTime = page > 1 && sent != null && sent.length() >= 19;
        String serverTime = keepTime ? sent.substring(0, 19) : LocalDateTime.now().format(SERVER_TIME);
        if (keepTime) {
            rows.removeIf(row -> MerchantState.text(row, "FeedbackTime").compareTo(serverTime) > 0);
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * pageSize; i < rows.size() && i < page * pageSize; i++) {
            JsonObject row = rows.get(i);
            row.addProperty("CurrentServerTime", serverTime);
            result.add(row);
        }
        return Replies.ok(result);
    }

    /** The logged-in seller's shop of that id (sellerShops), or null. */
    private static JsonObject sellersShop(MerchantState state, JsonObject seller, String shopId) {
        for (JsonElement element : state.list("sellerShops")) {
            JsonObject shop = element.getAsJsonObject();
            if (same(shop, "ShopId", shopId) && same(shop, "SellerUserId", MerchantState.text(seller, "UserId"))) {
                return shop;
            }
        }
        return null;
    }

    private static boolean same(JsonObject object, String field, String value) {
        return value != null && value.equals(MerchantState.text(object, field));
    }
}
