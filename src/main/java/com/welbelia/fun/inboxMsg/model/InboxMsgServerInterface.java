package com.welbelia.fun.inboxMsg.model;

import com.google.gson.JsonObject;
import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.fun.inboxMsg.InboxMsgModule;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.MultiPageRequesterV2;
import com.welbelia.utils.serverrequest.RequestArg;

/**
 * Server requests of the inbox. Each sends one JsonData string: the base fields, the user, and
 * the fields of the call. Replies carry StateList/ResultData.
 */
public class InboxMsgServerInterface {

    static private void setBaseArguments(JsonObject obj, UserInterface user) {
        InboxMsgModule module = InboxMsgModule.getInstance();
        obj.addProperty("Version", "1.0.0");
        obj.addProperty("MasterSecret", module.getBgServerOption().getMasterSecret());
        EstateInterface estate = module.getEstate();
        obj.addProperty("AppEstateId", estate == null ? null : estate.getAppEstateId());
        obj.addProperty("DeviceInfo", SysRes.getDeviceInfo(module.getContext()));
        obj.addProperty("ClientType", Integer.valueOf(2));
        obj.addProperty("Language", SysRes.chooseContentAccordingToLanguageMode(module.getLanguageMode(),
                Integer.valueOf(3), Integer.valueOf(2), Integer.valueOf(1)));
        obj.addProperty("UserId", user.getUserId());
        obj.addProperty("UserToken", user.getUserToken());
    }

    static private RequestArg[] toArgs(JsonObject obj) {
        return new RequestArg[]{new RequestArg("JsonData", obj.toString())};
    }

    /**
     * One page of the user's notifications, newest first.
     */
    public static class GetMultiInboxMsgList extends MultiPageRequesterV2 {
        private final String mAppId;
        private final UserInterface mUser;

        public GetMultiInboxMsgList(int startPage, String startTimeTag, String appId, UserInterface user) {
            super(startPage, startTimeTag);
            mAppId = appId;
            mUser = user;
        }

        public static GetMultiInboxMsgList getInstance(String appId, UserInterface user) {
            return new GetMultiInboxMsgList(1, "2015-08-01T00:00:00", appId, user);
        }

        @Override
        public String getMethodName() {
            return "GetInboxMsgList";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            return "通知中心列表: JsonData{base, UserId, UserToken, AppId, CurrentServerTime, page}"
                    + " -> ResultData[{InboxMsgId, ClassID, MsgID, Content, MsgModuleType, IsRead, AddTime, CurrentServerTime}]";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonObject obj = new JsonObject();
            setBaseArguments(obj, mUser);
            obj.addProperty("AppId", mAppId);
            obj.addProperty("CurrentServerTime", getStartTag());
            obj.addProperty("page", getPage());
            return toArgs(obj);
        }
    }

    /**
     * Marks or deletes the notifications whose ids are listed, comma separated.
     */
    public static class OperateInboxMsg implements HttpRequestableV2 {
        public static final String MARK_READ = "MarkReadInboxMsg";
        public static final String DELETE = "DeleteInboxMsg";

        private final String mMethodName;
        private final String mInboxMsgIds;
        private final UserInterface mUser;

        public OperateInboxMsg(String methodName, String inboxMsgIds, UserInterface user) {
            mMethodName = methodName;
            mInboxMsgIds = inboxMsgIds;
            mUser = user;
        }

        @Override
        public String getMethodName() {
            return mMethodName;
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            return mMethodName + ": JsonData{base, UserId, UserToken, InboxMsgIds:\"id1,id2\"} -> ResultData{ResultType, ResultMessage}";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonObject obj = new JsonObject();
            setBaseArguments(obj, mUser);
            obj.addProperty("InboxMsgIds", mInboxMsgIds);
            return toArgs(obj);
        }
    }

    /**
     * Marks read the notification that a push (class id, message id) put in the inbox.
     */
    public static class MarkReadInboxMsg4Jpush implements HttpRequestableV2 {
        private final String mClassId;
        private final String mMsgId;
        private final String mContent;
        private final UserInterface mUser;

        public MarkReadInboxMsg4Jpush(String classId, String msgId, String content, UserInterface user) {
            mClassId = classId;
            mMsgId = msgId;
            mContent = content;
            mUser = user;
        }

        @Override
        public String getMethodName() {
            return "MarkReadInboxMsg4Jpush";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            return "MarkReadInboxMsg4Jpush: JsonData{base, UserId, UserToken, ClassID, MsgID, Content} -> ResultData{ResultType, ResultMessage}";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonObject obj = new JsonObject();
            setBaseArguments(obj, mUser);
            obj.addProperty("ClassID", mClassId);
            obj.addProperty("MsgID", mMsgId);
            obj.addProperty("Content", mContent);
            return toArgs(obj);
        }
    }

    /**
     * Number of the user's unread notifications.
     */
    public static class GetUnReadInboxMsgCount implements HttpRequestableV2 {
        private final String mAppId;
        private final UserInterface mUser;

        public GetUnReadInboxMsgCount(String appId, UserInterface user) {
            mAppId = appId;
            mUser = user;
        }

        @Override
        public String getMethodName() {
            return "GetUnReadInboxMsgCount";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            return "GetUnReadInboxMsgCount: JsonData{base, UserId, UserToken, AppId} -> ResultData{UnReadMsgCount}";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonObject obj = new JsonObject();
            setBaseArguments(obj, mUser);
            obj.addProperty("AppId", mAppId);
            return toArgs(obj);
        }
    }
}
