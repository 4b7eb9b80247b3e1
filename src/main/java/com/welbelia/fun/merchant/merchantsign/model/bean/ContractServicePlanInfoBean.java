/*
 * Carries one service plan attached to a merchant contract: ids linking it to the contract and to
 * the plan, signing and period dates as strings, estate ids and names each as a single string,
 * fee, charge, deposit and discount figures, platform type and content text. Most members are
 * plain accessors. A few getters convert values on the way out, and several setters take a long
 * although the field is a double, so values set through them are whole numbers.
 */
package com.welbelia.fun.merchant.merchantsign.model.bean;

import java.math.BigDecimal;

/**
 * @Description:商家服务计划信息
 */
public class ContractServicePlanInfoBean {

    private String KeyId;
    /**
     * Read by MerchantSignBean.getServicePlanIdList, which joins this id, not mServicePlanId,
     * across all plans of a contract.
     */
    private String mContractServicePlanId;
    private String mMerchantContractId;
    private String mServicePlanId;
    private String SigningTime;
    private String StartTime;
    private String EndTime;
    private double ContractPeriod;
    private String EstateIdList;
    private String EstateNameList;
    private double ContractFee;
    private String Name;
    private String ChargeTypeDesc;
    private String ChargeType;
    private String ChargeCurrency;
    private double ChargeFee;
    private String DepositCurrency;
    private double Deposit;
    private String PlatformType;
    private String PlatformTypeDesc;
    private String Content;
    private boolean NeedDeposit;
    private double Discount;
    private int SelectDataType;
    private String FixedAmount;

    /**
     * isOnlineOrderingService treats only the value 1 as enabled, and the class has no setter for
     * this field.
     */
    private int OnlineOrderingService;//网上订餐服务

    public String getServicePlanId() {
        return mServicePlanId;
    }

    public void setServicePlanId(String mServicePlanId) {
        this.mServicePlanId = mServicePlanId;
    }

    public int getSelectDataType() {
        return SelectDataType;
    }

    public void setSelectDataType(int selectDataType) {
        SelectDataType = selectDataType;
    }

    public double getDiscount() {
        // Passing the double through new BigDecimal(double) keeps its exact binary value, so the
        // returned number equals Discount; for example 0.85 comes back as 0.85.
        BigDecimal big = new BigDecimal(Discount);
        return big.doubleValue();
    }

    public void setDiscount(double discount) {
        Discount = discount;
    }


    public double getFixedAmount() {
        // Parses the stored string on every call: null throws NullPointerException and text such
        // as "abc" throws NumberFormatException, so FixedAmount must hold a number; for example
        // "120.50" gives 120.5.
        BigDecimal big = new BigDecimal(FixedAmount);
        return big.doubleValue();
    }

    /**
     * Stored as text and only checked when getFixedAmount parses it.
     */
    public void setFixedAmount(String fixedAmount) {
        FixedAmount = fixedAmount;
    }

    public String getEstateNameList() {
        return EstateNameList;
    }

    public void setEstateNameList(String estateNameList) {
        EstateNameList = estateNameList;
    }
    public boolean isNeedDeposit() {
        return NeedDeposit;
    }

    public void setNeedDeposit(boolean needDeposit) {
        NeedDeposit = needDeposit;
    }

    public String getSigningTime() {
        return SigningTime;
    }

    public void setSigningTime(String signingTime) {
        SigningTime = signingTime;
    }

    public String getmContractServicePlanId() {
        return mContractServicePlanId;
    }

    public void setmContractServicePlanId(String mContractServicePlanId) {
        this.mContractServicePlanId = mContractServicePlanId;
    }

    public String getKeyId() {
        return KeyId;
    }

    public void setKeyId(String keyId) {
        KeyId = keyId;
    }

    public String getmMerchantContractId() {
        return mMerchantContractId;
    }

    public void setmMerchantContractId(String mMerchantContractId) {
        this.mMerchantContractId = mMerchantContractId;
    }

    public double getContractPeriod() {
        return ContractPeriod;
    }

    /**
     * Takes a long, so a period set here is widened to a whole-number double, for example 12
     * becomes 12.0; fractional periods cannot be set through this method.
     */
    public void setContractPeriod(long contractPeriod) {
        ContractPeriod = contractPeriod;
    }

    public String getEstateIdList() {
        return EstateIdList;
    }

    public void setEstateIdList(String estateIdList) {
        EstateIdList = estateIdList;
    }

    public double getContractFee() {
        // Same BigDecimal round trip as getDiscount, so the stored double comes back unchanged.
        BigDecimal big = new BigDecimal(ContractFee);
        return big.doubleValue();
    }

    /**
     * Like setContractPeriod, this widens a long into the double field, so only whole amounts pass
     * through here.
     */
    public void setContractFee(long contractFee) {
        ContractFee = contractFee;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getChargeType() {
        return ChargeType;
    }

    public void setChargeType(String chargeType) {
        ChargeType = chargeType;
    }

    public String getChargeTypeDesc() {
        return ChargeTypeDesc;
    }

    public void setChargeTypeDesc(String chargeTypeDesc) {
        ChargeTypeDesc = chargeTypeDesc;
    }

    public String getChargeCurrency() {
        return ChargeCurrency;
    }

    public void setChargeCurrency(String chargeCurrency) {
        ChargeCurrency = chargeCurrency;
    }

    public double getChargeFee() {
        return ChargeFee;
    }

    /**
     * Whole amounts only, as with setContractFee.
     */
    public void setChargeFee(long chargeFee) {
        ChargeFee = chargeFee;
    }

    public String getDepositCurrency() {
        return DepositCurrency;
    }

    public void setDepositCurrency(String depositCurrency) {
        DepositCurrency = depositCurrency;
    }

    public double getDeposit() {
        return Deposit;
    }

    /**
     * Whole amounts only; NeedDeposit is a separate flag and is not set from this value.
     */
    public void setDeposit(long deposit) {
        Deposit = deposit;
    }

    public String getPlatformType() {
        return PlatformType;
    }

    public void setPlatformType(String platformType) {
        PlatformType = platformType;
    }

    public String getPlatformTypeDesc() {
        return PlatformTypeDesc;
    }

    public void setPlatformTypeDesc(String platformTypeDesc) {
        PlatformTypeDesc = platformTypeDesc;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public boolean isOnlineOrderingService() {
        // Returns true for exactly 1; 0, the default when the field was never filled, and any
        // other value give false.
        return OnlineOrderingService == 1;
    }
}
