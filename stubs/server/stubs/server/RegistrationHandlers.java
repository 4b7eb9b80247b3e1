package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Merchant registration: new accounts (self or by staff), activation and lost-password mails, password reset and
 * change, the staff's account look-up and the merchant types. Mails cannot be sent, so each one is kept in the data
 * file's registrationMails list ({To, Kind, Code, SentAt, Validated, Used}) for the next step to check.
 */
public final class RegistrationHandlers {
    static final int NO_MORE_DATA = 2003;
    static final String ACTIVATION = "Activation";
    static final String LOST_PASSWORD = "LostPassword";
    /** A mailed code is good for 30 minutes. */
    static final long CODE_LIFETIME_MILLIS = 30 * 60 * 1000L;
    static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    private RegistrationHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("UserRegister", RegistrationHandlers::userRegister);
        server.handle("StaffMerchantRegistration", RegistrationHandlers::staffMerchantRegistration);
        server.handle("StaffQueryUserInfoByEmailAccount", RegistrationHandlers::staffQueryUserInfoByEmailAccount);
        server.handle("ActivateAccount", RegistrationHandlers::activateAccount);
        server.handle("LostLoginPassword", RegistrationHandlers::lostLoginPassword);
        server.handle("ValidationResults", RegistrationHandlers::validationResults);
        server.handle("ResetPassword", RegistrationHandlers::resetPassword);
        server.handle("EditPassword", RegistrationHandlers::editPassword);
        server.handle("GetmMerchantTypeList", RegistrationHandlers::getMerchantTypeList);
    }

    static String staffMerchantRegistration(SoapRequest request, MerchantState state) {
        if (loggedIn(request, state) == null) {
            return Replies.offline();
        }
        return userRegister(request, state);
    }

    /** SellerUserId of the merchant owner account with that e-mail, or ResultType 0 when there is none. */
    static String staffQueryUserInfoByEmailAccount(SoapRequest request, MerchantState state) {
        if (loggedIn(request, state) == null) {
            return Replies.offline();
        }
        JsonObject account = state.findAccount(request.get("EmailAccount"));
        if (account == null || !"3".equals(MerchantState.text(account, "UserType"))) {
            return result(0, "No merchant account has this e-mail", null);
        }
        return result(1, "", MerchantState.text(account, "UserId"));
    }

    /** Sends (again) the activation mail of a not yet activated account. */
    static String activateAccount(SoapRequest request, MerchantState state) {
        String email = request.get("EmailAccount");
        JsonObject account = state.findAccount(email);
        if (account == null) {
            return result(0, "The e-mail account does not exist", null);
        }
        if (account.get("ActivatebyEmail").getAsBoolean()) {
            return result(0, "The account is already activated", null);
        }
        mail(state, MerchantState.text(account, "UserName"), ACTIVATION);
        return result(1, "", null);
    }

    static String lostLoginPassword(SoapRequest request, MerchantState state) {
        JsonObject account = state.findAccount(request.get("EmailAccount"));
        if (account == null) {
            return result(2, "The e-mail account does not exist", null);
        }
        mail(state, MerchantState.text(account, "UserName"), LOST_PASSWORD);
        return result(1, "", null);
    }

    /** Checks the code mailed (type 1) or sent by SMS (type 2); a good code lets ResetPassword set a new password. */
    static String validationResults(SoapRequest request, MerchantState state) {
        JsonObject mail = lastMail(state, recipient(request), LOST_PASSWORD);
        if (mail == null || !mail.get("Code").getAsString().equals(request.get("VerificationCode"))) {
            return result(2, "Invalid verification code", null);
        }
        if (expired(mail)) {
            return result(0, "The verification code has expired", null);
        }
        mail.addProperty("Validated", true);
        return result(1, "", null);
    }

    static String resetPassword(SoapRequest request, MerchantState state) {
        String to = recipient(request);
        JsonObject mail = lastMail(state, to, LOST_PASSWORD);
        if (mail == null || !mail.get("Validated").getAsBoolean()) {
            return result(2, "Invalid verification code", null);
        }
        if (expired(mail)) {
            return result(0, "The verification code has expired", null);
        }
        JsonObject account = state.findAccount(to);
        String password = request.get("Password");
        if (account == null || password == null || password.isEmpty()) {
            return result(0, "The password cannot be set", null);
        }
        mail.addProperty("Used", true);
        setPassword(account, password);
        return result(1, "", null);
    }

    /** The logged-in user's new password, if the old one is right (ResultType 3 otherwise). */
    static String editPassword(SoapRequest request, MerchantState state) {
        JsonObject account = loggedIn(request, state);
        if (account == null) {
            return Replies.offline();
        }
        String oldHash = UserHandlers.md5(MerchantState.text(account, "Salt") + ":"
                + MerchantState.text(account, "UserName") + ":" + request.get("OldPassword"));
        if (!oldHash.equalsIgnoreCase(MerchantState.text(account, "PasswordHash"))) {
            return result(3, "The old password is not right", null);
        }
        String password = request.get("NewPassword");
        if (password == null || password.isEmpty()) {
            return result(0, "The new password cannot be empty", null);
        }
        setPassword(account, password);
        return result(1, "", null);
    }

    /** One page (from 1) of registrationMerchantTypes, named in the language sent (3 simplified, 2 traditional, 1 English). */
    static String getMerchantTypeList(SoapRequest request, MerchantState state) {
        if (loggedIn(request, state) == null) {
            return Replies.offline();
        }
        int page = request.get("page") == null ? 1 : Integer.parseInt(request.get("page"));
        String serverTime = page > 1 && request.get("CurrentServerTime") != null
                ? request.get("CurrentServerTime") : LocalDateTime.now().format(SERVER_TIME);
        String nameField = "2".equals(request.get("Language")) ? "NameTra"
                : "1".equals(request.get("Language")) ? "NameEng" : "Name";
        JsonArray types = state.list("registrationMerchantTypes");
        JsonArray rows = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * PAGE_SIZE; i < types.size() && rows.size() < PAGE_SIZE; i++) {
            JsonObject type = types.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("mMerchantTypeId", type.get("mMerchantTypeId"));
            row.add("Name", type.get(nameField));
            row.addProperty("CurrentServerTime", serverTime);
            rows.add(row);
        }
        if (rows.size() == 0) {
            return Replies.error(NO_MORE_DATA, "No more data");
        }
        return Replies.ok(rows);
    }

    /**
     * What the link in the activation mail does when opened: the account of the mail with that code is activated.
     * False when no unused activation mail has that code.
     */
    public static boolean openActivationLink(MerchantState state, String code) {
        for (JsonElement element : state.list("registrationMails")) {
            JsonObject mail = element.getAsJsonObject();
            if (ACTIVATION.equals(MerchantState.text(mail, "Kind")) && code.equals(MerchantState.text(mail, "Code"))
                    && !mail.get("Used").getAsBoolean()) {
                mail.addProperty("Used", true);
                state.findAccount(MerchantState.text(mail, "To")).addProperty("ActivatebyEmail", true);
                return true;
            }
        }
        return false;
    }

    /** The latest mail of that kind sent to the address (an e-mail, or area code and mobile number), or null. */
    public static JsonObject lastMail(MerchantState state, String to, String kind) {
        JsonObject last = null;
        for (JsonElement element : state.list("registrationMails")) {
            JsonObject mail = element.getAsJsonObject();
            if (kind.equals(MerchantState.text(mail, "Kind")) && to != null && to.equalsIgnoreCase(MerchantState.text(mail, "To"))) {
                last = mail;
            }
        }
        return last;
    }

    /**
     * A new merchant owner (user type 3) by e-mail and password, not yet activated; the activation mail is sent. By phone
     * (VerificationType 2) the account is named by area code and mobile number and is active once the SMS code is right.
     */
    static String userRegister(SoapRequest request, MerchantState state) {
        boolean byPhone = "2".equals(request.get("VerificationType"));
        String email = byPhone ? UserActivationHandlers.phone(request) : request.get("EmailAccount");
        String password = request.get("Password");
        if (email == null || !(byPhone || email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) || password == null || password.isEmpty()) {
            return result(0, byPhone ? "A mobile number and a password are needed" : "An e-mail account and a password are needed", null);
        }
        if (state.findAccount(email) != null) {
            return result(0, byPhone ? "The mobile number is already registered" : "The e-mail account is already registered", null);
        }
        if (byPhone && !UserActivationHandlers.useSmsCode(state, email, request.get("VerificationCode"))) {
            return result(0, "Invalid verification code", null);
        }
        int id = 0;
        for (JsonElement element : state.list("accounts")) {
            id = Math.max(id, element.getAsJsonObject().get("UserId").getAsInt());
        }
        String userId = String.valueOf(id + 1);
        JsonObject account = new JsonObject();
        account.addProperty("UserId", userId);
        account.addProperty("AppUserId", "U" + userId);
        account.addProperty("UserName", email);
        account.addProperty("Alias", "u" + userId);
        account.addProperty("NickName", email);
        account.addProperty("UserType", 3);
        account.addProperty("UserGroupClass", 2);
        account.addProperty("Mobile", byPhone ? email : "");
        account.addProperty("QRCodeInfo", "USER:" + userId);
        account.addProperty("TagsList", "");
        account.addProperty("ActivatebyEmail", byPhone);
        account.addProperty("AppStaffPermission", "");
        account.add("UserToken", null);
        setPassword(account, password);
        state.list("accounts").add(account);
        if (!byPhone) {
            mail(state, email, ACTIVATION);
        }
        return result(1, "", userId);
    }

    /** A new salt and MD5(salt:UserName:password), as UserLogin checks it (and by mobile number, if the account signs in so). */
    private static void setPassword(JsonObject account, String password) {
        String salt = String.format("%016x", RANDOM.nextLong());
        account.addProperty("Salt", salt);
        account.addProperty("PasswordHash", UserHandlers.md5(salt + ":" + MerchantState.text(account, "UserName") + ":" + password));
        if (account.has("MobilePasswordHash")) {
            account.addProperty("MobilePasswordHash", UserHandlers.md5(salt + ":" + MerchantState.text(account, "Mobile") + ":" + password));
        }
    }

    static void mail(MerchantState state, String to, String kind) {
        JsonObject mail = new JsonObject();
        mail.addProperty("To", to);
        mail.addProperty("Kind", kind);
        mail.addProperty("Code", String.format("%06d", RANDOM.nextInt(1000000)));
        mail.addProperty("SentAt", System.currentTimeMillis());
        mail.addProperty("Validated", false);
        mail.addProperty("Used", false);
        state.list("registrationMails").add(mail);
    }

    static boolean expired(JsonObject mail) {
        return mail.get("Used").getAsBoolean() || System.currentTimeMillis() - mail.get("SentAt").getAsLong() > CODE_LIFETIME_MILLIS;
    }

    /** The e-mail account (VerificationType 1) or area code and mobile number (2) the code went to. */
    private static String recipient(SoapRequest request) {
        return "2".equals(request.get("VerificationType"))
                ? request.get("AreaCode") + request.get("Mobile") : request.get("EmailAccount");
    }

    static String result(int resultType, String message, String sellerUserId) {
        JsonObject result = new JsonObject();
        result.addProperty("ResultType", resultType);
        result.addProperty("ResultMessage", message);
        if (sellerUserId != null) {
            result.addProperty("SellerUserId", sellerUserId);
        }
        return Replies.ok(result);
    }

    /** The account UserLogin gave the UserToken, if the UserId sent is its AppUserId (what the app sends) or UserId. */
    private static JsonObject loggedIn(SoapRequest request, MerchantState state) {
        String userId = request.get("UserId");
        JsonObject account = state.loggedIn(request.get("UserToken"));
        boolean same = account != null && userId != null && (userId.equals(MerchantState.text(account, "AppUserId"))
                || userId.equals(MerchantState.text(account, "UserId")));
        return same ? account : null;
    }
}
