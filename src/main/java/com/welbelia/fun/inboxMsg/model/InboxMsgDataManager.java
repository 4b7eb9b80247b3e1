package com.welbelia.fun.inboxMsg.model;

public class InboxMsgDataManager {

    public static InboxMsgDataModel sInboxMsgDataModel = new InboxMsgDataModel();

    public static void destroyAllCache() {
        sInboxMsgDataModel.destroyAllCache();
    }
}
