package com.welbelia.fun.inboxMsg.view.inter;

import android.support.v4.app.Fragment;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.fun.appPage.view.inter.AppPageStarterView;
import com.welbelia.mainland.cic_merchant.R;

/**
 * The activity that hosts the inbox pages (a FragmentActivity): it gives the title bar, the user,
 * app-page starting and going back.
 */
public interface InboxMsgContainerView extends CaBaseContainerView, AppPageStarterView,
        UserBadAuthorityView<UserInterface>, AppPageContainerView {

    int mContainerResID = R.id.containerFl_inbox_msg_activity_main;

    InboxMsgTitleBarView getInboxMsgToolBarView();

    /**
     * Tells the host which page now owns back presses.
     */
    void setCurrentFragment(Fragment currentFragment);

    /**
     * Leaves the current inbox page (the activity closes with its last page).
     */
    void pageBack();
}
