/*
 * Checks that a push carrying an app link to the common settings page is routed to
 * SettingsActivity showing its SettingsFragment. The test logs in, starts AppPushMsgActivity with
 * the link and opens it, then opens the settings activity it starts and inspects the merchant
 * module's container.
 */
package com.welbelia.fun.appPage;

import android.app.Activity;

import com.welbelia.basic.fun.pushMsg.view.page.AppPushMsgActivity;
import com.welbelia.basic.fun.settings.view.base.SettingsActivity;
import com.welbelia.basic.fun.settings.view.page.SettingsFragment;
import com.welbelia.testsupport.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * App links to the common pages this app holds (App://com.welbelia.local/hongkongCommon/...), which the app-page
 * router opens by their ARouter paths.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPageRouterTest extends StandInTest {

    @Test
    public void pushWithSettingsPageLinkOpensTheSettingsPage() throws Exception {
        Activity main = loginAndOpenMain("seller@shop.test", "seller123");
        // The push page is started directly with the link, as a received push would start it.
        AppPushMsgActivity.start(main, "App://com.welbelia.local/hongkongCommon/appSettingsPage");
        Activity push = open(waitForStart(main, AppPushMsgActivity.class));

        Activity settings = open(waitForStart(push, SettingsActivity.class));
        assertTrue(settings.getFragmentManager().findFragmentById(com.welbelia.MerchantModule.R.id.container_fragment)
                instanceof SettingsFragment);
    }
}
