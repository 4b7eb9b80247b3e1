/*
 * Holds a merchant's profile: Name, NameTra and NameEng, the merchant type, the business
 * registration number and certificate end time, contact and identity details, photo references,
 * phone and email, a country, province, city and prefecture address with building, floor and unit,
 * a service status code, and bank and signatory details. All values are independent strings or an
 * int, and nothing is derived, validated or kept in step between fields. MerchantSignBean holds
 * one instance as its mMerchantEntity.
 */
package com.welbelia.fun.merchant.merchantsign.model.bean;

/**
 * @Description:商家信息
 */
public class MerchantInfoBean {
    private String mMerchantId;
    private String Name;
    private String NameTra;
    private String NameEng;
    /**
     * Exposed through getMerchantTypeId and setMerchantTypeId, without the leading m that
     * mMerchantId keeps in its accessor names.
     */
    private String mMerchantTypeId;
    private String mMerchantTypeName;
    private String BusinessRegistrationNum;
    /**
     * Kept as a string; no date parsing or format check happens here.
     */
    private String BRCertificateEndTime;
    private String ContactName;
    /**
     * Has a getter only, so within this class it can be read but never assigned.
     */
    private String UserTitle;
    private String IDCard;
    /**
     * The photo fields are plain strings; the class does not load, check or convert what they
     * refer to.
     */
    private String IDCardPositivePhoto;
    private String IDCardNegativePhoto;
    private String BusinessRegistrationPhoto;
    private String Telphone;
    private String Email;
    /**
     * Each region id sits beside a name field with its own setter, so changing CountryId,
     * ProvinceId, CityId or PrefecturesId leaves the matching name unchanged; callers must set
     * both to keep them consistent.
     */
    private String CountryId;
    private String CountryName;
    private String ProvinceId;
    private String ProvinceName;
    private String CityId;
    private String CityName;
    private String PrefecturesId;
    private String PrefecturesName;
    /**
     * StreetAddr, NameOfBuilding, Building, Floor and Unit are separate strings; nothing here
     * joins them into one address line.
     */
    private String StreetAddr;
    private String NameOfBuilding;
    private String Building;
    private String Floor;
    private String Unit;
    /**
     * An int that defaults to 0 when never set; this class has no mapping from the code to text.
     */
    private int DataStatus;//服务状态
    private String BankRegName;//银行账户名
    private String BankAccount;//银行账号
    private String BankName;//银行名称
    /**
     * Like UserTitle, it has a getter only, so this class never assigns it.
     */
    private String NameOfSignatory;//签约人

    public String getmMerchantId() {
        return mMerchantId;
    }

    public void setmMerchantId(String mMerchantId) {
        this.mMerchantId = mMerchantId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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

    public String getMerchantTypeId() {
        return mMerchantTypeId;
    }

    public void setMerchantTypeId(String mMerchantTypeId) {
        this.mMerchantTypeId = mMerchantTypeId;
    }

    public String getMerchantTypeName() {
        return mMerchantTypeName;
    }

    public void setMerchantTypeName(String mMerchantTypeName) {
        this.mMerchantTypeName = mMerchantTypeName;
    }

    public String getBusinessRegistrationNum() {
        return BusinessRegistrationNum;
    }

    public void setBusinessRegistrationNum(String businessRegistrationNum) {
        BusinessRegistrationNum = businessRegistrationNum;
    }

    public String getBRCertificateEndTime() {
        return BRCertificateEndTime;
    }

    /**
     * The parameter shadows the field, so the this qualifier is needed; without it the assignment
     * would write the parameter to itself.
     */
    public void setBRCertificateEndTime(String BRCertificateEndTime) {
        this.BRCertificateEndTime = BRCertificateEndTime;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getIDCard() {
        return IDCard;
    }

    /**
     * The same shadowing as in setBRCertificateEndTime applies, and the this qualifier is what
     * makes the field change.
     */
    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getIDCardPositivePhoto() {
        return IDCardPositivePhoto;
    }

    public void setIDCardPositivePhoto(String IDCardPositivePhoto) {
        this.IDCardPositivePhoto = IDCardPositivePhoto;
    }

    public String getIDCardNegativePhoto() {
        return IDCardNegativePhoto;
    }

    public void setIDCardNegativePhoto(String IDCardNegativePhoto) {
        this.IDCardNegativePhoto = IDCardNegativePhoto;
    }

    public String getBusinessRegistrationPhoto() {
        return BusinessRegistrationPhoto;
    }

    public void setBusinessRegistrationPhoto(String businessRegistrationPhoto) {
        BusinessRegistrationPhoto = businessRegistrationPhoto;
    }

    public String getTelphone() {
        return Telphone;
    }

    public void setTelphone(String telphone) {
        Telphone = telphone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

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

    public String getStreetAddr() {
        return StreetAddr;
    }

    public void setStreetAddr(String streetAddr) {
        StreetAddr = streetAddr;
    }

    public String getNameOfBuilding() {
        return NameOfBuilding;
    }

    public void setNameOfBuilding(String nameOfBuilding) {
        NameOfBuilding = nameOfBuilding;
    }

    public String getBuilding() {
        return Building;
    }

    public void setBuilding(String building) {
        Building = building;
    }

    public String getFloor() {
        return Floor;
    }

    public void setFloor(String floor) {
        Floor = floor;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public int getDataStatus() {
        return DataStatus;
    }

    public void setDataStatus(int dataStatus) {
        DataStatus = dataStatus;
    }

    /**
     * The bank setters are grouped before their getters. Each one writes one field with no check
     * that name, account and bank agree.
     */
    public void setBankRegName(String bankRegName) {
        BankRegName = bankRegName;
    }

    public void setBankAccount(String bankAccount) {
        BankAccount = bankAccount;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankRegName() {
        return BankRegName;
    }

    public String getBankAccount() {
        return BankAccount;
    }

    /**
     * Returns BankName as stored, which may be null; unlike GetBankCodeListBean, there is no
     * empty-string fallback.
     */
    public String getBankName() {
        return BankName;
    }

    public String getNameOfSignatory() {
        return NameOfSignatory;
    }

    public String getUserTitle() {
        return UserTitle;
    }
}
