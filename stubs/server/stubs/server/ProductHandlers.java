package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Product management of the seller's shops: classes (productsClasses), products (productsItems), spec names
 * (productsSpecNames: one record per spec group with its values), priced specs (productsSpecs) and product
 * pictures (productsImages). Only products of the logged-in seller's shops (sellerShops) are answered.
 */
public final class ProductHandlers {
    /** The app's "invalid data" code: GetSpecListSell uses it for a product without spec names. */
    static final int NO_SPEC_NAMES = 2002;
    /** The app's "data failure" code: an unknown shop, class, product or spec, or a refused change. */
    static final int DATA_FAIL = 2003;
    /** The app's code for "recommendation limit reached". */
    static final int RECOMMEND_LIMIT = 2006;
    /** A spec number another spec of the shop already uses. */
    static final int REPEAT = 2009;
    /** Recommended products a shop may have. */
    static final int MAX_RECOMMENDED = 3;

    private ProductHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("GetProductClassListSell", ProductHandlers::getProductClassListSell);
        server.handle("GetProductListSellV2", ProductHandlers::getProductListSellV2);
        server.handle("OpenOrCloseRecommend", ProductHandlers::openOrCloseRecommend);
        server.handle("OffSellProductId", ProductHandlers::offSellProductId);
        server.handle("GetProductByProductIdSell", ProductHandlers::getProductByProductIdSell);
        server.handle("UpdateOrInsertProduct", ProductHandlers::updateOrInsertProduct);
        server.handle("GetSpecNameSell", ProductHandlers::getSpecNameSell);
        server.handle("UpdateOrInsertSpecName", ProductHandlers::updateOrInsertSpecName);
        server.handle("GetSpecListSell", ProductHandlers::getSpecListSell);
        server.handle("UpdateOrInsertPriceInventory", ProductHandlers::updateOrInsertPriceInventory);
        server.handle("GetImageList", ProductHandlers::getImageList);
        server.handle("AddImageList", ProductHandlers::addImageList);
    }

    static String getProductClassListSell(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offline();
        }
        String shopId = request.get("ShopId");
        if (!ownsShop(state, seller, shopId)) {
            return Replies.error(DATA_FAIL, "No such shop");
        }
        JsonArray classes = new JsonArray();
        for (JsonElement element : state.list("productsClasses")) {
            JsonObject productClass = element.getAsJsonObject();
            if (shopId.equals(MerchantState.text(productClass, "ShopId"))) {
                JsonObject copy = productClass.deepCopy();
                copy.remove("ShopId");
                classes.add(copy);
            }
        }
        return Replies.ok(classes);
    }

    /** The shop's products of one class (0 = all) whose name holds the keyword, by ShopOrderIndex, one page. */
    static String getProductListSellV2(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offline();
        }
        String shopId = request.get("ShopId");
        if (!ownsShop(state, seller, shopId)) {
            return Replies.error(DATA_FAIL, "No such shop");
        }
        long classId = number(request.get("ProductClassId"));
        String keyword = request.get("SearchKeyword") == null ? "" : request.get("SearchKeyword").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : state.list("productsItems")) {
            JsonObject product = element.getAsJsonObject();
            if (shopId.equals(MerchantState.text(product, "ShopId"))
                    && (classId == 0 || classId == number(MerchantState.text(product, "ProductClassId")))
                    && (keyword.isEmpty() || nameHolds(product, keyword))) {
                found.add(product);
            }
        }
        found.sort((a, b) -> a.get("ShopOrderIndex").getAsInt() != b.get("ShopOrderIndex").getAsInt()
                ? Integer.compare(a.get("ShopOrderIndex").getAsInt(), b.get("ShopOrderIndex").getAsInt())
                : Long.compare(a.get("ProductId").getAsLong(), b.get("ProductId").getAsLong()));
        int page = Math.max(1, (int) number(request.get("Page")));
        int pageSize = Math.max(1, (int) number(request.get("PageSize")));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            JsonObject product = found.get(i);
            JsonObject row = new JsonObject();
            for (String name : new String[]{"ProductId", "ProductName", "ProductNameTra", "ProductNameEng", "LogoImage",
                    "IsRecommend", "IsOnSell"}) {
                row.add(name, product.get(name));
            }
            JsonObject spec = cheapestSpec(state, product.get("ProductId").getAsLong());
            row.addProperty("SpecId", spec == null ? 0 : spec.get("SpecId").getAsLong());
            row.addProperty("Price", spec == null ? 0 : spec.get("Price").getAsDouble());
            row.addProperty("OriginalPrice", spec == null ? 0 : spec.get("Price").getAsDouble());
            row.addProperty("PrivilegeType", 0);
            row.addProperty("CurrentServerTime", now);
            rows.add(row);
        }
        return Replies.ok(rows);
    }

    /** Recommends an on-sale product (at most MAX_RECOMMENDED a shop) or stops recommending it. */
    static String openOrCloseRecommend(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offlineStatus();
        }
        JsonObject product = sellersProduct(state, seller, request.get("ProductId"));
        if (product == null) {
            return Replies.status(DATA_FAIL, "No such product");
        }
        boolean recommend = Boolean.parseBoolean(request.get("IsRecommend"));
        if (recommend && !product.get("IsOnSell").getAsBoolean()) {
            return Replies.status(DATA_FAIL, "Only products on sale can be recommended");
        }
        if (recommend && !product.get("IsRecommend").getAsBoolean()) {
            int recommended = 0;
            for (JsonElement element : state.list("productsItems")) {
                JsonObject other = element.getAsJsonObject();
                if (MerchantState.text(product, "ShopId").equals(MerchantState.text(other, "ShopId"))
                        && other.get("IsRecommend").getAsBoolean()) {
                    recommended++;
                }
            }
            if (recommended >= MAX_RECOMMENDED) {
                return Replies.status(RECOMMEND_LIMIT, "Recommendation limit reached");
            }
        }
        product.addProperty("IsRecommend", recommend);
        return Replies.status(Replies.SUCCESS, "Success");
    }

    /** Puts a product with a priced spec on sale, or takes it off sale (which ends its recommendation). */
    static String offSellProductId(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offlineStatus();
        }
        JsonObject product = sellersProduct(state, seller, request.get("ProductId"));
        if (product == null) {
            return Replies.status(DATA_FAIL, "No such product");
        }
        boolean onSell = Boolean.parseBoolean(request.get("IsOnSell"));
        if (onSell && cheapestSpec(state, product.get("ProductId").getAsLong()) == null) {
            return Replies.status(DATA_FAIL, "The product has no price yet");
        }
        product.addProperty("IsOnSell", onSell);
        if (!onSell) {
            product.addProperty("IsRecommend", false);
        }
        return Replies.status(Replies.SUCCESS, "Success");
    }

    static String getProductByProductIdSell(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offline();
        }
        JsonObject product = sellersProduct(state, seller, request.get("ProductId"));
        if (product == null) {
            return Replies.error(DATA_FAIL, "No such product");
        }
        JsonObject detail = new JsonObject();
        for (String name : new String[]{"ProductClassId", "ProductName", "ProductNameTra", "ProductNameEng", "LogoImage",
                "ShopOrderIndex", "Specification", "SpecificationTra", "SpecificationEng", "IsDurable", "ProductLife",
                "ProductLifeTra", "ProductLifeEng", "IsRecommend"}) {
            detail.add(name, product.get(name));
        }
        JsonObject productClass = find(state, "productsClasses", "ProductClassId", MerchantState.text(product, "ProductClassId"));
        detail.addProperty("ProductClassName", productClass == null ? "" : shown(productClass, "ClassName"));
        return Replies.ok(detail);
    }

    /** Adds a product (ProductId 0, off sale) or changes one; the class must be one of the shop's. */
    static String updateOrInsertProduct(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offline();
        }
        String shopId = request.get("ShopId");
        JsonObject productClass = find(state, "productsClasses", "ProductClassId", request.get("ProductClassId"));
        if (!ownsShop(state, seller, shopId) || productClass == null
                || !shopId.equals(MerchantState.text(productClass, "ShopId"))) {
            return Replies.error(DATA_FAIL, "No such shop or product class");
        }
        JsonObject product;
        if (number(request.get("ProductId")) == 0) {
            product = new JsonObject();
            product.addProperty("ProductId", nextId(state, "productsItems", "ProductId", 5001));
            product.addProperty("ShopId", number(shopId));
            product.addProperty("IsRecommend", false);
            product.addProperty("IsOnSell", false);
            state.list("productsItems").add(product);
        } else {
            product = sellersProduct(state, seller, request.get("ProductId"));
            if (product == null || !shopId.equals(MerchantState.text(product, "ShopId"))) {
                return Replies.error(DATA_FAIL, "No such product");
            }
        }
        product.addProperty("ProductClassId", number(request.get("ProductClassId")));
        product.addProperty("ShopOrderIndex", (int) number(request.get("ShopOrderIndex")));
        product.addProperty("IsDurable", Boolean.parseBoolean(request.get("IsDurable")));
        String[][] texts = {{"ProductName", "ProductName"}, {"ProductNameTra", "NameTra"}, {"ProductNameEng", "NameEng"},
                {"LogoImage", "LogoImage"}, {"Specification", "Specification"}, {"SpecificationTra", "SpecificationTra"},
                {"SpecificationEng", "SpecificationEng"}, {"ProductLife", "ProductLife"}, {"ProductLifeTra", "ProductLifeTra"},
                {"ProductLifeEng", "ProductLifeEng"}};
        for (String[] text : texts) {
            product.addProperty(text[0], request.get(text[1]) == null ? "" : request.get(text[1]));
        }
        JsonObject result = new JsonObject();
        result.add("ProductId", product.get("ProductId"));
        return Replies.ok(result);
    }

    static String getSpecNameSell(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offline();
        }
        JsonObject product = sellersProduct(state, seller, request.get("ProductId"));
        if (product == null) {
            return Replies.error(DATA_FAIL, "No such product");
        }
        JsonArray groups = new JsonArray();
        for (JsonObject group : specGroups(state, product.get("ProductId").getAsLong())) {
            JsonObject copy = group.deepCopy();
            copy.remove("ProductId");
            groups.add(copy);
        }
        return Replies.ok(groups);
    }

    /**
     * Replaces the product's spec groups (two at most) with the ones sent; new groups and values (id 0) get
     * ids. Prices of value pairs that are gone are dropped. The app edits only Collectively, so it names all
     * three languages.
     */
    static String updateOrInsertSpecName(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offlineStatus();
        }
        JsonObject product = sellersProduct(state, seller, request.get("ProductId"));
        JsonArray sent = array(request.get("SpecNameJson"));
        if (product == null || sent == null || sent.size() > 2) {
            return Replies.status(DATA_FAIL, "No such product or bad spec names");
        }
        long productId = product.get("ProductId").getAsLong();
        List<JsonObject> old = specGroups(state, productId);
        long nextGroupId = nextId(state, "productsSpecNames", "SpecCollectivelyId", 6001);
        long nextValueId = nextValueId(state);
        List<JsonObject> saved = new ArrayList<>();
        for (JsonElement element : sent) {
            JsonObject group = element.getAsJsonObject();
            String name = MerchantState.text(group, "Collectively");
            long groupId = number(MerchantState.text(group, "SpecCollectivelyId"));
            if (name == null || name.trim().isEmpty() || (groupId != 0 && !hasId(old, "SpecCollectivelyId", groupId))) {
                return Replies.status(DATA_FAIL, "A spec name is empty or unknown");
            }
            JsonObject record = new JsonObject();
            record.addProperty("ProductId", productId);
            record.addProperty("SpecCollectivelyId", groupId != 0 ? groupId : nextGroupId++);
            record.addProperty("Collectively", name);
            record.addProperty("CollectivelyTra", name);
            record.addProperty("CollectivelyEng", name);
            JsonArray values = new JsonArray();
            JsonArray sentValues = group.has("OneSpecList") && group.get("OneSpecList").isJsonArray()
                    ? group.getAsJsonArray("OneSpecList") : new JsonArray();
            for (JsonElement valueElement : sentValues) {
                JsonObject value = valueElement.getAsJsonObject();
                long valueId = number(MerchantState.text(value, "SpecNameId"));
                JsonObject copy = new JsonObject();
                copy.addProperty("SpecNameId", valueId != 0 ? valueId : nextValueId++);
                for (String field : new String[]{"Name", "NameTra", "NameEng"}) {
                    copy.addProperty(field, MerchantState.text(value, field) == null ? MerchantState.text(value, "Name")
                            : MerchantState.text(value, field));
                }
                values.add(copy);
            }
            record.add("OneSpecList", values);
            saved.add(record);
        }
        JsonArray groups = state.list("productsSpecNames");
        for (JsonObject group : saved) {
            groups.add(group);
        }
        for (JsonObject group : old) {
            groups.remove(group);
        }
        Iterator<JsonElement> specs = state.list("productsSpecs").iterator();
        while (specs.hasNext()) {
            JsonObject spec = specs.next().getAsJsonObject();
            if (spec.get("ProductId").getAsLong() == productId && !pairExists(saved, spec)) {
                specs.remove();
            }
        }
        return Replies.status(Replies.SUCCESS, "Success");
    }

    /** One row for each pair of values of the product's spec groups, with its price and stock when set. */
    static String getSpecListSell(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offlineStatus();
        }
        JsonObject product = sellersProduct(state, seller, request.get("ProductId"));
        if (product == null) {
            return Replies.status(DATA_FAIL, "No such product");
        }
        List<JsonObject[]> pairs = valuePairs(specGroups(state, product.get("ProductId").getAsLong()));
        if (pairs.isEmpty()) {
            return Replies.status(NO_SPEC_NAMES, "Please add the spec names first");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject[] pair : pairs) {
            JsonObject spec = findSpec(state, product.get("ProductId").getAsLong(), pair);
            JsonObject row = new JsonObject();
            row.addProperty("SpecId", spec == null ? 0 : spec.get("SpecId").getAsLong());
            String[] sides = {"One", "Two"};
            for (int i = 0; i < 2; i++) {
                JsonObject value = pair[i];
                row.addProperty(sides[i] + "SpecNameId", value == null ? 0 : value.get("SpecNameId").getAsLong());
                for (String suffix : new String[]{"", "Tra", "Eng"}) {
                    row.addProperty(sides[i] + "Name" + suffix, value == null ? "" : MerchantState.text(value, "Name" + suffix));
                }
            }
            row.addProperty("Price", spec == null ? 0 : spec.get("Price").getAsDouble());
            row.addProperty("Inventory", spec == null ? 0 : spec.get("Inventory").getAsInt());
            row.addProperty("SpecNo", spec == null ? "" : MerchantState.text(spec, "SpecNo"));
            rows.add(row);
        }
        return Replies.ok(rows);
    }

    /**
     * Sets price, stock and spec number of each value pair sent; a row left empty clears its price. A spec
     * number must not be used by another spec of the shop.
     */
    static String updateOrInsertPriceInventory(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offlineStatus();
        }
        JsonObject product = sellersProduct(state, seller, request.get("ProductId"));
        JsonArray sent = array(request.get("PriceInventoryJson"));
        if (product == null || sent == null) {
            return Replies.status(DATA_FAIL, "No such product or bad prices");
        }
        long productId = product.get("ProductId").getAsLong();
        List<JsonObject[]> pairs = valuePairs(specGroups(state, productId));
        List<JsonObject> rows = new ArrayList<>();
        List<String> numbers = new ArrayList<>();
        for (JsonElement element : sent) {
            JsonObject row = element.getAsJsonObject();
            if (pairOf(pairs, row) == null) {
                return Replies.status(DATA_FAIL, "No such spec");
            }
            String specNo = MerchantState.text(row, "SpecNo") == null ? "" : MerchantState.text(row, "SpecNo").trim();
            if (!specNo.isEmpty()) {
                if (numbers.contains(specNo) || specNoUsedElsewhere(state, product, specNo)) {
                    return Replies.status(REPEAT, "The spec number is already used");
                }
                numbers.add(specNo);
            }
            rows.add(row);
        }
        for (JsonObject row : rows) {
            JsonObject[] pair = pairOf(pairs, row);
            JsonObject spec = findSpec(state, productId, pair);
            double price = row.get("Price").getAsDouble();
            String specNo = MerchantState.text(row, "SpecNo") == null ? "" : MerchantState.text(row, "SpecNo").trim();
            if (price <= 0 && specNo.isEmpty() && row.get("Inventory").getAsInt() == 0) {
                if (spec != null) {
                    state.list("productsSpecs").remove(spec);
                }
                continue;
            }
            if (spec == null) {
                spec = new JsonObject();
                spec.addProperty("SpecId", nextId(state, "productsSpecs", "SpecId", 8001));
                spec.addProperty("ProductId", productId);
                spec.addProperty("OneSpecNameId", pair[0].get("SpecNameId").getAsLong());
                spec.addProperty("TwoSpecNameId", pair[1] == null ? 0 : pair[1].get("SpecNameId").getAsLong());
                state.list("productsSpecs").add(spec);
            }
            spec.addProperty("Price", price);
            spec.addProperty("Inventory", row.get("Inventory").getAsInt());
            spec.addProperty("SpecNo", specNo);
        }
        return Replies.status(Replies.SUCCESS, "Success");
    }

    /** The pictures of one type (2 main, 3 detail) of a product, in order. */
    static String getImageList(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offline();
        }
        JsonObject product = sellersProduct(state, seller, request.get("PointId"));
        if (product == null) {
            return Replies.error(DATA_FAIL, "No such product");
        }
        JsonArray images = new JsonArray();
        for (JsonObject image : images(state, product, request.get("ImageType"))) {
            JsonObject copy = new JsonObject();
            copy.add("ImageUrl", image.get("ImageUrl"));
            images.add(copy);
        }
        return Replies.ok(images);
    }

    /** Replaces the pictures of one type of a product with the urls sent ("a|b|c"). */
    static String addImageList(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        if (seller == null) {
            return Replies.offlineStatus();
        }
        JsonObject product = sellersProduct(state, seller, request.get("PointId"));
        String type = request.get("ImageType");
        if (product == null || !("2".equals(type) || "3".equals(type))) {
            return Replies.status(DATA_FAIL, "No such product or picture type");
        }
        JsonArray all = state.list("productsImages");
        for (JsonObject image : images(state, product, type)) {
            all.remove(image);
        }
        String urls = request.get("ImageUrl") == null ? "" : request.get("ImageUrl");
        for (String url : urls.split("\\|")) {
            if (!url.trim().isEmpty()) {
                JsonObject image = new JsonObject();
                image.add("PointId", product.get("ProductId"));
                image.addProperty("ImageType", Integer.parseInt(type));
                image.addProperty("ImageUrl", url.trim());
                all.add(image);
            }
        }
        return Replies.status(Replies.SUCCESS, "Success");
    }

    /** The spec with that spec number among the products of one of the seller's shops, or null (ScanHandlers). */
    static JsonObject shopSpecByNo(MerchantState state, JsonObject seller, String shopId, String specNo) {
        if (!ownsShop(state, seller, shopId) || specNo == null || specNo.trim().isEmpty()) {
            return null;
        }
        for (JsonElement element : state.list("productsSpecs")) {
            JsonObject spec = element.getAsJsonObject();
            JsonObject product = find(state, "productsItems", "ProductId", MerchantState.text(spec, "ProductId"));
            if (product != null && number(shopId) == product.get("ShopId").getAsLong()
                    && specNo.trim().equals(MerchantState.text(spec, "SpecNo"))) {
                return spec;
            }
        }
        return null;
    }

    /** The spec of that id when its product is of that shop (0: any shop) of the seller, else null (ScanHandlers). */
    static JsonObject shopSpec(MerchantState state, JsonObject seller, long shopId, long specId) {
        JsonObject spec = find(state, "productsSpecs", "SpecId", String.valueOf(specId));
        JsonObject product = spec == null ? null : sellersProduct(state, seller, MerchantState.text(spec, "ProductId"));
        return product != null && (shopId == 0 || product.get("ShopId").getAsLong() == shopId) ? spec : null;
    }

    /** A spec as the scan pages and an order line show it: its product's names and logo, class, value names, price. */
    static JsonObject scannedSpec(MerchantState state, JsonObject spec) {
        JsonObject product = find(state, "productsItems", "ProductId", MerchantState.text(spec, "ProductId"));
        JsonObject productClass = find(state, "productsClasses", "ProductClassId", MerchantState.text(product, "ProductClassId"));
        JsonObject row = new JsonObject();
        row.add("ProductId", product.get("ProductId"));
        row.add("SpecId", spec.get("SpecId"));
        row.addProperty("ClassName", productClass == null ? "" : shown(productClass, "ClassName"));
        row.addProperty("ProductName", shown(product, "ProductName"));
        row.add("ProductNameTra", product.get("ProductNameTra"));
        row.add("ProductNameEng", product.get("ProductNameEng"));
        row.add("ProductLogo", product.get("LogoImage"));
        row.addProperty("OneName", valueName(state, product, spec.get("OneSpecNameId").getAsLong()));
        row.addProperty("TwoName", valueName(state, product, spec.get("TwoSpecNameId").getAsLong()));
        row.add("Price", spec.get("Price"));
        row.add("Inventory", spec.get("Inventory"));
        return row;
    }

    /** Stock-in: the spec's new price, and units added to its stock. */
    static void stockIn(JsonObject spec, double price, int added) {
        spec.addProperty("Price", price);
        spec.addProperty("Inventory", spec.get("Inventory").getAsInt() + added);
    }

    /** Stock-out: units sold at the shop's counter leave the spec's stock. */
    static void stockOut(JsonObject spec, int sold) {
        spec.addProperty("Inventory", spec.get("Inventory").getAsInt() - sold);
    }

    private static String valueName(MerchantState state, JsonObject product, long specNameId) {
        for (JsonObject group : specGroups(state, product.get("ProductId").getAsLong())) {
            for (JsonElement value : group.getAsJsonArray("OneSpecList")) {
                if (value.getAsJsonObject().get("SpecNameId").getAsLong() == specNameId) {
                    return shown(value.getAsJsonObject(), "Name");
                }
            }
        }
        return "";
    }

    private static List<JsonObject> images(MerchantState state, JsonObject product, String type) {
        List<JsonObject> images = new ArrayList<>();
        for (JsonElement element : state.list("productsImages")) {
            JsonObject image = element.getAsJsonObject();
            if (product.get("ProductId").getAsLong() == image.get("PointId").getAsLong()
                    && String.valueOf(type).equals(MerchantState.text(image, "ImageType"))) {
                images.add(image);
            }
        }
        return images;
    }

    private static boolean ownsShop(MerchantState state, JsonObject seller, String shopId) {
        JsonObject shop = find(state, "sellerShops", "ShopId", shopId);
        return shop != null && MerchantState.text(seller, "UserId").equals(MerchantState.text(shop, "SellerUserId"));
    }

    /** The product of that id when it belongs to one of the seller's shops, else null. */
    private static JsonObject sellersProduct(MerchantState state, JsonObject seller, String productId) {
        JsonObject product = find(state, "productsItems", "ProductId", productId);
        return product != null && ownsShop(state, seller, MerchantState.text(product, "ShopId")) ? product : null;
    }

    private static JsonObject find(MerchantState state, String list, String idName, String id) {
        if (id == null) {
            return null;
        }
        long wanted = number(id);
        for (JsonElement element : state.list(list)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(idName) && number(MerchantState.text(record, idName)) == wanted) {
                return record;
            }
        }
        return null;
    }

    private static boolean nameHolds(JsonObject product, String keyword) {
        for (String name : new String[]{"ProductName", "ProductNameTra", "ProductNameEng"}) {
            String text = MerchantState.text(product, name);
            if (text != null && text.toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** The product's priced spec with the lowest price, or null when none has a price. */
    private static JsonObject cheapestSpec(MerchantState state, long productId) {
        JsonObject cheapest = null;
        for (JsonElement element : state.list("productsSpecs")) {
            JsonObject spec = element.getAsJsonObject();
            if (spec.get("ProductId").getAsLong() == productId && spec.get("Price").getAsDouble() > 0
                    && (cheapest == null || spec.get("Price").getAsDouble() < cheapest.get("Price").getAsDouble())) {
                cheapest = spec;
            }
        }
        return cheapest;
    }

    private static List<JsonObject> specGroups(MerchantState state, long productId) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement element : state.list("productsSpecNames")) {
            JsonObject group = element.getAsJsonObject();
            if (group.get("ProductId").getAsLong() == productId) {
                groups.add(group);
            }
        }
        return groups;
    }

    /** Every pair of a first-group value and a second-group value (null when there is no second group). */
    private static List<JsonObject[]> valuePairs(List<JsonObject> groups) {
        List<List<JsonObject>> lists = new ArrayList<>();
        for (JsonObject group : groups) {
            List<JsonObject> values = new ArrayList<>();
            for (JsonElement value : group.getAsJsonArray("OneSpecList")) {
                values.add(value.getAsJsonObject());
            }
            if (!values.isEmpty()) {
                lists.add(values);
            }
        }
        List<JsonObject[]> pairs = new ArrayList<>();
        if (lists.isEmpty()) {
            return pairs;
        }
        List<JsonObject> second = new ArrayList<>();
        if (lists.size() > 1) {
            second.addAll(lists.get(1));
        } else {
            second.add(null);
        }
        for (JsonObject one : lists.get(0)) {
            for (JsonObject two : second) {
                pairs.add(new JsonObject[]{one, two});
            }
        }
        return pairs;
    }

    private static JsonObject[] pairOf(List<JsonObject[]> pairs, JsonObject row) {
        long one = number(MerchantState.text(row, "OneSpecNameId"));
        long two = number(MerchantState.text(row, "TwoSpecNameId"));
        for (JsonObject[] pair : pairs) {
            if (pair[0].get("SpecNameId").getAsLong() == one
                    && (pair[1] == null ? 0 : pair[1].get("SpecNameId").getAsLong()) == two) {
                return pair;
            }
        }
        return null;
    }

    private static boolean pairExists(List<JsonObject> groups, JsonObject spec) {
        JsonObject row = new JsonObject();
        row.add("OneSpecNameId", spec.get("OneSpecNameId"));
        row.add("TwoSpecNameId", spec.get("TwoSpecNameId"));
        return pairOf(valuePairs(groups), row) != null;
    }

    private static JsonObject findSpec(MerchantState state, long productId, JsonObject[] pair) {
        long one = pair[0].get("SpecNameId").getAsLong();
        long two = pair[1] == null ? 0 : pair[1].get("SpecNameId").getAsLong();
        for (JsonElement element : state.list("productsSpecs")) {
            JsonObject spec = element.getAsJsonObject();
            if (spec.get("ProductId").getAsLong() == productId && spec.get("OneSpecNameId").getAsLong() == one
                    && spec.get("TwoSpecNameId").getAsLong() == two) {
                return spec;
            }
        }
        return null;
    }

    /** Whether a spec of another product of the same shop has that spec number. */
    private static boolean specNoUsedElsewhere(MerchantState state, JsonObject product, String specNo) {
        for (JsonElement element : state.list("productsSpecs")) {
            JsonObject spec = element.getAsJsonObject();
            JsonObject owner = find(state, "productsItems", "ProductId", MerchantState.text(spec, "ProductId"));
            if (specNo.equals(MerchantState.text(spec, "SpecNo")) && owner != null && owner != product
                    && MerchantState.text(owner, "ShopId").equals(MerchantState.text(product, "ShopId"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasId(List<JsonObject> records, String idName, long id) {
        for (JsonObject record : records) {
            if (record.get(idName).getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    private static long nextId(MerchantState state, String list, String idName, long first) {
        long next = first;
        for (JsonElement element : state.list(list)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(idName)) {
                next = Math.max(next, record.get(idName).getAsLong() + 1);
            }
        }
        return next;
    }

    /** A spec value id above every one in the state. */
    private static long nextValueId(MerchantState state) {
        long next = 7001;
        for (JsonElement group : state.list("productsSpecNames")) {
            for (JsonElement value : group.getAsJsonObject().getAsJsonArray("OneSpecList")) {
                next = Math.max(next, value.getAsJsonObject().get("SpecNameId").getAsLong() + 1);
            }
        }
        return next;
    }

    private static String shown(JsonObject record, String name) {
        String tra = MerchantState.text(record, name + "Tra");
        return tra == null || tra.isEmpty() ? MerchantState.text(record, name) : tra;
    }

    private static JsonArray array(String json) {
        try {
            JsonElement parsed = JsonParser.parseString(json);
            return parsed.isJsonArray() ? parsed.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static long number(String text) {
        try {
            return text == null ? 0 : (long) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
