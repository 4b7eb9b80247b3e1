/*
 * Carries one record's type, name, description, attention text, id and server time, and fits it
 * into the paging contract of PageBuzObj. getIdStr exposes the record id, getStartTag exposes the
 * server time string, and pagination and row number are plain settable counters. Unlike
 * FacilityAttentionDetailsBean, the getters here pass null through unchanged.
 */
package com.welbelia.fun.merchant.merchantotherinfo.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;

public class MerchantOtherInfoBean implements PageBuzObj{
    public static final String ID_LOCAL_ADDITION = "0";

    private int Type;

    public int getType() {
        return Type;
    }

    private String Description;//描述 注意事项详情

    public String getDescription() {
        return Description;
    }

    private String Attention;//注意事项

    public String getAttention() {
        return Attention;
    }

    /**
     * Builds a bean with every field at its default: null strings, and zero for Type and both
     * counters.
     */
    public static MerchantOtherInfoBean newAdditionInstance() {
        MerchantOtherInfoBean model =  new MerchantOtherInfoBean();
        return model;
    }

    public MerchantOtherInfoBean(){

    }

    /**
     * Only the id and name are set, so Type stays 0 and the other strings stay null.
     */
    public MerchantOtherInfoBean(String Id,String Name){
        this.MerchantOtherInfoId=Id;
        this.Name=Name;
    }

    private String Name;
    private String CurrentServerTime;
    private String MerchantOtherInfoId;

    public String getName() {
        return Name;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    public String getMerchantOtherInfoId() {
        return MerchantOtherInfoId;
    }

    private int mPagination;

    @Override
    public int getPagination() {
        return mPagination;
    }

    @Override
    public void setPagination(int pagination) {
        mPagination = pagination;
    }

    private int mRowNumber;

    @Override
    public int getRowNumber() {
        return mRowNumber;
    }

    @Override
    public void setRowNumber(int rowNumber) {
        mRowNumber = rowNumber;
    }
    /**
     * The paging start tag is the server time string, and is null if that was never filled.
     */
    @Override
    public String getStartTag() {
        return CurrentServerTime;
    }

    @Override
    public String getIdStr() {
        return MerchantOtherInfoId;
    }
}
