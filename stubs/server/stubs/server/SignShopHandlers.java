package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Step 3 (the shop) and step 4 (the signature and the payment) of the CIC merchant sign-up, on the contracts of
 * signContracts or, reached from the merchant lists, of merchantMgrContracts:
 * the shop types (signShopTypes), the merchant's address as the shop's default, the shop (kept as the contract's
 * mShopEntity) with its logo and detail images and the pay voucher images (signShopImages, by PointId and ImageType),
 * the banks (signBanks), the signature, the pay ways (signShopPayWays, "5" cash), the online payment page (served
 * under PAY_PAGE; it stands for the payment service, which is not rebuilt, and takes no payment), the pay
 * credentials (signShopPayCredentials, by contract) and the e-contract page of a sign-up (served under CONTRACT_PAGE).
 */
public final class SignShopHandlers {
    static final int NO_DATA = 2003;
    static final int PAGE_SIZE = 10;
    /** ContractStatus: plans given (shop next), shop given (signature next), signed, pay voucher given. */
    static final int PLANS_GIVEN = 3;
    static final int SHOP_GIVEN = 33;
    static final int SIGNED = 4;
    static final int PAID = 5;
    /** AuditStatus of an approved contract, whose shop is no longer changed here; 1 under review. */
    static final int APPROVED = 2;
    static final int UNDER_REVIEW = 1;
    /** ImageType of GetmImageList: 2 contract pay vouchers (PointId the contract), 3 shop detail images (PointId the shop). */
    static final int PAY_VOUCHER_IMAGE = 2;
    static final int SHOP_DETAIL_IMAGE = 3;
    static final String CASH = "5";
    /** GetWebUrl's UrlType of the page that follows the signature: the online payment page. */
    static final String PAY_URL_TYPE = "11";
    /** Where the online payment page of a contract (by KeyId) is served with GET. */
    static final String PAY_PAGE = "/pay/";
    /** Where the e-contract of a sign-up (by KeyId) is served with GET, the ElectronicContractLink of GetmMerchantDetails. */
    static final String CONTRACT_PAGE = "/contract/";
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private SignShopHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("GetmShopTypeList", SignShopHandlers::shopTypeList);
        server.handle("mGetDefaultAddress", SignShopHandlers::defaultAddress);
        server.handle("SubmitmShop", (r, s) -> submitShop(r, s, false));
        server.handle("StaffSubmitmShop", (r, s) -> submitShop(r, s, true));
        server.handle("SubmitmShopImage", (r, s) -> submitShopImage(r, s, false));
        server.handle("StaffSubmitmShopImage", (r, s) -> submitShopImage(r, s, true));
        server.handle("GetmImageList", SignShopHandlers::imageList);
        server.handle("GetBankCodeList", SignShopHandlers::bankCodeList);
        server.handle("SubmitmSignature", (r, s) -> submitSignature(r, s, false));
        server.handle("StaffSubmitmSignature", (r, s) -> submitSignature(r, s, true));
        server.handle("GetWebUrl", (r, s) -> webUrl(server, r, s));
        server.page(PAY_PAGE, SignShopHandlers::payPage);
        server.page(CONTRACT_PAGE, SignShopHandlers::contractPage);
        server.handle("GetmContractPayWay", (r, s) -> payWays(r, s, false));
        server.handle("StaffGetmContractPayWay", (r, s) -> payWays(r, s, true));
        server.handle("SubmitmContractPay", (r, s) -> submitContractPay(r, s, false));
        server.handle("StaffSubmitmContractPay", (r, s) -> submitContractPay(r, s, true));
        server.handle("GetmPayCredentials", (r, s) -> payCredentials(r, s, false));
        server.handle("StaffGetmPayCredentials", (r, s) -> payCredentials(r, s, true));
    }

    /** The shop types with their sub types, names in the request's language. */
    static String shopTypeList(SoapRequest request, MerchantState state) {
        if (state.loggedIn(request.get("UserToken"), request.get("UserId")) == null) {
            return Replies.offline();
        }
        String name = nameField(request.get("Language"));
        JsonArray rows = new JsonArray();
        for (JsonElement element : state.list("signShopTypes")) {
            JsonObject type = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("mShopTypeId", type.get("mShopTypeId"));
            row.add("Name", type.get(name));
            row.add("OrderIndex", type.get("OrderIndex"));
            JsonArray subs = new JsonArray();
            for (JsonElement s : type.getAsJsonArray("SubTypes")) {
                JsonObject sub = new JsonObject();
                sub.add("mShopTypeId", s.getAsJsonObject().get("mShopTypeId"));
                sub.add("Name", s.getAsJsonObject().get(name));
                sub.add("OrderIndex", s.getAsJsonObject().get("OrderIndex"));
                subs.add(sub);
            }
            row.add("mShopTypeEntity", subs);
            rows.add(row);
        }
        return page(request, rows);
    }

    /**
     * The merchant's address of the contract (step 1), place names, street and building in the request's language (the
     * street and building as entered when there is no copy in that language: StreetAddrTra, StreetAddrEng, ...).
     */
    static String defaultAddress(SoapRequest request, MerchantState state) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        JsonObject contract = contract(state, user, request.get("KeyId"), false);
        JsonElement entity = contract == null ? null : field(state, contract, "mMerchantEntity");
        if (entity == null || entity.isJsonNull()) {
            return Replies.error(NO_DATA, "The contract does not exist");
        }
        JsonObject merchant = entity.getAsJsonObject();
        String name = nameField(request.get("Language"));
        JsonObject address = new JsonObject();
        for (String field : new String[]{"CountryId", "CountryName", "ProvinceId", "CityId", "PrefecturesId", "Building",
                "Floor", "Unit"}) {
            address.add(field, merchant.has(field) ? merchant.get(field) : JsonNull.INSTANCE);
        }
        for (String field : new String[]{"StreetAddr", "NameOfBuilding"}) {
            String inLanguage = field + name.substring("Name".length());
            address.add(field, merchant.get(blank(text(merchant, inLanguage)) ? field : inLanguage));
        }
        JsonObject[] places = places(state, text(merchant, "ProvinceId"), text(merchant, "CityId"), text(merchant, "PrefecturesId"));
        address.add("ProvinceName", places[0] == null ? JsonNull.INSTANCE : places[0].get(name));
        address.add("CityName", places[1] == null ? JsonNull.INSTANCE : places[1].get(name));
        address.add("PrefecturesName", places[2] == null ? JsonNull.INSTANCE : places[2].get(name));
        address.add("Name", merchant.get(name));
        return Replies.ok(address);
    }

    /**
     * The shop of a contract whose plans are given: phone, area (a district of signProvinces), shop type and sub type
     * are required, a name and an address in one language at least. The first time the contract moves on to the
     * signature (ContractStatus 33).
     */
    static String submitShop(SoapRequest request, MerchantState state, boolean staff) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        JsonObject contract = contract(state, user, request.get("KeyId"), staff);
        String refused = contract == null ? "The contract does not exist"
                : contract.get("ContractStatus").getAsInt() < PLANS_GIVEN ? "Submit the service plans first"
                : contract.get("AuditStatus").getAsInt() == APPROVED ? "An approved contract cannot be changed" : null;
        if (refused != null) {
            return result(0, refused, contract);
        }
        JsonObject[] places = places(state, request.get("ProvinceId"), request.get("CityId"), request.get("PrefecturesId"));
        JsonObject[] types = shopTypes(state, request.get("OnemShopTypeId"), request.get("TwomShopTypeId"));
        if (blank(request.get("Telphone")) || places[2] == null || types[1] == null) {
            return result(0, "Phone, area, shop type and sub type are required", contract);
        }
        if (allBlank(request, "Name", "NameTra", "NameEng") || allBlank(request, "Addr", "AddrTra", "AddrEng")) {
            return result(0, "A shop name and an address are required", contract);
        }
        JsonElement old = contract.get("mShopEntity");
        JsonObject shop = old == null || old.isJsonNull() ? newShop(state) : old.getAsJsonObject();
        for (String field : new String[]{"Name", "NameTra", "NameEng", "Telphone", "ProvinceId", "CityId", "PrefecturesId",
                "Addr", "AddrTra", "AddrEng", "Email", "BusinessHours", "BusinessHoursTra", "BusinessHoursEng", "OperationRange",
                "OperationRangeTra", "OperationRangeEng", "Lng", "Lat", "Content", "ContentTra", "ContentEng"}) {
            shop.addProperty(field, request.get(field) == null ? "" : request.get(field));
        }
        shop.addProperty("Website", request.get("WebsiteTra") == null ? "" : request.get("WebsiteTra"));
        String name = nameField(request.get("Language"));
        shop.add("ProvinceName", places[0].get(name));
        shop.add("CityName", places[1].get(name));
        shop.add("PrefecturesName", places[2].get(name));
        shop.add("OnemShopTypeId", types[0].get("mShopTypeId"));
        shop.add("OnemShopTypeName", types[0].get(name));
        shop.add("TwomShopTypeId", types[1].get("mShopTypeId"));
        shop.add("TwomShopTypeName", types[1].get(name));
        contract.add("mShopEntity", shop);
        SignHandlers.moveContract(contract, PLANS_GIVEN, SHOP_GIVEN, -1);
        return result(1, "Submitted", contract);
    }

    /** The logo (ShopLogoImage) and the detail images (ImageList, comma separated) of the contract's shop. */
    static String submitShopImage(SoapRequest request, MerchantState state, boolean staff) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        JsonObject contract = contract(state, user, request.get("KeyId"), staff);
        JsonElement shop = contract == null ? null : contract.get("mShopEntity");
        if (shop == null || shop.isJsonNull()) {
            return result(0, contract == null ? "The contract does not exist" : "Submit the shop first", contract);
        }
        if (contract.get("AuditStatus").getAsInt() == APPROVED) {
            return result(0, "An approved contract cannot be changed", contract);
        }
        String logo = request.get("ShopLogoImage");
        if (!blank(logo)) {
            shop.getAsJsonObject().addProperty("LogoImage", logo);
        }
        String shopId = text(shop.getAsJsonObject(), "mShopId");
        keepImages(state, shopId, SHOP_DETAIL_IMAGE, request.get("ImageList"));
        return result(1, "Submitted", contract);
    }

    /** A page of the images of one shop (ImageType 1 or 3) or contract (2, pay vouchers) that the user may see. */
    static String imageList(SoapRequest request, MerchantState state) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        String pointId = request.get("PointId");
        String imageType = request.get("ImageType");
        boolean visible = false;
        JsonArray contracts = new JsonArray();
        contracts.addAll(state.list("signContracts"));
        contracts.addAll(state.list("merchantMgrContracts"));
        for (JsonElement element : contracts) {
            JsonObject contract = element.getAsJsonObject();
            JsonElement shop = contract.get("mShopEntity");
            String id = String.valueOf(PAY_VOUCHER_IMAGE).equals(imageType) ? text(contract, "mMerchantContractId")
                    : shop == null || shop.isJsonNull() ? null : text(shop.getAsJsonObject(), "mShopId");
            visible |= id != null && id.equals(pointId) && contract(state, user, text(contract, "KeyId"), false) != null;
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : state.list("signShopImages")) {
            JsonObject image = element.getAsJsonObject();
            if (visible && same(image, "PointId", pointId) && same(image, "ImageType", imageType)) {
                JsonObject row = new JsonObject();
                row.add("ImageId", image.get("ImageId"));
                row.add("ImageUrl", image.get("ImageUrl"));
                rows.add(row);
            }
        }
        return page(request, rows);
    }

    /** The banks (signBanks) a merchant's account can be at, names in the request's language. */
    static String bankCodeList(SoapRequest request, MerchantState state) {
        if (state.loggedIn(request.get("UserToken"), request.get("UserId")) == null) {
            return Replies.offline();
        }
        boolean english = "1".equals(request.get("Language"));
        JsonArray rows = new JsonArray();
        for (JsonElement element : state.list("signBanks")) {
            JsonObject bank = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("PointId", bank.get("PointId"));
            row.add("BankName", bank.get(english ? "BankNameEng" : "BankName"));
            rows.add(row);
        }
        return Replies.ok(rows);
    }

    /**
     * The signature of a contract whose shop is given (ContractStatus 33), or again of a signed one not paid yet: the
     * signatory's name and title, the signature (required), the seal, the ID card photo, the bank account, the pay way
     * (none for cash, which staff settle next with SubmitmContractPay; cash only for staff), the online ordering and
     * e-mail copy flags. The contract moves on to "signed" (4), waiting for payment.
     */
    static String submitSignature(SoapRequest request, MerchantState state, boolean staff) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        JsonObject contract = contract(state, user, request.get("KeyId"), staff);
        int status = contract == null ? 0 : contract.get("ContractStatus").getAsInt();
        String refused = contract == null ? "The contract does not exist"
                : status < SIGNED ? "Submit the shop first"
                : status != SHOP_GIVEN && status != SIGNED ? "The contract is already paid"
                : contract.get("AuditStatus").getAsInt() == APPROVED ? "An approved contract cannot be changed" : null;
        if (refused != null) {
            return result(0, refused, contract);
        }
        if (blank(request.get("CustomerSignature")) || blank(request.get("NameOfSignatory"))) {
            return result(0, "The signatory's name and signature are required", contract);
        }
        String payWayId = request.get("PayWayId");
        if (!(blank(payWayId) || payWay(state, payWayId) != null) || (CASH.equals(payWayId) && !isStaff(user))) {
            return result(0, "Choose a pay way", contract);
        }
        JsonObject merchant = field(state, contract, "mMerchantEntity").getAsJsonObject();
        for (String field : new String[]{"NameOfSignatory", "UserTitle", "BankRegName", "BankAccount", "BankName"}) {
            merchant.addProperty(field, request.get(field) == null ? "" : request.get(field));
        }
        if (!blank(request.get("IDCardPositivePhoto"))) {
            merchant.addProperty("IDCardPositivePhoto", request.get("IDCardPositivePhoto"));
        }
        for (String field : new String[]{"CustomerSignature", "CustomerSeal", "UserTitle", "PayWayId"}) {
            contract.addProperty(field, request.get(field) == null ? "" : request.get(field));
        }
        contract.addProperty("OnlineOrderingService", "1".equals(request.get("OnlineOrderingService")) ? 1 : 0);
        contract.addProperty("CCToRegisteredEmail", "1".equals(request.get("CCToRegisteredEmail")) ? 1 : 0);
        SignHandlers.moveContract(contract, SHOP_GIVEN, SIGNED, -1);
        return result(1, "Signed", contract);
    }

    /** The page that follows the signature (UrlType 11): {ResultType, ResultMessage, WebUrl} of the contract's pay page. */
    static String webUrl(MerchantServer server, SoapRequest request, MerchantState state) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        JsonObject contract = contract(state, user, request.get("KeyId"), false);
        if (contract == null || !PAY_URL_TYPE.equals(request.get("UrlType"))) {
            return Replies.error(NO_DATA, "No page");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ResultType", 1);
        reply.addProperty("ResultMessage", "");
        reply.addProperty("WebUrl", server.pageUrl(PAY_PAGE + text(contract, "KeyId")));
        return Replies.ok(reply);
    }

    /** The online payment page of the sign-up of that KeyId: merchant, amount and pay way; it takes no payment. */
    static String payPage(String keyId, MerchantState state) {
        JsonObject contract = SignHandlers.signUp(state, keyId);
        if (contract == null) {
            return null;
        }
        JsonObject payWay = payWay(state, text(contract, "PayWayId"));
        return MerchantInfoHandlers.html("Payment", "Merchant: " + text(contract, "Name"), amount(contract),
                "Pay way: " + (payWay == null ? "" : text(payWay, "PayWayNameEng")),
                "Online payment is not available here; the contract stays unpaid.");
    }

    /** The contract's amount as the pages show it. */
    private static String amount(JsonObject contract) {
        return String.format(Locale.ROOT, "Amount: HKD %,.2f", contract.get("SumTotalModel").getAsBigDecimal());
    }

    /**
     * The e-contract of the sign-up of that KeyId from the signature step on (ContractStatus 33 or later): merchant,
     * plans with their estates, amount, the signatory, title, signature and seal, these four from the query when the
     * sign page's preview sends them, else as the signature stored them.
     */
    static String contractPage(String name, MerchantState state) {
        String[] keyAndQuery = name.split("\\?", 2);
        Map<String, String> query = new HashMap<>();
        for (String pair : keyAndQuery.length < 2 ? new String[0] : keyAndQuery[1].split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
        }
        JsonObject contract = SignHandlers.signUp(state, keyAndQuery[0]);
        if (contract == null || contract.get("ContractStatus").getAsInt() < SIGNED) {
            return null;
        }
        List<String> lines = new ArrayList<>();
        lines.add("Merchant: " + text(contract, "Name"));
        for (JsonElement entry : contract.getAsJsonArray("mContractServicePlanEntity")) {
            JsonObject plan = entry.getAsJsonObject();
            String estates = text(plan, "EstateNameList");
            lines.add(text(plan, "Name") + ": " + text(plan, "ContractPeriod") + " months, " + text(plan, "ChargeCurrency")
                    + " " + text(plan, "ContractFee") + (blank(estates) ? "" : ", " + estates));
        }
        lines.add(amount(contract));
        lines.add("Signatory: " + signed(query, contract.getAsJsonObject("mMerchantEntity"), "NameOfSignatory"));
        lines.add("Title: " + signed(query, contract, "UserTitle"));
        return MerchantInfoHandlers.html(("Contract " + text(contract, "ContractNo")).trim(), lines.toArray(new String[0]))
                .replace("</body>", image("Signature", signed(query, contract, "CustomerSignature"))
                        + image("Seal", signed(query, contract, "CustomerSeal")) + "</body>");
    }

    /** The query's value of that field when sent, else the stored one ("" when none). */
    private static String signed(Map<String, String> query, JsonObject stored, String field) {
        String value = query.containsKey(field) ? query.get(field) : text(stored, field);
        return value == null ? "" : value;
    }

    /** A paragraph with the label and the image, or nothing without an image. */
    private static String image(String label, String url) {
        return blank(url) ? "" : "<p>" + label + ": <img src=\"" + MerchantInfoHandlers.escape(url) + "\"></p>";
    }

    /** The ways a contract can be paid, names in the request's language; the staff list is for staff accounts. */
    static String payWays(SoapRequest request, MerchantState state, boolean staff) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        if (staff && !isStaff(user)) {
            return Replies.error(NO_DATA, "No pay way");
        }
        boolean english = "1".equals(request.get("Language"));
        JsonArray rows = new JsonArray();
        for (JsonElement element : state.list("signShopPayWays")) {
            JsonObject way = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("PayWayId", way.get("PayWayId"));
            row.add("PayWayName", way.get(english ? "PayWayNameEng" : "PayWayName"));
            rows.add(row);
        }
        return page(request, rows);
    }

    /**
     * The payment of a signed contract (ContractStatus 4): the pay way (cash only for staff), the voucher images
     * (required but for cash) and a remark. The contract moves on to "pay voucher given" (5), under review.
     */
    static String submitContractPay(SoapRequest request, MerchantState state, boolean staff) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        JsonObject contract = contract(state, user, request.get("KeyId"), staff);
        if (contract == null || contract.get("ContractStatus").getAsInt() != SIGNED) {
            return result(0, contract == null ? "The contract does not exist" : "The contract is not waiting for payment", contract);
        }
        String payWayId = request.get("PayWay");
        JsonObject payWay = payWay(state, payWayId);
        boolean cash = CASH.equals(payWayId);
        if (payWay == null || (cash && !isStaff(user))) {
            return result(0, "Choose a pay way", contract);
        }
        JsonArray images = images(request.get("ImageList"));
        if (!cash && images.size() == 0) {
            return result(0, "Upload the pay voucher", contract);
        }
        String contractId = text(contract, "mMerchantContractId");
        keepImages(state, contractId, PAY_VOUCHER_IMAGE, request.get("ImageList"));
        String remark = request.get("Remark") == null ? "" : request.get("Remark");
        JsonObject credential = null;
        for (JsonElement element : state.list("signShopPayCredentials")) {
            if (same(element.getAsJsonObject(), "mMerchantContractId", contractId)) {
                credential = element.getAsJsonObject();
            }
        }
        if (credential == null) {
            credential = new JsonObject();
            credential.addProperty("mMerchantContractId", contractId);
            state.list("signShopPayCredentials").add(credential);
        }
        credential.addProperty("PayWayId", payWayId);
        credential.addProperty("ImageList", String.join(",", strings(images)));
        credential.addProperty("Remark", remark);
        credential.addProperty("AddTime", LocalDateTime.now().format(SERVER_TIME));
        JsonArray paid = new JsonArray();
        for (JsonElement element : field(state, contract, "mContractServicePlanEntity").getAsJsonArray()) {
            JsonObject plan = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("mContractPayWayId", contractId + "-" + text(plan, "mContractServicePlanId"));
            row.add("mContractServicePlanId", plan.get("mContractServicePlanId"));
            row.addProperty("PayWay", payWayId);
            row.add("PayWayName", payWay.get("PayWayName"));
            row.addProperty("IsPaid", cash);
            row.addProperty("Remark", remark);
            paid.add(row);
        }
        contract.add("mContractPayWayEntity", paid);
        SignHandlers.moveContract(contract, SIGNED, PAID, UNDER_REVIEW);
        return result(1, "Submitted", contract);
    }

    /** {ImageList, Remark, AddTime} of the contract's pay credential. */
    static String payCredentials(SoapRequest request, MerchantState state, boolean staff) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        JsonObject contract = contract(state, user, request.get("KeyId"), staff);
        for (JsonElement element : state.list("signShopPayCredentials")) {
            JsonObject credential = element.getAsJsonObject();
            if (contract != null && same(credential, "mMerchantContractId", text(contract, "mMerchantContractId"))) {
                JsonObject reply = new JsonObject();
                for (String field : new String[]{"ImageList", "Remark", "AddTime"}) {
                    reply.add(field, credential.get(field));
                }
                return Replies.ok(reply);
            }
        }
        return Replies.error(NO_DATA, "No pay credential");
    }

    /**
     * The contract of that KeyId if the user may see it: a sign-up of signContracts (its seller, or a staff account) or
     * one of the user's merchants of merchantMgrContracts (the merchant lists pass those); staff methods need staff.
     */
    private static JsonObject contract(MerchantState state, JsonObject user, String keyId, boolean staff) {
        if (keyId == null || (staff && !isStaff(user))) {
            return null;
        }
        JsonObject found = SignHandlers.visibleContract(keyId, user, state);
        for (JsonObject contract : MerchantManagerHandlers.contractsOf(user, state)) {
            found = found == null && keyId.equals(text(contract, "KeyId")) ? contract : found;
        }
        return found;
    }

    /** A field of the contract, or for a merchant of merchantMgrContracts of its own data (merchantInfoContracts). */
    private static JsonElement field(MerchantState state, JsonObject contract, String name) {
        return contract.has(name) ? contract.get(name) : MerchantInfoHandlers.contractData(state, text(contract, "mMerchantContractId")).get(name);
    }

    private static JsonObject newShop(MerchantState state) {
        long id = 6000;
        for (JsonElement element : state.list("signContracts")) {
            JsonElement shop = element.getAsJsonObject().get("mShopEntity");
            if (shop != null && !shop.isJsonNull()) {
                id = Math.max(id, shop.getAsJsonObject().get("mShopId").getAsLong());
            }
        }
        JsonObject shop = new JsonObject();
        shop.addProperty("mShopId", id + 1);
        shop.addProperty("LogoImage", "");
        return shop;
    }

    /** Replaces the images of that point and type with the comma separated URLs. */
    private static void keepImages(MerchantState state, String pointId, int imageType, String imageList) {
        JsonArray all = state.list("signShopImages");
        long id = 7000;
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject image = all.get(i).getAsJsonObject();
            id = Math.max(id, image.get("ImageId").getAsLong());
            if (same(image, "PointId", pointId) && same(image, "ImageType", String.valueOf(imageType))) {
                all.remove(i);
            }
        }
        for (JsonElement url : images(imageList)) {
            JsonObject image = new JsonObject();
            image.addProperty("ImageId", ++id);
            image.addProperty("PointId", pointId);
            image.addProperty("ImageType", imageType);
            image.add("ImageUrl", url);
            all.add(image);
        }
    }

    /** The URLs of a comma separated list, without empty parts (the app appends "null" when it has no new one). */
    private static JsonArray images(String imageList) {
        JsonArray urls = new JsonArray();
        for (String part : imageList == null ? new String[0] : imageList.split(",")) {
            if (!part.trim().isEmpty() && !"null".equals(part.trim())) {
                urls.add(part.trim());
            }
        }
        return urls;
    }

    private static String[] strings(JsonArray array) {
        String[] strings = new String[array.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = array.get(i).getAsString();
        }
        return strings;
    }

    /** Province, city and district of signProvinces for the ids, each null when the id is not below the one before. */
    private static JsonObject[] places(MerchantState state, String provinceId, String cityId, String districtId) {
        JsonObject[] found = new JsonObject[3];
        for (JsonElement p : state.list("signProvinces")) {
            if (same(p.getAsJsonObject(), "ProvinceId", provinceId)) {
                found[0] = p.getAsJsonObject();
                for (JsonElement c : found[0].getAsJsonArray("Cities")) {
                    if (same(c.getAsJsonObject(), "CityId", cityId)) {
                        found[1] = c.getAsJsonObject();
                        for (JsonElement d : found[1].getAsJsonArray("Prefectures")) {
                            if (same(d.getAsJsonObject(), "PrefecturesId", districtId)) {
                                found[2] = d.getAsJsonObject();
                            }
                        }
                    }
                }
            }
        }
        return found;
    }

    /** The shop type and its sub type for the ids; the sub type is null unless it belongs to the type. */
    private static JsonObject[] shopTypes(MerchantState state, String typeId, String subTypeId) {
        JsonObject[] found = new JsonObject[2];
        for (JsonElement t : state.list("signShopTypes")) {
            if (same(t.getAsJsonObject(), "mShopTypeId", typeId)) {
                found[0] = t.getAsJsonObject();
                for (JsonElement s : found[0].getAsJsonArray("SubTypes")) {
                    if (same(s.getAsJsonObject(), "mShopTypeId", subTypeId)) {
                        found[1] = s.getAsJsonObject();
                    }
                }
            }
        }
        return found;
    }

    /** Page {@code page} (from 1) of the rows, each stamped with the server time; 2003 past the end. */
    private static String page(SoapRequest request, JsonArray all) {
        int page = request.get("page") == null ? 1 : Math.max(1, Integer.parseInt(request.get("page")));
        String serverTime = LocalDateTime.now().format(SERVER_TIME);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < all.size() && rows.size() < PAGE_SIZE; i++) {
            JsonObject row = all.get(i).getAsJsonObject();
            row.addProperty("CurrentServerTime", serverTime);
            rows.add(row);
        }
        return rows.size() == 0 ? Replies.error(NO_DATA, "No more data") : Replies.ok(rows);
    }

    /** ResultBean{ResultType, ResultMessage, KeyId, mMerchantContractId}. */
    private static String result(int type, String message, JsonObject contract) {
        JsonObject result = new JsonObject();
        result.addProperty("ResultType", type);
        result.addProperty("ResultMessage", message);
        result.add("KeyId", contract == null ? JsonNull.INSTANCE : contract.get("KeyId"));
        result.add("mMerchantContractId", contract == null ? JsonNull.INSTANCE : contract.get("mMerchantContractId"));
        return Replies.ok(result);
    }

    /** Name (simplified, Language 3), NameEng (1) or NameTra (2, the default). */
    private static String nameField(String language) {
        return "3".equals(language) ? "Name" : "1".equals(language) ? "NameEng" : "NameTra";
    }

    private static boolean isStaff(JsonObject account) {
        int type = account.get("UserType").getAsInt();
        return type == 4 || type == 5;
    }

    /** The pay way (signShopPayWays) of that id, or null. */
    private static JsonObject payWay(MerchantState state, String payWayId) {
        JsonObject found = null;
        for (JsonElement element : state.list("signShopPayWays")) {
            found = same(element.getAsJsonObject(), "PayWayId", payWayId) ? element.getAsJsonObject() : found;
        }
        return found;
    }

    private static boolean same(JsonObject object, String field, String value) {
        return value != null && value.equals(text(object, field));
    }

    private static String text(JsonObject object, String field) {
        return MerchantState.text(object, field);
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static boolean allBlank(SoapRequest request, String... fields) {
        for (String field : fields) {
            if (!blank(request.get(field))) {
                return false;
            }
        }
        return true;
    }
}
