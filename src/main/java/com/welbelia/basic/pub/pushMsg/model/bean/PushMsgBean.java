/*
 * Holds one push message (class id, message id and alert text) as a pageable list item. The paging
 * interface is served by the stored pagination and row number, by getIdStr, which reports the
 * class id as text, and by getStartTag, which returns CurrentServerTime. No constructor or setter
 * in this class assigns CurrentServerTime.
 */
package com.welbelia.basic.pub.pushMsg.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;

import java.io.Serializable;

public class PushMsgBean implements PageBuzObj, Serializable {
    private String CurrentServerTime;

    private String mAlertStr;
    public String getAlertStr() {
        return mAlertStr;
    }

    private int mClassId;
    public int getClassId() {
        return mClassId;
    }

    private int mPagination;
    @Override
    public int getPagination() {
        return mPagination;
    }
    @Override
    public void setPagination(int i) {
        this.mPagination = i;
    }

    private int mRowNumber;
    @Override
    public int getRowNumber() {
        return mRowNumber;
    }

    @Override
    public void setRowNumber(int i) {
        this.mRowNumber = i;
    }

    private final String mMsgId;
    public String getMsgId() {
        return mMsgId;
    }

    @Override
    public String getIdStr() {
        // The list id comes from the class id, not the message id: classId 7 gives "7".
        return String.valueOf(this.mClassId);
    }

    @Override
    public String getStartTag() {
        return CurrentServerTime;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    public PushMsgBean(int classId, String msgId, String alertStr) {
        super();
        mClassId = classId;
        mMsgId = msgId;
        mAlertStr = alertStr;
    }

    public static final String ID_LOCAL_ADDITION = "LOCAL_ADDITION_ID_PushMsg";
    /**
     * 获取一个本地的加入到消息列表的项目
     */
    public static PushMsgBean newAdditionInstance() {
        // The local addition item has class id 0, so getIdStr gives "0", and its message id and
        // alert text are empty strings.
        return new PushMsgBean(0,"","");
    }
}
