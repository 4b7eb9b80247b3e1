/*
 * Holds one estate with its estate and city names in three language slots, its code and its style
 * string, and carries it between Android components as a Parcel. Localized getters hand all three
 * slots to SysRes to pick one; localized setters go through setOne, which overwrites only the slot
 * the Locale selects and keeps the other two. The Parcel constructor and writeToParcel must list
 * the ten fields in the same order.
 */
package com.welbelia.mainland.publibs.personalcenter.bean;

import android.os.Parcel;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.utils.resource.SysRes;

import java.util.Locale;

/**
 * An estate as the server sends it (GetEstateList): id, names in three languages, city, code.
 */
public class AppEstateBean implements EstateInterface {
    private String AppEstateId;
    private String EstateName;
    private String EstateNameTra;
    private String EstateNameEng;
    private long AppCityId;
    private String CityName;
    private String CityNameTra;
    private String CityNameEng;
    private String EstateCode;
    private String EstateCss;

    public AppEstateBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; AppCityId is read as a long
     * between strings, so moving any line on either side shifts every later field.
     */
    protected AppEstateBean(Parcel in) {
        AppEstateId = in.readString();
        EstateName = in.readString();
        EstateNameTra = in.readString();
        EstateNameEng = in.readString();
        AppCityId = in.readLong();
        CityName = in.readString();
        CityNameTra = in.readString();
        CityNameEng = in.readString();
        EstateCode = in.readString();
        EstateCss = in.readString();
    }

    /**
     * Android rebuilds parcelled instances through this CREATOR; newArray serves Parcels that hold
     * arrays of estates.
     */
    public static final Creator<AppEstateBean> CREATOR = new Creator<AppEstateBean>() {
        @Override
        public AppEstateBean createFromParcel(Parcel source) {
            return new AppEstateBean(source);
        }

        @Override
        public AppEstateBean[] newArray(int size) {
            return new AppEstateBean[size];
        }
    };

    @Override
    public long getAppCityId() {
        return AppCityId;
    }

    @Override
    public String getCityName8LanguageMode(Locale lm) {
        return SysRes.chooseContentAccordingToLanguageMode(lm, CityName, CityNameTra, CityNameEng);
    }

    @Override
    public String getAppEstateId() {
        return AppEstateId;
    }

    @Override
    public String getEstateName8LanguageMode(Locale lm) {
        return SysRes.chooseContentAccordingToLanguageMode(lm, EstateName, EstateNameTra, EstateNameEng);
    }

    @Override
    public void setAppCityId(long appCityId) {
        AppCityId = appCityId;
    }

    @Override
    public void setCityName8LanguageMode(Locale lm, String cityName) {
        // setOne returns the three current names with one replaced, so setting the English name
        // leaves both Chinese names as they were.
        String[] names = setOne(lm, cityName, CityName, CityNameTra, CityNameEng);
        CityName = names[0];
        CityNameTra = names[1];
        CityNameEng = names[2];
    }

    @Override
    public void setAppEstateId(String appEstateId) {
        AppEstateId = appEstateId;
    }

    @Override
    public void setEstateName8LanguageMode(Locale lm, String estateName) {
        String[] names = setOne(lm, estateName, EstateName, EstateNameTra, EstateNameEng);
        EstateName = names[0];
        EstateNameTra = names[1];
        EstateNameEng = names[2];
    }

    @Override
    public String getEstateCss() {
        return EstateCss;
    }

    @Override
    public String getEstateCode() {
        return EstateCode;
    }

    @Override
    public void setEstateCode(String estateCode) {
        EstateCode = estateCode;
    }

    /** Puts value in the slot (simplified, traditional, English) that the language picks. */
    private static String[] setOne(Locale lm, String value, String chs, String tra, String eng) {
        String[] names = {chs, tra, eng};
        // English is matched by language only, so en_US and en_HK both fill slot 2. Traditional is
        // matched by country against Locale.TRADITIONAL_CHINESE, whose country is TW: zh_TW fills
        // slot 1, while zh_HK, zh_CN and any other locale fill slot 0.
        if (Locale.ENGLISH.getLanguage().equals(lm.getLanguage())) {
            names[2] = value;
        } else if (Locale.TRADITIONAL_CHINESE.getCountry().equals(lm.getCountry())) {
            names[1] = value;
        } else {
            names[0] = value;
        }
        return names;
    }

    /**
     * No file descriptors are written, so 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AppEstateId);
        dest.writeString(EstateName);
        dest.writeString(EstateNameTra);
        dest.writeString(EstateNameEng);
        dest.writeLong(AppCityId);
        dest.writeString(CityName);
        dest.writeString(CityNameTra);
        dest.writeString(CityNameEng);
        dest.writeString(EstateCode);
        dest.writeString(EstateCss);
    }
}
