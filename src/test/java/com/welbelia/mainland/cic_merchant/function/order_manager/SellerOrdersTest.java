/*
 * Robolectric tests of a shop seller's orders: tabs and paging, details, pick-up codes, refunds,
 * express shipping and scanned pick-up QR codes. The @Before method logs in, openOrders reaches
 * the order manager, and tab selects a page. tab waits until that page's OrderListFragment has its
 * answer; openDetail taps a listed order and waits for the detail status. Rows are read from a
 * RecyclerView laid out 100000 px tall, so the loaded rows of these short lists all become
 * children. Changes are checked by reopening the order manager and finding the order in another
 * tab, or by reading the records held by mServer.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.welbelia.mainland.cic_merchant.HomeFragment;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.fragment.WebPageFragmentV2;
import com.welbelia.mainland.cic_merchant.function.home.HomeMerchantActivity_;
import com.welbelia.mainland.cic_merchant.function.home.HomeMerchantFragment;
import com.welbelia.mainland.cic_merchant.function.home.bean.MerchantBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.deliver_good.DeliverGoodFragment;
import com.welbelia.mainland.cic_merchant.function.order_manager.refund_detail.RefundDetailFragment;
import com.welbelia.mainland.cic_merchant.function.qrScanner.QrCodeResultActivity;
import com.welbelia.testsupport.StandInTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop seller's orders (seller@shop.test, orders of his shops in ordersSell of stubs/server/merchant-data.json),
 * reached from the home's "All orders" row; the pick-up QR page as the shop page starts it with a scanned code.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerOrdersTest extends StandInTest {
    /**
     * These are the order manager's page positions; each one indexes TABS to find that tab's view.
     */
    private static final int ALL = 0, TO_PICK_UP = 2, TO_SHIP = 3, TO_RECEIVE = 4, OFFLINE = 5, FINISHED = 7, REFUNDING = 8,
            SERVICE = 9, AWAITING_RETURN = 10, AWAITING_SELLER = 11, HANDLED = 12;
    /**
     * Tab view ids in page-position order. The ids do not follow their digits: position 5 is
     * tab07, and position 8 is tab06.
     */
    private static final int[] TABS = {R.id.tab01, R.id.tab02, R.id.tab03, R.id.tab04, R.id.tab05, R.id.tab07,
            R.id.tab012, R.id.tab011, R.id.tab06, R.id.tab09, R.id.tab10, R.id.tab11, R.id.tab12};

    /**
     * The main activity after login, from which the helpers start the order manager and the QR
     * result page.
     */
    private Activity mMain;

    @Before
    public void login() throws Exception {
        mMain = loginAndOpenMain("seller@shop.test", "seller123");
    }

    @Test
    public void sellerOpensAllOrdersAndPagesThroughThemByTab() throws Exception {
        Activity orders = openOrders();
        OrderListFragment all = tab(orders, ALL);
        // The all tab's first page shows ten orders, the highest order number first.
        assertEquals(10, orderNos(all).size());
        assertEquals("SO2025111200012", orderNos(all).get(0));
        RecyclerView list = (RecyclerView) all.getView().findViewById(R.id.mListRecyclerView);
        // The list is laid out 480x800 and scrolled far down to reach its end, and then the wait
        // for 11 rows shows that one more order was loaded.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 100000);
        assertTrue(waitFor(rows(all, 11)));
        assertFalse(orderNos(all).contains("SO2025110800008"));
        // The to-pick-up tab holds exactly these two orders, in this order.
        assertEquals(Arrays.asList("SO2025111100011", "SO2025110100001"), orderNos(tab(orders, TO_PICK_UP)));
    }

    @Test
    public void sellerOpensTheOrdersOfOneShopFromItsPage() throws Exception {
        final View[] card = new View[1];
        // Waits until the shop grid shows with three shops, lays it out and finds the named shop's
        // card. The one-element array carries the card out of the callable.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView grid = (RecyclerView) mMain.findViewById(R.id.recycler_view_shop_rv);
                if (grid == null || !grid.isShown() || grid.getAdapter() == null || grid.getAdapter().getItemCount() != 3) {
                    return false;
                }
                layout(grid);
                for (int i = 0; i < grid.getChildCount(); i++) {
                    if ("翠林花店".equals(((TextView) grid.getChildAt(i).findViewById(R.id.shop_text_name)).getText().toString())) {
                        card[0] = grid.getChildAt(i).findViewById(R.id.card_view);
                    }
                }
                return card[0] != null;
            }
        }));
        assertTrue(tap(card[0]));
        Activity shop = open(waitForStart(mMain, HomeMerchantActivity_.class));
        assertTrue(waitFor(shows(shop, HomeMerchantFragment.class)));
        assertTrue(tap(shop.findViewById(R.id.goto_orderManage)));
        Activity orders = open(waitForStart(shop, OrderManagerActivity_.class));
        // Only this shop's three orders are listed, newest first.
        assertEquals(Arrays.asList("SO2025111000010", "SO2025110500005", "SO2025110300003"), orderNos(tab(orders, ALL)));
    }

    @Test
    public void sellerOpensAnOrderAndSeesItsDetail() throws Exception {
        // An order to ship offers the ship button but not the pick-up code button.
        Activity detail = openDetail(openOrders(), TO_SHIP, "SO2025110200002");
        assertEquals("待發貨", text(detail, R.id.mOrderStatusTv));
        assertEquals("李小明", text(detail, R.id.mBuyerUserNameTv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.send_out_package_bt).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.input_pick_code_bt).getVisibility());

        // The offline order has one product line and a visible paid price containing 150.
        Activity offline = openDetail(openOrders(), OFFLINE, "SO2025111000010");
        RecyclerView lines = (RecyclerView) offline.findViewById(R.id.productList_rv_order_shop_productlist_cv);
        assertTrue(lines.isShown());
        assertEquals(1, lines.getAdapter().getItemCount());
        assertTrue(offline.findViewById(R.id.RealPaymentPrice2_rv_order_item).isShown());
        assertTrue(text(offline, R.id.RealPaymentPrice2_rv_order_item).contains("150"));
    }

    @Test
    public void sellerSeesTheSelfPickUpDeductionOnlyWhereThereIsOne() throws Exception {
        Activity shipping = openDetail(openOrders(), TO_SHIP, "SO2025110200002");
        // The self-pick-up deduction block is gone for the order to ship and shown for the pick-up
        // order, with an amount containing 2.
        assertEquals(View.GONE, shipping.findViewById(R.id.SelfSubtracting_ll_specific_block_order_item).getVisibility());

        Activity pickUp = openDetail(openOrders(), TO_PICK_UP, "SO2025110100001");
        assertTrue(pickUp.findViewById(R.id.SelfSubtracting_ll_specific_block_order_item).isShown());
        assertTrue(text(pickUp, R.id.SelfSubtracting_tv_specific_block_order_item).contains("2"));
    }

    @Test
    public void sellerEntersThePickUpCodeAndTheOrderIsFinished() throws Exception {
        Activity detail = openDetail(openOrders(), TO_PICK_UP, "SO2025110100001");
        // The right code closes the detail page, and the order moves from the to-pick-up tab to
        // the finished tab, whose label reads Finished.
        answer(detail, R.id.input_pick_code_bt, "246810");
        assertTrue(waitFor(finishing(detail)));
        assertEquals("Pick-up code accepted", ShadowToast.getTextOfLatestToast());
        Activity orders = openOrders();
        assertFalse(orderNos(tab(orders, TO_PICK_UP)).contains("SO2025110100001"));
        assertTrue(orderNos(tab(orders, FINISHED)).contains("SO2025110100001"));
        assertEquals("Finished", text(orders, TABS[FINISHED]));
    }

    @Test
    public void sellerEntersAWrongPickUpCodeAndTheOrderStays() throws Exception {
        final Activity detail = openDetail(openOrders(), TO_PICK_UP, "SO2025110100001");
        // A wrong code shows a toast but keeps the page open and the order in its tab.
        answer(detail, R.id.input_pick_code_bt, "111111");
        assertTrue(waitFor(toast("Wrong pick-up code")));
        assertFalse(detail.isFinishing());
        assertTrue(orderNos(tab(openOrders(), TO_PICK_UP)).contains("SO2025110100001"));
    }

    @Test
    public void sellerRefusesTheRefundWithAReason() throws Exception {
        Activity detail = openDetail(openOrders(), REFUNDING, "SO2025110300003");
        // Refusing with a reason moves the order from the refunding tab to the service tab.
        answer(detail, R.id.refuse_refund_bt, "花是新鮮的");
        assertTrue(waitFor(finishing(detail)));
        assertEquals("Refund refused", ShadowToast.getTextOfLatestToast());
        Activity orders = openOrders();
        assertFalse(orderNos(tab(orders, REFUNDING)).contains("SO2025110300003"));
        assertTrue(orderNos(tab(orders, SERVICE)).contains("SO2025110300003"));
    }

    @Test
    public void sellerAgreesToTheRefund() throws Exception {
        Activity detail = openDetail(openOrders(), REFUNDING, "SO2025110300003");
        // Agreeing to the refund moves the order to the awaiting-return tab.
        confirm(detail, R.id.agree_refund_bt);
        assertTrue(waitFor(finishing(detail)));
        assertEquals("Refund accepted", ShadowToast.getTextOfLatestToast());
        assertTrue(orderNos(tab(openOrders(), AWAITING_RETURN)).contains("SO2025110300003"));
    }

    @Test
    public void sellerConfirmsTheReturnedGoodsAndTheBuyerIsRefunded() throws Exception {
        Activity detail = openDetail(openOrders(), AWAITING_SELLER, "SO2025110400004");
        // Confirming the returned goods empties the awaiting-seller tab and lists the order under
        // handled.
        confirm(detail, R.id.confirm_refund_bt);
        assertTrue(waitFor(finishing(detail)));
        assertEquals("Refunded", ShadowToast.getTextOfLatestToast());
        Activity orders = openOrders();
        assertTrue(orderNos(tab(orders, AWAITING_SELLER)).isEmpty());
        assertTrue(orderNos(tab(orders, HANDLED)).contains("SO2025110400004"));
    }

    @Test
    public void sellerShipsAnOrderByExpressAndItWaitsForTheBuyer() throws Exception {
        shipByTheShownExpressCompany();
        assertEquals("Shipped", ShadowToast.getTextOfLatestToast());
        Activity shipped = openDetail(openOrders(), TO_RECEIVE, "SO2025110200002");
        assertEquals("待收貨", text(shipped, R.id.mOrderStatusTv));
        // The tracking page loads a URL that the test fetches itself; the body must contain the
        // tracking number entered while shipping.
        tap(shipped.findViewById(R.id.check_delivery_bt));
        assertTrue(waitFor(shows(shipped, WebPageFragmentV2.class)));
        String url = shadowOf((WebView) shipped.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(fetch(url).contains("Tracking number: SF5566778899"));
    }

    @Test
    public void sellerShipsByTheShownExpressCompanyAndTheOrderKeepsItsId() throws Exception {
        shipByTheShownExpressCompany();
        long companyId = -1;
        // The records are read while holding the state object's lock, and ordersSell is scanned
        // for the shipped order's company id.
        synchronized (mServer.state()) {
            for (JsonElement order : mServer.state().list("ordersSell")) {
                if ("SO2025110200002".equals(order.getAsJsonObject().get("OrdersNo").getAsString())) {
                    companyId = order.getAsJsonObject().get("DeliveryCompId").getAsLong();
                }
            }
        }
        // The express company the page showed has id 1, and the saved order must carry that id.
        assertEquals(1, companyId);
    }

    @Test
    public void aScannedCodeWithoutANumericIdFailsWithAMessage() throws Exception {
        // When the part before the bar is not numeric, the result page's dialog must carry the
        // scan-failed title.
        assertEquals(mMain.getString(R.string.scan_failed), scan("AB|975310"));
    }

    @Test
    public void sellerOpensTheRefundDetailAndSeesTheReasonAndHistory() throws Exception {
        final Activity detail = openDetail(openOrders(), AWAITING_SELLER, "SO2025110400004");
        // Opens the refund detail from the order and waits for the buyer's reason and three
        // history entries.
        tap(detail.findViewById(R.id.apply_refund_bt));
        assertTrue(waitFor(shows(detail, RefundDetailFragment.class)));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView history = (RecyclerView) detail.findViewById(R.id.mHistoryRv);
                return "瓶子破損".equals(text(detail, R.id.mApplyReasonTv))
                        && history.getAdapter() != null && history.getAdapter().getItemCount() == 3;
            }
        }));
    }

    @Test
    public void sellerScansAPickUpCodeAtHisShop() throws Exception {
        // A valid code at this shop gives the Picked up title and removes the order from the
        // to-pick-up tab.
        assertEquals("Picked up", scan("5011|975310"));
        assertFalse(orderNos(tab(openOrders(), TO_PICK_UP)).contains("SO2025111100011"));
    }

    @Test
    public void aPickUpCodeScannedTwiceHasExpired() throws Exception {
        scan("5011|975310");
        // Scanning the same code a second time gets the expired-code title instead.
        assertEquals("该二维码已失效", scan("5011|975310"));
    }

    /** Starts the QR result page as the shop page does with a scanned text and returns the title it shows. */
    private String scan(String code) throws Exception {
        // The bean gives shop id 2001 and its name; the result activity is then opened from the
        // intent that start fired.
        QrCodeResultActivity.start(mMain, code, new MerchantBean(2001, "海景便利店", ""));
        open(waitForStart(mMain, QrCodeResultActivity.class));
        final AlertDialog[] dialog = new AlertDialog[1];
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                android.app.AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
                return latest != null && latest.isShowing();
            }
        }));
        // The title is read and the dialog dismissed, so that a later scan's wait cannot pass on
        // this old dialog while it is still showing.
        android.app.AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        String title = shadowOf(latest).getTitle().toString();
        latest.dismiss();
        return title;
    }

    /** Taps "All orders" on the home and opens the order manager it starts. */
    private Activity openOrders() throws Exception {
        // Idles the main looper for one second before the search, so pending posted work on the
        // home can run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        final View[] row = new View[1];
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Takes the All orders row from the HomeFragment among main's fragments that has a
                // view.
                for (Fragment fragment : ((FragmentActivity) mMain).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof HomeFragment && fragment.getView() != null) {
                        row[0] = fragment.getView().findViewById(R.id.all_order_rl_fragment_home);
                    }
                }
                return row[0] != null;
            }
        }));
        assertTrue(tap(row[0]));
        return open(waitForStart(mMain, OrderManagerActivity_.class));
    }

    /** Taps the tab of that page (a second-row one after "Refunding", which shows that row) and returns its list once loaded. */
    private static OrderListFragment tab(Activity orders, final int position) throws Exception {
        // Positions after REFUNDING are on the second tab row, which appears only after the
        // Refunding tab is tapped.
        if (position > REFUNDING) {
            tap(orders.findViewById(TABS[REFUNDING]));
        }
        tap(orders.findViewById(TABS[position]));
        final OrderListFragment[] list = new OrderListFragment[1];
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The page is the child of OrderManagerFragment whose mPagePosition matches and
                // that has a view; the wait also needs its request answered.
                for (Fragment page : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
                    if (page instanceof OrderManagerFragment) {
                        for (Fragment child : page.getChildFragmentManager().getFragments()) {
                            if (child instanceof OrderListFragment && ((OrderListFragment) child).mPagePosition == position
                                    && child.getView() != null) {
                                list[0] = (OrderListFragment) child;
                            }
                        }
                    }
                }
                return list[0] != null && loaded(list[0]);
            }
        }));
        return list[0];
    }

    /** The list's request has been answered (it asks for its first page when created). */
    private static boolean loaded(OrderListFragment list) throws Exception {
        // Reads the private is_reqDatas flag by reflection; false means no request is pending, and
        // renaming the field makes this throw NoSuchFieldException.
        Field requesting = OrderListFragment.class.getDeclaredField("is_reqDatas");
        requesting.setAccessible(true);
        return !requesting.getBoolean(list);
    }

    private static Callable<Boolean> rows(final OrderListFragment list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the order numbers shown now, so an empty tab counts as zero rows.
                return orderNos(list).size() == count;
            }
        };
    }

    /** The order numbers the list shows now. */
    private static List<String> orderNos(OrderListFragment list) {
        List<String> numbers = new ArrayList<>();
        // When the empty-tips view is visible, no rows are read and the list is returned empty.
        if (list.getView().findViewById(R.id.mEmptyTipsTv).getVisibility() == View.VISIBLE) {
            return numbers;
        }
        // Rows come from laid-out children, and the tall layout turns every loaded row of these
        // short lists into a child.
        RecyclerView rows = layout((RecyclerView) list.getView().findViewById(R.id.mListRecyclerView));
        for (int i = 0; i < rows.getChildCount(); i++) {
            numbers.add(((TextView) rows.getChildAt(i).findViewById(R.id.orderId1_tv_order_item)).getText().toString());
        }
        return numbers;
    }

    private static RecyclerView layout(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        // The 100000 px height applies to both measure and layout, so the RecyclerView lays out
        // far beyond a screen.
        rows.layout(0, 0, 480, 100000);
        return rows;
    }

    /** Taps the order in that tab's list and opens the detail page it starts, once loaded. */
    /** Ships order SO2025110200002 by express with the company the page shows, SF5566778899, in 3 days. */
    private void shipByTheShownExpressCompany() throws Exception {
        // Ships through DeliverGoodFragment; the express option must show the company's name
        // before the number and the arrival days are typed.
        final Activity detail = openDetail(openOrders(), TO_SHIP, "SO2025110200002");
        tap(detail.findViewById(R.id.send_out_package_bt));
        assertTrue(waitFor(shows(detail, DeliverGoodFragment.class)));
        tap(detail.findViewById(R.id.mExpressCbOrder));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "順豐速運".equals(text(detail, R.id.mExpressCompanyTvOrder));
            }
        }));
        ((EditText) detail.findViewById(R.id.mExpressNumberEdOrder)).setText("SF5566778899");
        ((EditText) detail.findViewById(R.id.mArriveTimeEtOrder)).setText("3");
        tap(detail.findViewById(R.id.mExpressConfirmBtnOrder));
        assertTrue(waitFor(finishing(detail)));
    }

    /**
     * Finds the order number among the laid-out rows of that tab, taps the row and returns the
     * detail activity once its status text is filled.
     */
    private static Activity openDetail(Activity orders, int position, String orderNo) throws Exception {
        RecyclerView rows = layout((RecyclerView) tab(orders, position).getView().findViewById(R.id.mListRecyclerView));
        View row = null;
        // If the number appears twice, the last matching row wins.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView number = (TextView) rows.getChildAt(i).findViewById(R.id.orderId1_tv_order_item);
            if (orderNo.equals(number.getText().toString())) {
                row = rows.getChildAt(i);
            }
        }
        // Fails with the order number when the row is missing or the tap is not handled.
        assertTrue(orderNo + " not listed", row != null && tap(row));
        // The detail opens in a new OrderManagerActivity_ started from the list's activity and
        // counts as loaded once its status text is not empty.
        final Activity detail = open(waitForStart(orders, OrderManagerActivity_.class));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(detail, R.id.mOrderStatusTv).isEmpty();
            }
        }));
        return detail;
    }

    /** Taps the button, types the answer into the dialog it opens and confirms. */
    private static void answer(Activity detail, int button, String text) {
        assertTrue(tap(detail.findViewById(button)));
        // The latest dialog is read right after the tap, so the tap must show it at once; the
        // dialog must have the edit_ed_message field and the confirm_tv_message button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_ed_message)).setText(text);
        assertTrue(tap(dialog.findViewById(R.id.confirm_tv_message)));
    }

    /** Taps the button and confirms the dialog it opens. */
    private static void confirm(Activity detail, int button) {
        assertTrue(tap(detail.findViewById(button)));
        // The latest dialog must be a support AlertDialog, or this cast fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Callable<Boolean> finishing(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares only with the latest toast, so once another toast appears, an earlier
                // toast with the same text no longer matches.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }
}
