/*
 * Opens gift pages from app links and checks what they show by collecting the text of every
 * TextView in the page's window. push starts AppPushMsgActivity with a link and opens it, while
 * link opens MainActivity directly with an ACTION_VIEW intent; each test then follows the gift
 * activity that page starts. showsLines is a polling condition for waitFor that walks the view
 * tree with texts. It passes only when every expected line appears as a whole text.
 */
package com.welbelia.fun.givingGift;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.fun.pushMsg.view.page.AppPushMsgActivity;
import com.welbelia.fun.givingGift.gift.impl.GiftActivity;
import com.welbelia.fun.givingGift.giftredemptrecord.impl.GiftRedemptRecordActivity;
import com.welbelia.testsupport.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/**
 * Gift pages opened by app links (App://com.welbelia.local/GivingGiftModule/...) as the app gets them: in a push
 * (AppPushMsgActivity) or a link that opens the app (MainActivity with ACTION_VIEW), for the logged-in seller.
 */
@RunWith(RobolectricTestRunner.class)
public class GivingGiftTest extends StandInTest {
    /**
     * The prefix of every gift link; a page name and its query follow, as in MODULE +
     * "GiftDetail?GiftId=3001".
     */
    private static final String MODULE = "App://com.welbelia.local/GivingGiftModule/";

    @Test
    public void giftPushOpensGiftDetailWithRedeemedCount() throws Exception {
        Activity main = loginAndOpenMain("seller@shop.test", "seller123");
        Activity page = open(waitForStart(push(main, MODULE + "GiftDetail?GiftId=3001"), GiftActivity.class));
        // Each line must match a whole TextView text. The remaining quantity follows from the
        // others: 50 minus 3 redeemed gives 47.
        assertTrue(waitFor(showsLines(page, "GiftId: 3001", "Quantity: 50", "RedeemedQuantity: 3", "RemainingQuantity: 47")));
    }

    @Test
    public void giftOfAnotherSellersShopShowsMessageAndClosesPage() throws Exception {
        Activity main = loginAndOpenMain("seller@shop.test", "seller123");
        final Activity page = open(waitForStart(push(main, MODULE + "GiftDetail?GiftId=3004"), GiftActivity.class));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Gift 3004 belongs to another seller's shop, so the toast and the finishing page
                // must both hold on the same poll.
                return "The gift does not exist".equals(ShadowToast.getTextOfLatestToast()) && page.isFinishing();
            }
        }));
    }

    @Test
    public void redemptRecordLinkOpensThatRecord() throws Exception {
        loginAndOpenMain("seller@shop.test", "seller123");
        // The main page from login is not used here: the link opens a new MainActivity, and that
        // activity starts the record page.
        Activity main = link(MODULE + "GiftRedemptRecordDetail?GiftRedemptRecordId=4003");
        Activity page = open(waitForStart(main, GiftRedemptRecordActivity.class));
        assertTrue(waitFor(showsLines(page, "GiftRedemptRecordId: 4003", "GiftId: 3002", "CustomerName: Wong Ka Ho")));
    }

    @Test
    public void giftRedeemLinkOpensSellersLatestRedemptRecord() throws Exception {
        loginAndOpenMain("seller@shop.test", "seller123");
        // This link carries no record id, and the page is expected to show record 4002 as the
        // seller's latest.
        Activity main = link(MODULE + "GiftRedeemDetail");
        Activity page = open(waitForStart(main, GiftRedemptRecordActivity.class));
        assertTrue(waitFor(showsLines(page, "GiftRedemptRecordId: 4002", "RedeemCode: GR4002")));
    }

    /** A push carrying the link arrives: its page hands the link to the app-page starter. */
    private static Activity push(Activity from, String url) throws Exception {
        AppPushMsgActivity.start(from, url);
        return open(waitForStart(from, AppPushMsgActivity.class));
    }

    /** The link opens the app: MainActivity started with ACTION_VIEW and the link as data. */
    private static Activity link(String url) {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(url), RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static Callable<Boolean> showsLines(final Activity page, final String... lines) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> shown = new ArrayList<>();
                texts(page.getWindow().getDecorView(), shown);
                for (String line : lines) {
                    // A line that is only part of a longer text does not count, because the list
                    // holds whole texts.
                    if (!shown.contains(line)) {
                        return false;
                    }
                }
                return true;
            }
        };
    }

    private static void texts(View view, List<String> into) {
        // Buttons and edit fields are TextViews too, and views are collected depth-first whether
        // or not they are visible.
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
