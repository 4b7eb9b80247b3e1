/*
 * Tests what happens when a push notification is clicked. Each test logs the owner in, builds the
 * click JSON with notification, and passes it as a data Uri or as an extra. openPush then follows
 * the chain of started activities to AppPushMsgActivity. Each test checks what the message leads
 * to, a web page or a dialog, and whether the server's inboxMessages marks it read. forgetPush
 * clears the push a test leaves behind, so the next test starts without it.
 */
package com.welbelia.basic.fun.pushMsg;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.fun.main.view.base.OnePiexlActivity;
import com.welbelia.basic.fun.pushMsg.view.page.AppPushMsgActivity;
import com.welbelia.basic.pub.view.WebViewActivity;
import com.welbelia.fun.videoservice.other.PushMsgBeanUtils;
import com.welbelia.fun.videoservice.other.model.bean.StartVideoAutoUnlockMessage;
import com.welbelia.testsupport.StandInTest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Opening a push notification: the click reaches OnePiexlActivity (data Uri or extra "JMessageExtra"), which opens
 * MainActivity with the sticky PUSH_MSG; MainActivity starts AppPushMsgActivity, which handles the message by its
 * classID. The owner's pushed messages are in inboxMessages of stubs/server/merchant-data.json.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMsgTest extends StandInTest {

    @After
    public void forgetPush() {
        // The sticky event and the saved push bean outlive a test; without removing them, the next
        // test could see this test's push.
        EventBus.getDefault().removeStickyEvent(StartVideoAutoUnlockMessage.class);
        PushMsgBeanUtils.getInstance().setlPushMsgBean(null);
    }

    @Test
    public void ownerOpensWebPushAndGetsItsPageMarkedRead() throws Exception {
        // Passed as the data Uri. The page opens at once and the push page finishes.
        String click = notification(10001, "https://shop-service.example/notice/7012", "Your shop photos have been reviewed");
        Activity push = openPush(new Intent().setData(Uri.parse(click)));

        String url = waitForStart(push, WebViewActivity.class).getStringExtra(WebViewActivity.INTENT_GET_WEB_URL);
        assertTrue(url, url.startsWith("https://shop-service.example/notice/7012"));
        assertTrue(push.isFinishing());
        assertTrue(waitFor(isRead("7012")));
    }

    @Test
    public void ownerOpensLocalDialogPushAndReadsItInADialog() throws Exception {
        // The content is shown in a dialog, and the negative button closes the push page.
        Activity push = openPush(extra(notification(10001, "App://com.welbelia.local/common/showLocalDialog", "Shop closed on Sunday")));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Shop closed on Sunday", message(dialog));
        assertTrue(tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)));
        assertTrue(waitFor(closes(push)));
    }

    @Test
    public void ownerOpensMessagePushAndReadsItInADialog() throws Exception {
        // A push carrying message id 7011 is marked read and shown in a dialog; the positive
        // button closes the page.
        Activity push = openPush(extra(notification(0, "7011", "Maintenance tonight from 23:00 to 01:00")));

        assertTrue(waitFor(isRead("7011")));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Maintenance tonight from 23:00 to 01:00", message(dialog));
        assertTrue(tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(waitFor(closes(push)));
    }

    @Test
    public void ownerConfirmsPushThenGetsItsPageMarkedRead() throws Exception {
        // Here a dialog comes first, and only its positive button opens the page and marks 7010
        // read.
        Activity push = openPush(extra(notification(10002, "https://www.cic.example/contract/7010", "Your merchant contract has been approved")));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your merchant contract has been approved", message(dialog));
        assertTrue(tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE)));
        String url = waitForStart(push, WebViewActivity.class).getStringExtra(WebViewActivity.INTENT_GET_WEB_URL);
        assertTrue(url, url.startsWith("https://www.cic.example/contract/7010"));
        assertTrue(push.isFinishing());
        assertTrue(waitFor(isRead("7010")));
    }

    /** The JSON a notification click carries, as JPush gives it. */
    private static String notification(int classId, String msgId, String content) throws Exception {
        // n_extras is itself a JSON string inside the outer object, and classID is a string, as
        // built here.
        return new JSONObject().put("n_title", "Merchant").put("n_content", content)
                .put("n_extras", new JSONObject().put("classID", String.valueOf(classId)).put("msgID", msgId).toString())
                .toString();
    }

    private static Intent extra(String click) {
        // Passes the click JSON as the JMessageExtra extra instead of a data Uri.
        return new Intent().putExtra("JMessageExtra", click);
    }

    /** Logs the owner in, clicks the notification and follows OnePiexlActivity to MainActivity to AppPushMsgActivity. */
    private static Activity openPush(Intent click) throws Exception {
        loginAndOpenMain("owner@cic.test", "owner123");
        Activity onePixel = open(click.setClass(RuntimeEnvironment.getApplication(), OnePiexlActivity.class));
        // OnePiexlActivity forwards the click and finishes at once.
        assertTrue(onePixel.isFinishing());
        Activity main = open(waitForStart(onePixel, MainActivity.class));
        return open(waitForStart(main, AppPushMsgActivity.class));
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static Callable<Boolean> closes(final Activity page) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        };
    }

    private Callable<Boolean> isRead(final String inboxMsgId) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (JsonElement element : mServer.state().list("inboxMessages")) {
                    JsonObject message = element.getAsJsonObject();
                    if (inboxMsgId.equals(message.get("InboxMsgId").getAsString())) {
                        return message.get("IsRead").getAsBoolean();
                    }
                }
                // Returns false when the message is not in the server state.
                return false;
            }
        };
    }
}
