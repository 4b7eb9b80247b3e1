package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the seller scans: a spec number (SpecNo of productsSpecs) at one of his shops to stock in (the spec's price and
 * stock) or to sell at the counter (an order paid offline, its units off the stock), and on his home a buyer's pick-up
 * QR ("OrdersId|PickUpCode", ScanQRCode).
 */
public final class ScanHandlers {
    /** The app's "no data": the scanner page shows "scan failed". */
    static final int NOT_FOUND = 2001;
    static final int DATA_FAIL = 2003;
    /** The offline order page shows "not enough stock". */
    static final int STOCK_SHORT = 2009;
    /** A QR result whose message the scan page shows. */
    static final String QR_MESSAGE = "M004";

    private ScanHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("GetStorageScanCode", (request, state) -> scanCode(request, state, false));
        server.handle("TheLibraryScanCode", (request, state) -> scanCode(request, state, true));
        server.handle("UpdateInventoryAndPrice", ScanHandlers::updateInventoryAndPrice);
        server.handle("AddLineOrders", ScanHandlers::addLineOrders);
        server.handle("ScanQRCode", ScanHandlers::scanQRCode);
    }

    /** The spec with the scanned number at the shop; to sell it, it must be in stock. */
    static String scanCode(SoapRequest request, MerchantState state, boolean toSell) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offline();
        }
        JsonObject spec = ProductHandlers.shopSpecByNo(state, seller, request.get("ShopId"), request.get("SpecNo"));
        if (spec == null) {
            return Replies.error(NOT_FOUND, "No product of the shop has this number");
        }
        if (toSell && spec.get("Inventory").getAsInt() <= 0) {
            return Replies.error(NOT_FOUND, "Out of stock");
        }
        return Replies.ok(ProductHandlers.scannedSpec(state, spec));
    }

    /** Stock-in: the new price, and AddInventory units added to the spec's stock as it is now. */
    static String updateInventoryAndPrice(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offlineStatus();
        }
        JsonObject spec = ProductHandlers.shopSpec(state, seller, 0, number(request.get("SpecId")));
        double price;
        int added;
        try {
            price = Double.parseDouble(request.get("Price"));
            added = Integer.parseInt(request.get("AddInventory"));
        } catch (RuntimeException e) {
            return Replies.status(DATA_FAIL, "Bad price or quantity");
        }
        if (spec == null || price <= 0 || added < 0) {
            return Replies.status(DATA_FAIL, "No such product, or a bad price or quantity");
        }
        ProductHandlers.stockIn(spec, price, added);
        return Replies.status(Replies.SUCCESS, "Success");
    }

    /** A sale at the counter: each line's units leave its spec's stock, and the order is kept as paid offline. */
    static String addLineOrders(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offline();
        }
        long shopId = number(request.get("ShopId"));
        if (shopId == 0) {
            return Replies.error(DATA_FAIL, "No such shop");
        }
        Map<JsonObject, Integer> sold = new LinkedHashMap<>();
        try {
            for (JsonElement element : JsonParser.parseString(request.get("OrdersJson")).getAsJsonArray()) {
                JsonObject line = element.getAsJsonObject();
                JsonObject spec = ProductHandlers.shopSpec(state, seller, shopId, line.get("SpecId").getAsLong());
                int num = line.get("Num").getAsInt();
                if (spec == null || num < 1) {
                    return Replies.error(DATA_FAIL, "No such product or quantity");
                }
                sold.put(spec, (sold.containsKey(spec) ? sold.get(spec) : 0) + num);
            }
        } catch (RuntimeException e) {
            return Replies.error(DATA_FAIL, "Bad order");
        }
        if (sold.isEmpty()) {
            return Replies.error(DATA_FAIL, "Nothing to sell");
        }
        for (Map.Entry<JsonObject, Integer> entry : sold.entrySet()) {
            if (entry.getKey().get("Inventory").getAsInt() < entry.getValue()) {
                return Replies.error(STOCK_SHORT, "Not enough stock");
            }
        }
        JsonArray lines = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<JsonObject, Integer> entry : sold.entrySet()) {
            JsonObject row = ProductHandlers.scannedSpec(state, entry.getKey());
            JsonObject line = new JsonObject();
            for (String field : new String[]{"ProductId", "ProductName", "ProductNameTra", "ProductNameEng", "ProductLogo", "SpecId"}) {
                line.add(field, row.get(field));
            }
            line.add("ProductPrice", row.get("Price"));
            line.add("OriginalPrice", row.get("Price"));
            line.addProperty("PrivilegeType", 0);
            line.add("OneSpecName", row.get("OneName"));
            line.add("OneSpecNameTra", row.get("OneName"));
            line.add("TwoSpecName", row.get("TwoName"));
            line.addProperty("Num", entry.getValue());
            lines.add(line);
            total = total.add(row.get("Price").getAsBigDecimal().multiply(BigDecimal.valueOf(entry.getValue())));
            ProductHandlers.stockOut(entry.getKey(), entry.getValue());
        }
        JsonObject result = new JsonObject();
        result.add("SpecId", lines.get(0).getAsJsonObject().get("SpecId"));
        result.addProperty("OrdersId", OrderHandlers.addOfflineOrder(state, shopId, lines, total));
        return Replies.ok(result);
    }

    /** The seller's home scans a buyer's pick-up QR of an order of his shop (ShopId, 0 = any of his): it is picked up. */
    static String scanQRCode(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (seller == null) {
            return Replies.offline();
        }
        String code = request.get("QRCode") == null ? "" : request.get("QRCode").trim();
        String[] parts = code.split("\\|");
        int status = parts.length == 2 && number(parts[0]) > 0
                ? OrderHandlers.pickUpByQr(state, seller, number(request.get("ShopId")), number(parts[0]), parts[1])
                : DATA_FAIL;
        if (status == Replies.SUCCESS) {
            return Replies.ok(qrResult(1, QR_MESSAGE, "Order " + parts[0] + " picked up"));
        }
        return Replies.ok(qrResult(0, null, status == OrderHandlers.ALREADY_PICKED_UP
                ? "The order was already picked up" : "Invalid QR code"));
    }

    private static JsonObject qrResult(int type, String qrCodeType, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("ResultType", type);
        result.addProperty("ResultMessage", message);
        result.addProperty("QRCodeType", qrCodeType);
        result.addProperty("FileUrl", (String) null);
        return result;
    }

    private static long number(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
