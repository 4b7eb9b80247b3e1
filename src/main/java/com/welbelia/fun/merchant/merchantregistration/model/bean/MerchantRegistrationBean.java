/*
 * A single page item carrying a registration id, a name and a server time string. It meets the
 * PageBuzObj contract by returning the id as getIdStr and the server time as getStartTag, and it
 * stores pagination and row number that its caller sets.
 */
package com.welbelia.fun.merchant.merchantregistration.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;

public class MerchantRegistrationBean implements PageBuzObj {
    public MerchantRegistrationBean() { }

    public MerchantRegistrationBean(String id, String name) {
        MerchantRegistrationId = id;
        Name = name;
    }

    private String MerchantRegistrationId;
    private String Name;
    private String CurrentServerTime;

    public final static String ID_LOCAL_ADDITION = "0";
    /**
     * Returns a bean whose strings are all null and whose pagination and row number are zero.
     */
    public static MerchantRegistrationBean newAdditionInstance() {
        return new MerchantRegistrationBean();
    }

    public String getName() {
        return Name;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    public String getMerchantRegistrationId() {
        return MerchantRegistrationId;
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

    @Override
    public String getStartTag() {
        // The server time doubles as the start tag, so this is null until CurrentServerTime is
        // filled; this class has no setter for that field.
        return CurrentServerTime;
    }

    @Override
    public String getIdStr() {
        return MerchantRegistrationId;
    }
}
