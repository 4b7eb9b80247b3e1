package com.welbelia.basic.fun.pushMsg.view.inter;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgOperationsView;

/**
 * A page that handles one push message: it opens app pages, marks the message read and closes.
 */
public interface PushMsgView extends AppPageStarterView, InboxMsgOperationsView {
    void closePage();
}
