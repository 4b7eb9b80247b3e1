/*
 * Represents one merchant signing record with its contract details as a PageBuzObj item, exposing
 * a pagination number, row number, start tag and id string through that interface. The start tag
 * comes from CurrentServerTime and the id from MerchantSignId. It nests the merchant profile, shop
 * info, the contract's service plans and its payment ways, and derives two values from them: a
 * comma-joined list of plan ids, and an HKD-prefixed grouped price string formatted by
 * MerchantSignStatusHelper. A static method maps an int contract status to one of several
 * caller-supplied values, and an instance overload feeds in this bean's own status.
 */
package com.welbelia.fun.merchant.merchantsign.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * @Description:商家签约
 */
public class MerchantSignBean implements PageBuzObj, Serializable {
    /**
     * Set as MerchantSignId by newAdditionInstance; comparing getIdStr against it identifies such
     * beans only as long as no loaded record carries the same id.
     */
    public static final String ID_LOCAL_ADDITION = "0";

    /**
     * 分页信息相关
     */
    private int mPagination;
    /**
     * mPagination and mRowNumber are only stored and returned here; nothing in this class sets
     * them from other fields.
     */
    private int mRowNumber;

    /**
     * Also returned by getStartTag, so it doubles as this item's PageBuzObj start tag.
     */
    private String CurrentServerTime;//当前服务器時間

    private String CustomerManagerUserId;//商机管理经理id
    private String SellerUserId;//商家经理id
    private String SellerUserName;//商家经理名称
    private String ContractNo;//合同号
    /**
     * A BigDecimal, so the amount keeps its exact decimal digits until getSumTotalPriceStr
     * converts it to a double for display.
     */
    private BigDecimal SumTotalModel;//实际应收总额
    private String PlatformTypeIdList;//服务类型
    /**
     * Int code read by the instance getObj8ContractStatus; the codes it maps are 1 to 6 and 33,
     * and it is 0 when unset.
     */
    private int ContractStatus;//商家合同状态
    private String ContractStatusDesc;//商家合同状态描述
    private int AuditStatus;//审核状态
    private String AuditStatusDesc;//审核状态描述
    private String Remark;//备注
    private String CustomerSignature;//客户电子签名
    private String UserTitle;//签名人

    private String ElectronicContractLink;//电子合同 pdf 地址链接
    private String ReceiptNo;//收据编号
    /**
     * 发票路径
     */
    private String InvoiceUrl;

    /**
     * RowId
     */
    private String KeyId;
    /**
     * [商家签约]主键ID
     */
    private String MerchantSignId;
    /**
     * [商家签约]名称
     */
    private String Name;

    /**
     *商家合同ID
     */
    private String mMerchantContractId;

    /**
     * 商家 ID
     */
    private String mMerchantId;

    /**
     * 商家类型 ID
     */
    private String mMerchantTypeId;

    /**
     * Nested entities are held by reference: the setters store the given object or list and the
     * getters return that same instance, so changes made through either side are shared.
     */
    private MerchantInfoBean mMerchantEntity;

    private ArrayList<ContractServicePlanInfoBean> mContractServicePlanEntity;

    private ShopInfoBean mShopEntity;

    private ArrayList<ContractPayWayBean> mContractPayWayEntity;

    public String getUserTitle() {
        return UserTitle;
    }

    public void setUserTitle(String userTitle) {
        UserTitle = userTitle;
    }

    public String getReceiptNo() {
        return ReceiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        ReceiptNo = receiptNo;
    }

    public MerchantSignBean() {
    }

    /**
     * Leaves every field except the id and name at its default, including null lists and a null
     * SumTotalModel.
     */
    public MerchantSignBean(String id, String name) {
        this.MerchantSignId = id;
        this.Name = name;
    }

    /**
     * Returns a bean whose MerchantSignId, and so getIdStr, is ID_LOCAL_ADDITION; every other field stays unset.
     */
    public static MerchantSignBean newAdditionInstance() {
        return new MerchantSignBean(ID_LOCAL_ADDITION, null);
    }

    public String getName() {
        return Name;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    public String getMerchantSignId() {
        return MerchantSignId;
    }

    /**
     * Passes this bean's ContractStatus as the key to the static overload, so the caller only
     * supplies the default and the seven candidate values.
     */
    public <T> T getObj8ContractStatus(T statusDefault, T ContractStatus1, T ContractStatus2, T ContractStatus3, T ContractStatus4, T ContractStatus5, T ContractStatus6, T ContractStatus7) {
        return getObj8ContractStatus(getContractStatus(), statusDefault, ContractStatus1, ContractStatus2, ContractStatus3, ContractStatus4, ContractStatus5, ContractStatus6, ContractStatus7);
    }

    public static <T> T getObj8ContractStatus(int statusKey, T statusDefault, T ContractStatus1, T ContractStatus2, T ContractStatus3, T ContractStatus4, T ContractStatus5, T ContractStatus6, T ContractStatus7) {
        T obj;
        // Keys 1 to 6 pick the matching argument and 33 picks ContractStatus7; any other key, 7
        // included, yields statusDefault. For example, with arguments (d, a, b, c, d2, e, f, g),
        // key 33 returns g and key 0 returns d.
        switch (statusKey) {
            case 1:
                obj = ContractStatus1;
                break;
            case 2:
                obj = ContractStatus2;
                break;
            case 3:
                obj = ContractStatus3;
                break;
            case 4:
                obj = ContractStatus4;
                break;
            case 5:
                obj = ContractStatus5;
                break;
            case 6:
                obj = ContractStatus6;
                break;
            case 33:
                obj = ContractStatus7;
                break;
            default:
                obj = statusDefault;
                break;
        }
        return obj;
    }

    /**
     * 分页信息相关
     */
    @Override
    public int getPagination() {
        return mPagination;
    }

    @Override
    public void setPagination(int pagination) {
        this.mPagination = pagination;
    }

    @Override
    public int getRowNumber() {
        return mRowNumber;
    }

    @Override
    public void setRowNumber(int rowNumber) {
        this.mRowNumber = rowNumber;
    }

    @Override
    public String getStartTag() {
        // Returned as the PageBuzObj start tag in place of an id; it is null until
        // CurrentServerTime is filled.
        return this.CurrentServerTime;
    }

    @Override
    public String getIdStr() {
        // Same value as getMerchantSignId, so a bean from newAdditionInstance reports
        // ID_LOCAL_ADDITION here.
        return MerchantSignId;
    }

    public int getContractStatus() {
        return ContractStatus;
    }

    /**
     * Accepts any int, with no check against the codes that getObj8ContractStatus maps.
     */
    public void setContractStatus(int mContractStatus) {
        this.ContractStatus = mContractStatus;
    }

    public String getContractStatusDesc() {
        return ContractStatusDesc;
    }

    public void setContractStatusDesc(String ContractStatusDesc) {
        this.ContractStatusDesc = ContractStatusDesc;
    }

    public int getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(int AuditStatus) {
        this.AuditStatus = AuditStatus;
    }

    public String getAuditStatusDesc() {
        return AuditStatusDesc;
    }

    public void setAuditStatusDesc(String AuditStatusDesc) {
        this.AuditStatusDesc = AuditStatusDesc;
    }

    public String getMerchantContractId() {
        return mMerchantContractId;
    }

    public void setMerchantContractId(String mMerchantContractId) {
        this.mMerchantContractId = mMerchantContractId;
    }

    public String getElectronicContractLink() {
        return ElectronicContractLink;
    }

    public void setElectronicContractLink(String electronicContractLink) {
        ElectronicContractLink = electronicContractLink;
    }

    public String getMerchantTypeId() {
        return mMerchantTypeId;
    }

    public void setMerchantTypeId(String mMerchantTypeId) {
        this.mMerchantTypeId = mMerchantTypeId;
    }

    public String getKeyId() {
        return KeyId;
    }

    public void setKeyId(String keyId) {
        KeyId = keyId;
    }

    public String getMerchantId() {
        return mMerchantId;
    }

    public void setMerchantId(String merchantId) {
        this.mMerchantId = merchantId;
    }

    public ArrayList<ContractPayWayBean> getContractPayWayEntity() {
        return mContractPayWayEntity;
    }

    public void setContractPayWayEntity(ArrayList<ContractPayWayBean> contractPayWayEntity) {
        this.mContractPayWayEntity = contractPayWayEntity;
    }

    public String getSellerUserId() {
        return SellerUserId;
    }

    public void setSellerUserId(String SellerUserId) {
        this.SellerUserId = SellerUserId;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getSellerUserName() {
        return SellerUserName;
    }

    public void setSellerUserName(String SellerUserName) {
        this.SellerUserName = SellerUserName;
    }

    public String getContractNo() {
        return ContractNo;
    }

    public void setContractNo(String ContractNo) {
        this.ContractNo = ContractNo;
    }

    public BigDecimal getSumTotalModel() {
        return SumTotalModel;
    }

    /**
     * Stores the given BigDecimal as is; null is accepted here but makes getSumTotalPriceStr
     * throw.
     */
    public void setSumTotalModel(BigDecimal SumTotalModel) {
        this.SumTotalModel = SumTotalModel;
    }

    public String getPlatformTypeIdList() {
        return PlatformTypeIdList;
    }

    public void setPlatformTypeIdList(String PlatformTypeIdList) {
        this.PlatformTypeIdList = PlatformTypeIdList;
    }

    public String getCustomerManagerUserId() {
        return CustomerManagerUserId;
    }

    public void setCustomerManagerUserId(String CustomerManagerUserId) {
        this.CustomerManagerUserId = CustomerManagerUserId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getCustomerSignature() {
        return CustomerSignature;
    }

    public void setCustomerSignature(String CustomerSignature) {
        this.CustomerSignature = CustomerSignature;
    }

    public MerchantInfoBean getmMerchantEntity() {
        return mMerchantEntity;
    }

    public void setmMerchantEntity(MerchantInfoBean mMerchantEntity) {
        this.mMerchantEntity = mMerchantEntity;
    }

    public ArrayList<ContractServicePlanInfoBean> getmContractServicePlanEntity() {
        return mContractServicePlanEntity;
    }

    public void setmContractServicePlanEntity(ArrayList<ContractServicePlanInfoBean> mContractServicePlanEntity) {
        this.mContractServicePlanEntity = mContractServicePlanEntity;
    }

    public ShopInfoBean getmShopEntity() {
        return mShopEntity;
    }

    public void setmShopEntity(ShopInfoBean mShopEntity) {
        this.mShopEntity = mShopEntity;
    }

    public String getSumTotalPriceStr() {
        // Calls toString on SumTotalModel, so a null total throws NullPointerException. Otherwise
        // the text is parsed to a double and grouped to one decimal; for example 1234567.89 gives
        // "HKD 1,234,567.9".
        return "HKD " + MerchantSignStatusHelper.getPriceFormat(getSumTotalModel().toString());
    }

    /*商家服务id，以逗号分隔*/
    public String getServicePlanIdList() {
        String servicePlanIdList;
        ArrayList<ContractServicePlanInfoBean> contractServicePlanEntityList = getmContractServicePlanEntity();
        StringBuilder stringBuilder = new StringBuilder();
        // A null list is skipped, so the result is an empty string rather than an exception.
        if (contractServicePlanEntityList != null) {
            for (int i = 0; i < contractServicePlanEntityList.size(); i++) {
                // Uses the contract service plan id, not getServicePlanId; StringBuilder appends a
                // null id as the text null.
                String id = contractServicePlanEntityList.get(i).getmContractServicePlanId();
                // A comma goes before every element after the first, so ids a, b and c give
                // "a,b,c" with no trailing comma.
                if (i > 0) stringBuilder.append(",");
                stringBuilder.append(id);
            }
        }
        servicePlanIdList = stringBuilder.toString();
        return servicePlanIdList;
    }

    public String getInvoiceUrl() {
        return InvoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        InvoiceUrl = invoiceUrl;
    }
}
