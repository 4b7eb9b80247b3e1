/*
 * Drives the signature step on one contract, KEY_ID, once as its owner and once as staff.
 * openSignPage is the shared path for both tests: from the pending list it opens the steps page,
 * then the sign page via HolderActivity, then answers the signature request with a generated PNG.
 * The owner picks bank transfer, previews the contract in WebViewActivity and confirms; the test
 * then checks the pay page's amount and the saved status, pay way and signature URL. Staff pick
 * cash and confirm an extra dialog, and the test waits for the contract to reach status 5 with its
 * first pay way paid.
 */
package com.welbelia.fun.merchant.merchantsign;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welbelia.basic.pub.view.WebViewActivity;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep3MerchantSignFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStepsFragment;
import com.welbelia.fun.signature.SignatureActivity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Step 4 of the CIC merchant sign-up, the signature, on the contract of teahouse@cic.test whose shop is given
 * (Causeway Tea House, HKD 1,200): the owner signs and goes on to the online payment page; staff, opening the
 * seller's contracts by e-mail, sign with cash and the contract is paid at once.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantSignSignatureTest extends StandInTest {
    /**
     * Matched against the KeyId field of each entry in signContracts by contract().
     */
    private static final String KEY_ID = "3c1e9a52-7b4d-4f0e-9a61-5d2f8c0b5007";

    /**
     * The owner signs with bank transfer. The bank account field stays hidden for that choice, the
     * preview page text carries the typed signatory name, and confirming opens a second web page
     * whose text carries the amount with two decimals.
     */
    @Test
    public void ownerSignsWithBankTransferAndThePayPageOpensWithTheAmount() throws Exception {
        Activity home = loginAndOpenMerchantHome("teahouse@cic.test", "teahouse123");
        tapHomeEntry(home, "入駐CIC");
        final Activity sign = openSignPage(open(waitForStart(home, MerchantSignActivity.class)));
        tap(payWay(sign, "Bank transfer"));
        assertFalse(sign.findViewById(R.id.BankAccountTv_merchantsign_fragment_step_3_merchant_sigin).isShown());
        ((TextView) sign.findViewById(R.id.SignNameTv_merchantsign_fragment_step_3_merchant_sigin)).setText("Lee Siu Wah");
        // The preview URL is taken from the started WebViewActivity intent and fetched, so the
        // check reads the page the server renders, not the WebView.
        tap(sign.findViewById(R.id.previewTv_merchantsign_fragment_step_3_merchant_sigin));
        String preview = waitForStart(sign, WebViewActivity.class).getStringExtra(WebViewActivity.INTENT_GET_WEB_URL);
        assertTrue(fetch(preview).contains("Signatory: Lee Siu Wah"));
        // Confirm raises a support AlertDialog, and only its positive button sends the signature.
        tap(sign.findViewById(R.id.mConfirmTv_merchantsign_fragment_step_3_merchant_sigin));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        // After confirming, the next WebViewActivity start is the pay page, separate from the
        // earlier preview.
        Intent payPage = waitForStart(sign, WebViewActivity.class);
        open(payPage);
        String url = payPage.getStringExtra(WebViewActivity.INTENT_GET_WEB_URL);
        assertTrue(fetch(url).contains("Amount: HKD 1,200.00"));
        JsonObject contract = contract();
        // Status 4 with PayWayId "1" is what the contract stores after a bank-transfer signature.
        // The signature field holds an uploaded image URL.
        assertEquals(4, contract.get("ContractStatus").getAsInt());
        assertEquals("1", contract.get("PayWayId").getAsString());
        assertTrue(contract.get("CustomerSignature").getAsString().startsWith(mServer.imageUrl("img")));
    }

    @Test
    public void staffSignsWithCashAndTheContractIsPaid() throws Exception {
        Activity home = loginAndOpenMerchantHome("staff@cic.test", "staff123");
        MerchantSignActivity.startMerchantSignListPage(home, "1007", "teahouse@cic.test", false, "商戶簽約");
        Activity sign = openSignPage(open(waitForStart(home, MerchantSignActivity.class)));
        tap(payWay(sign, "Cash"));
        // Choosing cash raises a platform android.app.AlertDialog, not the support one, so the
        // cast differs from the confirm dialog that follows.
        tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling lets the cash choice take effect before confirm is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(sign.findViewById(R.id.mConfirmTv_merchantsign_fragment_step_3_merchant_sigin));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        // The status is read through waitFor, from a fresh copy each time, because the update
        // follows the confirm tap rather than happening within it.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return contract().get("ContractStatus").getAsInt() == 5;
            }
        }));
        assertTrue(contract().getAsJsonArray("mContractPayWayEntity").get(0).getAsJsonObject().get("IsPaid").getAsBoolean());
    }

    /**
     * Taps the contract in the pending list, then the signature step, and on the sign page draws the signature as
     * SignatureActivity returns it; returns the sign page once its pay ways are listed.
     */
    private static Activity openSignPage(final Activity list) throws Exception {
        final View[] row = new View[1];
        // The list row is searched for on each poll until the pending list has loaded it.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                row[0] = row((RecyclerView) list.findViewById(R.id.list_rv_merchantsign_fragment_list),
                        R.id.titleTv_merchantsign_item_list, "Causeway Tea House");
                return row[0] != null;
            }
        }));
        tap(row[0]);
        final Activity steps = open(waitForStart(list, MerchantSignActivity.class));
        assertTrue(waitFor(shows(steps, SelfSignStepsFragment.class)));
        // The shop-info icon being visible shows the steps page has loaded a contract past its
        // shop step, so the signature row leads on.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return steps.findViewById(R.id.mSubmitShopInfoIv_selfsign_fragment_steps).getVisibility() == View.VISIBLE;
            }
        }));
        // The signature row starts the sign page through HolderActivity, so the sign page is
        // opened from the intent the holder started for a result.
        tap(steps.findViewById(R.id.mSignatureTv_selfsign_fragment_steps));
        Activity holder = open(waitForStart(steps, HolderActivity.class));
        final Activity sign = open(shadowOf(holder).getNextStartedActivityForResult().intent);
        assertTrue(waitFor(shows(sign, MerchantSignStep3MerchantSignFragment.class)));
        // The pay ways must be listed before payWay can find a row in them.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView payWays = (RecyclerView) sign.findViewById(R.id.PayWayRv_merchantsign_fragment_step_3_merchant_sigin);
                return payWays.getAdapter() != null && payWays.getAdapter().getItemCount() > 0;
            }
        }));

        // Tapping the signature image starts a second holder. It is answered with RESULT_OK and
        // the absolute path of an 8 by 8 PNG under SignatureActivity.EXTRA_Signature_path, as the
        // signature screen would return it.
        tap(sign.findViewById(R.id.mSignIv_merchantsign_fragment_step_3_merchant_sigin));
        Activity signatureHolder = open(waitForStart(sign, HolderActivity.class));
        Intent draw = shadowOf(signatureHolder).getNextStartedActivityForResult().intent;
        File signature = new File(RuntimeEnvironment.getApplication().getCacheDir(), "signature.png");
        try (FileOutputStream out = new FileOutputStream(signature)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(signatureHolder).receiveResult(draw, Activity.RESULT_OK,
                new Intent().putExtra(SignatureActivity.EXTRA_Signature_path, signature.getAbsolutePath()));
        return sign;
    }

    /** The pay way of that name on the sign page. */
    private static View payWay(Activity sign, String name) {
        // The sign page's pay-way rows reuse the label id from the step 2 payment-method layout,
        // so the row is matched by that id and that label view is returned for tapping.
        RecyclerView payWays = (RecyclerView) sign.findViewById(R.id.PayWayRv_merchantsign_fragment_step_3_merchant_sigin);
        return row(payWays, R.id.mPaywayTv_merchantsign_fragment_step_2_payment_method, name)
                .findViewById(R.id.mPaywayTv_merchantsign_fragment_step_2_payment_method);
    }

    /** A copy of the stand-in's contract. */
    private JsonObject contract() {
        // Scans signContracts for KEY_ID while holding the state lock and returns a deep copy. A
        // missing contract fails with an AssertionError.
        synchronized (mServer.state()) {
            for (JsonElement element : mServer.state().list("signContracts")) {
                if (KEY_ID.equals(element.getAsJsonObject().get("KeyId").getAsString())) {
                    return element.getAsJsonObject().deepCopy();
                }
            }
        }
        throw new AssertionError("no contract " + KEY_ID);
    }
}
