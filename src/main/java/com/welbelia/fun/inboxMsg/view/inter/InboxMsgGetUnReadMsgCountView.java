package com.welbelia.fun.inboxMsg.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

/**
 * A page that shows the number of unread inbox messages; the new count comes through
 * InboxMsgGetUnReadMsgCountPresenter.Listener.
 */
public interface InboxMsgGetUnReadMsgCountView extends BaseView, UserBadAuthorityView<UserInterface> {
}
