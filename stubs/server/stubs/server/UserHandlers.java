package stubs.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Login: GetUserLoginInfo gives the salt of a user name (e-mail or mobile), UserLogin checks MD5(salt:user:password).
 */
public final class UserHandlers {
    static final int WRONG_PASSWORD = 40001;
    static final int NO_SUCH_USER = 40002;
    /** Stored with an account, never sent back. */
    private static final String SALT = "Salt";
    private static final String PASSWORD_HASH = "PasswordHash";
    /** MD5(salt:Mobile:password): the hash the app sends when the user signs in by phone. */
    private static final String MOBILE_PASSWORD_HASH = "MobilePasswordHash";

    private UserHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("GetUserLoginInfo", UserHandlers::getUserLoginInfo);
        server.handle("UserLogin", UserHandlers::userLogin);
        server.handle("GetCurrentUserInfo", UserHandlers::getCurrentUserInfo);
    }

    /** An unknown name gets a salt made from the name, so only UserLogin tells that it does not exist. */
    static String getUserLoginInfo(SoapRequest request, MerchantState state) {
        String userName = request.get("UserName");
        JsonObject account = state.findAccount(userName);
        JsonObject info = new JsonObject();
        info.addProperty("UserName", userName);
        info.addProperty("Salt", account != null ? MerchantState.text(account, SALT) : md5("salt:" + userName).substring(0, 16));
        return Replies.ok(info);
    }

    static String userLogin(SoapRequest request, MerchantState state) {
        String userName = request.get("UserName");
        JsonObject account = state.findAccount(userName);
        if (account == null) {
            return Replies.error(NO_SUCH_USER, "The user does not exist");
        }
        String hash = request.get("HashedValue");
        boolean byMobile = !userName.equals(MerchantState.text(account, "UserName"));
        String stored = MerchantState.text(account, byMobile ? MOBILE_PASSWORD_HASH : PASSWORD_HASH);
        if (hash == null || !hash.equalsIgnoreCase(stored)) {
            return Replies.error(WRONG_PASSWORD, "Wrong password");
        }
        account.addProperty("UserToken", UUID.randomUUID().toString());
        account.addProperty("RegistrationID", request.get("RegistrationID"));
        return Replies.ok(userBean(account));
    }

    /** The logged-in user's data again (the CIC merchant home refreshes it). */
    static String getCurrentUserInfo(SoapRequest request, MerchantState state) {
        JsonObject account = state.loggedIn(request.get("UserToken"), request.get("userId"));
        if (account == null) {
            return Replies.offline();
        }
        return Replies.ok(userBean(account));
    }

    /** The account as the app's UserBean reads it, without what the server keeps to itself. */
    private static JsonObject userBean(JsonObject account) {
        JsonObject user = account.deepCopy();
        user.remove(SALT);
        user.remove(PASSWORD_HASH);
        user.remove(MOBILE_PASSWORD_HASH);
        user.remove("RegistrationID");
        return user;
    }

    /** Lower-case hex MD5 of the UTF-8 text, as the app computes it. */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
