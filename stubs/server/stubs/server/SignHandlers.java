package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Set;
import java.util.UUID;

/**
 * The CIC merchant sign-up wizard: pending contracts (signContracts) listed, read, created and edited by the
 * account that signs (owner side) or by staff for the seller they name (Staff* methods); the notes and texts
 * by type (signAttentions, English for Language 1); the province/city/district tree of the address picker (signProvinces);
 * the service plans of a contract (step 2, plans and estates in SignPlanHandlers).
 */
public final class SignHandlers {
    /** The app's code for "no data / end of list". */
    static final int NO_DATA = 2003;
    static final int PAGE_SIZE = 10;
    /** Kept with a contract, never sent back: the staff account that opened it for the seller. */
    private static final String STAFF_USER_ID = "StaffUserId";
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private SignHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("GetmMerchantContractList", (r, s) -> contractList(r, s, false));
        server.handle("StaffGetmMerchantContractList", (r, s) -> contractList(r, s, true));
        server.handle("DeletemMerchantContract", (r, s) -> deleteContract(r, s, false));
        server.handle("StaffDeletemMerchantContract", (r, s) -> deleteContract(r, s, true));
        server.handle("GetmMerchantDetails", (r, s) -> merchantDetails(server, r, s));
        server.handle("SubmitMerchant", (r, s) -> submitMerchant(r, s, false));
        server.handle("StaffSubmitMerchant", (r, s) -> submitMerchant(r, s, true));
        server.handle("GetmFacilityAttentionDetails", SignHandlers::attentionDetails);
        server.handle("GetAllProvince", SignHandlers::allProvince);
        server.handle("SubmitmContractServicePlan", (r, s) -> submitServicePlans(r, s, false));
        server.handle("StaffSubmitmContractServicePlan", (r, s) -> submitServicePlans(r, s, true));
    }

    /** The not yet signed contracts (AuditStatus 0) of the seller: the caller, or on the staff side the account of EmailAccount. */
    static String contractList(SoapRequest request, MerchantState state, boolean staff) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        JsonObject seller = staff ? state.findAccount(request.get("EmailAccount")) : user;
        if (seller == null || (staff && !isStaff(user))) {
            return Replies.error(NO_DATA, "No contract");
        }
        int page = request.get("page") == null ? 1 : Math.max(1, Integer.parseInt(request.get("page")));
        JsonArray rows = new JsonArray();
        int index = 0;
        for (JsonElement element : state.list("signContracts")) {
            JsonObject contract = element.getAsJsonObject();
            if (!MerchantState.text(seller, "UserId").equals(MerchantState.text(contract, "SellerUserId"))
                    || contract.get("AuditStatus").getAsInt() != 0) {
                continue;
            }
            if (index >= (page - 1) * PAGE_SIZE && index < page * PAGE_SIZE) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"mMerchantContractId", "KeyId", "mMerchantId", "mMerchantTypeId", "SellerUserId",
                        "ContractStatus", "AuditStatus", "CurrentServerTime"}) {
                    row.add(field, contract.get(field));
                }
                row.addProperty("Name", contractName(contract, request.get("Language")));
                rows.add(row);
            }
            index++;
        }
        return rows.size() == 0 ? Replies.error(NO_DATA, "No contract") : Replies.ok(rows);
    }

    /** Removes a contract that is not signed yet. */
    static String deleteContract(SoapRequest request, MerchantState state, boolean staff) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        JsonObject contract = visibleContract(request.get("KeyId"), user, state);
        if (contract == null || (staff && !isStaff(user))) {
            return result(0, "The contract does not exist", null);
        }
        if (contract.get("AuditStatus").getAsInt() != 0) {
            return result(0, "A signed contract cannot be deleted", contract);
        }
        state.list("signContracts").remove(contract);
        return result(1, "Deleted", contract);
    }

    /** The whole contract: merchant, plans, shop and pay ways, and from the signature step (33) on its e-contract page. */
    static String merchantDetails(MerchantServer server, SoapRequest request, MerchantState state) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        JsonObject contract = visibleContract(request.get("KeyId"), user, state);
        if (contract == null) {
            return MerchantInfoHandlers.signedContractDetails(request, state, user);
        }
        JsonObject detail = contract.deepCopy();
        detail.remove(STAFF_USER_ID);
        JsonObject seller = accountById(state, MerchantState.text(contract, "SellerUserId"));
        detail.addProperty("SellerUserName", seller == null ? "" : MerchantState.text(seller, "UserName"));
        detail.addProperty("Name", contractName(contract, request.get("Language")));
        placeNames(state, detail.getAsJsonObject("mMerchantEntity"), languageNameField(request.get("Language")));
        if (contract.get("ContractStatus").getAsInt() >= SignShopHandlers.SIGNED) {
            detail.addProperty("ElectronicContractLink",
                    server.pageUrl(SignShopHandlers.CONTRACT_PAGE + MerchantState.text(contract, "KeyId")));
        }
        return Replies.ok(detail);
    }

    /**
     * Merchant data of a contract, in steps (DataStatus 1 basics and address, 2 or 3 the rest and the photos). Without
     * KeyId it opens a new contract for the seller (the caller, or on the staff side SellerUserId). Fields sent as null
     * keep their value; a street or building that changes drops its copies in other languages (StreetAddrTra, ...).
     * After the last step (3) the contract moves on to the plans (ContractStatus 2).
     */
    static String submitMerchant(SoapRequest request, MerchantState state, boolean staff) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        int dataStatus = Integer.parseInt(request.get("DataStatus"));
        String keyId = request.get("KeyId");
        boolean create = keyId == null || keyId.isEmpty();
        JsonObject contract = create ? null : visibleContract(keyId, user, state);
        if (!create && contract == null) {
            return result(0, "The contract does not exist", null);
        }
        if (!create && contract.get("AuditStatus").getAsInt() != 0) {
            return result(0, "A signed contract cannot be changed", contract);
        }
        JsonObject seller = !create ? null : staff ? accountById(state, request.get("SellerUserId")) : user;
        if (create && (dataStatus != 1 || seller == null || (staff && !isStaff(user)))) {
            return result(0, "Fill in the merchant information first", null);
        }
        JsonObject old = create ? new JsonObject() : contract.getAsJsonObject("mMerchantEntity");
        if (dataStatus == 1 && (blankAfter(request, old, "BusinessRegistrationNum") || blankAfter(request, old, "ContactName"))) {
            return result(0, "Business registration number and contact name are required", contract);
        }
        if (create) {
            contract = newContract(state, seller, staff ? user : null, request.get("mMerchantTypeId"));
        }
        JsonObject merchant = contract.getAsJsonObject("mMerchantEntity");
        for (String field : new String[]{"Name", "NameTra", "NameEng", "BusinessRegistrationNum", "BRCertificateEndTime",
                "ContactName", "IDCard", "BankRegName", "BankAccount", "BankName", "IDCardPositivePhoto", "IDCardNegativePhoto",
                "BusinessRegistrationPhoto", "Telphone", "Email", "ProvinceId", "CityId", "PrefecturesId", "StreetAddr",
                "NameOfBuilding", "Building", "Floor", "Unit"}) {
            String value = request.get(field);
            if (value != null && (field.equals("StreetAddr") || field.equals("NameOfBuilding"))
                    && !value.equals(MerchantState.text(merchant, field))) {
                merchant.remove(field + "Tra");
                merchant.remove(field + "Eng");
            }
            if (value != null) {
                merchant.addProperty(field, value);
            }
        }
        merchant.addProperty("DataStatus", Math.max(dataStatus, merchant.get("DataStatus").getAsInt()));
        contract.addProperty("Name", firstFilled(merchant, "NameTra", "Name", "NameEng"));
        int status = contract.get("ContractStatus").getAsInt();
        contract.addProperty("ContractStatus", dataStatus == 3 ? Math.max(2, status) : Math.max(1, status));
        contract.addProperty("CurrentServerTime", now());
        return result(1, "Submitted", contract);
    }

    /**
     * The plans of a contract whose merchant information is in (ContractStatus 2 or later, not signed): ContractData
     * [{mServicePlanId, ContractPeriod, SelectDataType, EstateIdList}] replaces the contract's plans, each fee computed
     * here as the plan charges it; the contract moves on to the shop (ContractStatus 3).
     */
    static String submitServicePlans(SoapRequest request, MerchantState state, boolean staff) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        JsonObject contract = visibleContract(request.get("KeyId"), user, state);
        if (contract == null || (staff && !isStaff(user))) {
            return result(0, "The contract does not exist", null);
        }
        int status = contract.get("ContractStatus").getAsInt();
        if (contract.get("AuditStatus").getAsInt() != 0 || (status >= 4 && status != 33)) {
            return result(0, "A signed contract cannot be changed", contract);
        }
        if (status < 2) {
            return result(0, "Fill in the merchant information first", contract);
        }
        JsonArray data;
        try {
            data = com.google.gson.JsonParser.parseString(request.get("ContractData")).getAsJsonArray();
        } catch (RuntimeException e) {
            data = new JsonArray();
        }
        if (data.size() == 0) {
            return result(0, "Choose a service plan", contract);
        }
        String language = request.get("Language");
        long entryId = 6000;
        for (JsonElement c : state.list("signContracts")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("mContractServicePlanEntity")) {
                entryId = Math.max(entryId, e.getAsJsonObject().get("mContractServicePlanId").getAsLong());
            }
        }
        JsonArray entries = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : data) {
            JsonObject sent = element.getAsJsonObject();
            JsonObject plan = SignPlanHandlers.plan(state, MerchantState.text(sent, "mServicePlanId"),
                    MerchantState.text(contract, "mMerchantTypeId"));
            if (plan == null) {
                return result(0, "No such service plan for this merchant type", contract);
            }
            JsonObject entry = planEntry(state, contract, plan, sent, language);
            if (entry == null) {
                return result(0, "Choose the estates of " + SignPlanHandlers.planName(plan, language), contract);
            }
            entry.addProperty("mContractServicePlanId", String.valueOf(++entryId));
            total = total.add(entry.get("ContractFee").getAsBigDecimal());
            entries.add(entry);
        }
        contract.add("mContractServicePlanEntity", entries);
        contract.addProperty("SumTotalModel", total);
        contract.addProperty("Remark", request.get("Remark") == null ? "" : request.get("Remark"));
        contract.addProperty("ContractStatus", Math.max(3, status));
        contract.addProperty("CurrentServerTime", now());
        return result(1, "Submitted", contract);
    }

    /**
     * The contract's record of one plan with its fee: a fixed yearly amount for all CIC (SelectDataType 2), the yearly
     * amounts of the districts chosen (3), else by ChargeType (1 fee x quantity, 2 fee x months, 3 fee x years x
     * estates, with the plan's discount for that many estates), plus the deposit; null when the estates or districts
     * chosen do not fit the plan.
     */
    private static JsonObject planEntry(MerchantState state, JsonObject contract, JsonObject plan, JsonObject sent, String language) {
        int chargeType = plan.get("ChargeType").getAsInt();
        int selectType = sent.has("SelectDataType") ? sent.get("SelectDataType").getAsInt() : 1;
        int period = Math.max(1, sent.has("ContractPeriod") ? sent.get("ContractPeriod").getAsInt() : 1);
        Set<String> ids = SignPlanHandlers.idSet(MerchantState.text(sent, "EstateIdList"));
        double fee = plan.get("ChargeFee").getAsDouble();
        double deposit = plan.get("NeedDeposit").getAsBoolean() ? plan.get("Deposit").getAsDouble() : 0;
        double discount = 0;
        double fixedAmount = 0;
        double amount;
        if (selectType == 2) {
            JsonObject all = discountSetting(plan, 2, null);
            if (all == null) {
                return null;
            }
            fixedAmount = all.get("FixedAmount").getAsDouble();
            amount = fixedAmount * (period / 12);
            ids.clear();
        } else if (selectType == 3) {
            amount = 0;
            for (String districtId : ids) {
                JsonObject area = discountSetting(plan, 3, districtId);
                if (area == null) {
                    return null;
                }
                amount += area.get("FixedAmount").getAsDouble() * period;
            }
            amount = ids.isEmpty() ? -1 : amount / 12;
        } else {
            for (String id : ids) {
                if (SignPlanHandlers.estate(state, id) == null) {
                    return null;
                }
            }
            if (chargeType == 3 && ids.isEmpty()) {
                return null;
            }
            amount = (chargeType == 1 ? fee * period : chargeType == 2 ? period * fee : (period / 12) * fee * ids.size()) + deposit;
            for (JsonElement e : plan.getAsJsonArray("mDiscountSettingsEntity")) {
                JsonObject setting = e.getAsJsonObject();
                if (discount == 0 && !ids.isEmpty() && setting.get("DataType").getAsInt() == 1
                        && ids.size() >= setting.get("MinIndex").getAsInt() && ids.size() <= setting.get("MaxIndex").getAsInt()) {
                    discount = setting.get("Discount").getAsDouble();
                }
            }
            amount = discount == 0 ? amount : amount * discount * 0.01;
        }
        if (amount < 0) {
            return null;
        }
        StringBuilder idList = new StringBuilder();
        StringBuilder nameList = new StringBuilder();
        for (String id : ids) {
            idList.append(idList.length() == 0 ? "" : ",").append(id);
            JsonObject estate = SignPlanHandlers.estate(state, id);
            nameList.append(nameList.length() == 0 ? "" : ",").append(selectType == 3 || estate == null
                    ? districtName(state, id, language) : SignPlanHandlers.estateName(state, estate, language));
        }
        JsonObject entry = new JsonObject();
        entry.add("KeyId", contract.get("KeyId"));
        entry.add("mMerchantContractId", contract.get("mMerchantContractId"));
        entry.add("mServicePlanId", plan.get("mServicePlanId"));
        entry.addProperty("Name", SignPlanHandlers.planName(plan, language));
        entry.addProperty("SigningTime", "");
        entry.addProperty("StartTime", "");
        entry.addProperty("EndTime", "");
        entry.addProperty("ContractPeriod", period);
        entry.addProperty("EstateIdList", idList.toString());
        entry.addProperty("EstateNameList", nameList.toString());
        entry.addProperty("ContractFee", BigDecimal.valueOf(amount).setScale(1, RoundingMode.UP));
        entry.addProperty("ChargeType", String.valueOf(chargeType));
        entry.add("ChargeTypeDesc", plan.get("1".equals(language) ? "ChargeTypeDescEng" : "ChargeTypeDesc"));
        entry.add("ChargeCurrency", plan.get("ChargeCurrency"));
        entry.add("ChargeFee", plan.get("ChargeFee"));
        entry.add("DepositCurrency", plan.get("ChargeCurrency"));
        entry.add("Deposit", plan.get("Deposit"));
        entry.add("NeedDeposit", plan.get("NeedDeposit"));
        entry.addProperty("Discount", discount);
        entry.addProperty("SelectDataType", selectType);
        entry.addProperty("FixedAmount", String.valueOf(fixedAmount));
        entry.addProperty("Content", MerchantState.text(plan, "1".equals(language) ? "ContentEng" : "Content"));
        entry.addProperty("OnlineOrderingService", 0);
        return entry;
    }

    /** The plan's discount setting of that DataType (and district, for type 3), or null. */
    private static JsonObject discountSetting(JsonObject plan, int dataType, String districtId) {
        for (JsonElement e : plan.getAsJsonArray("mDiscountSettingsEntity")) {
            JsonObject setting = e.getAsJsonObject();
            if (setting.get("DataType").getAsInt() == dataType
                    && (districtId == null || districtId.equals(MerchantState.text(setting, "PrefecturesId")))) {
                return setting;
            }
        }
        return null;
    }

    private static String districtName(MerchantState state, String prefecturesId, String language) {
        for (JsonElement p : state.list("signProvinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("Cities")) {
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("Prefectures")) {
                    if (prefecturesId.equals(MerchantState.text(d.getAsJsonObject(), "PrefecturesId"))) {
                        return MerchantState.text(d.getAsJsonObject(), languageNameField(language));
                    }
                }
            }
        }
        return prefecturesId;
    }

    static String now() {
        return LocalDateTime.now().format(SERVER_TIME);
    }

    /** The text of one type; type 1 (privacy and service terms) is read before login, the others need it. */
    static String attentionDetails(SoapRequest request, MerchantState state) {
        int type = Integer.parseInt(request.get("Type"));
        if (type != 1 && state.loggedIn(request.get("UserToken"), request.get("UserId")) == null) {
            return Replies.offline();
        }
        boolean english = "1".equals(request.get("Language"));
        for (JsonElement element : state.list("signAttentions")) {
            JsonObject text = element.getAsJsonObject();
            if (text.get("Type").getAsInt() == type) {
                JsonObject reply = new JsonObject();
                reply.addProperty("Type", type);
                reply.add("Description", text.get(english ? "DescriptionEng" : "Description"));
                reply.add("Attention", text.get(english ? "AttentionEng" : "Attention"));
                return Replies.ok(reply);
            }
        }
        return Replies.error(NO_DATA, "No text of type " + type);
    }

    /** The merchant's name in the request's language, else in another one. */
    private static String contractName(JsonObject contract, String language) {
        JsonObject merchant = contract.getAsJsonObject("mMerchantEntity");
        String name = firstFilled(merchant, languageNameField(language), "NameTra", "Name", "NameEng");
        return name.isEmpty() ? MerchantState.text(contract, "Name") : name;
    }

    /** [{id, name, cityList:[{id, name, cityList:[{id, name}]}]}], names in the request's language (3 simplified, 2 traditional, 1 English). */
    static String allProvince(SoapRequest request, MerchantState state) {
        if (state.loggedIn(request.get("UserToken"), request.get("UserId")) == null) {
            return Replies.offline();
        }
        String nameField = languageNameField(request.get("Language"));
        JsonArray provinces = new JsonArray();
        for (JsonElement element : state.list("signProvinces")) {
            provinces.add(place(element.getAsJsonObject(), "ProvinceId", "Cities", nameField));
        }
        return Replies.ok(provinces);
    }

    private static JsonObject place(JsonObject source, String idField, String childrenField, String nameField) {
        JsonObject place = new JsonObject();
        place.add("id", source.get(idField));
        place.add("name", source.get(nameField));
        if (source.has(childrenField)) {
            JsonArray children = new JsonArray();
            for (JsonElement child : source.getAsJsonArray(childrenField)) {
                children.add(place(child.getAsJsonObject(), "Cities".equals(childrenField) ? "CityId" : "PrefecturesId",
                        "Cities".equals(childrenField) ? "Prefectures" : "", nameField));
            }
            place.add("cityList", children);
        }
        return place;
    }

    private static String languageNameField(String language) {
        return "3".equals(language) ? "Name" : "1".equals(language) ? "NameEng" : "NameTra";
    }

    /** Sets ProvinceName, CityName and PrefecturesName from the ids, in the name field given. */
    private static void placeNames(MerchantState state, JsonObject merchant, String nameField) {
        for (JsonElement p : state.list("signProvinces")) {
            JsonObject province = p.getAsJsonObject();
            if (!same(province, "ProvinceId", merchant, "ProvinceId")) {
                continue;
            }
            merchant.add("ProvinceName", province.get(nameField));
            for (JsonElement c : province.getAsJsonArray("Cities")) {
                JsonObject city = c.getAsJsonObject();
                if (!same(city, "CityId", merchant, "CityId")) {
                    continue;
                }
                merchant.add("CityName", city.get(nameField));
                for (JsonElement d : city.getAsJsonArray("Prefectures")) {
                    if (same(d.getAsJsonObject(), "PrefecturesId", merchant, "PrefecturesId")) {
                        merchant.add("PrefecturesName", d.getAsJsonObject().get(nameField));
                    }
                }
            }
        }
    }

    private static JsonObject newContract(MerchantState state, JsonObject seller, JsonObject staffUser, String merchantTypeId) {
        long contractId = 5000;
        long merchantId = 4000;
        for (JsonElement element : state.list("signContracts")) {
            contractId = Math.max(contractId, element.getAsJsonObject().get("mMerchantContractId").getAsLong());
            merchantId = Math.max(merchantId, element.getAsJsonObject().get("mMerchantId").getAsLong());
        }
        JsonObject merchant = new JsonObject();
        merchant.addProperty("mMerchantId", String.valueOf(merchantId + 1));
        merchant.addProperty("mMerchantTypeId", merchantTypeId);
        merchant.addProperty("DataStatus", 0);
        JsonObject contract = new JsonObject();
        contract.addProperty("KeyId", UUID.randomUUID().toString());
        contract.addProperty("mMerchantContractId", String.valueOf(contractId + 1));
        contract.addProperty("mMerchantId", String.valueOf(merchantId + 1));
        contract.addProperty("mMerchantTypeId", merchantTypeId);
        contract.addProperty("SellerUserId", MerchantState.text(seller, "UserId"));
        contract.addProperty(STAFF_USER_ID, staffUser == null ? "" : MerchantState.text(staffUser, "UserId"));
        contract.addProperty("Name", "");
        contract.addProperty("ContractNo", "");
        contract.addProperty("ContractStatus", 0);
        contract.addProperty("AuditStatus", 0);
        contract.addProperty("SumTotalModel", 0);
        contract.addProperty("Remark", "");
        contract.add("mMerchantEntity", merchant);
        contract.add("mContractServicePlanEntity", new JsonArray());
        contract.add("mShopEntity", JsonNull.INSTANCE);
        contract.add("mContractPayWayEntity", new JsonArray());
        state.list("signContracts").add(contract);
        return contract;
    }

    /** The contract of that KeyId if the user may see it: its seller, or any staff account; else null. */
    static JsonObject visibleContract(String keyId, JsonObject user, MerchantState state) {
        JsonObject contract = signUp(state, keyId);
        if (contract == null) {
            return null;
        }
        boolean seller = MerchantState.text(user, "UserId").equals(MerchantState.text(contract, "SellerUserId"));
        return seller || isStaff(user) ? contract : null;
    }

    /** The sign-up (signContracts) of that KeyId, or null. */
    static JsonObject signUp(MerchantState state, String keyId) {
        for (JsonElement element : state.list("signContracts")) {
            JsonObject contract = element.getAsJsonObject();
            if (keyId != null && keyId.equals(MerchantState.text(contract, "KeyId"))) {
                return contract;
            }
        }
        return null;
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

    static boolean isStaff(JsonObject account) {
        int type = account.get("UserType").getAsInt();
        return type == 4 || type == 5;
    }

    private static JsonObject accountById(MerchantState state, String userId) {
        for (JsonElement element : state.list("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (userId != null && (userId.equals(MerchantState.text(account, "UserId"))
                    || userId.equals(MerchantState.text(account, "AppUserId")))) {
                return account;
            }
        }
        return null;
    }

    private static boolean same(JsonObject a, String fieldA, JsonObject b, String fieldB) {
        String value = MerchantState.text(a, fieldA);
        return value != null && value.equals(MerchantState.text(b, fieldB));
    }

    private static boolean blank(JsonObject object, String field) {
        String value = MerchantState.text(object, field);
        return value == null || value.trim().isEmpty();
    }

    /** Whether the field is blank once the request's value (when sent) replaces the stored one. */
    private static boolean blankAfter(SoapRequest request, JsonObject stored, String field) {
        String value = request.get(field) != null ? request.get(field) : MerchantState.text(stored, field);
        return value == null || value.trim().isEmpty();
    }

    private static String firstFilled(JsonObject object, String... fields) {
        for (String field : fields) {
            if (!blank(object, field)) {
                return MerchantState.text(object, field);
            }
        }
        return "";
    }

    /** Moves a contract at ContractStatus {@code from} on to {@code to}, and to that AuditStatus unless it is negative. */
    static void moveContract(JsonObject contract, int from, int to, int auditStatus) {
        if (contract.get("ContractStatus").getAsInt() == from) {
            contract.addProperty("ContractStatus", to);
        }
        if (auditStatus >= 0) {
            contract.addProperty("AuditStatus", auditStatus);
        }
        contract.addProperty("CurrentServerTime", LocalDateTime.now().format(SERVER_TIME));
    }
}
