package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The CIC merchant's signed merchants one at a time: a contract of merchantMgrContracts joined with its contract
 * number, plans and merchant data (data file key merchantInfoContracts, by mMerchantContractId), which
 * GetmMerchantDetails (SignHandlers) answers for a KeyId that is no pending sign-up and StaffGetmMerchantDetails for
 * staff; and StaffGetmEstateDistributionMapList, the estate distribution maps (key merchantInfoEstateMaps). The
 * contract document and the receipt come as data: URLs of a page the stand-in writes from the contract.
 */
public final class MerchantInfoHandlers {
    static final int NO_DATA = 2003;
    static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private MerchantInfoHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("StaffGetmMerchantDetails", (r, s) -> staffMerchantDetails(server, r, s));
        server.handle("StaffGetmEstateDistributionMapList", (r, s) -> estateDistributionMaps(server, r, s));
    }

    /** The staff side of GetmMerchantDetails: the same contract, for staff accounts only. */
    static String staffMerchantDetails(MerchantServer server, SoapRequest request, MerchantState state) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        if (!isStaff(user)) {
            return Replies.error(NO_DATA, "The contract does not exist");
        }
        return SignHandlers.merchantDetails(server, request, state);
    }

    /**
     * The signed merchant of that KeyId among the user's (the owner's, or the staff's who signed it): the list's fields,
     * DisplayStatus, the contract's own data, SumTotalModel from its plans, the contract document and, once a receipt
     * is issued, the receipt.
     */
    static String signedContractDetails(SoapRequest request, MerchantState state, JsonObject user) {
        String keyId = request.get("KeyId");
        for (JsonObject contract : MerchantManagerHandlers.contractsOf(user, state)) {
            if (keyId == null || !keyId.equals(MerchantState.text(contract, "KeyId"))) {
                continue;
            }
            JsonObject detail = contract.deepCopy();
            detail.remove("StaffUserId");
            detail.addProperty("DisplayStatus", MerchantManagerHandlers.displayStatus(contract));
            JsonElement shop = contract.get("mShopEntity");
            detail.add("mShopId", shop == null || shop.isJsonNull() ? null : shop.getAsJsonObject().get("mShopId"));
            JsonObject own = contractData(state, MerchantState.text(contract, "mMerchantContractId"));
            for (Map.Entry<String, JsonElement> field : own.entrySet()) {
                if (!"mMerchantContractId".equals(field.getKey())) {
                    detail.add(field.getKey(), field.getValue().deepCopy());
                }
            }
            JsonArray plans = own.has("mContractServicePlanEntity") ? own.getAsJsonArray("mContractServicePlanEntity") : new JsonArray();
            detail.add("mContractServicePlanEntity", plans.deepCopy());
            detail.add("mContractPayWayEntity", new JsonArray());
            BigDecimal total = total(plans);
            detail.addProperty("SumTotalModel", total);
            detail.addProperty("SellerUserName", sellerName(state, contract));
            detail.addProperty("ElectronicContractLink", page("Contract " + MerchantState.text(own, "ContractNo"),
                    contractLines(contract, own, plans, total)));
            String receiptNo = MerchantState.text(own, "ReceiptNo");
            detail.addProperty("InvoiceUrl", receiptNo == null || receiptNo.isEmpty() ? "" : page("Receipt " + receiptNo,
                    MerchantState.text(contract, "Name"), "Contract " + MerchantState.text(own, "ContractNo"), "Paid HKD " + total));
            detail.addProperty("CurrentServerTime", LocalDateTime.now().format(SERVER_TIME));
            return Replies.ok(detail);
        }
        return Replies.error(NO_DATA, "The contract does not exist");
    }

    /** A page (from 1) of the maps in force, by OrderIndex, names in the request's language; staff accounts only. */
    static String estateDistributionMaps(MerchantServer server, SoapRequest request, MerchantState state) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        if (!isStaff(user)) {
            return Replies.error(NO_DATA, "No map");
        }
        String nameField = languageNameField(request.get("Language"));
        List<JsonObject> maps = new ArrayList<>();
        for (JsonElement element : state.list("merchantInfoEstateMaps")) {
            if (element.getAsJsonObject().get("ActiveStatus").getAsInt() == 1) {
                maps.add(element.getAsJsonObject());
            }
        }
        maps.sort(Comparator.comparingLong(map -> map.get("OrderIndex").getAsLong()));
        int page = request.get("page") == null ? 1 : Math.max(1, Integer.parseInt(request.get("page")));
        String serverTime = page > 1 && request.get("CurrentServerTime") != null
                ? request.get("CurrentServerTime") : LocalDateTime.now().format(SERVER_TIME);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < maps.size() && rows.size() < PAGE_SIZE; i++) {
            JsonObject map = maps.get(i);
            JsonObject row = new JsonObject();
            row.add("EstateDistributionMapId", map.get("EstateDistributionMapId"));
            row.add("Name", map.get(nameField));
            row.addProperty("CurrentServerTime", serverTime);
            JsonArray images = new JsonArray();
            for (JsonElement element : map.getAsJsonArray("Images")) {
                JsonObject image = element.getAsJsonObject();
                JsonObject shown = new JsonObject();
                shown.add("mImageListId", image.get("mImageListId"));
                shown.addProperty("ImageUrl", ImageHandlers.url(server, MerchantState.text(image, "ImageUrl")));
                shown.add("Name", image.get(nameField));
                images.add(shown);
            }
            row.add("mImageListEntity", images);
            rows.add(row);
        }
        return rows.size() == 0 ? Replies.error(NO_DATA, "No more data") : Replies.ok(rows);
    }

    static JsonObject contractData(MerchantState state, String contractId) {
        for (JsonElement element : state.list("merchantInfoContracts")) {
            if (contractId != null && contractId.equals(MerchantState.text(element.getAsJsonObject(), "mMerchantContractId"))) {
                return element.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** What the merchant pays: per plan the fee times the months (type 3: the years times the estates), plus the deposit. */
    private static BigDecimal total(JsonArray plans) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : plans) {
            JsonObject plan = element.getAsJsonObject();
            BigDecimal fee = plan.get("ChargeFee").getAsBigDecimal();
            BigDecimal months = plan.get("ContractPeriod").getAsBigDecimal();
            BigDecimal amount = fee.multiply(months);
            if ("3".equals(MerchantState.text(plan, "ChargeType"))) {
                String estates = MerchantState.text(plan, "EstateIdList");
                int count = estates == null || estates.isEmpty() ? 0 : estates.split(",").length;
                amount = fee.multiply(months).multiply(BigDecimal.valueOf(count)).divide(BigDecimal.valueOf(12), 2, RoundingMode.HALF_UP);
            }
            if (plan.get("NeedDeposit").getAsBoolean()) {
                amount = amount.add(plan.get("Deposit").getAsBigDecimal());
            }
            total = total.add(amount);
        }
        return total.setScale(2, RoundingMode.HALF_UP);
    }

    private static String[] contractLines(JsonObject contract, JsonObject own, JsonArray plans, BigDecimal total) {
        List<String> lines = new ArrayList<>();
        lines.add("Merchant: " + MerchantState.text(contract, "Name"));
        lines.add("Signed by: " + MerchantState.text(own, "UserTitle"));
        for (JsonElement element : plans) {
            JsonObject plan = element.getAsJsonObject();
            lines.add(MerchantState.text(plan, "Name") + ": " + MerchantState.text(plan, "ChargeCurrency") + " "
                    + MerchantState.text(plan, "ChargeFee") + ", " + MerchantState.text(plan, "ContractPeriod") + " months");
        }
        lines.add("Total: HKD " + total);
        return lines.toArray(new String[0]);
    }

    /** A data: URL of an HTML page with the title and one paragraph per line. */
    private static String page(String title, String... lines) {
        return "data:text/html;charset=utf-8;base64,"
                + Base64.getEncoder().encodeToString(html(title, lines).getBytes(StandardCharsets.UTF_8));
    }

    /** An HTML page with the title and one paragraph per line. */
    static String html(String title, String... lines) {
        StringBuilder html = new StringBuilder("<html><body><h1>").append(escape(title)).append("</h1>");
        for (String line : lines) {
            html.append("<p>").append(escape(line)).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String sellerName(MerchantState state, JsonObject contract) {
        for (JsonElement element : state.list("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (MerchantState.text(account, "UserId").equals(MerchantState.text(contract, "SellerUserId"))) {
                return MerchantState.text(account, "UserName");
            }
        }
        return "";
    }

    private static String languageNameField(String language) {
        return "3".equals(language) ? "Name" : "1".equals(language) ? "NameEng" : "NameTra";
    }

    private static boolean isStaff(JsonObject account) {
        int type = account.get("UserType").getAsInt();
        return type == 4 || type == 5;
    }
}
