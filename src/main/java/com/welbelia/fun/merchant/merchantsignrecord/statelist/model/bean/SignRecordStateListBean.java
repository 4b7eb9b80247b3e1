/*
 * Serves two roles: a sign record state entry and a paged list row. Six static constants pair a
 * state id with a localized label read from the application context at class load, so the class
 * needs that context before it is first used. Row instances carry a record id, a name and a server
 * time. The PageBuzObj methods expose these as the paging id and start tag, while paging code sets
 * the pagination and row number.
 */
package com.welbelia.fun.merchant.merchantsignrecord.statelist.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;
import com.welbelia.basic.AppBaseApplication;
import com.welbelia.mainland.cic_merchant.R;

import java.io.Serializable;

public class SignRecordStateListBean implements PageBuzObj, Serializable {

    public final static String ID_LOCAL_ADDITION = "0";

    /**
     * Ids do not follow declaration order (NotPass is 3, In_Force is 2), so match states by
     * getSignRecordStateId, not by position.
     */
    public final static SignRecordStateListBean STATE_UnSign = new SignRecordStateListBean(0, AppBaseApplication.getContext().getString(R.string.cic_string_47));
    public final static SignRecordStateListBean STATE_Reviewing = new SignRecordStateListBean(1, AppBaseApplication.getContext().getString(R.string.cic_string_48));
    public final static SignRecordStateListBean STATE_NotPass = new SignRecordStateListBean(3, AppBaseApplication.getContext().getString(R.string.cic_string_49));
    public final static SignRecordStateListBean STATE_In_Force = new SignRecordStateListBean(2, AppBaseApplication.getContext().getString(R.string.cic_string_50));
    public final static SignRecordStateListBean STATE_Expired = new SignRecordStateListBean(4, AppBaseApplication.getContext().getString(R.string.cic_string_51));
    public final static SignRecordStateListBean STATE_WaitPay = new SignRecordStateListBean(5, AppBaseApplication.getContext().getString(R.string.cic_string_52));


    /**
     * Only the two state constructors set this field. Instances built any other way report 0, the
     * same id as STATE_UnSign.
     */
    private  int SignRecordStateId;
    private int StateNameId;
    private String StateName;


    private String Name;
    private String CurrentServerTime;
    private String MerchantSignRecordId;

    private int mPagination;
    private int mRowNumber;

    /**
     * Stores a label resource id and leaves StateName null. The constants use the String
     * constructor instead, so their getStateNameId returns 0.
     */
    public SignRecordStateListBean(int signRecordStateListId, int stateNameId) {
        SignRecordStateId = signRecordStateListId;
        StateNameId = stateNameId;
    }

    public SignRecordStateListBean(int signRecordStateListId, String stateName) {
        SignRecordStateId = signRecordStateListId;
        StateName = stateName;
    }

    public int getSignRecordStateId() {
        return SignRecordStateId;
    }

    public int getStateNameId() {
        return StateNameId;
    }

    public String getStateName() {
        return StateName;
    }

    public SignRecordStateListBean(){

    }

    /**
     * Builds a list row with a record id and a name. The state fields stay at 0 or null.
     */
    public SignRecordStateListBean(String merchantSignRecordId, String name) {

        MerchantSignRecordId = merchantSignRecordId;
        Name = name;
    }
    /**
     * Returns an instance with every field at its default, so its id and start tag are null.
     */
    public static SignRecordStateListBean newAdditionInstance() {
        return new SignRecordStateListBean();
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

    /**
     * The paging start tag is the row's server time string, which is null until it is filled in.
     */
    @Override
    public String getStartTag() {
        return CurrentServerTime;
    }

    /**
     * The sign record id also serves as the paging id.
     */
    @Override
    public String getIdStr() {
        return MerchantSignRecordId;
    }

}
