/*
 * Carries one shop's editable profile: name, phone, address, hours, operating range, description
 * and two payment flags, plus Tra and Eng variants of name and address. getShopName and getAddress
 * return the Tra value when it is non-null and non-empty and fall back to the plain field
 * otherwise. Each setter writes only the field it names. Gson parses this bean by field name, so
 * these capitalized names are the JSON keys it reads.
 */
package com.welbelia.mainland.cic_merchant.function.merchant_setting.bean;

import java.io.Serializable;

public class MerchantDetailBean implements Serializable {
    String ShopName;
    String ShopNameTra;
    String Tel;
    String Address;
    String AddressTra;
    boolean IsCOD;
    boolean IsOnlinePayment;
    String BusinessHours;
    String Description;
    String OperatingRange;
    String ShopNameEng;
    String AddressEng;

    public String getShopName() {
        // Example: with ShopNameTra "" and ShopName "Shop A" this returns "Shop A"; with
        // ShopNameTra "Shop B" it returns "Shop B" whatever ShopName holds.
        return (ShopNameTra != null && !"".equals(ShopNameTra)) ? ShopNameTra : ShopName;
    }

    public String getTel() {
        return Tel;
    }

    public String getAddress() {
        // The same fallback as getShopName, applied to AddressTra and Address.
        return (AddressTra != null && !"".equals(AddressTra)) ? AddressTra : Address;
    }

    public String getBusinessHours() {
        return BusinessHours;
    }

    public boolean isCOD() {
        return IsCOD;
    }

    public boolean isOnlinePayment() {
        return IsOnlinePayment;
    }

    public String getDescription() {
        return Description;
    }

    public String getOperatingRange() {
        return OperatingRange;
    }


    /**
     * Writes only ShopName, so getShopName keeps returning ShopNameTra while that field is
     * non-empty.
     */
    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setBusinessHours(String businessHours) {
        BusinessHours = businessHours;
    }

    public void setOperatingRange(String operatingRange) {
        OperatingRange = operatingRange;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setOnlinePayment(boolean onlinePayment) {
        IsOnlinePayment = onlinePayment;
    }

    public void setCOD(boolean COD) {
        IsCOD = COD;
    }

    public String getShopNameTra() {
        return ShopNameTra;
    }

    public void setShopNameTra(String shopNameTra) {
        ShopNameTra = shopNameTra;
    }

    public String getShopNameEng() {
        return ShopNameEng;
    }

    public void setShopNameEng(String shopNameEng) {
        ShopNameEng = shopNameEng;
    }

    public String getAddressTra() {
        return AddressTra;
    }

    public void setAddressTra(String addressTra) {
        AddressTra = addressTra;
    }

    public String getAddressEng() {
        return AddressEng;
    }

    public void setAddressEng(String addressEng) {
        AddressEng = addressEng;
    }
}
