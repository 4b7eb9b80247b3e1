/*
 * Holds a default address and renders it as one shop address line. The address is split into
 * country, province, city and district ids and names, plus street, building name, block, floor and
 * unit. getShopAddr picks the order of the parts by locale and delegates the block, floor and unit
 * phrase to the static getAddressFormatString, whose pattern LanguageHelper chooses for the same
 * language mode. GetDefaultAddressPresenter requests this bean for a language mode and passes it
 * to its view.
 */
package com.welbelia.fun.merchant.other.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.utils.resource.LanguageHelper;

import java.util.Locale;

public class GetDefaultAddressResultBean implements BaseBuzObjDataManager.ResultType {
    private long CountryId;   //国家id
    private String CountryName;   //国家名称
    private long ProvinceId;   //省id
    private String ProvinceName;   //省名称
    private long CityId;   //市id
    private String CityName;   //市名称
    private long PrefecturesId;   //区县id
    private String PrefecturesName;   //区县名称
    private String StreetAddr;   //详细地址
    private String NameOfBuilding; //楼盘名称
    private String Building;    //座
    private String Floor; //楼
    private String Unit; //室
    private String Name;   //姓名
    public long getCountryId() {
        return CountryId;
    }

    public void setCountryId(long countryId) {
        CountryId = countryId;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public long getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(long provinceId) {
        ProvinceId = provinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public long getCityId() {
        return CityId;
    }

    public void setCityId(long cityId) {
        CityId = cityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public long getPrefecturesId() {
        return PrefecturesId;
    }

    public void setPrefecturesId(long prefecturesId) {
        PrefecturesId = prefecturesId;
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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Only a locale equal to Locale.ENGLISH takes the English order, smallest part first: unit
     * phrase, building name, street address. Any other locale, including null, goes largest first:
     * street, building name, unit phrase. Parts are joined by a bare comma with no space, so
     * street S, building name N and phrase P give S,N,P.
     */
    public String getShopAddr(Locale userLanguageMode){
        if(Locale.ENGLISH.equals(userLanguageMode)){
            //座 楼 室 + 大厦 + 所在区域
            //Flat A (Unit), Ground/F (Floor), Zone A (Building), Name of Building, Street Address
            return getAddressFormatString(Building,Floor,Unit,userLanguageMode)+","+getNameOfBuilding()+","+getStreetAddr();
        }
        else{
            return getStreetAddr()+","+getNameOfBuilding()+","+getAddressFormatString(Building,Floor, Unit,userLanguageMode);
        }
    }

    /**
     * The chosen pattern is filled by argument position, so building is always %1$s, floor %2$s
     * and unit %3$s, whatever order the text shows them in. For building A, floor 3 and unit 12,
     * the Chinese patterns give A座3楼12室 or A座3樓12室, and the English ones give Flat 12, 3/F, Tower
     * A.
     */
    public static String getAddressFormatString(String building, String floor, String unit, Locale userLanguageMode){
        String addrFormat = LanguageHelper.chooseContentAccordingToLanguageMode(userLanguageMode,"%1$s座%2$s楼%3$s室", "%1$s座%2$s樓%3$s室", "Flat %3$s, %2$s/F, Tower %1$s", "Flat %3$s, %2$s/F, Tower %1$s");//格式化为多少座多少楼多少室
        return String.format(addrFormat,building,floor,unit);
    }
}
