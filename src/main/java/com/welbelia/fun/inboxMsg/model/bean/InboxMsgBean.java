package com.welbelia.fun.inboxMsg.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;

import org.joda.time.DateTime;

/**
 * One notification in the inbox. ClassID and MsgID are those of the push that brought it; MsgID
 * is usually the page (URL or app URI) it opens. MsgModuleType names the module it comes from.
 */
public class InboxMsgBean implements PageBuzObj {

    private String InboxMsgId;
    private String ClassID;
    private String MsgID;
    private String Content;
    private String MsgModuleType;
    private boolean IsRead;
    private String AddTime;
    private String CurrentServerTime;

    private transient int mPagination;
    private transient int mRowNumber;
    private transient boolean mCheckInEditionMode;

    public String getInboxMsgId() {
        return InboxMsgId;
    }

    public String getClassID() {
        return ClassID;
    }

    public String getMsgID() {
        return MsgID;
    }

    public String getContent() {
        return Content;
    }

    public String getMsgModuleType() {
        return MsgModuleType;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }

    public DateTime getAddTime() {
        return AddTime == null ? new DateTime(0) : new DateTime(AddTime);
    }

    public boolean isCheckInEditionMode() {
        return mCheckInEditionMode;
    }

    public void setCheckInEditionMode(boolean checkInEditionMode) {
        mCheckInEditionMode = checkInEditionMode;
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
        return CurrentServerTime;
    }

    @Override
    public String getIdStr() {
        return InboxMsgId;
    }
}
