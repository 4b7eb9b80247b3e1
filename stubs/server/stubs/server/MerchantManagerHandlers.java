package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The CIC merchant's own merchants (data file key merchantMgrContracts): GetmMerchantList (owner's merchants, or the
 * staff's), GetmContractRecord (sign records by state), GetmShopOther/SubmitmShopOther (a shop's offer text, key
 * merchantMgrShopOffers), GetMerchantMenuList, GetMerchantMenuDetails and OperationMerchantMenu (on/off shelf, coupon
 * flag, new, edit, delete) of a shop's menu (key merchantMgrMenus; shops of merchantMgrContracts or newShops). An owner
 * (user type 3) sees the contracts whose SellerUserId is his, staff those they signed (StaffUserId).
 */
public final class MerchantManagerHandlers {
    static final int PAGE_SIZE = 10;
    static final int NO_MORE_DATA = 2003;
    /** ContractStatus from which the merchant has signed: 4 signature given, 5 payment proof given, 6 in force. */
    static final int SIGNED = 4;
    /** DisplayStatus values, as the list shows them. */
    static final int AWAITING_PAYMENT = 1;
    static final int UNDER_REVIEW = 2;
    static final int IN_FORCE = 3;
    static final int EXPIRED = 4;
    static final int NOT_APPROVED = 5;
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private MerchantManagerHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("GetmMerchantList", MerchantManagerHandlers::getmMerchantList);
        server.handle("GetmContractRecord", MerchantManagerHandlers::getmContractRecord);
        server.handle("GetmShopOther", MerchantManagerHandlers::getmShopOther);
        server.handle("SubmitmShopOther", MerchantManagerHandlers::submitmShopOther);
        server.handle("GetMerchantMenuList", MerchantManagerHandlers::getMerchantMenuList);
        server.handle("GetMerchantMenuDetails", MerchantManagerHandlers::getMerchantMenuDetails);
        server.handle("OperationMerchantMenu", MerchantManagerHandlers::operationMerchantMenu);
    }

    /**
     * Signed merchants of the user, a page of them: Type 0 all of them, Type 1 those whose shop is in force (menu and
     * offer pages). DisplayStatus: 1 awaiting payment, 2 under review, 3 in force, 4 expired, 5 not approved.
     */
    static String getmMerchantList(SoapRequest request, MerchantState state) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        boolean shopsInForce = "1".equals(request.get("Type"));
        JsonArray rows = new JsonArray();
        for (JsonObject contract : contractsOf(user, state)) {
            int display = displayStatus(contract);
            if (intOf(contract, "ContractStatus") < SIGNED || (shopsInForce && display != IN_FORCE)) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"mMerchantContractId", "Name", "KeyId", "AuditStatus", "ContractStatus",
                    "mMerchantTypeId", "PlatformTypeIdList", "mShopEntity"}) {
                row.add(field, contract.get(field));
            }
            row.addProperty("DisplayStatus", display);
            row.add("mShopId", shopId(contract));
            rows.add(row);
        }
        return page(request, rows);
    }

    /**
     * Sign records of the user for one tab, Type: 1 under review, 2 in force, 3 not approved, 4 expired, 5 (or 0, as
     * the service's own notes call it) not yet signed or paid.
     */
    static String getmContractRecord(SoapRequest request, MerchantState state) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        int wanted;
        switch (request.get("Type") == null ? "" : request.get("Type")) {
            case "1": wanted = UNDER_REVIEW; break;
            case "2": wanted = IN_FORCE; break;
            case "3": wanted = NOT_APPROVED; break;
            case "4": wanted = EXPIRED; break;
            case "0":
            case "5": wanted = AWAITING_PAYMENT; break;
            default: return Replies.error(NO_MORE_DATA, "No such record type");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject contract : contractsOf(user, state)) {
            if (displayStatus(contract) != wanted) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"mMerchantContractId", "KeyId", "Name", "mMerchantTypeId", "ContractStatus",
                    "AuditStatus"}) {
                row.add(field, contract.get(field));
            }
            JsonObject shop = shopOf(contract);
            for (String field : new String[]{"OnemShopTypeId", "OnemShopTypeName", "TwomShopTypeId",
                    "TwomShopTypeName"}) {
                row.add(field, shop == null ? new JsonPrimitive("") : shop.get(field));
            }
            rows.add(row);
        }
        return page(request, rows);
    }

    /** {mShopOtherId, mShopId, Stamp} of one of the user's shops; Stamp is empty while the shop has none. */
    static String getmShopOther(SoapRequest request, MerchantState state) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        String shopId = request.get("mShopId");
        if (!ownsShop(user, state, shopId)) {
            return Replies.error(NO_MORE_DATA, "No such shop");
        }
        JsonObject offer = offerOf(state, shopId);
        if (offer == null) {
            offer = new JsonObject();
            offer.add("mShopOtherId", null);
            offer.addProperty("mShopId", Long.parseLong(shopId));
            offer.addProperty("Stamp", "");
        }
        return Replies.ok(offer);
    }

    /** Sets the offer text of one of the user's shops: ResultType 1, or 0 with the reason. */
    static String submitmShopOther(SoapRequest request, MerchantState state) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        String shopId = request.get("mShopId");
        String stamp = request.get("Stamp");
        if (!ownsShop(user, state, shopId)) {
            return result(0, "No such shop");
        }
        if (stamp == null || stamp.trim().isEmpty()) {
            return result(0, "The offer text is empty");
        }
        JsonObject offer = offerOf(state, shopId);
        if (offer == null) {
            offer = new JsonObject();
            long id = 5000;
            for (JsonElement element : state.list("merchantMgrShopOffers")) {
                id = Math.max(id, element.getAsJsonObject().get("mShopOtherId").getAsLong());
            }
            offer.addProperty("mShopOtherId", id + 1);
            offer.addProperty("mShopId", Long.parseLong(shopId));
            state.list("merchantMgrShopOffers").add(offer);
        }
        offer.addProperty("Stamp", stamp);
        return result(1, "Saved");
    }

    /** A page of the menu of one of the user's shops (ShopId), by OrderIndex. */
    static String getMerchantMenuList(SoapRequest request, MerchantState state) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        String shopId = request.get("ShopId");
        if (!ownsShop(user, state, shopId)) {
            return Replies.error(NO_MORE_DATA, "No such shop");
        }
        List<JsonObject> menus = new ArrayList<>();
        for (JsonElement element : state.list("merchantMgrMenus")) {
            if (shopId.equals(MerchantState.text(element.getAsJsonObject(), "ShopId"))) {
                menus.add(element.getAsJsonObject());
            }
        }
        menus.sort(Comparator.comparingLong(menu -> menu.get("OrderIndex").getAsLong()));
        JsonArray rows = new JsonArray();
        for (JsonObject menu : menus) {
            JsonObject row = menu.deepCopy();
            row.remove("ShopId");
            rows.add(row);
        }
        return page(request, rows);
    }

    /** One menu item of one of the user's shops (MerchantMenuId), as the list gives it. */
    static String getMerchantMenuDetails(SoapRequest request, MerchantState state) {
        JsonObject user = state.loggedIn(request.get("UserToken"));
        if (user == null) {
            return Replies.offline();
        }
        JsonObject menu = menuOf(user, state, request.get("MerchantMenuId"));
        if (menu == null) {
            return Replies.error(NO_MORE_DATA, "No such menu item");
        }
        JsonObject row = menu.deepCopy();
        row.remove("ShopId");
        return Replies.ok(row);
    }

    /**
     * Operation on the menu of one of the user's shops: ActiveStatus puts an item on (1) or off (2) the shelf,
     * HasCouponChange sets its HasCoupon, CREATE adds an item to ShopId, EDIT changes name, order, shelf state and
     * picture (an ImgUrl left out keeps the picture), DELETE removes it. ResultType 1, or 0 with the reason.
     */
    static String operationMerchantMenu(SoapRequest request, MerchantState state) {
        JsonObject user = state.loggedIn(request.get("UserToken"));
        if (user == null) {
            return Replies.offline();
        }
        String operation = request.get("Operation") == null ? "" : request.get("Operation");
        if ("CREATE".equals(operation)) {
            if (!ownsShop(user, state, request.get("ShopId"))) {
                return result(0, "No such shop");
            }
            JsonObject menu = new JsonObject();
            long id = 6000;
            for (JsonElement element : state.list("merchantMgrMenus")) {
                id = Math.max(id, element.getAsJsonObject().get("MerchantMenuId").getAsLong());
            }
            menu.addProperty("MerchantMenuId", String.valueOf(id + 1));
            menu.addProperty("ShopId", request.get("ShopId"));
            menu.addProperty("HasCoupon", false);
            String refused = fillMenu(menu, request);
            if (refused != null) {
                return result(0, refused);
            }
            state.list("merchantMgrMenus").add(menu);
            return result(1, "Saved");
        }
        JsonObject menu = menuOf(user, state, request.get("MerchantMenuId"));
        if (menu == null) {
            return result(0, "No such menu item");
        }
        switch (operation) {
            case "ActiveStatus":
                String activeStatus = request.get("ActiveStatus");
                if (!"1".equals(activeStatus) && !"2".equals(activeStatus)) {
                    return result(0, "ActiveStatus must be 1 or 2");
                }
                menu.addProperty("ActiveStatus", Integer.parseInt(activeStatus));
                return result(1, "Saved");
            case "HasCouponChange":
                menu.addProperty("HasCoupon", Boolean.parseBoolean(request.get("HasCoupon")));
                return result(1, "Saved");
            case "EDIT":
                JsonObject edited = menu.deepCopy();
                String refused = fillMenu(edited, request);
                if (refused != null) {
                    return result(0, refused);
                }
                for (String field : edited.keySet()) {
                    menu.add(field, edited.get(field));
                }
                return result(1, "Saved");
            case "DELETE":
                state.list("merchantMgrMenus").remove(menu);
                return result(1, "Deleted");
            default:
                return result(0, "Unsupported operation " + operation);
        }
    }

    /** Sets the fields CREATE and EDIT send on the item; the reason when one cannot be used, else null. */
    private static String fillMenu(JsonObject menu, SoapRequest request) {
        String name = request.get("MenuName");
        if (name == null || name.trim().isEmpty()) {
            return "The menu name is empty";
        }
        String activeStatus = request.get("ActiveStatus");
        if (!"1".equals(activeStatus) && !"2".equals(activeStatus)) {
            return "ActiveStatus must be 1 or 2";
        }
        String orderIndex = request.get("OrderIndex") == null ? "" : request.get("OrderIndex").trim();
        if (!orderIndex.isEmpty() && !orderIndex.matches("\\d+")) {
            return "OrderIndex must be a number";
        }
        menu.addProperty("MenuName", name);
        menu.addProperty("MenuNameEng", request.get("MenuNameEng") == null ? name : request.get("MenuNameEng"));
        menu.addProperty("MenuNameTra", request.get("MenuNameTra") == null ? name : request.get("MenuNameTra"));
        menu.addProperty("OrderIndex", orderIndex.isEmpty() ? 0 : Long.parseLong(orderIndex));
        menu.addProperty("ActiveStatus", Integer.parseInt(activeStatus));
        String imgUrl = request.get("ImgUrl");
        if (imgUrl != null && !imgUrl.isEmpty()) {
            menu.addProperty("ImgUrl", imgUrl);
            menu.addProperty("OriginalImgPath", imgUrl);
        } else if (!menu.has("ImgUrl")) {
            menu.addProperty("ImgUrl", "");
            menu.addProperty("OriginalImgPath", "");
        }
        return null;
    }

    /** The menu item of that id on one of the user's shops, or null. */
    private static JsonObject menuOf(JsonObject user, MerchantState state, String menuId) {
        for (JsonElement element : state.list("merchantMgrMenus")) {
            JsonObject menu = element.getAsJsonObject();
            if (MerchantState.text(menu, "MerchantMenuId").equals(menuId)
                    && ownsShop(user, state, MerchantState.text(menu, "ShopId"))) {
                return menu;
            }
        }
        return null;
    }

    /** 1 awaiting payment, 2 under review, 3 in force, 4 expired (in force but its end time passed), 5 not approved. */
    static int displayStatus(JsonObject contract) {
        switch (intOf(contract, "AuditStatus")) {
            case 1:
                return UNDER_REVIEW;
            case 2:
                String end = MerchantState.text(contract, "EndTime");
                boolean expired = end != null && end.compareTo(LocalDateTime.now().format(SERVER_TIME)) < 0;
                return expired ? EXPIRED : IN_FORCE;
            case 3:
                return NOT_APPROVED;
            default:
                return AWAITING_PAYMENT;
        }
    }

    static List<JsonObject> contractsOf(JsonObject user, MerchantState state) {
        int userType = intOf(user, "UserType");
        String side = userType == 3 ? "SellerUserId" : "StaffUserId";
        String userId = MerchantState.text(user, "UserId");
        List<JsonObject> contracts = new ArrayList<>();
        for (JsonElement element : state.list("merchantMgrContracts")) {
            JsonObject contract = element.getAsJsonObject();
            if (userId.equals(MerchantState.text(contract, side))) {
                contracts.add(contract);
            }
        }
        return contracts;
    }

    private static boolean ownsShop(JsonObject user, MerchantState state, String shopId) {
        if (shopId == null || !shopId.matches("\\d+")) {
            return false;
        }
        for (JsonObject contract : contractsOf(user, state)) {
            JsonElement id = shopId(contract);
            if (id != null && shopId.equals(id.getAsString())) {
                return true;
            }
        }
        for (JsonElement element : state.list("newShops")) {
            JsonObject shop = element.getAsJsonObject();
            if (shopId.equals(MerchantState.text(shop, "ShopId"))
                    && MerchantState.text(user, "UserId").equals(MerchantState.text(shop, "UserId"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject offerOf(MerchantState state, String shopId) {
        for (JsonElement element : state.list("merchantMgrShopOffers")) {
            JsonObject offer = element.getAsJsonObject();
            if (shopId.equals(MerchantState.text(offer, "mShopId"))) {
                return offer;
            }
        }
        return null;
    }

    private static JsonObject shopOf(JsonObject contract) {
        JsonElement shop = contract.get("mShopEntity");
        return shop == null || shop.isJsonNull() ? null : shop.getAsJsonObject();
    }

    private static JsonElement shopId(JsonObject contract) {
        JsonObject shop = shopOf(contract);
        return shop == null ? null : shop.get("mShopId");
    }

    /** Page {@code page} (from 1) of the rows; page 1 stamps the server time, later pages keep the one sent. */
    private static String page(SoapRequest request, JsonArray all) {
        int page = request.get("page") == null ? 1 : Integer.parseInt(request.get("page"));
        String serverTime = page > 1 && request.get("CurrentServerTime") != null
                ? request.get("CurrentServerTime") : LocalDateTime.now().format(SERVER_TIME);
        JsonArray rows = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * PAGE_SIZE; i < all.size() && rows.size() < PAGE_SIZE; i++) {
            JsonObject row = all.get(i).getAsJsonObject();
            row.addProperty("CurrentServerTime", serverTime);
            rows.add(row);
        }
        if (rows.size() == 0) {
            return Replies.error(NO_MORE_DATA, "No more data");
        }
        return Replies.ok(rows);
    }

    private static String result(int resultType, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("ResultType", resultType);
        result.addProperty("ResultMessage", message);
        return Replies.ok(result);
    }

    private static int intOf(JsonObject object, String name) {
        String value = MerchantState.text(object, name);
        return value == null ? 0 : Integer.parseInt(value);
    }
}
