/*
 * Drives two later stages of the merchant sign-up through the real screens under Robolectric, then
 * checks what the server state in mServer recorded. The first test goes from the home grid to the
 * pending list, then the steps page, then the shop form; it fills the form and reads back the
 * saved shop. The second test opens a signed contract's detail page, picks bank transfer and
 * uploads a generated PNG as the voucher. It then checks the contract, the stored pay credential
 * and the credential page. Each screen is a new MerchantSignActivity started by the one before and
 * opened with open(waitForStart(...)), so the steps only work in the order written.
 */
package com.welbelia.fun.merchant.merchantsign;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welbelia.fun.merchant.merchantmanager.impl.MerchantManagerActivity;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignDetailFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignMultiListFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep2ContractPayMethodFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignUploadPayVoucherFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStep3SubmitShopInfo1Fragment;
import com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStepsFragment;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.testsupport.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import rx_activity_result.HolderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Step 3 of the CIC merchant sign-up (the shop) and the pay voucher of step 4, as the owner reaches them: the shop
 * form from the steps of a contract whose plans are given, and the payment of a signed contract from its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantSignShopAndPayVoucherTest extends StandInTest {
    /** Wan Chai Bakery, a contract of the owner whose plans are given (shop next). */
    private static final String SHOP_STEP_KEY_ID = "3c1e9a52-7b4d-4f0e-9a61-5d2f8c0b5005";
    /** Causeway Florist, a signed contract of the owner (HKD 1,200, with its electronic contract), not paid yet. */
    private static final String SIGNED_KEY_ID = "3c1e9a52-7b4d-4f0e-9a61-5d2f8c0b5006";

    /**
     * Fills name, phone, default address, area and category on the shop form of the contract under
     * SHOP_STEP_KEY_ID. Success is the form finishing itself, after which the saved contract
     * carries the new status and the shop fields exactly as chosen in the dialogs.
     */
    @Test
    public void ownerFillsShopWithDefaultAddressAndTypesAndContractGoesOnToSignature() throws Exception {
        // openJoinCic taps entry 0 of the home grid and returns the list page only once
        // MerchantSignMultiListFragment is showing in it.
        Activity list = openJoinCic(loginAndOpenMerchantHome("owner@cic.test", "owner123"));
        tapRow(list, "Wan Chai Bakery");
        // Tapping a row starts a fresh MerchantSignActivity, and open brings that started intent
        // up as the page the rest of the test drives.
        Activity steps = open(waitForStart(list, MerchantSignActivity.class));
        assertTrue(waitFor(shows(steps, SelfSignStepsFragment.class)));
        // The contract-step icon must be visible before the shop row is tapped, so the tap lands
        // on a steps page that has loaded this contract's progress.
        assertTrue(waitFor(visible(steps, R.id.mSubmitContractIv_selfsign_fragment_steps)));
        tap(steps.findViewById(R.id.mSubmitShopInfoTv_selfsign_fragment_steps));
        final Activity shop = open(waitForStart(steps, MerchantSignActivity.class));
        assertTrue(waitFor(shows(shop, SelfSignStep3SubmitShopInfo1Fragment.class)));
        // Before the area field has a click listener, a tap on it opens no dialog, so the test
        // waits for the listener first.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shop.findViewById(R.id.mShopAreaTv_selfsign_fragment_step_3_submit_shop_info_1).hasOnClickListeners();
            }
        }));

        type(shop, R.id.merchantNameTraTv_selfsign_fragment_step_3_submit_shop_info_1, "島嶼餅店灣仔店");
        type(shop, R.id.mShopPhoneTv_selfsign_fragment_step_3_submit_shop_info_1, "91230088");
        // The default address is not set in the tap itself, so it is checked through waitFor and
        // only by its leading street and building part.
        tap(shop.findViewById(R.id.useDefaultAddrTraTv_selfsign_fragment_step_3_submit_shop_info_1));
        final TextView address = (TextView) shop.findViewById(R.id.mShopAddressTraTv_selfsign_fragment_step_3_submit_shop_info_1);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return address.getText().toString().startsWith("軒尼詩道 50 號,灣仔中心");
            }
        }));
        tap(shop.findViewById(R.id.mShopAreaTv_selfsign_fragment_step_3_submit_shop_info_1));
        // The area comes from three cascading picks, each made in the dialog most recently shown,
        // which is why the three calls must run in this order.
        pickInLatestDialog("Hong Kong");
        pickInLatestDialog("Hong Kong Island");
        pickInLatestDialog("Wan Chai");
        tap(shop.findViewById(R.id.mShopCategoryTv_selfsign_fragment_step_3_submit_shop_info_1));
        // The category uses two single-choice dialogs, each confirmed with its positive button by
        // chooseInLatestDialog.
        chooseInLatestDialog("Food");
        chooseInLatestDialog("Bakery");
        // Next is checked only after every field above is set, since the form keeps it disabled
        // until then.
        assertTrue(shop.findViewById(R.id.mNextTv_selfsign_fragment_step_3_submit_shop_info_1).isEnabled());

        tap(shop.findViewById(R.id.mNextTv_selfsign_fragment_step_3_submit_shop_info_1));
        // Submitting the shop closes this page instead of starting another, so finishing is what
        // marks success.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shop.isFinishing();
            }
        }));
        // The contract is read only after the page has finished, from a deep copy taken under the
        // state lock.
        JsonObject contract = contract(SHOP_STEP_KEY_ID);
        assertEquals(33, contract.get("ContractStatus").getAsInt());
        // The district and shop type names must equal the strings picked in the dialogs, showing
        // that the picks reached the request.
        JsonObject saved = contract.getAsJsonObject("mShopEntity");
        assertEquals("島嶼餅店灣仔店", saved.get("NameTra").getAsString());
        assertEquals("Wan Chai", saved.get("PrefecturesName").getAsString());
        assertEquals("Bakery", saved.get("TwomShopTypeName").getAsString());
        assertTrue(saved.get("AddrTra").getAsString().startsWith("軒尼詩道 50 號,灣仔中心"));
    }

    /**
     * Pays the signed contract under SIGNED_KEY_ID by bank transfer with one uploaded image and a
     * remark. It then checks the contract status, the audit flag, the stored credential, and that
     * reopening the detail page leads to a credential page showing the server's AddTime.
     */
    @Test
    public void ownerPaysSignedContractByTransferWithVoucherAndItGoesUnderReview() throws Exception {
        Activity home = loginAndOpenMerchantHome("owner@cic.test", "owner123");
        // Opens the detail page straight by KeyId, without going through the pending list.
        MerchantSignActivity.startMerchantSignDetailPage(home, SIGNED_KEY_ID);
        final Activity detail = open(waitForStart(home, MerchantSignActivity.class));
        assertTrue(waitFor(shows(detail, MerchantSignDetailFragment.class)));
        // The pay button is shown only once the detail has loaded, and the amount text is read
        // only after that.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.mSubmit1Tv_merchantsign_fragment_detail).isShown();
            }
        }));
        assertEquals("HKD 1,200.0", text(detail, R.id.SumTotalModelTv_merchantsign_fragment_detail));
        tap(detail.findViewById(R.id.mSubmit1Tv_merchantsign_fragment_detail));
        Activity payMethod = open(waitForStart(detail, MerchantSignActivity.class));
        assertTrue(waitFor(shows(payMethod, MerchantSignStep2ContractPayMethodFragment.class)));
        final RecyclerView payWays = (RecyclerView) payMethod.findViewById(R.id.PayWayRv_merchantsign_fragment_step_2_payment_method);
        // Exactly two pay ways must be listed before one is chosen, so the row lookup below does
        // not run against a half-filled list.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return payWays.getAdapter() != null && payWays.getAdapter().getItemCount() == 2;
            }
        }));
        // The row is found by its pay-way label, and the tap goes to that label view, which
        // carries the choice.
        View transfer = row(payWays, R.id.mPaywayTv_merchantsign_fragment_step_2_payment_method, "Bank transfer");
        tap(transfer.findViewById(R.id.mPaywayTv_merchantsign_fragment_step_2_payment_method));
        tap(payMethod.findViewById(R.id.mSubmitTv_merchantsign_fragment_step_2_payment_method));
        final Activity voucher = open(waitForStart(payMethod, MerchantSignActivity.class));
        assertTrue(waitFor(shows(voucher, MerchantSignUploadPayVoucherFragment.class)));

        // A RecyclerView under Robolectric has no child views until it is measured and laid out.
        // Without this, findViewByPosition(0) would have no cell to tap.
        RecyclerView images = (RecyclerView) voucher.findViewById(R.id.mPayMultiImageCv_merchantsign_fragment_upload_payment_voucher);
        images.measure(0, 0);
        images.layout(0, 0, 1080, 1920);
        // The first image cell opens the picker through rx_activity_result's HolderActivity, which
        // starts the real pick intent for a result.
        tap(images.getLayoutManager().findViewByPosition(0));
        Activity holder = open(waitForStart(voucher, HolderActivity.class));
        // The intent the holder started is answered with RESULT_OK and a file Uri. This is how the
        // page receives a picked image without any gallery app.
        Intent pick = shadowOf(holder).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "transfer-slip.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The voucher is an 8 by 8 ARGB PNG written to the app cache, just large enough to be
            // a valid image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(holder).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Submit becomes enabled only after the page has accepted the picked image.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return voucher.findViewById(R.id.mSubmitTv_merchantsign_fragment_upload_payment_voucher).isEnabled();
            }
        }));
        type(voucher, R.id.remarkEt_merchantsign_fragment_upload_payment_voucher, "Paid on 10 Dec");
        tap(voucher.findViewById(R.id.mSubmitTv_merchantsign_fragment_upload_payment_voucher));

        // Submitting ends on MerchantManagerActivity. The started intent is not used; the call
        // only waits for that start.
        waitForStart(voucher, MerchantManagerActivity.class);
        JsonObject contract = contract(SIGNED_KEY_ID);
        assertEquals(5, contract.get("ContractStatus").getAsInt());
        assertEquals(1, contract.get("AuditStatus").getAsInt());
        // PayWay "1" is what the bank-transfer choice stores on the first pay-way entry, kept as a
        // string.
        assertEquals("1", contract.getAsJsonArray("mContractPayWayEntity").get(0).getAsJsonObject().get("PayWay").getAsString());
        JsonObject credential;
        // Reads the state under the same lock the contract helper takes. Index 0 holds because
        // this test stores the only credential.
        synchronized (mServer.state()) {
            credential = mServer.state().list("signShopPayCredentials").get(0).getAsJsonObject();
        }
        assertEquals("Paid on 10 Dec", credential.get("Remark").getAsString());
        // The image list must begin with the server's image URL for "img", which proves the file
        // was uploaded and not sent as a local path.
        assertTrue(credential.get("ImageList").getAsString().startsWith(mServer.imageUrl("img")));

        // The detail page is opened again from home after payment, and the credentials entry there
        // is waited for.
        MerchantSignActivity.startMerchantSignDetailPage(home, SIGNED_KEY_ID);
        final Activity paid = open(waitForStart(home, MerchantSignActivity.class));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return paid.findViewById(R.id.PayCredentialsTv_merchantsign_fragment_detail).isShown();
            }
        }));
        tap(paid.findViewById(R.id.PayCredentialsTv_merchantsign_fragment_detail));
        final Activity voucherPage = open(waitForStart(paid, MerchantSignActivity.class));
        // The stored AddTime has a 'T' between date and time, and the credential page shows the
        // same value with a space in its place.
        final String addTime = credential.get("AddTime").getAsString().replace('T', ' ');
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return addTime.equals(text(voucherPage, R.id.AddTimeTv_merchantsign_fragment_payment_credentials));
            }
        }));
    }

    /** A copy of the stand-in's contract of that KeyId. */
    private JsonObject contract(String keyId) {
        // Scans signContracts for a matching KeyId while holding the state lock, and returns a
        // deep copy so the test can read it outside the lock. A missing KeyId fails the test with
        // an AssertionError.
        synchronized (mServer.state()) {
            for (com.google.gson.JsonElement element : mServer.state().list("signContracts")) {
                if (keyId.equals(element.getAsJsonObject().get("KeyId").getAsString())) {
                    return element.getAsJsonObject().deepCopy();
                }
            }
        }
        throw new AssertionError("no contract " + keyId);
    }

    /** Taps "入駐CIC" (the first home entry) and waits for the owner's pending contracts. */
    private static Activity openJoinCic(Activity home) throws Exception {
        // Waits until the home grid's adapter has items, gives the grid a 1080 by 1920 layout so
        // that position 0 has a view holder, and taps it.
        final RecyclerView grid = (RecyclerView) home.findViewById(R.id.homeRv_merchantsign_fragment_home);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
            }
        }));
        // measure(0, 0) passes unspecified specs of size 0. The bounds come from the layout call
        // after it.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        Activity list = open(waitForStart(home, MerchantSignActivity.class));
        assertTrue(waitFor(shows(list, MerchantSignMultiListFragment.class)));
        return list;
    }

    /**
     * Looks the row up by title on each poll, until the list has loaded a row with that name, and
     * then taps it. The one-element array lets the anonymous Callable hand the found view back,
     * since it can capture only final locals.
     */
    private static void tapRow(Activity list, final String name) throws Exception {
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.list_rv_merchantsign_fragment_list);
        final View[] row = new View[1];
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                row[0] = row(rows, R.id.titleTv_merchantsign_item_list, name);
                return row[0] != null;
            }
        }));
        tap(row[0]);
    }

    /**
     * A condition for waitFor that checks only the view's own visibility flag, not whether its
     * parents are shown.
     */
    private static Callable<Boolean> visible(final Activity activity, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events, which is enough for fields read when Next or
     * submit is tapped.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Chooses the item of that name in the single-choice dialog on top and confirms. */
    private static void chooseInLatestDialog(String name) {
        // The top dialog must be a support AlertDialog, or the cast fails. Items are compared by
        // String.valueOf, so an adapter item matches when its toString equals the name. A click
        // with a null view marks the choice, the positive button confirms it, and idling the main
        // looper runs the work the confirm posts. A name not in the list fails with an
        // AssertionError.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(null, i, i);
                tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }
}
