package com.welbelia.utils.thirdParty.other.view.inter;

import com.welbelia.utils.mvp.BaseView;

/**
 * A page told whether push notifications are on, to save the setting and register push again.
 */
public interface GetEnableMessagePushView extends BaseView {

    void showIsOnPush(boolean isOnPush);
}
