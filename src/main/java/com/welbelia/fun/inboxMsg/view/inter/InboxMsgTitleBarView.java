package com.welbelia.fun.inboxMsg.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

/**
 * Inbox title bar: a title, and "edit" / "finish" buttons for the multi-select mode.
 */
public interface InboxMsgTitleBarView extends CaBaseTitleBarView<InboxMsgTitleBarView> {

    InboxMsgTitleBarView showEdition(boolean isShow);

    InboxMsgTitleBarView showFinish(boolean isShow);

    InboxMsgTitleBarView clickEdition(View.OnClickListener onClickListener);

    InboxMsgTitleBarView clickFinish(View.OnClickListener onClickListener);
}
