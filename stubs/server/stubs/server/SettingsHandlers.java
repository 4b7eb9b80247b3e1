package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The app's service settings: GetSettingInfo gives the customer-service phone (PSPhone) of the estate the app sends
 * (data file key settingsInfo, by AppEstateId).
 */
public final class SettingsHandlers {
    /** The app's code for data it could not get. */
    static final int NO_DATA = 2001;

    private SettingsHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("GetSettingInfo", SettingsHandlers::getSettingInfo);
    }

    /** {PSPhone} of the AppEstateId sent; an estate without settings gets 2001. */
    static String getSettingInfo(SoapRequest request, MerchantState state) {
        String estateId = request.get("AppEstateId");
        for (JsonElement element : state.list("settingsInfo")) {
            JsonObject settings = element.getAsJsonObject();
            if (estateId != null && estateId.equals(MerchantState.text(settings, "AppEstateId"))) {
                JsonObject info = new JsonObject();
                info.addProperty("PSPhone", MerchantState.text(settings, "PSPhone"));
                return Replies.ok(info);
            }
        }
        return Replies.error(NO_DATA, "No settings for this estate");
    }
}
