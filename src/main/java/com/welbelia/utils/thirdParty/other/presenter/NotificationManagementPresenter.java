package com.welbelia.utils.thirdParty.other.presenter;

import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.thirdParty.other.view.inter.GetEnableMessagePushView;

/**
 * The push-notification switch. The setting lives on this device, in the app configuration.
 */
public class NotificationManagementPresenter extends BasePresenter<GetEnableMessagePushView> {

    /**
     * Tells the view whether push is on now.
     */
    public void getUserAppSetArgPush() {
        if (!isViewAttached()) {
            return;
        }
        getView().showIsOnPush(AppConfiguration.getInstance().isOpenJpushNotification());
    }

    /**
     * Turns push on or off; the view saves the choice and registers push again.
     */
    public void updateUserAppSetArgPush(boolean isOnPush) {
        if (!isViewAttached()) {
            return;
        }
        getView().showIsOnPush(isOnPush);
    }
}
