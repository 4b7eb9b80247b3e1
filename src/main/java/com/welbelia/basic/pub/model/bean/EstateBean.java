/*
 * Holds one estate's identity, display and paging data and lets it travel as an Android
 * Parcelable. The seven-argument constructor fills the identifiers, name and style string. Within
 * this class, the remaining display fields and the server time are assigned only by the Parcel
 * constructor, which reads values back in the exact order writeToParcel wrote them. Paging code
 * stores and reads the page and row numbers through the PageBuzObj methods, while getIdStr and
 * getStartTag expose the app estate id and the server time as the item key and start marker.
 * getEstateInterface hands back this same object, so callers working through EstateInterface see
 * these same fields.
 */
package com.welbelia.basic.pub.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;
import com.welbelia.basic.pub.model.AppConfiguration;

import java.util.Locale;

public class EstateBean implements AppMerchantEstateInterface, PageBuzObj {

    /**
     * Page this item was loaded on, set and read through the PageBuzObj methods and carried across
     * the Parcel round trip together with the row number.
     */
    private int mPagination;
    /**
     * Server time string that getStartTag returns as the paging start marker; it stays null unless
     * the bean was rebuilt from a Parcel that carried one.
     */
    private String CurrentServerTime;
    private String Name;
    private boolean HasStartImage;
    private String StartImage;
    private String LocationAxis;
    private String PSPhone;
    private String AndroidAppLogo;
    private String AndroidBgImageUrl;
    private boolean ClubhouseIsOpening;
    private String AppEstateId;
    private String EstateId;
    private String EstateCode;
    private String AppCode;
    private String EstateCss;

    private int mRowNumber;
    private String AppMerchantId;

    public EstateBean(String appMerchantId, String appEstateId, String name, String estateId, String estateCode, String appCode, String estateCss) {
        this.AppMerchantId = appMerchantId;
        this.AppEstateId = appEstateId;
        this.EstateId = estateId;
        this.EstateCode = estateCode;
        this.AppCode = appCode;
        this.EstateCss = estateCss;
        this.Name = name;
    }

    @Override
    public String getAppEstateId() {
        return AppEstateId;
    }

    @Override
    public void setAppEstateId(String appEstateId) {

    }

    @Override
    public long getAppCityId() {
        return 0;
    }

    @Override
    public void setAppCityId(long appCityId) {

    }

    @Override
    public String getEstateCss() {
        return EstateCss;
    }

    @Override
    public String getCityName8LanguageMode(Locale languageMode) {
        return null;
    }

    @Override
    public void setCityName8LanguageMode(Locale languageMode, String name) {

    }

    @Override
    public String getEstateCode() {
        return EstateCode;
    }

    @Override
    public void setEstateCode(String code) {

    }

    @Override
    public String getEstateName8LanguageMode(Locale languageMode) {
        // The locale argument is not consulted: every language mode gets the single Name field.
        return Name;
    }

    @Override
    public void setEstateName8LanguageMode(Locale languageMode, String name) {

    }

    /**
     * Passes the app's current language mode, but since getEstateName8LanguageMode ignores the
     * locale, the result is always the Name field.
     */
    public String getName() {
        return getEstateName8LanguageMode(AppConfiguration.getInstance().getLanguageMode());
    }

    public boolean isHasStartImage() {
        return HasStartImage;
    }

    public String getStartImage() {
        return StartImage;
    }

    public String getLocationAxis() {
        return LocationAxis;
    }

    public String getPSPhone() {
        return PSPhone;
    }

    public String getAndroidAppLogo() {
        return AndroidAppLogo;
    }

    public String getAndroidBgImageUrl() {
        return AndroidBgImageUrl;
    }

    public boolean isClubhouseIsOpening() {
        return ClubhouseIsOpening;
    }

    @Override
    public int getPagination() {
        return mPagination;
    }

    @Override
    public void setPagination(int page) {
        this.mPagination = page;
    }

    @Override
    public int getRowNumber() {
        return mRowNumber;
    }

    @Override
    public void setRowNumber(int row) {
        this.mRowNumber = row;
    }

    @Override
    public String getStartTag() {
        // The paging start marker is the server time string, not an id.
        return CurrentServerTime;
    }

    @Override
    public String getIdStr() {
        // Items are keyed by app estate id, so two beans with the same AppEstateId produce the
        // same id string.
        return getAppEstateId();
    }

    @Override
    public String getAppMerchantId() {
        return AppMerchantId;
    }

    @Override
    public void setAppMerchantId(String id) {
        this.AppMerchantId = id;
    }

    @Override
    public void setEstateInterface(EstateInterface estate) {
        this.setAppCityId(estate.getAppCityId());
        // The language mode is read once so the city name and the estate name are both copied for
        // the same locale.
        Locale languageMode = BaseAppConfiguration.getInstance().getLanguageMode();
        this.setCityName8LanguageMode(languageMode, estate.getCityName8LanguageMode(languageMode));
        this.setAppEstateId(estate.getAppEstateId());
        this.setEstateCode(estate.getEstateCode());
        this.setEstateName8LanguageMode(languageMode, estate.getEstateName8LanguageMode(languageMode));
        this.EstateCss = estate.getEstateCss();
    }

    @Override
    public EstateInterface getEstateInterface() {
        // Returns this object itself, not a copy, so anything done through the returned interface
        // acts on this bean.
        return this;
    }

    @Override
    public int describeContents() {
        // Zero declares that none of the parcelled values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: the Parcel constructor must read the same types in
        // the same order, or every later field shifts onto the wrong value, so a new field has to
        // be added at the same position in both methods.
        dest.writeString(this.Name);
        // Booleans go out as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.HasStartImage ? (byte) 1 : (byte) 0);
        dest.writeString(this.StartImage);
        dest.writeString(this.LocationAxis);
        dest.writeString(this.PSPhone);
        dest.writeString(this.AndroidAppLogo);
        dest.writeString(this.AndroidBgImageUrl);
        dest.writeByte(this.ClubhouseIsOpening ? (byte) 1 : (byte) 0);
        dest.writeString(this.AppEstateId);
        dest.writeString(this.EstateId);
        dest.writeString(this.EstateCode);
        dest.writeString(this.AppCode);
        dest.writeString(this.EstateCss);
        dest.writeString(this.AppMerchantId);
        dest.writeInt(this.mRowNumber);
        dest.writeInt(this.mPagination);
        dest.writeString(this.CurrentServerTime);
    }

    /**
     * Android finds this through the public static field named CREATOR to rebuild single beans and
     * arrays of beans from a Parcel.
     */
    public static final Parcelable.Creator<EstateBean> CREATOR = new Parcelable.Creator<EstateBean>() {
        @Override
        public EstateBean createFromParcel(Parcel in) {
            return new EstateBean(in);
        }

        @Override
        public EstateBean[] newArray(int size) {
            return new EstateBean[size];
        }
    };

    /**
     * Reads in writeToParcel's order: Name, the start-image flag, five display strings, the
     * clubhouse flag, six id and style strings, the row number, the page, then the server time.
     */
    protected EstateBean(Parcel in) {
        this.Name = in.readString();
        this.HasStartImage = in.readByte() != 0;
        this.StartImage = in.readString();
        this.LocationAxis = in.readString();
        this.PSPhone = in.readString();
        this.AndroidAppLogo = in.readString();
        this.AndroidBgImageUrl = in.readString();
        this.ClubhouseIsOpening = in.readByte() != 0;
        this.AppEstateId = in.readString();
        this.EstateId = in.readString();
        this.EstateCode = in.readString();
        this.AppCode = in.readString();
        this.EstateCss = in.readString();
        this.AppMerchantId = in.readString();
        this.mRowNumber = in.readInt();
        this.mPagination = in.readInt();
        this.CurrentServerTime = in.readString();
    }
}
