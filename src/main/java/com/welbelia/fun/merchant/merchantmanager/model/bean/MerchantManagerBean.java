/*
 * Holds one merchant manager record as Gson fills it from server JSON, with status codes, shop
 * details, type, contract and platform ids, and also serves as a PageBuzObj item in paged lists.
 * Gson maps JSON keys to field names as written, so capitalised fields such as AuditStatus match
 * keys of that exact spelling, and m-prefixed fields match keys that carry the prefix. The paging
 * members store the position set through setPagination and setRowNumber, while getStartTag and
 * getIdStr expose CurrentServerTime and MerchantManagerId to that interface.
 */
package com.welbelia.fun.merchant.merchantmanager.model.bean;

import android.text.TextUtils;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;
import com.welbelia.fun.merchant.merchantsign.model.bean.ShopInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MerchantManagerBean
//<editor-fold desc="params">
implements PageBuzObj
//</editor-fold>
{

    public final static String ID_LOCAL_ADDITION = "0";

    /**
     * Every field keeps its default, so MerchantManagerId starts null.
     */
    public static MerchantManagerBean newAdditionInstance() {
        MerchantManagerBean merchantManagerBean = new MerchantManagerBean();
        return merchantManagerBean;
    }

    /**
     * Besides parsing, this constructor is the only way to set MerchantManagerId, which has no
     * setter.
     */
    public MerchantManagerBean(String merchantManagerId , String name){
        MerchantManagerId = merchantManagerId;
        Name = name;
    }
    public MerchantManagerBean(){}

    /**
     * Has no setter, so it gets a value only from parsing; it is returned both by
     * getCurrentServerTime and as the paging start tag.
     */
    private String CurrentServerTime;
    private    String  Name;

    //商户中心状态
    private    int  AuditStatus;

    public int getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        AuditStatus = auditStatus;
    }

    //商户中心状态
    private    int  ContractStatus;

    public int getContractStatus() {
        return ContractStatus;
    }

    public void setContractStatus(int contractStatus) {
        ContractStatus = contractStatus;
    }

    //商户中心展示状态
    private int DisplayStatus;

    public int getDisplayStatus() {
        return DisplayStatus;
    }

    public void setDisplayStatus(int displayStatus) {
        DisplayStatus = displayStatus;
    }

    public ShopInfoBean getShopEntity() {
        return mShopEntity;
    }

    public void setShopEntity(ShopInfoBean shopEntity) {
        mShopEntity = shopEntity;
    }

    private    ShopInfoBean  mShopEntity;

    //<editor-fold desc="平台设置相关">
    private    String  PlatformTypeIdList;

    /**
     * Splits the stored comma-separated string on every call and returns a fixed-size
     * Arrays.asList view, so add and remove throw. For example, "3,7" gives ["3","7"], and "3,7,"
     * gives the same because split drops trailing empty strings. "3,,7" keeps an empty middle
     * entry, and null or "" gives a new empty ArrayList.
     */
    public List<String> getPlatformTypeIdList() {
        if(!TextUtils.isEmpty(PlatformTypeIdList)) {
            return Arrays.asList(PlatformTypeIdList.split(","));
        }else{
            return new ArrayList<String>();
        }
    }

    public void setPlatformTypeIdList(String platformTypeIdList) {
        PlatformTypeIdList = platformTypeIdList;
    }
    //</editor-fold>
    //<editor-fold desc="商户类型">
    private    String  mMerchantTypeId;

    public String getMerchantTypeId() {
        return mMerchantTypeId;
    }

    public void setMerchantTypeId(String merchantTypeId) {
        mMerchantTypeId = merchantTypeId;
    }
    //</editor-fold>
    //<editor-fold desc="商户shopId">
    private    String  mShopId;

    public String getShopId() {
        return mShopId;
    }

    public void setShopId(String shopId) {
        mShopId = shopId;
    }
    //</editor-fold>
    //<editor-fold desc="商户合同Id">
    private    String  mMerchantContractId;

    public String getMerchantContractId() {
        return mMerchantContractId;
    }

    public void setMerchantContractId(String merchantContractId) {
        mMerchantContractId = merchantContractId;
    }
    //</editor-fold>
    //<editor-fold desc="商户名称">
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
    //</editor-fold>
    //<editor-fold desc="登录商户Id">
    private    String  KeyId;

    public String getKeyId() {
        return KeyId;
    }

    public void setKeyId(String keyId) {
        KeyId = keyId;
    }
    //</editor-fold>

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    public String getMerchantManagerId() {
        return MerchantManagerId;
    }

    private    String  MerchantManagerId;


    @Override
    public int getPagination() {
        return mPagination;
    }

    @Override
    public void setPagination(int pagination) {
        mPagination = pagination;
    }

    private int mPagination;

    @Override
    public int getRowNumber() {
        return mRowNumber;
    }

    @Override
    public void setRowNumber(int rowNumber) {
        mRowNumber = rowNumber;
    }

    private int mRowNumber;
    @Override
    public String getStartTag() {
        // The paging start tag is the server time rather than an id; when the JSON has no
        // CurrentServerTime it is null.
        return CurrentServerTime;
    }
    @Override
    public String getIdStr() {
        // The PageBuzObj identity is MerchantManagerId, which is null on beans made by the
        // no-argument constructor or by newAdditionInstance.
        return MerchantManagerId;
    }

    /**
     * Picks one of the given values by the status code passed in, not by this bean's DisplayStatus
     * field, which the parameter shadows. For example, (3, "-", "a", "b", "c", "d") returns "b",
     * while 1, 0 or any code above 5 returns def.
     */
    public <T> T getObj8DisplayStatus(int DisplayStatus, T def, T DisplayStatus_2, T DisplayStatus_3, T DisplayStatus_4, T DisplayStatus_5) {
        switch (DisplayStatus) {
            case 5:
                return DisplayStatus_5;
            case 4:
                return DisplayStatus_4;
            case 3:
                return DisplayStatus_3;
            case 2:
                return DisplayStatus_2;
            default:
                return def;
        }
    }

}
