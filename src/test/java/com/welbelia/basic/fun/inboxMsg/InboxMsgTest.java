/*
 * Drives the merchant inbox end to end through Robolectric: each test logs the owner in, opens the
 * inbox from the home's icon, and checks both the screen and the inboxMessages state that mServer
 * keeps. Tests change that state directly to set up cases, and read it back to prove that marks
 * and deletes reached the server. The private factories build Callable conditions for waitFor,
 * while row, list and editButton find views by id or by a row's content text.
 */
package com.welbelia.basic.fun.inboxMsg;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welbelia.basic.fun.inboxMsg.view.base.InboxMsgActivity;
import com.welbelia.basic.pub.view.WebViewActivity;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgContainerView;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.testsupport.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The notification centre, opened from the inbox icon of the CIC merchant home: the owner's messages
 * (inboxMessages in stubs/server/merchant-data.json, 12 for owner@cic.test of which 5 unread), opened, marked read
 * and deleted one by one or in edit mode, and the unread count on the home icon.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxMsgTest extends StandInTest {

    /**
     * The first page shows 10 of the 12 messages. Scrolling to the end loads the last 2, and a
     * refresh goes back to the first page with fresh content.
     */
    @Test
    public void ownerOpensInboxAndScrollsAndPullsToRefreshTheMessages() throws Exception {
        Activity inbox = openInbox(loginAndOpenMerchantHome("owner@cic.test", "owner123"));
        RecyclerView list = list(inbox);
        assertTrue(waitFor(count(list, 10)));
        assertNotNull(row(list, "Your shop photos have been reviewed"));

        // Without measure and layout the list has no size and scrollBy would not move it. The 1080
        // by 600 layout gives it a viewport, and 20000 pixels is far past the last row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 600);
        list.scrollBy(0, 20000);
        assertTrue(waitFor(count(list, 12)));

        // The content is changed on the server side only, so the new text can appear only if the
        // refresh reloads from the server.
        message("7012").addProperty("Content", "Your shop photos were reviewed again");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) inbox.findViewById(R.id.SwipeRefreshLayout_inbox_msg_fragment_list);
        // SwipeRefreshLayout notifies its listener only for a pull gesture, not for setRefreshing,
        // so the listener is read from the private field and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(waitFor(shows(list, "Your shop photos were reviewed again")));
        // After the refresh the list holds just the first page again, not the 12 rows loaded by
        // scrolling.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void ownerOpensUnreadMessageMarksItReadAndGetsItsPage() throws Exception {
        Activity inbox = openInbox(loginAndOpenMerchantHome("owner@cic.test", "owner123"));
        assertTrue(waitFor(shows(list(inbox), "Your shop photos have been reviewed")));
        assertTrue(tap(row(list(inbox), "Your shop photos have been reviewed").findViewById(R.id.ContentLl_inbox_msg_item_list)));

        Intent web = waitForStart(inbox, WebViewActivity.class);
        String url = web.getStringExtra(WebViewActivity.INTENT_GET_WEB_URL);
        assertTrue(url, url.contains("https://shop-service.example/notice/7012?UserId="));
        assertTrue(url, url.contains("UserToken="));
        assertTrue(waitFor(isRead("7012")));
    }

    @Test
    public void ownerOpensLocalNoticeAndReadsItInADialog() throws Exception {
        Activity inbox = openInbox(loginAndOpenMerchantHome("owner@cic.test", "owner123"));
        assertTrue(waitFor(shows(list(inbox), "Maintenance tonight from 23:00 to 01:00")));
        assertTrue(tap(row(list(inbox), "Maintenance tonight from 23:00 to 01:00").findViewById(R.id.ContentLl_inbox_msg_item_list)));

        assertTrue(waitFor(isRead("7011")));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Maintenance tonight from 23:00 to 01:00",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE)));
    }

    @Test
    public void ownerOpensLocalNoticeWithoutClassIdAndReadsItInADialog() throws Exception {
        // This is set before the inbox opens, so the loaded list already has the blank ClassID;
        // the dialog must still appear.
        message("7011").addProperty("ClassID", "");
        Activity inbox = openInbox(loginAndOpenMerchantHome("owner@cic.test", "owner123"));
        assertTrue(waitFor(shows(list(inbox), "Maintenance tonight from 23:00 to 01:00")));
        assertTrue(tap(row(list(inbox), "Maintenance tonight from 23:00 to 01:00").findViewById(R.id.ContentLl_inbox_msg_item_list)));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("Maintenance tonight from 23:00 to 01:00",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE)));
    }

    @Test
    public void ownerChecksMessagesInEditModeMarksThemReadAndDeletesOne() throws Exception {
        final Activity inbox = openInbox(loginAndOpenMerchantHome("owner@cic.test", "owner123"));
        RecyclerView list = list(inbox);
        assertTrue(waitFor(count(list, 10)));
        assertTrue(tap(editButton(inbox)));
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.OperationBtnsLy_inbox_msg_fragment_list).getVisibility());

        tapContent(list, "New takeout order A1009");
        tapContent(list, "Order A1008 has been paid");
        assertTrue(tap(inbox.findViewById(R.id.MarkReadBtn_inbox_msg_fragment_list)));
        assertTrue(waitFor(isRead("7009")));
        assertTrue(waitFor(isRead("7008")));
        // Message 7012 was not checked, so it stays unread.
        assertEquals(false, message("7012").get("IsRead").getAsBoolean());
        // the list reloads after marking: its rows come back unchecked
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View row = row(list(inbox), "New takeout order A1009");
                return row != null && !((CheckBox) row.findViewById(R.id.CheckBox_inbox_msg_item_list)).isChecked();
            }
        }));

        // The rows came back unchecked, so only 7007 is checked for the delete.
        tapContent(list, "Holiday opening hours updated");
        assertTrue(tap(inbox.findViewById(R.id.DeleteBtn_inbox_msg_fragment_list)));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The message must be gone both from the server state and from the list.
                return message("7007") == null && row(list(inbox), "Holiday opening hours updated") == null;
            }
        }));
    }

    @Test
    public void ownerReloadsTheEmptyInboxAndCanStillEditTheMessages() throws Exception {
        // The seeded messages are copied first. The server's array is then emptied in place, so
        // the same array can be refilled later.
        JsonArray messages = mServer.state().list("inboxMessages");
        JsonArray seeded = messages.deepCopy();
        while (messages.size() > 0) {
            messages.remove(0);
        }
        final Activity inbox = openInbox(loginAndOpenMerchantHome("owner@cic.test", "owner123"));
        final View empty = inbox.findViewById(R.id.emptyTv_inbox_msg_fragment_list);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.isShown();
            }
        }));

        messages.addAll(seeded);
        // Tapping the empty view reloads the list. The refilled messages must show their first
        // page of 10, and edit mode must still open.
        assertTrue(tap(empty));
        assertTrue(waitFor(count(list(inbox), 10)));
        assertTrue(tap(editButton(inbox)));
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.OperationBtnsLy_inbox_msg_fragment_list).getVisibility());
    }

    @Test
    public void ownerSwipesMessageToMarkItReadThenToDeleteIt() throws Exception {
        final Activity inbox = openInbox(loginAndOpenMerchantHome("owner@cic.test", "owner123"));
        assertTrue(waitFor(shows(list(inbox), "New takeout order A1009")));
        View row = row(list(inbox), "New takeout order A1009");
        assertTrue(tap(row.findViewById(R.id.MarkReadBtn_inbox_msg_item_list)));
        assertTrue(waitFor(isRead("7009")));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View read = row(list(inbox), "New takeout order A1009");
                return read != null && read.findViewById(R.id.MarkReadBtn_inbox_msg_item_list).getVisibility() == View.GONE;
            }
        }));

        assertTrue(tap(row(list(inbox), "New takeout order A1009").findViewById(R.id.DeleteBtn_inbox_msg_item_list)));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return message("7009") == null && row(list(inbox), "New takeout order A1009") == null;
            }
        }));
    }

    @Test
    public void ownerSeesUnreadCountOnHomeInboxIconAndItDropsAfterReading() throws Exception {
        Intent homeIntent = waitForStart(loginAndOpenMain("owner@cic.test", "owner123"), MerchantSignActivity.class);
        ActivityController<MerchantSignActivity> home = Robolectric.buildActivity(MerchantSignActivity.class, homeIntent).setup();
        final TextView badge = (TextView) home.get().findViewById(R.id.InboxMsgTv_merchantsign_title_bar);
        assertTrue(waitFor(text(badge, "5")));

        Activity inbox = openInbox(home.get());
        assertTrue(waitFor(shows(list(inbox), "New takeout order A1009")));
        assertTrue(tap(row(list(inbox), "New takeout order A1009").findViewById(R.id.MarkReadBtn_inbox_msg_item_list)));
        assertTrue(waitFor(isRead("7009")));
        inbox.onBackPressed();
        assertTrue(inbox.isFinishing());

        // Takes the home through stop and back to resumed, as returning from the inbox does, so it
        // can show the new count.
        home.pause().stop().restart().start().resume();
        assertTrue(waitFor(text(badge, "4")));
    }

    /** Taps the home's inbox icon once the home has set it up (after reloading the user). */
    private Activity openInbox(Activity home) throws Exception {
        final View icon = home.findViewById(R.id.InboxMsgRl_merchantsign_title_bar);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return icon.hasOnClickListeners();
            }
        }));
        assertTrue(tap(icon));
        // Opens the InboxMsgActivity intent the home started and returns that page.
        return open(waitForStart(home, InboxMsgActivity.class));
    }

    private static RecyclerView list(Activity inbox) {
        return (RecyclerView) inbox.findViewById(R.id.list_rv_inbox_msg_fragment_list);
    }

    private static View row(RecyclerView list, String content) {
        // Rows are matched by the text of their content TextView.
        return row(list, R.id.ContentTv_inbox_msg_item_list, content);
    }

    private static void tapContent(RecyclerView list, String content) {
        View row = row(list, content);
        // The content text is the failure message, naming the row that was not found.
        assertNotNull(content, row);
        assertTrue(tap(row.findViewById(R.id.ContentLl_inbox_msg_item_list)));
    }

    /** The visible edit button of the inbox title bar: an ImageView that is not the navigation button. */
    private static View editButton(Activity inbox) {
        Toolbar toolbar = ((InboxMsgContainerView) inbox).getInboxMsgToolBarView().getToolbar();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // ImageButton extends ImageView, so the ImageButton check is what skips the navigation
            // button; hidden ImageViews are skipped as well.
            if (child instanceof ImageView && !(child instanceof ImageButton) && child.getVisibility() == View.VISIBLE) {
                return child;
            }
        }
        throw new AssertionError("no edit button");
    }

    private static Callable<Boolean> count(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This is false while the fragment has not yet set an adapter.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        };
    }

    private static Callable<Boolean> shows(final RecyclerView list, final String content) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(list, content) != null;
            }
        };
    }

    private static Callable<Boolean> text(final TextView view, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The badge must also be visible, so a hidden badge with matching text does not
                // pass.
                return view.getVisibility() == View.VISIBLE && text.equals(view.getText().toString());
            }
        };
    }

    private Callable<Boolean> isRead(final String inboxMsgId) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads the server's IsRead flag, not the screen.
                return message(inboxMsgId).get("IsRead").getAsBoolean();
            }
        };
    }

    /**
     * A linear search of the server messages by InboxMsgId. It returns null when the message is
     * absent, which is how the delete tests detect removal.
     */
    private JsonObject message(String inboxMsgId) {
        for (JsonElement element : mServer.state().list("inboxMessages")) {
            if (inboxMsgId.equals(element.getAsJsonObject().get("InboxMsgId").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
