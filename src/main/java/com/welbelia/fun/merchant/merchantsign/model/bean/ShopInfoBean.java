/*
 * A plain data holder for one merchant or branch shop, with no logic of its own: each getter
 * returns its field and each setter stores its argument unchanged, with no validation. Most text
 * values come in three variants: a base field plus Tra and Eng companions, which the field
 * comments label simplified Chinese, traditional Chinese and English for names and addresses.
 * Unset strings read back as null, unset int type ids as 0 and the shop id as 0, so readers must
 * handle those defaults themselves.
 */
package com.welbelia.fun.merchant.merchantsign.model.bean;

/**
 * @description 商戶/分店資訊
 */

public class ShopInfoBean {

    //分店Id
    private long mShopId;
    //簡中
    private String Name;
    //繁中
    private String NameTra;
    //英文
    private String NameEng;
    //簡介
    private String mShopDescribe;
    //電話
    private String Telphone;
    //國家 id
    private String CountryId;
    //省份id
    private String ProvinceId;
    //縣市id
    private String CityId;
    //鄉鎮id
    private String PrefecturesId;
    //國家名字
    private String CountryName;
    //省份名字
    private String ProvinceName;
    //縣市名字
    private String CityName;
    //鄉鎮名字
    private String PrefecturesName;

    //简中
    private String Addr;
    //繁中
    private String AddrTra;
    //英文
    private String AddrEng;

    /**
     * Longitude and latitude are kept as strings exactly as set; nothing here parses them or
     * checks their range, so a caller needing numbers must convert them and handle null or
     * non-numeric text.
     */
    private String Lng;
    private String Lat;

    /**
     * Operation range in the same three-variant pattern as the names and addresses, each variant
     * stored independently, so one can be null while the others are set.
     */
    private String OperationRange;
    private String OperationRangeTra;
    private String OperationRangeEng;

    /**
     * Business hours are held as free strings in three variants; no time format is imposed or
     * checked here.
     */
    private String BusinessHours;
    private String BusinessHoursTra;
    private String BusinessHoursEng;

    /**
     * Website, email and logo are single strings with no language variants and no format check.
     */
    private String Website;
    private String Email;
    private String LogoImage;

    /**
     * Two levels of shop type, each an int id paired with a name; the id and name are set
     * separately, so nothing keeps a name in step with its id.
     */
    private int OnemShopTypeId;
    private String OnemShopTypeName;
    private int TwomShopTypeId;
    private String TwomShopTypeName;
    /**
     * Note and content fields; content again comes in three language variants.
     */
    private String TakeNote;
    private String Content;
    private String ContentTra;
    private String ContentEng;

    public String getContentTra() {
        return ContentTra;
    }

    public void setContentTra(String contentTra) {
        ContentTra = contentTra;
    }

    public String getContentEng() {
        return ContentEng;
    }

    public void setContentEng(String contentEng) {
        ContentEng = contentEng;
    }

    /**
     * Read through getShopId but written through setmShopId; both touch the same long field, which
     * stays 0 until set.
     */
    public long getShopId() {
        return mShopId;
    }

    public void setmShopId(long mShopId) {
        this.mShopId = mShopId;
    }


    public String getNameTra() {
        return NameTra;
    }

    public void setNameTra(String nameTra) {
        NameTra = nameTra;
    }

    public String getNameEng() {
        return NameEng;
    }

    public void setNameEng(String nameEng) {
        NameEng = nameEng;
    }




    /**
     * The base name, labelled simplified Chinese by its field comment, with getNameTra and
     * getNameEng as its siblings.
     */
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }




    /**
     * Accessor names keep the m prefix of the field, unlike getShopId above.
     */
    public String getmShopDescribe() {
        return mShopDescribe;
    }

    public void setmShopDescribe(String mShopDescribe) {
        this.mShopDescribe = mShopDescribe;
    }

    public String getTelphone() {
        return Telphone;
    }

    public void setTelphone(String telphone) {
        Telphone = telphone;
    }

    /**
     * Region ids are strings, not numbers, at four levels from country down; the matching display
     * names live in separate fields and are never derived from the ids.
     */
    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String provinceId) {
        ProvinceId = provinceId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getPrefecturesId() {
        return PrefecturesId;
    }

    public void setPrefecturesId(String prefecturesId) {
        PrefecturesId = prefecturesId;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getPrefecturesName() {
        return PrefecturesName;
    }

    public void setPrefecturesName(String prefecturesName) {
        PrefecturesName = prefecturesName;
    }

    /**
     * The base address, labelled simplified Chinese by its field comment; AddrTra and AddrEng hold
     * the other variants.
     */
    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public String getAddrTra() {
        return AddrTra;
    }

    public void setAddrTra(String addrTra) {
        AddrTra = addrTra;
    }

    public String getAddrEng() {
        return AddrEng;
    }

    public void setAddrEng(String addrEng) {
        AddrEng = addrEng;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getOperationRange() {
        return OperationRange;
    }

    public void setOperationRange(String operationRange) {
        OperationRange = operationRange;
    }

    public String getOperationRangeTra() {
        return OperationRangeTra;
    }

    public void setOperationRangeTra(String operationRangeTra) {
        OperationRangeTra = operationRangeTra;
    }

    public String getOperationRangeEng() {
        return OperationRangeEng;
    }

    public void setOperationRangeEng(String operationRangeEng) {
        OperationRangeEng = operationRangeEng;
    }

    public String getBusinessHours() {
        return BusinessHours;
    }

    public void setBusinessHours(String businessHours) {
        BusinessHours = businessHours;
    }

    public String getBusinessHoursTra() {
        return BusinessHoursTra;
    }

    public void setBusinessHoursTra(String businessHoursTra) {
        BusinessHoursTra = businessHoursTra;
    }

    public String getBusinessHoursEng() {
        return BusinessHoursEng;
    }

    public void setBusinessHoursEng(String businessHoursEng) {
        BusinessHoursEng = businessHoursEng;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getLogoImage() {
        return LogoImage;
    }

    public void setLogoImage(String logoImage) {
        LogoImage = logoImage;
    }

    /**
     * Returns 0 when no first-level type id was set, since int fields default to 0.
     */
    public int getOnemShopTypeId() {
        return OnemShopTypeId;
    }

    public void setOnemShopTypeId(int onemShopTypeId) {
        OnemShopTypeId = onemShopTypeId;
    }

    public String getOnemShopTypeName() {
        return OnemShopTypeName;
    }

    public void setOnemShopTypeName(String onemShopTypeName) {
        OnemShopTypeName = onemShopTypeName;
    }

    /**
     * Second-level type id, likewise 0 when unset.
     */
    public int getTwomShopTypeId() {
        return TwomShopTypeId;
    }

    public void setTwomShopTypeId(int twomShopTypeId) {
        TwomShopTypeId = twomShopTypeId;
    }

    public String getTwomShopTypeName() {
        return TwomShopTypeName;
    }

    public void setTwomShopTypeName(String twomShopTypeName) {
        TwomShopTypeName = twomShopTypeName;
    }

    /**
     * Returns the note string as stored, or null.
     */
    public String getTakeNote() {
        return TakeNote;
    }

    public void setTakeNote(String takeNote) {
        TakeNote = takeNote;
    }


    /**
     * The base content string; getContentTra and getContentEng hold the other variants.
     */
    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
