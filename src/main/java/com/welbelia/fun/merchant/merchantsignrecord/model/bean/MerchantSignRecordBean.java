/*
 * Holds one merchant sign record and implements PageBuzObj so a paging cache can handle it.
 * getIdStr returns the record id and getStartTag returns the server time string. The pagination
 * and row-number fields are filled in by whatever places the bean into a page. The shop type,
 * merchant type, contract id, contract status and audit status fields are plain holders with
 * matching accessors.
 */
package com.welbelia.fun.merchant.merchantsignrecord.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;

public class MerchantSignRecordBean implements PageBuzObj {

    private String MerchantSignRecordId;

    private String Name;
    private String OnemShopTypeId;
    private String OnemShopTypeName;
    private String TwomShopTypeId;
    private String TwomShopTypeName;
    public static final String ID_LOCAL_ADDITION = "0";
    /**
     * This class has no setter for this field; both getCurrentServerTime and getStartTag return it
     * as stored.
     */
    private String CurrentServerTime;
    private String KeyId;
    private String mMerchantContractId;
    private String ContractStatus;
    private String AuditStatus;

    public String getMerchantContractId() {
        return mMerchantContractId;
    }

    public void setMerchantContractId(String mMerchantContractId) {
        this.mMerchantContractId = mMerchantContractId;
    }

    public String getKeyId() {
        return KeyId;
    }

    public void setKeyId(String keyId) {
        KeyId = keyId;
    }

    public void setName(String name) {
        Name = name;
    }


    /**
     * The accessor names (OneShopTypeId, TwoShopTypeName and so on) differ from the backing field
     * names (OnemShopTypeId, TwomShopTypeName), so renaming one side does not rename the other.
     */
    public String getOneShopTypeId() {
        return OnemShopTypeId;
    }

    public void setOneShopTypeId(String oneShopTypeId) {
        OnemShopTypeId = oneShopTypeId;
    }

    public String getOneShopTypeName() {
        return OnemShopTypeName;
    }

    public void setOneShopTypeName(String oneShopTypeName) {
        OnemShopTypeName = oneShopTypeName;
    }

    public String getTwoShopTypeId() {
        return TwomShopTypeId;
    }

    public void setTwoShopTypeId(String twoShopTypeId) {
        TwomShopTypeId = twoShopTypeId;
    }

    public String getTwoShopTypeName() {
        return TwomShopTypeName;
    }

    public void setTwoShopTypeName(String twoShopTypeName) {
        TwomShopTypeName = twoShopTypeName;
    }

    public String getMerchantTypeId() {
        return mMerchantTypeId;
    }

    public void setMerchantTypeId(String mMerchantTypeId) {
        this.mMerchantTypeId = mMerchantTypeId;
    }


    public String getContractStatus() {
        return ContractStatus;
    }

    public void setContractStatus(String contractStatus) {
        ContractStatus = contractStatus;
    }

    public String getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        AuditStatus = auditStatus;
    }

    /**
     * These three fields belong to the bean even though they are declared after its accessors;
     * mPagination and mRowNumber stay 0 until the paging code calls their setters.
     */
    private String mMerchantTypeId;
    private int mPagination;
    private int mRowNumber;

    public MerchantSignRecordBean() {
    }

    /**
     * Sets only the record id and name; every other string field stays null and both page fields
     * stay 0.
     */
    public MerchantSignRecordBean(String merchantSignRecordId, String name
    ) {
        MerchantSignRecordId = merchantSignRecordId;
        Name = name;
    }

    /**
     * Returns a bean from the no-argument constructor, so every string field is null and both page
     * fields are 0.
     */
    public static MerchantSignRecordBean newAdditionInstance() {
        return new MerchantSignRecordBean();
    }
    public String getName() {
        return Name;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    public String getMerchantSignRecordId() {
        return MerchantSignRecordId;
    }

    /**
     * The PageBuzObj start tag is the server time string, so it is null until that field has a
     * value.
     */
    @Override
    public String getStartTag() {
        return CurrentServerTime;
    }

    /**
     * The PageBuzObj id is the record id, the same value that getMerchantSignRecordId returns.
     */
    @Override
    public String getIdStr() {
        return MerchantSignRecordId;
    }

    @Override
    public int getPagination() {
        return mPagination;
    }

    @Override
    public void setPagination(int pagination) {
        mPagination = pagination;
    }

    @Override
    public int getRowNumber() {
        return mRowNumber;
    }

    @Override
    public void setRowNumber(int rowNumber) {
        mRowNumber = rowNumber;
    }
}
