package com.welbelia.utils.resource;

import java.util.Locale;

/**
 * Chooses one of several contents by the language of a locale.
 */
public class LanguageHelper {

    /**
     * Simplified Chinese (zh-CN, zh-SG, zh-Hans), traditional Chinese (any other zh), English, or
     * the last content for any other language or a null locale.
     */
    public static <T> T chooseContentAccordingToLanguageMode(Locale locale, T simplifiedChinese,
                                                             T traditionalChinese, T english, T other) {
        if (locale == null) {
            return other;
        }
        String lLanguage = locale.getLanguage();
        if ("zh".equals(lLanguage)) {
            String lCountry = locale.getCountry();
            if ("Hans".equals(locale.getScript()) || "CN".equals(lCountry) || "SG".equals(lCountry)) {
                return simplifiedChinese;
            }
            return traditionalChinese;
        }
        if ("en".equals(lLanguage)) {
            return english;
        }
        return other;
    }
}
