package com.welbelia.fun.merchant.merchantregistration.model;

import java.util.regex.Pattern;

public class MerchantRegistrationDataManager {

    /**
     * name@domain.tld: no spaces, one "@", a dot in the domain and a top-level part of 2+ letters.
     */
    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*\\.[A-Za-z]{2,}$");

    public static MerchantRegistrationDataModel sMerchantRegistrationDataModel
            = new MerchantRegistrationDataModel();

    public static void destroyAllCache() {
        sMerchantRegistrationDataModel.destroyAllCache();
    }

    /**
     * True when the text is an e-mail address (surrounding spaces ignored).
     */
    public static boolean checkEmaile(String email) {
        return email != null && EMAIL_PATTERN.matcher(email.trim()).matches();
    }
}
