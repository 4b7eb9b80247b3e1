package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The shop seller's orders (data file keys ordersSell, ordersExpressCompanies): the paged list by status tab, the
 * detail, the refund detail, and the actions that move an order on (pick-up code, refund answer, returned goods,
 * shipping). Orders belong to the logged-in seller's shops (sellerShops). The action methods answer with a bare
 * status list, which is what the app reads from them (ErrorCodeDataBean). A shipped order keeps as DeliveryUrl the
 * path of its tracking page, which the server serves with GET under TRACKING_PAGE (it stands for the carrier's).
 */
public final class OrderHandlers {
    /** No such order for this seller, or a request the order cannot take. */
    static final int DATA_FAIL = 2003;
    /** The refund was already handled. */
    static final int ALREADY_HANDLED = 2008;
    /** The order was already answered or shipped. */
    static final int REPEATED = 2009;
    /** The pick-up code was already used. */
    static final int ALREADY_PICKED_UP = 20004;

    static final int TO_PAY = 1;
    static final int TO_SHIP = 3;
    static final int TO_PICK_UP = 4;
    static final int TO_RECEIVE = 6;
    static final int TO_RATE = 9;
    static final int REFUND_APPLIED = 10;
    static final int REFUND_REFUSED = 12;
    static final int WAITING_BUYER_SEND_BACK = 13;
    static final int WAITING_SELLER_RECEIVE = 16;
    static final int RETURN_REFUNDED = 17;
    static final int PAID_OFFLINE = 23;
    /** PayWay of an order paid at the counter. */
    static final int PAY_OFFLINE = 5;
    private static final int MAX_DAYS = 15;
    /** Where the tracking page of a shipped order (by OrdersId) is served with GET. */
    static final String TRACKING_PAGE = "/tracking/";

    /** Fields kept by the stand-in only, never sent. */
    private static final List<String> PRIVATE_FIELDS = Arrays.asList("PickUpCode", "Refund", "DeliveryCompId");
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private OrderHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("GetOrdersListSellV2", OrderHandlers::getOrdersListSellV2);
        server.handle("GetOrdersSellV2", (r, s) -> getOrdersSellV2(server, r, s));
        server.handle("GetRefundDetailsSell", OrderHandlers::getRefundDetailsSell);
        server.handle("InputPickUpCode", OrderHandlers::inputPickUpCode);
        server.handle("RefundHandle", OrderHandlers::refundHandle);
        server.handle("RefundOrdersV2", OrderHandlers::refundOrdersV2);
        server.handle("GetExpressList", OrderHandlers::getExpressList);
        server.handle("DeliverProduct", OrderHandlers::deliverProduct);
        server.page(TRACKING_PAGE, OrderHandlers::trackingPage);
    }

    /**
     * One page (PageSize rows, Page from 1) of the seller's orders, newest first, of one shop (ShopId, 0 = all his
     * shops) and one tab (OrdersStatus, 0 = all). Page 1 stamps the server time into each row; later pages leave out
     * orders made after the time the app got with page 1.
     */
    static String getOrdersListSellV2(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offline();
        }
        long shopId = number(request.get("ShopId"));
        Set<Integer> statuses = tab((int) number(request.get("OrdersStatus")));
        int page = Math.max(1, (int) number(request.get("Page")));
        int pageSize = Math.max(1, (int) number(request.get("PageSize")));
        LocalDateTime serverTime = page > 1 ? time(request.get("CurrentServerTime")) : null;
        if (serverTime == null) {
            serverTime = LocalDateTime.now().withNano(0);
        }
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : sellerOrders(state, seller)) {
            LocalDateTime created = time(MerchantState.text(order, "CreateTime"));
            if ((shopId == 0 || shopId == order.get("ShopId").getAsLong())
                    && (statuses == null || statuses.contains(order.get("OrdersStatus").getAsInt()))
                    && (created == null || !created.isAfter(serverTime))) {
                orders.add(order);
            }
        }
        orders.sort((a, b) -> MerchantState.text(b, "CreateTime").compareTo(MerchantState.text(a, "CreateTime")));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * pageSize; i < orders.size() && rows.size() < pageSize; i++) {
            JsonObject order = orders.get(i);
            JsonObject row = new JsonObject();
            for (String field : new String[]{"OrdersId", "OrdersNo", "OrdersStatus", "ActualPayment", "ShopId",
                    "CreateTime", "ProductList"}) {
                row.add(field, order.get(field).deepCopy());
            }
            addShopAndEstate(state, order, row);
            row.addProperty("CurrentServerTime", serverTime.format(SERVER_TIME));
            rows.add(row);
        }
        return Replies.ok(rows);
    }

    /** The whole order with its shop and estate names, and once shipped the URL of its tracking page. */
    static String getOrdersSellV2(MerchantServer server, SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offline();
        }
        JsonObject order = order(state, seller, number(request.get("OrdersId")));
        if (order == null) {
            return Replies.error(DATA_FAIL, "No such order");
        }
        JsonObject detail = order.deepCopy();
        for (String field : PRIVATE_FIELDS) {
            detail.remove(field);
        }
        addShopAndEstate(state, order, detail);
        if (order.has("DeliveryUrl")) {
            detail.addProperty("DeliveryUrl", server.pageUrl(MerchantState.text(order, "DeliveryUrl")));
        }
        return Replies.ok(detail);
    }

    /** The buyer's refund request, the seller's refusal and what happened since. */
    static String getRefundDetailsSell(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offline();
        }
        JsonObject order = order(state, seller, number(request.get("OrdersId")));
        if (order == null || !order.has("Refund")) {
            return Replies.error(DATA_FAIL, "No refund for this order");
        }
        return Replies.ok(order.get("Refund").deepCopy());
    }

    /** The buyer picks up the order with its code, at its own shop (ShopId 0: any of the seller's). */
    static String inputPickUpCode(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offlineStatus();
        }
        JsonObject order = order(state, seller, number(request.get("OrdersId")));
        long shopId = number(request.get("ShopId"));
        String code = MerchantState.text(order == null ? new JsonObject() : order, "PickUpCode");
        if (order == null || (shopId != 0 && shopId != order.get("ShopId").getAsLong())
                || code == null || code.isEmpty() || !code.equals(request.get("PickUpCode"))) {
            return Replies.status(DATA_FAIL, "Wrong pick-up code");
        }
        if (order.get("OrdersStatus").getAsInt() != TO_PICK_UP) {
            return Replies.status(ALREADY_PICKED_UP, "The order was already picked up");
        }
        moveTo(order, TO_RATE);
        return Replies.status(Replies.SUCCESS, "Success");
    }

    /** The seller agrees to the refund (the buyer sends the goods back) or refuses it with a reason. */
    static String refundHandle(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offlineStatus();
        }
        JsonObject order = order(state, seller, number(request.get("OrdersId")));
        if (order == null || !order.has("Refund")) {
            return Replies.status(DATA_FAIL, "No refund for this order");
        }
        if (order.get("OrdersStatus").getAsInt() != REFUND_APPLIED) {
            return Replies.status(REPEATED, "The refund was already answered");
        }
        boolean agree = Boolean.parseBoolean(request.get("IsRefund"));
        String reason = request.get("RefuseReason") == null ? "" : request.get("RefuseReason");
        JsonObject refund = order.getAsJsonObject("Refund");
        if (agree) {
            moveTo(order, WAITING_BUYER_SEND_BACK);
            history(order, "商家同意退款", "Seller agreed to the refund");
        } else {
            refund.addProperty("RefuseReason", reason);
            moveTo(order, REFUND_REFUSED);
            history(order, "商家拒絕退款：" + reason, "Seller refused the refund: " + reason);
        }
        return Replies.status(Replies.SUCCESS, "Success");
    }

    /** The seller confirms the returned goods arrived (PointCode = OrdersNo): the buyer is refunded. */
    static String refundOrdersV2(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offline();
        }
        JsonObject order = null;
        for (JsonObject candidate : sellerOrders(state, seller)) {
            if (MerchantState.text(candidate, "OrdersNo").equals(request.get("PointCode"))) {
                order = candidate;
            }
        }
        if (order == null || (int) number(request.get("ConvertTostate")) != RETURN_REFUNDED) {
            return Replies.error(DATA_FAIL, "No such order");
        }
        if (order.get("OrdersStatus").getAsInt() != WAITING_SELLER_RECEIVE) {
            return Replies.error(ALREADY_HANDLED, "The refund was already handled");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.get("RefundAmount"));
        } catch (RuntimeException e) {
            return Replies.error(DATA_FAIL, "Bad refund amount");
        }
        if (amount.compareTo(order.get("ActualPayment").getAsBigDecimal()) != 0) {
            return Replies.error(DATA_FAIL, "The refund must be the amount paid");
        }
        moveTo(order, RETURN_REFUNDED);
        history(order, "商家確認收到退貨，已退款 " + amount.toPlainString(),
                "Seller received the goods back; refunded " + amount.toPlainString());
        return Replies.ok(null);
    }

    /** The express companies a shop of the seller (or 0) can ship with. */
    static String getExpressList(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offline();
        }
        long shopId = number(request.get("ShopId"));
        if (shopId != 0 && !shopIds(state, seller).contains(shopId)) {
            return Replies.error(DATA_FAIL, "No such shop");
        }
        return Replies.ok(state.list("ordersExpressCompanies").deepCopy());
    }

    /** Ships an order: by the shop itself (type 1) or by a carrier (type 2, name and tracking number), 1..15 days. */
    static String deliverProduct(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offlineStatus();
        }
        JsonObject order = order(state, seller, number(request.get("OrdersId")));
        if (order == null) {
            return Replies.status(DATA_FAIL, "No such order");
        }
        if (order.get("OrdersStatus").getAsInt() != TO_SHIP) {
            return Replies.status(REPEATED, "The order was already shipped");
        }
        int type = (int) number(request.get("DeliveryType"));
        int days = (int) number(request.get("DaysEstimate"));
        long companyId = number(request.get("DeliveryCompId"));
        String company = request.get("DeliveryCompName") == null ? "" : request.get("DeliveryCompName");
        String code = request.get("DeliveryCode") == null ? "" : request.get("DeliveryCode");
        boolean knownCompany = companyId == 0;
        for (JsonElement element : state.list("ordersExpressCompanies")) {
            knownCompany |= element.getAsJsonObject().get("ExpressId").getAsLong() == companyId;
        }
        if ((type != 1 && type != 2) || days < 1 || days > MAX_DAYS || !knownCompany
                || (type == 2 && (company.isEmpty() || code.isEmpty()))) {
            return Replies.status(DATA_FAIL, "Incomplete delivery");
        }
        order.addProperty("DeliveryType", type);
        order.addProperty("DeliveryCompId", companyId);
        order.addProperty("DeliveryCompName", company);
        order.addProperty("DeliveryCode", code);
        order.addProperty("DaysEstimate", days);
        order.addProperty("DeliveryUrl", TRACKING_PAGE + order.get("OrdersId").getAsLong());
        moveTo(order, TO_RECEIVE);
        return Replies.status(Replies.SUCCESS, "Success");
    }

    /** The tracking page of the shipped order of that OrdersId: the carrier, the tracking number and the days given. */
    static String trackingPage(String ordersId, MerchantState state) {
        for (JsonElement element : state.list("ordersSell")) {
            JsonObject order = element.getAsJsonObject();
            if (order.has("DeliveryUrl") && ordersId.equals(MerchantState.text(order, "OrdersId"))) {
                boolean express = order.get("DeliveryType").getAsInt() == 2;
                return MerchantInfoHandlers.html("Delivery of order " + MerchantState.text(order, "OrdersNo"),
                        "Company: " + (express ? MerchantState.text(order, "DeliveryCompName") : "the shop's own delivery"),
                        "Tracking number: " + (express ? MerchantState.text(order, "DeliveryCode") : "none"),
                        "To arrive within " + MerchantState.text(order, "DaysEstimate") + " days");
            }
        }
        return null;
    }

    /** A sale at the shop's counter (ScanHandlers' AddLineOrders): paid offline, nothing to deliver. Returns its id. */
    static long addOfflineOrder(MerchantState state, long shopId, JsonArray productList, BigDecimal total) {
        long id = 0;
        for (JsonElement element : state.list("ordersSell")) {
            id = Math.max(id, element.getAsJsonObject().get("OrdersId").getAsLong());
        }
        id++;
        LocalDateTime now = LocalDateTime.now().withNano(0);
        JsonObject order = new JsonObject();
        order.addProperty("OrdersId", id);
        order.addProperty("OrdersNo", "SO" + now.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%05d", id % 100000));
        order.addProperty("ShopId", shopId);
        order.addProperty("OrdersStatus", PAID_OFFLINE);
        order.addProperty("PickUpCode", "");
        for (String field : new String[]{"BuyerUserId", "BuyerUserName", "BuyerTel", "BuyerAddr", "MessageRemark"}) {
            order.addProperty(field, "");
        }
        order.addProperty("PayWay", PAY_OFFLINE);
        order.addProperty("IsShopDelivery", false);
        order.addProperty("CreateTime", now.format(SERVER_TIME));
        order.addProperty("LastUpdatetime", now.format(SERVER_TIME));
        for (String field : new String[]{"SelfSubtracting", "DeliveryFee", "VouchersMoney"}) {
            order.addProperty(field, 0);
        }
        order.addProperty("ActualPayment", total);
        order.add("ProductList", productList);
        state.list("ordersSell").add(order);
        return id;
    }

    /** The buyer shows the order's pick-up QR ("OrdersId|PickUpCode") at its shop (ScanHandlers' ScanQRCode). */
    static int pickUpByQr(MerchantState state, JsonObject seller, long shopId, long ordersId, String code) {
        JsonObject order = order(state, seller, ordersId);
        String pickUpCode = order == null ? null : MerchantState.text(order, "PickUpCode");
        if (order == null || (shopId != 0 && shopId != order.get("ShopId").getAsLong())
                || pickUpCode == null || pickUpCode.isEmpty() || !pickUpCode.equals(code)) {
            return DATA_FAIL;
        }
        if (order.get("OrdersStatus").getAsInt() != TO_PICK_UP) {
            return ALREADY_PICKED_UP;
        }
        moveTo(order, TO_RATE);
        return Replies.SUCCESS;
    }

    /** The order statuses a list tab shows (the tab codes are those of the app's OrderManagerFragment); null = all. */
    private static Set<Integer> tab(int tab) {
        switch (tab) {
            case 0:
                return null;
            case 5: // closed
                return new HashSet<>(Arrays.asList(2, 5, 8, 19));
            case TO_RATE: // finished
                return new HashSet<>(Arrays.asList(7, 9, 11, 20, 21, 22));
            case RETURN_REFUNDED: // refund handled
                return new HashSet<>(Arrays.asList(14, 15, 17, 18));
            default:
                return new HashSet<>(Arrays.asList(tab));
        }
    }

    private static List<JsonObject> sellerOrders(MerchantState state, JsonObject seller) {
        Set<Long> shops = shopIds(state, seller);
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : state.list("ordersSell")) {
            JsonObject order = element.getAsJsonObject();
            if (shops.contains(order.get("ShopId").getAsLong())) {
                orders.add(order);
            }
        }
        return orders;
    }

    private static JsonObject order(MerchantState state, JsonObject seller, long ordersId) {
        for (JsonObject order : sellerOrders(state, seller)) {
            if (order.get("OrdersId").getAsLong() == ordersId) {
                return order;
            }
        }
        return null;
    }

    private static Set<Long> shopIds(MerchantState state, JsonObject seller) {
        String userId = MerchantState.text(seller, "UserId");
        Set<Long> ids = new HashSet<>();
        for (JsonElement element : state.list("sellerShops")) {
            JsonObject shop = element.getAsJsonObject();
            if (userId.equals(MerchantState.text(shop, "SellerUserId"))) {
                ids.add(shop.get("ShopId").getAsLong());
            }
        }
        return ids;
    }

    private static void addShopAndEstate(MerchantState state, JsonObject order, JsonObject target) {
        for (JsonElement element : state.list("sellerShops")) {
            JsonObject shop = element.getAsJsonObject();
            if (shop.get("ShopId").getAsLong() != order.get("ShopId").getAsLong()) {
                continue;
            }
            for (String field : new String[]{"ShopName", "ShopNameTra", "ShopNameEng"}) {
                target.add(field, shop.get(field).deepCopy());
            }
            for (JsonElement estateElement : state.list("shopEstates")) {
                JsonObject estate = estateElement.getAsJsonObject();
                if (MerchantState.text(estate, "AppEstateId").equals(MerchantState.text(shop, "AppEstateId"))) {
                    target.add("AppEstateName", estate.get("EstateName").deepCopy());
                    target.add("AppEstateNameTra", estate.get("EstateNameTra").deepCopy());
                    target.add("AppEstateNameEng", estate.get("EstateNameEng").deepCopy());
                }
            }
        }
    }

    private static void moveTo(JsonObject order, int status) {
        order.addProperty("OrdersStatus", status);
        order.addProperty("LastUpdatetime", LocalDateTime.now().withNano(0).format(SERVER_TIME));
    }

    private static void history(JsonObject order, String explain, String explainEng) {
        JsonObject entry = new JsonObject();
        entry.addProperty("HistoryTime", LocalDateTime.now().withNano(0).format(SERVER_TIME));
        entry.addProperty("HistoryExplain", explain);
        entry.addProperty("HistoryExplainTra", explain);
        entry.addProperty("HistoryExplainEng", explainEng);
        order.getAsJsonObject("Refund").getAsJsonArray("History").add(entry);
    }

    /** A time as the app or the data file writes it, in local time; null when unreadable. */
    private static LocalDateTime time(String text) {
        if (text == null) {
            return null;
        }
        try {
            return OffsetDateTime.parse(text).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
        } catch (DateTimeParseException e) {
            try {
                return LocalDateTime.parse(text);
            } catch (DateTimeParseException e1) {
                return null;
            }
        }
    }

    private static long number(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
