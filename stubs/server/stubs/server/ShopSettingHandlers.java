package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The shop seller's shop settings, for one of the logged-in seller's shops (sellerShops): the details
 * (GetShopSell, UpdateOrInsertShop; data file key shopSettingDetails), delivery (GetDistribution,
 * UpdateOrInsertDistribution; shopSettingDistributions) and pictures (GetShopImageList, UpdateOrInsertShopImage;
 * shopSettingImages). The updates answer a bare status list, as the app reads it.
 */
public final class ShopSettingHandlers {
    /** The app's code for an illegal request: a shop that is not the seller's. */
    static final int NOT_YOURS = 2002;
    /** The app's code for data it sent that cannot be used. */
    static final int INVALID_DATA = 20009;
    static final int MAX_IMAGES = 6;
    private static final String DETAILS = "shopSettingDetails";
    private static final String DISTRIBUTIONS = "shopSettingDistributions";
    private static final String IMAGES = "shopSettingImages";
    private static final String[] DETAIL_TEXTS = {"Tel", "BusinessHours", "OperatingRange", "Description"};

    private ShopSettingHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("GetShopSell", ShopSettingHandlers::getShopSell);
        server.handle("UpdateOrInsertShop", ShopSettingHandlers::updateOrInsertShop);
        server.handle("GetDistribution", ShopSettingHandlers::getDistribution);
        server.handle("UpdateOrInsertDistribution", ShopSettingHandlers::updateOrInsertDistribution);
        server.handle("GetShopImageList", (request, state) -> getShopImageList(server, request, state));
        server.handle("UpdateOrInsertShopImage", (request, state) -> updateOrInsertShopImage(server, request, state));
    }

    static String getShopSell(SoapRequest request, MerchantState state) {
        JsonObject shop = sellersShop(request, state);
        if (shop == null) {
            return refusal(request, state, false);
        }
        JsonObject detail = record(state, DETAILS, shop, false).deepCopy();
        detail.remove("ShopId");
        for (String name : new String[]{"ShopName", "ShopNameTra", "ShopNameEng"}) {
            detail.add(name, shop.get(name));
        }
        return Replies.ok(detail);
    }

    /** The name and address come back as the app shows them: they replace the traditional form when there is one. */
    static String updateOrInsertShop(SoapRequest request, MerchantState state) {
        JsonObject shop = sellersShop(request, state);
        if (shop == null) {
            return refusal(request, state, true);
        }
        String name = request.get("ShopName");
        if (name == null || name.trim().isEmpty()) {
            return Replies.status(INVALID_DATA, "The shop needs a name");
        }
        JsonObject detail = record(state, DETAILS, shop, true);
        replaceShown(shop, "ShopName", name);
        replaceShown(detail, "Address", request.get("Address"));
        for (String text : DETAIL_TEXTS) {
            detail.addProperty(text, request.get(text));
        }
        detail.addProperty("IsOnlinePayment", Boolean.parseBoolean(request.get("IsOnlinePayment")));
        detail.addProperty("IsCOD", Boolean.parseBoolean(request.get("IsCOD")));
        return Replies.status(Replies.SUCCESS, "Success");
    }

    static String getDistribution(SoapRequest request, MerchantState state) {
        JsonObject shop = sellersShop(request, state);
        if (shop == null) {
            return refusal(request, state, false);
        }
        JsonObject distribution = record(state, DISTRIBUTIONS, shop, false);
        JsonObject result = new JsonObject();
        for (String flag : new String[]{"IsCanSelf", "IsDeliverying", "PostageRelief"}) {
            result.addProperty(flag, distribution.has(flag) && distribution.get(flag).getAsBoolean());
        }
        for (String amount : new String[]{"CanSelfDiscount", "DeliveryFee", "SelfSubtracting"}) {
            result.addProperty(amount, distribution.has(amount) ? distribution.get(amount).getAsDouble() : 0);
        }
        return Replies.ok(result);
    }

    /** Each amount counts only while its option is on, and must then be a number of at least 0. */
    static String updateOrInsertDistribution(SoapRequest request, MerchantState state) {
        JsonObject shop = sellersShop(request, state);
        if (shop == null) {
            return refusal(request, state, true);
        }
        String[][] options = {{"IsCanSelf", "IsCanSelf", "CanSelfDiscount"}, {"IsDeliverying", "IsDeliverying", "DeliveryFee"},
                {"IsPostageRelief", "PostageRelief", "SelfSubtracting"}};
        JsonObject update = new JsonObject();
        for (String[] option : options) {
            boolean on = Boolean.parseBoolean(request.get(option[0]));
            double amount = on ? amount(request.get(option[2])) : 0;
            if (amount < 0) {
                return Replies.status(INVALID_DATA, option[2] + " is not an amount");
            }
            update.addProperty(option[1], on);
            update.addProperty(option[2], amount);
        }
        JsonObject distribution = record(state, DISTRIBUTIONS, shop, true);
        for (String name : update.keySet()) {
            distribution.add(name, update.get(name));
        }
        return Replies.status(Replies.SUCCESS, "Success");
    }

    static String getShopImageList(MerchantServer server, SoapRequest request, MerchantState state) {
        JsonObject shop = sellersShop(request, state);
        if (shop == null) {
            return refusal(request, state, false);
        }
        JsonObject images = record(state, IMAGES, shop, false);
        JsonArray list = new JsonArray();
        if (images.has("ImageList")) {
            for (JsonElement image : images.getAsJsonArray("ImageList")) {
                JsonObject item = new JsonObject();
                item.addProperty("ImageUrl", ImageHandlers.url(server, image.getAsString()));
                list.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("LogeImage", ImageHandlers.url(server, MerchantState.text(images, "LogoImage")));
        result.add("ImageList", list);
        return Replies.ok(result);
    }

    /**
     * LogoImage replaces the logo (also the one the shop grid shows) when IsUpdate is true; ImageUrl, the urls
     * joined with "|", replaces the pictures (1 to 6).
     */
    static String updateOrInsertShopImage(MerchantServer server, SoapRequest request, MerchantState state) {
        JsonObject shop = sellersShop(request, state);
        if (shop == null) {
            return refusal(request, state, true);
        }
        boolean newLogo = Boolean.parseBoolean(request.get("IsUpdate"));
        String logo = request.get("LogoImage");
        if (newLogo && (logo == null || logo.isEmpty())) {
            return Replies.status(INVALID_DATA, "No logo sent");
        }
        JsonArray list = new JsonArray();
        String urls = request.get("ImageUrl");
        for (String url : urls == null ? new String[0] : urls.split("\\|")) {
            if (!url.trim().isEmpty()) {
                list.add(ImageHandlers.stored(server, url.trim()));
            }
        }
        if (list.size() == 0 || list.size() > MAX_IMAGES) {
            return Replies.status(INVALID_DATA, "A shop has 1 to " + MAX_IMAGES + " pictures");
        }
        JsonObject images = record(state, IMAGES, shop, true);
        images.add("ImageList", list);
        if (newLogo) {
            images.addProperty("LogoImage", ImageHandlers.stored(server, logo));
            shop.addProperty("ShopLogo", logo);
        }
        return Replies.status(Replies.SUCCESS, "Success");
    }

    /** The sellerShops record of the ShopId sent, when it is the logged-in seller's; else null. */
    private static JsonObject sellersShop(SoapRequest request, MerchantState state) {
        JsonObject seller = state.loggedIn(request.get("UserToken"));
        String shopId = request.get("ShopId");
        if (seller == null || shopId == null) {
            return null;
        }
        for (JsonElement element : state.list("sellerShops")) {
            JsonObject shop = element.getAsJsonObject();
            if (shopId.equals(MerchantState.text(shop, "ShopId"))
                    && MerchantState.text(seller, "UserId").equals(MerchantState.text(shop, "SellerUserId"))) {
                return shop;
            }
        }
        return null;
    }

    /** 1004 when the token is unknown, else 2002 (the shop is not the seller's); updates answer a bare status. */
    private static String refusal(SoapRequest request, MerchantState state, boolean update) {
        boolean offline = state.loggedIn(request.get("UserToken")) == null;
        int code = offline ? Replies.USER_OFFLINE : NOT_YOURS;
        String message = offline ? "The user is not logged in" : "Not a shop of this user";
        return update ? Replies.status(code, message) : Replies.error(code, message);
    }

    /** The shop's record in that key; when it has none, an empty one, added to the key if add. */
    private static JsonObject record(MerchantState state, String key, JsonObject shop, boolean add) {
        JsonArray records = state.list(key);
        for (JsonElement element : records) {
            if (element.getAsJsonObject().get("ShopId").getAsLong() == shop.get("ShopId").getAsLong()) {
                return element.getAsJsonObject();
            }
        }
        JsonObject record = new JsonObject();
        record.add("ShopId", shop.get("ShopId"));
        if (add) {
            records.add(record);
        }
        return record;
    }

    /** Sets the traditional form (name + "Tra") when the record has one, since the app shows that; else name. */
    private static void replaceShown(JsonObject record, String name, String value) {
        String traditional = MerchantState.text(record, name + "Tra");
        record.addProperty(traditional == null || traditional.isEmpty() ? name : name + "Tra", value);
    }

    /** The amount sent, or -1 when it is not a number. */
    private static double amount(String text) {
        try {
            double amount = Double.parseDouble(text.trim());
            return Double.isInfinite(amount) || Double.isNaN(amount) ? -1 : amount;
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
