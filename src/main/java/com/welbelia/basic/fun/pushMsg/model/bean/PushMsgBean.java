/*
 * Holds one push message (class id, message id and alert text) together with the paging fields
 * that PageBuzObj asks for, so the message can be shown as a row of a paged list.
 */
package com.welbelia.basic.fun.pushMsg.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;

import java.io.Serializable;

public class PushMsgBean implements PageBuzObj, Serializable {

    public static final String ID_LOCAL_ADDITION = "LOCAL_ADDITION_ID_PushMsg";


    private int mClassId;

    private final String mMsgId;

    private String mAlertStr;

    public PushMsgBean(int lClassId, String lMsgId, String lAlertStr) {
        mClassId = lClassId;
        mMsgId = lMsgId;
        mAlertStr = lAlertStr;
    }

    public String getAlertStr() {
        return mAlertStr;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public int getClassId() {
        return mClassId;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }



    private int mPagination;
    private int mRowNumber;
    private String CurrentServerTime;




    @Override
    public int getPagination() {
        return mPagination;
    }

    @Override
    public void setPagination(int pgnt) {
        mPagination = pgnt;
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
        // The start tag is the same CurrentServerTime value that getCurrentServerTime returns.
        return CurrentServerTime;
    }

    @Override
    public String getIdStr() {
        // Identifies the item by its class id, not by its message id: class id 7 gives "7",
        // whatever mMsgId holds.
        return String.valueOf(mClassId);
    }

    /**
     * Builds an entry with class id 0 and empty message id and alert, so getIdStr gives "0".
     */
    public static PushMsgBean newAdditionInstance() {
        return new PushMsgBean(0, "", "");
    }

}
