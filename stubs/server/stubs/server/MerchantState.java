package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * What the stand-in service knows, seeded from the data file and changed by the calls it answers.
 * The server runs one handler at a time on it.
 */
public class MerchantState {
    private final JsonObject data;

    public MerchantState(JsonObject data) {
        this.data = data;
    }

    public static MerchantState load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new MerchantState(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** The seeded collection of that name (an empty one is created when missing). */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The account whose UserName (an e-mail) or Mobile (area code and phone number) is the login name, or null. */
    public JsonObject findAccount(String loginName) {
        if (loginName == null) {
            return null;
        }
        for (JsonElement element : list("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (loginName.equals(text(account, "UserName")) || loginName.equals(text(account, "Mobile"))) {
                return account;
            }
        }
        return null;
    }

    /** The account that UserLogin gave this token, or null. */
    public JsonObject loggedIn(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonElement element : list("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (token.equals(text(account, "UserToken"))) {
                return account;
            }
        }
        return null;
    }

    /** The account that UserLogin gave this token, when the user id sent is its AppUserId (what the app sends) or UserId. */
    public JsonObject loggedIn(String token, String userId) {
        JsonObject account = loggedIn(token);
        boolean same = account != null && userId != null && (userId.equals(text(account, "AppUserId"))
                || userId.equals(text(account, "UserId")));
        return same ? account : null;
    }

    public static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
