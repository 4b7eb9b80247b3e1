package com.welbelia.fun.inboxMsg.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.inboxMsg.model.bean.InboxMsgBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * The paged list of inbox messages.
 */
public interface InboxMsgMultiListView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showInboxMsgListUi();

    /**
     * showLoadingPage: the first page is loading; refreshing: a load is running; loadingMore is
     * true when the end of the list was reached.
     */
    void showLoadingInboxMsgListUi(boolean showLoadingPage, boolean refreshing, boolean loadingMore);

    void showEmptyInboxMsgListUi();

    void showFailInboxMsgListUi();

    void showSelectedInboxMsgUiAction(InboxMsgBean bean);
}
