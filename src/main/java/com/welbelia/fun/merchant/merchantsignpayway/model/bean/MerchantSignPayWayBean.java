/*
 * Holds one pay-way row, plus the page and row position that the paged list sets through
 * PageBuzObj.
 */
package com.welbelia.fun.merchant.merchantsignpayway.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;

/**
 * One way to pay a merchant contract (GetmContractPayWay): id and name. Id "5" is cash.
 */
public class MerchantSignPayWayBean implements PageBuzObj {

    public static final String CASH_PAY_WAY_ID = "5";

    private String PayWayId;
    private String PayWayName;
    private String CurrentServerTime;

    /**
     * Marked transient, so these loader-set values stay out of serialized data.
     */
    private transient int mPagination;
    private transient int mRowNumber;

    public String getPayWayId() {
        return PayWayId;
    }

    public String getPayWayName() {
        return PayWayName;
    }

    public boolean isCashPayWay() {
        // The constant is on the left, so a null PayWayId gives false instead of throwing.
        return CASH_PAY_WAY_ID.equals(PayWayId);
    }

    @Override
    public int getPagination() {
        return mPagination;
    }

    @Override
    public void setPagination(int page) {
        mPagination = page;
    }

    @Override
    public int getRowNumber() {
        return mRowNumber;
    }

    @Override
    public void setRowNumber(int row) {
        mRowNumber = row;
    }

    @Override
    public String getStartTag() {
        // The row's CurrentServerTime serves as the paging start tag.
        return CurrentServerTime;
    }

    @Override
    public String getIdStr() {
        return PayWayId;
    }
}
