/*
 * Describes an estate by its ids, city, code and per-locale names. It extends Parcelable so
 * implementations can travel in Intents and Bundles.
 */
package com.welbelia.Module.bean;

import android.os.Parcelable;

import java.util.Locale;

/**
 * An estate (housing estate) the app works for.
 */
public interface EstateInterface extends Parcelable {
    String getAppEstateId();

    void setAppEstateId(String appEstateId);

    long getAppCityId();

    void setAppCityId(long appCityId);

    String getEstateCss();

    /**
     * The Locale argument picks which name is read or written.
     */
    String getCityName8LanguageMode(Locale languageMode);

    void setCityName8LanguageMode(Locale languageMode, String name);

    String getEstateCode();

    void setEstateCode(String code);

    String getEstateName8LanguageMode(Locale languageMode);

    void setEstateName8LanguageMode(Locale languageMode, String name);
}
