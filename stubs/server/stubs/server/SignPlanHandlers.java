package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Step 2 of the CIC merchant sign-up: the service plans of a merchant type (signPlanPlans) and the estates a plan can
 * cover (signPlanEstates, tied to shopEstates by AppEstateId and to the districts of signProvinces), sent as a
 * province / city / district / estate tree; and the estates a contract's plan covers (GetmCSPlanEstateList).
 */
public final class SignPlanHandlers {
    static final String PLANS = "signPlanPlans";
    private static final String ESTATES = "signPlanEstates";

    private SignPlanHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("GetmServicePlanList", (r, s) -> planList(r, s, false));
        server.handle("StaffGetmServicePlanList", (r, s) -> planList(r, s, true));
        server.handle("GetmAppEstateList", (r, s) -> estateList(r, s, false));
        server.handle("StaffGetmAppEstateList", (r, s) -> estateList(r, s, true));
        server.handle("GetmCSPlanEstateList", SignPlanHandlers::contractPlanEstates);
    }

    /** The plans of mMerchantTypeId (all types when none is sent), a page of PAGE_SIZE, names in the request's language. */
    static String planList(SoapRequest request, MerchantState state, boolean staff) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        if (staff && !SignHandlers.isStaff(user)) {
            return Replies.error(SignHandlers.NO_DATA, "No plan");
        }
        String typeId = request.get("mMerchantTypeId");
        int page = request.get("page") == null ? 1 : Math.max(1, Integer.parseInt(request.get("page")));
        String language = request.get("Language");
        JsonArray rows = new JsonArray();
        int index = 0;
        for (JsonElement element : state.list(PLANS)) {
            JsonObject plan = element.getAsJsonObject();
            if (typeId != null && !typeId.isEmpty() && !typeId.equals(MerchantState.text(plan, "mMerchantTypeId"))) {
                continue;
            }
            if (index >= (page - 1) * SignHandlers.PAGE_SIZE && index < page * SignHandlers.PAGE_SIZE) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"mServicePlanId", "ChargeType", "ChargeCurrency", "ChargeFee", "NeedDeposit",
                        "Deposit", "ShowTxt", "mDiscountSettingsEntity"}) {
                    row.add(field, plan.get(field));
                }
                row.addProperty("Name", planName(plan, language));
                row.addProperty("Content", MerchantState.text(plan, "1".equals(language) ? "ContentEng" : "Content"));
                row.addProperty("CurrentServerTime", SignHandlers.now());
                rows.add(row);
            }
            index++;
        }
        return rows.size() == 0 ? Replies.error(SignHandlers.NO_DATA, "No plan") : Replies.ok(rows);
    }

    /**
     * The estates that can be chosen, as a tree: filtered by the district, city or province sent ("0" or empty for
     * all) and by the keyword Name in any language. One page holds the whole tree.
     */
    static String estateList(SoapRequest request, MerchantState state, boolean staff) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        String page = request.get("page");
        if ((staff && !SignHandlers.isStaff(user)) || (page != null && Integer.parseInt(page) > 1)) {
            return Replies.error(SignHandlers.NO_DATA, "No estate");
        }
        String keyword = request.get("Name") == null ? "" : request.get("Name").trim().toLowerCase(Locale.ROOT);
        Set<String> ids = new HashSet<>();
        for (JsonElement element : state.list(ESTATES)) {
            JsonObject estate = element.getAsJsonObject();
            boolean named = keyword.isEmpty();
            for (String field : new String[]{"EstateName", "EstateNameTra", "EstateNameEng"}) {
                String name = estateField(state, estate, field);
                named |= name != null && name.toLowerCase(Locale.ROOT).contains(keyword);
            }
            if (named) {
                ids.add(MerchantState.text(estate, "AppEstateId"));
            }
        }
        JsonArray tree = tree(state, ids, null, request.get("Language"), request.get("ProvinceId"), request.get("CityId"),
                request.get("PrefecturesId"));
        return tree.size() == 0 ? Replies.error(SignHandlers.NO_DATA, "No estate") : Replies.ok(tree);
    }

    /**
     * The estates a plan of the user's contract covers (KeyId of the contract, its mContractServicePlanId): the estates
     * listed (SelectDataType 1), every estate (2) or every estate of the districts listed (3).
     */
    static String contractPlanEstates(SoapRequest request, MerchantState state) {
        JsonObject user = state.loggedIn(request.get("UserToken"), request.get("UserId"));
        if (user == null) {
            return Replies.offline();
        }
        JsonObject contract = SignHandlers.visibleContract(request.get("KeyId"), user, state);
        JsonObject entry = null;
        for (JsonElement element : contract == null ? new JsonArray() : contract.getAsJsonArray("mContractServicePlanEntity")) {
            if (String.valueOf(request.get("mContractServicePlanId")).equals(MerchantState.text(element.getAsJsonObject(),
                    "mContractServicePlanId"))) {
                entry = element.getAsJsonObject();
            }
        }
        if (entry == null) {
            return Replies.error(SignHandlers.NO_DATA, "The contract has no such plan");
        }
        int type = entry.get("SelectDataType").getAsInt();
        Set<String> listed = idSet(MerchantState.text(entry, "EstateIdList"));
        JsonArray tree = type == 1 ? tree(state, listed, null, request.get("Language"), null, null, null)
                : tree(state, null, type == 3 ? listed : null, request.get("Language"), null, null, null);
        return tree.size() == 0 ? Replies.error(SignHandlers.NO_DATA, "No estate") : Replies.ok(tree);
    }

    /** The plan of that id for that merchant type, or null. */
    static JsonObject plan(MerchantState state, String planId, String merchantTypeId) {
        for (JsonElement element : state.list(PLANS)) {
            JsonObject plan = element.getAsJsonObject();
            if (planId != null && planId.equals(MerchantState.text(plan, "mServicePlanId"))
                    && (merchantTypeId == null || merchantTypeId.equals(MerchantState.text(plan, "mMerchantTypeId")))) {
                return plan;
            }
        }
        return null;
    }

    static String planName(JsonObject plan, String language) {
        return MerchantState.text(plan, "3".equals(language) ? "Name" : "1".equals(language) ? "NameEng" : "NameTra");
    }

    /** The estate of that id, or null. */
    static JsonObject estate(MerchantState state, String appEstateId) {
        for (JsonElement element : state.list(ESTATES)) {
            if (element.getAsJsonObject().get("AppEstateId").getAsString().equals(appEstateId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The estate's name in the request's language. */
    static String estateName(MerchantState state, JsonObject estate, String language) {
        return estateField(state, estate, "3".equals(language) ? "EstateName" : "1".equals(language) ? "EstateNameEng" : "EstateNameTra");
    }

    /** The ids of a comma list, in its order. */
    static Set<String> idSet(String commaList) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : commaList == null ? new String[0] : commaList.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** The estate's own field, else the field of the shopEstates record of its AppEstateId. */
    private static String estateField(MerchantState state, JsonObject estate, String field) {
        if (estate.has(field)) {
            return MerchantState.text(estate, field);
        }
        for (JsonElement element : state.list("shopEstates")) {
            if (MerchantState.text(element.getAsJsonObject(), "AppEstateId").equals(MerchantState.text(estate, "AppEstateId"))) {
                return MerchantState.text(element.getAsJsonObject(), field);
            }
        }
        return null;
    }

    /**
     * [{ProvinceId, ProvinceName, CityEntity[{CityId, CityName, PrefecturesEntity[{PrefecturesId, PrefecturesName,
     * AppEstateEntity[..]}]}]}] of the estates in estateIds (all when null) and in districtIds (all when null), within
     * the province / city / district sent ("0", empty or null for all); branches without estates are left out.
     */
    private static JsonArray tree(MerchantState state, Set<String> estateIds, Collection<String> districtIds, String language,
                                  String provinceId, String cityId, String prefecturesId) {
        String nameField = "3".equals(language) ? "Name" : "1".equals(language) ? "NameEng" : "NameTra";
        JsonArray provinces = new JsonArray();
        for (JsonElement p : state.list("signProvinces")) {
            JsonObject province = p.getAsJsonObject();
            JsonArray cities = new JsonArray();
            for (JsonElement c : province.getAsJsonArray("Cities")) {
                JsonObject city = c.getAsJsonObject();
                JsonArray districts = new JsonArray();
                for (JsonElement d : city.getAsJsonArray("Prefectures")) {
                    JsonObject district = d.getAsJsonObject();
                    String districtId = MerchantState.text(district, "PrefecturesId");
                    if (!within(province, "ProvinceId", provinceId) || !within(city, "CityId", cityId)
                            || !within(district, "PrefecturesId", prefecturesId)
                            || (districtIds != null && !districtIds.contains(districtId))) {
                        continue;
                    }
                    JsonArray estates = new JsonArray();
                    for (JsonElement e : state.list(ESTATES)) {
                        JsonObject estate = e.getAsJsonObject();
                        String estateId = MerchantState.text(estate, "AppEstateId");
                        if (districtId.equals(MerchantState.text(estate, "PrefecturesId"))
                                && (estateIds == null || estateIds.contains(estateId))) {
                            JsonObject row = new JsonObject();
                            row.addProperty("AppEstateId", estateId);
                            row.addProperty("Name", estateName(state, estate, language));
                            row.add("ProvinceId", province.get("ProvinceId"));
                            row.add("ProvinceName", province.get(nameField));
                            row.add("CityId", city.get("CityId"));
                            row.add("CityName", city.get(nameField));
                            row.add("PrefecturesId", district.get("PrefecturesId"));
                            row.add("PrefecturesName", district.get(nameField));
                            estates.add(row);
                        }
                    }
                    if (estates.size() > 0) {
                        JsonObject node = new JsonObject();
                        node.add("PrefecturesId", district.get("PrefecturesId"));
                        node.add("PrefecturesName", district.get(nameField));
                        node.add("AppEstateEntity", estates);
                        districts.add(node);
                    }
                }
                if (districts.size() > 0) {
                    JsonObject node = new JsonObject();
                    node.add("CityId", city.get("CityId"));
                    node.add("CityName", city.get(nameField));
                    node.add("PrefecturesEntity", districts);
                    cities.add(node);
                }
            }
            if (cities.size() > 0) {
                JsonObject node = new JsonObject();
                node.add("ProvinceId", province.get("ProvinceId"));
                node.add("ProvinceName", province.get(nameField));
                node.add("CityEntity", cities);
                provinces.add(node);
            }
        }
        return provinces;
    }

    private static boolean within(JsonObject place, String idField, String wanted) {
        return wanted == null || wanted.isEmpty() || "0".equals(wanted) || wanted.equals(MerchantState.text(place, idField));
    }
}
