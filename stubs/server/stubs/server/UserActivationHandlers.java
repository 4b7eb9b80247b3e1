package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * SMS codes for registration (VerificationType 2) and lost passwords (3) by phone. SMS cannot be sent, so each code is
 * kept in registrationMails like a mail, To being area code and mobile number: UserRegister checks a registration
 * code, ValidationResults and ResetPassword a lost-password one.
 */
public final class UserActivationHandlers {
    static final String PHONE_REGISTER = "PhoneRegister";

    private UserActivationHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("UserRegisterStep1", UserActivationHandlers::userRegisterStep1);
    }

    /** A new code to a mobile number that has no account yet (2) or that an account signs in with (3). */
    static String userRegisterStep1(SoapRequest request, MerchantState state) {
        String to = phone(request);
        if (to == null || !knownAreaCode(state, request.get("AreaCode"))) {
            return RegistrationHandlers.result(0, "An area code and a mobile number are needed", null);
        }
        boolean registered = state.findAccount(to) != null;
        String type = request.get("VerificationType");
        if ("2".equals(type)) {
            if (registered) {
                return RegistrationHandlers.result(0, "The mobile number is already registered", null);
            }
            RegistrationHandlers.mail(state, to, PHONE_REGISTER);
        } else if ("3".equals(type)) {
            if (!registered) {
                return RegistrationHandlers.result(0, "The mobile number is not registered", null);
            }
            RegistrationHandlers.mail(state, to, RegistrationHandlers.LOST_PASSWORD);
        } else {
            return RegistrationHandlers.result(0, "Unknown verification type", null);
        }
        return RegistrationHandlers.result(1, "", null);
    }

    /** Area code and mobile number as accounts store them, or null when one is missing. */
    static String phone(SoapRequest request) {
        String areaCode = request.get("AreaCode");
        String mobile = request.get("Mobile");
        if (areaCode == null || mobile == null || areaCode.trim().isEmpty() || mobile.trim().isEmpty()) {
            return null;
        }
        return areaCode.trim() + mobile.trim();
    }

    /** Marks the latest registration code sent to that number used, if it is the code given and still good. */
    static boolean useSmsCode(MerchantState state, String to, String code) {
        JsonObject sms = RegistrationHandlers.lastMail(state, to, PHONE_REGISTER);
        if (sms == null || !MerchantState.text(sms, "Code").equals(code) || RegistrationHandlers.expired(sms)) {
            return false;
        }
        sms.addProperty("Used", true);
        return true;
    }

    private static boolean knownAreaCode(MerchantState state, String areaCode) {
        for (JsonElement element : state.list("telAreaCodes")) {
            if (MerchantState.text(element.getAsJsonObject(), "AreaCode").equals(areaCode)) {
                return true;
            }
        }
        return false;
    }
}
