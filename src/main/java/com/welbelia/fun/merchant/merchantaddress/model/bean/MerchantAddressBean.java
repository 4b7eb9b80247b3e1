/*
 * Holds one merchant address as an id, a name and a server time, plus the page index and row
 * number that the paging contract reads and writes. getIdStr and getStartTag give the id and the
 * server time under the contract's names.
 */
package com.welbelia.fun.merchant.merchantaddress.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;

public class MerchantAddressBean implements PageBuzObj {

    public final static String ID_LOCAL_ADDITION = "0";

    /**
     * Field names start with capitals. Gson, which the list presenter uses to serialize these
     * beans, writes each JSON key exactly as its field name.
     */
    private String MerchantAddressId;
    private String Name;
    private String CurrentServerTime;

    private int mPagination;
    private int mRowNumber;

    public MerchantAddressBean(){}

    public MerchantAddressBean(String merchantAddressId, String name){
        MerchantAddressId = merchantAddressId;
        Name = name;
    }

    /**
     * Every field stays null or zero in the returned bean.
     */
    public static MerchantAddressBean newAdditionInstance(){
        return new MerchantAddressBean();
    }

    public String getName() {
        return Name;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    public String getMerchantAddressId() {
        return MerchantAddressId;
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

    @Override
    public String getStartTag() {
        return CurrentServerTime;
    }

    @Override
    public String getIdStr() {
        return MerchantAddressId;
    }
}
