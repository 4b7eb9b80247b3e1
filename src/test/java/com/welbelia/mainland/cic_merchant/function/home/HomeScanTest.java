/*
 * Robolectric tests of what a seller scans. The camera is replaced by calling onScanResult on the
 * QrScannerActivity the app starts. Stock-in and counter sales go from the shop page through
 * MipcaActivityCapture and the scanner into HomeMerchantActivity_, which shows InputScanFragment
 * or OfflineOrderFragment. The pick-up QR goes from the main title bar to
 * QrCodeCommonScanActivity. After each flow the tests read the records held by mServer, so
 * inventory, price and order status are checked where they are stored and not only on screen.
 */
package com.welbelia.mainland.cic_merchant.function.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welbelia.fun.qrScanner.view.page.QrCodeCommonScanActivity;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.zxing.view.MipcaActivityCapture;
import com.welbelia.mainland.cic_merchant.function.home.input_scan.InputScanFragment;
import com.welbelia.mainland.cic_merchant.function.home.offline_order.OfflineOrderFragment;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerActivity_;
import com.welbelia.mainland.cic_merchant.function.order_manager.order_detail.OrderDetailFragmentV2;
import com.welbelia.testsupport.StandInTest;
import com.welbelia.utils.qrscanner.QrScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the seller scans: a product's spec number at a shop to stock it in or to sell it at the counter, and on the
 * special merchant's home a buyer's pick-up QR. The camera is a device: each test hands the scanner page the text
 * it would have read.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScanTest extends StandInTest {

    @Test
    public void sellerScansProductInAndAddsStockAtNewPrice() throws Exception {
        Activity shop = openSellerShop("海景便利店");
        // On this shop's page none of the save, sign or send views may be shown.
        assertFalse(shop.findViewById(R.id.save).isShown() || shop.findViewById(R.id.sign).isShown()
                || shop.findViewById(R.id.send).isShown());
        assertTrue(tap(shop.findViewById(R.id.storage)));
        // open starts the activity from the intent the shop page fired; scan then opens the
        // scanner that capture started and feeds it the spec code.
        Activity capture = open(waitForStart(shop, MipcaActivityCapture.class));
        scan(capture, "LT250C");
        final Activity page = open(waitForStart(capture, HomeMerchantActivity_.class));
        // The scanned spec loads into InputScanFragment, which shows the product name, its two
        // spec values, the current price and an inventory hint.
        assertTrue(waitFor(shows(page, InputScanFragment.class)));
        assertEquals("檸檬茶", text(page, R.id.mProductName));
        assertEquals("250ml", text(page, R.id.mFirstStandard));
        assertEquals("凍", text(page, R.id.mSecondStandard));
        assertEquals("8.50", text(page, R.id.mPrice));
        assertEquals("50+", ((EditText) page.findViewById(R.id.mInventory)).getHint().toString());

        ((EditText) page.findViewById(R.id.mPrice)).setText("9.00");
        ((EditText) page.findViewById(R.id.mInventory)).setText("20");
        assertTrue(tap(page.findViewById(R.id.mInputConfirm)));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Saving is asynchronous, so the page finishing and the toast text are polled
                // together.
                return page.isFinishing() && "Stock updated".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        JsonObject spec = record("productsSpecs", "SpecId", 8001);
        // The 20 typed is added to the stored inventory, giving 70, and the edited 9.00 replaces
        // the 8.50 shown.
        assertEquals(70, spec.get("Inventory").getAsInt());
        assertEquals(9.0, spec.get("Price").getAsDouble(), 0);
    }

    @Test
    public void sellerScansProductsOutAndGetsThePaidOfflineOrder() throws Exception {
        Activity shop = openSellerShop("海景便利店");
        assertTrue(tap(shop.findViewById(R.id.output)));
        Activity capture = open(waitForStart(shop, MipcaActivityCapture.class));
        // The scanner is opened once, and all three codes are sent to this same instance.
        QrScannerActivity scanner = (QrScannerActivity) open(waitForStart(capture, QrScannerActivity.class));
        Intent offlineOrder = null;
        for (String code : new String[]{"LT250C", "OJ300", "LT250C"}) {
            scanner.onScanResult(code);
            // After each code, waitForStart returns the intent that capture started for it; only
            // the last one, made after all three codes, is opened.
            offlineOrder = waitForStart(capture, HomeMerchantActivity_.class);
        }
        Activity page = open(offlineOrder);
        assertTrue(waitFor(shows(page, OfflineOrderFragment.class)));
        // The total covers all three scanned items, one of them scanned twice.
        assertEquals("27.00", text(page, R.id.realPaymentPrice1));

        assertTrue(tap(page.findViewById(R.id.mPayOffline)));
        // An ActivityController builds the order page so the test can pause, stop and destroy it
        // before checking the records.
        ActivityController<OrderManagerActivity_> controller = Robolectric.buildActivity(OrderManagerActivity_.class,
                waitForStart(page, OrderManagerActivity_.class)).setup();
        final Activity detail = controller.get();
        assertTrue(waitFor(shows(detail, OrderDetailFragmentV2.class)));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The detail counts as ready once its continue-scan button is visible and the
                // status text is filled in.
                View continueScan = detail.findViewById(R.id.continue_scan);
                return continueScan != null && continueScan.getVisibility() == View.VISIBLE
                        && text(detail, R.id.mOrderStatusTv).length() > 0;
            }
        }));
        controller.pause().stop().destroy();
        // Both scanned specs have less stock, and order 5014 has its new status and the 27.00
        // actually paid.
        assertEquals(48, record("productsSpecs", "SpecId", 8001).get("Inventory").getAsInt());
        assertEquals(39, record("productsSpecs", "SpecId", 8004).get("Inventory").getAsInt());
        JsonObject order = record("ordersSell", "OrdersId", 5014);
        assertEquals(23, order.get("OrdersStatus").getAsInt());
        assertEquals(27.0, order.get("ActualPayment").getAsDouble(), 0);
    }

    @Test
    public void specialMerchantScansBuyersPickUpQrAndTheOrderIsPickedUp() throws Exception {
        // This login is the special merchant, whose title bar shows a scan icon only after
        // loading; the test waits for it.
        Activity main = loginAndOpenMain("SpecialMerchant", "special123");
        final View scanIcon = main.findViewById(R.id.scan_include_titlebar);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return scanIcon.getVisibility() == View.VISIBLE;
            }
        }));
        assertTrue(tap(scanIcon));
        // The code joins an order id and a pick-up code with a vertical bar. The scanner passes it
        // to QrCodeCommonScanActivity, which reports the result in an AlertDialog message.
        scan(main, "5013|135790");
        open(waitForStart(main, QrCodeCommonScanActivity.class));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                return dialog != null && dialog.isShowing()
                        && "Order 5013 picked up".equals(shadowOf(dialog).getMessage().toString());
            }
        }));
        // The picked-up order's status field in the records is now 9.
        assertEquals(9, record("ordersSell", "OrdersId", 5013).get("OrdersStatus").getAsInt());
    }

    /** Hands the scanner that the page opened the text its camera would have read. */
    private static void scan(Activity from, String code) throws Exception {
        ((QrScannerActivity) open(waitForStart(from, QrScannerActivity.class))).onScanResult(code);
    }

    /** The stand-in's record of that id now. */
    private JsonObject record(String list, String idName, long id) {
        // A linear search of the named list returns the first record whose id field, read as a
        // long, equals id.
        for (JsonElement element : mServer.state().list(list)) {
            if (element.getAsJsonObject().get(idName).getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        // If no record matches, the test fails here with an AssertionError naming the id field and
        // value.
        throw new AssertionError("no " + idName + " " + id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
