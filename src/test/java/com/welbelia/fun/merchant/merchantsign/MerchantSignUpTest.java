/*
 * Drives the start of the sign-up wizard through its screens and checks both what they show and
 * what the server state in mServer holds. The tests cover the owner's pending list and deleting
 * from it, the disclaimer leading to the steps page, and which step rows a plans-stage contract
 * lets through. They also cover step 1 merchant information for an existing and a new sign-up, and
 * the staff pages opened by seller. rowsOf and row read row titles from the list RecyclerView
 * after forcing a fixed layout, and openJoinCic returns only once that list has rows. Tests that
 * save step 1 advance the main looper by a second and then reopen the list from the same home page
 * to see the change.
 */
package com.welbelia.fun.merchant.merchantsign;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignMultiListFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStep0DisclaimerFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStep1SubmitCertificationFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStep1SubmitMerchaneInfoFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStep2SubmitContract1Fragment;
import com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStepsFragment;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.testsupport.StandInTest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The CIC merchant sign-up wizard as the owner reaches it from the home grid ("入駐CIC"): the pending contracts
 * with delete, the disclaimer, the steps of a contract and the merchant information of step 1; and the list of a
 * seller's contracts that staff open by the seller's e-mail (as the staff registration page does).
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantSignUpTest extends StandInTest {

    /**
     * The row list is the assertion message, so a wrong count prints the names actually shown.
     */
    @Test
    public void ownerTapsJoinCicAndSeesOnlyContractsNotYetSigned() throws Exception {
        Activity list = openJoinCic();

        assertEquals(rowsOf(list).toString(), 4, rowsOf(list).size());
        assertTrue(rowsOf(list).contains("Harbour Noodle House"));
        assertTrue(rowsOf(list).contains("Island Bakery"));
    }

    @Test
    public void ownerDeletesPendingContractAndListShowsTheRest() throws Exception {
        // Deleting a row through its icon and the confirm dialog leaves three rows, and the row
        // that was next moves to position 0.
        final Activity list = openJoinCic();

        tap(row(list, "Harbour Noodle House").findViewById(R.id.mDeleteIv_merchantsign_item_list));
        tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));

        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count is polled because the list reloads after the delete rather than at the
                // tap.
                return rowsOf(list).size() == 3;
            }
        }));
        assertEquals("Island Bakery", rowsOf(list).get(0));
    }

    @Test
    public void ownerEntersCicAndReadsDisclaimerThenAgreesToStartSteps() throws Exception {
        Activity list = openJoinCic();

        // The enter button opens the disclaimer as its own page, whose title comes from the
        // toolbar via title.
        tap(list.findViewById(R.id.mEnterCICTv_merchantsign_fragment_list));
        final Activity disclaimer = open(waitForStart(list, MerchantSignActivity.class));
        assertTrue(waitFor(shows(disclaimer, SelfSignStep0DisclaimerFragment.class)));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Disclaimer".equals(title(disclaimer));
            }
        }));

        tap(disclaimer.findViewById(R.id.agreeTv_selfsign_fragment_step_0_disclaimer));
        Activity steps = open(waitForStart(disclaimer, MerchantSignActivity.class));
        // Agreeing both starts the steps page and finishes the disclaimer, so Back does not return
        // to it.
        assertTrue(disclaimer.isFinishing());
        assertTrue(waitFor(shows(steps, SelfSignStepsFragment.class)));
        tap(steps.findViewById(R.id.mSubmitMerchantInfoTv_selfsign_fragment_steps));
        assertTrue(waitFor(shows(open(waitForStart(steps, MerchantSignActivity.class)), SelfSignStep1SubmitMerchaneInfoFragment.class)));
    }

    /**
     * For a contract at its plans step, the merchant icon is visible, the contract icon is gone
     * and the shop row is disabled. A tap on the shop row starts nothing, while the contract row
     * opens step 2.
     */
    @Test
    public void ownerOpensContractAtPlansStepAndOnlyMerchantAndPlanRowsLeadOn() throws Exception {
        Activity list = openJoinCic();

        tap(row(list, "Island Bakery"));
        final Activity steps = open(waitForStart(list, MerchantSignActivity.class));
        assertTrue(waitFor(shows(steps, SelfSignStepsFragment.class)));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return steps.findViewById(R.id.mSubmitMerchantInfoIv_selfsign_fragment_steps).getVisibility() == View.VISIBLE;
            }
        }));
        assertEquals(View.GONE, steps.findViewById(R.id.mSubmitContractIv_selfsign_fragment_steps).getVisibility());
        assertFalse(steps.findViewById(R.id.mSubmitShopInfoLl_selfsign_fragment_steps).isEnabled());

        tap(steps.findViewById(R.id.mSubmitShopInfoTv_selfsign_fragment_steps));
        // started returning null shows the disabled shop row launched no page at all.
        assertNull(started(steps, MerchantSignActivity.class));
        tap(steps.findViewById(R.id.mSubmitContractTv_selfsign_fragment_steps));
        assertTrue(waitFor(shows(open(waitForStart(steps, MerchantSignActivity.class)), SelfSignStep2SubmitContract1Fragment.class)));
    }

    @Test
    public void ownerEditsMerchantInformationAndGoesOnToCertificates() throws Exception {
        // The same home page is kept so the list can be reopened from it after saving.
        Activity home = loginAsOwner();
        Activity list = openJoinCic(home);
        tap(row(list, "Harbour Noodle House"));
        final Activity steps = open(waitForStart(list, MerchantSignActivity.class));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return steps.findViewById(R.id.mSubmitMerchantInfoTv_selfsign_fragment_steps).isShown();
            }
        }));
        tap(steps.findViewById(R.id.mSubmitMerchantInfoTv_selfsign_fragment_steps));
        final Activity info = open(waitForStart(steps, MerchantSignActivity.class));
        // Next is enabled once the form has been filled from the saved sign-up, which is also when
        // the edit below can take hold.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return info.findViewById(R.id.NextTv_selfsign_fragment_step_1_submit_merchant_info).isEnabled();
            }
        }));

        ((EditText) info.findViewById(R.id.merchantNameEngTv_selfsign_fragment_step_1_submit_merchant_info)).setText("Harbour Noodle House Mong Kok");
        tap(info.findViewById(R.id.NextTv_selfsign_fragment_step_1_submit_merchant_info));
        assertTrue(waitFor(shows(open(waitForStart(info, MerchantSignActivity.class)), SelfSignStep1SubmitCertificationFragment.class)));

        // Advancing the main looper by one second runs the work due in that time, letting the save
        // land before the list is reopened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(rowsOf(openJoinCic(home)).contains("Harbour Noodle House Mong Kok"));
    }

    @Test
    public void ownerFillsMerchantInformationOfNewSignUpAndItJoinsPendingContracts() throws Exception {
        Activity home = loginAsOwner();
        Activity list = openJoinCic(home);
        tap(list.findViewById(R.id.mEnterCICTv_merchantsign_fragment_list));
        Activity disclaimer = open(waitForStart(list, MerchantSignActivity.class));
        tap(disclaimer.findViewById(R.id.agreeTv_selfsign_fragment_step_0_disclaimer));
        Activity steps = open(waitForStart(disclaimer, MerchantSignActivity.class));
        tap(steps.findViewById(R.id.mSubmitMerchantInfoTv_selfsign_fragment_steps));
        final Activity info = open(waitForStart(steps, MerchantSignActivity.class));
        assertTrue(waitFor(shows(info, SelfSignStep1SubmitMerchaneInfoFragment.class)));

        type(info, R.id.merchantNameTraTv_selfsign_fragment_step_1_submit_merchant_info, "沙田粥店");
        type(info, R.id.MerchantNumberTv_selfsign_fragment_step_1_submit_merchant_info, "69876543");
        type(info, R.id.ContactNameTv_selfsign_fragment_step_1_submit_merchant_info, "陳大文");
        type(info, R.id.IdCardNumTv_selfsign_fragment_step_1_submit_merchant_info, "A123");
        type(info, R.id.mStreetNumberTv_selfsign_fragment_step_1_submit_merchant_info, "沙田正街 1 號");
        type(info, R.id.mBuildingNameTv_selfsign_fragment_step_1_submit_merchant_info, "沙田廣場");
        tap(info.findViewById(R.id.RegisDateTv_selfsign_fragment_step_1_submit_merchant_info));
        shadowOf(Looper.getMainLooper()).idle();
        // The date picker is found by its fragment tag in the platform fragment manager. The day
        // is set on it directly, and notifyOnDateListener delivers it as pressing OK would.
        DatePickerDialog datePicker = (DatePickerDialog) info.getFragmentManager().findFragmentByTag("DatePickerUi");
        datePicker.onDayOfMonthSelected(2028, 2, 31);
        datePicker.notifyOnDateListener();
        // The address field gets its listener only after the form is ready, and tapping it earlier
        // would open no dialog.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return info.findViewById(R.id.mAddressTv_selfsign_fragment_step_1_submit_merchant_info).hasOnClickListeners();
            }
        }));
        assertFalse("Next without an address", info.findViewById(R.id.NextTv_selfsign_fragment_step_1_submit_merchant_info).isEnabled());
        tap(info.findViewById(R.id.mAddressTv_selfsign_fragment_step_1_submit_merchant_info));
        // The address is picked in three cascading dialogs, each the latest one shown, so the
        // order matters.
        pickInLatestDialog("Hong Kong");
        pickInLatestDialog("New Territories");
        pickInLatestDialog("Sha Tin");
        assertTrue(info.findViewById(R.id.NextTv_selfsign_fragment_step_1_submit_merchant_info).isEnabled());

        tap(info.findViewById(R.id.NextTv_selfsign_fragment_step_1_submit_merchant_info));
        assertTrue(waitFor(shows(open(waitForStart(info, MerchantSignActivity.class)), SelfSignStep1SubmitCertificationFragment.class)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(rowsOf(openJoinCic(home)).contains("沙田粥店"));
    }

    @Test
    public void staffOpensContractsOfSellerByEmailAndDeletesTheOnlyOne() throws Exception {
        Activity home = loginAndOpenMerchantHome("staff@cic.test", "staff123");
        // Staff open the list for one seller by the seller's number and e-mail, and that seller
        // has exactly one pending sign-up.
        MerchantSignActivity.startMerchantSignListPage(home, "1005", "pending@cic.test", false, "商戶簽約");
        final Activity list = open(waitForStart(home, MerchantSignActivity.class));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !rowsOf(list).isEmpty();
            }
        }));
        assertEquals("[Tai Po Store]", rowsOf(list).toString());

        tap(row(list, "Tai Po Store").findViewById(R.id.mDeleteIv_merchantsign_item_list));
        tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));

        // After the only row is deleted, the list's ViewAnimator moves to its child at index 2
        // instead of showing rows.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewAnimator) list.findViewById(R.id.viewAnimator_merchantsign_fragment_list)).getDisplayedChild() == 2;
            }
        }));
    }

    @Test
    public void staffEditsMerchantInformationOfSellersSignUpAndItIsSavedToThatSignUp() throws Exception {
        Activity home = loginAndOpenMerchantHome("staff@cic.test", "staff123");
        // The sign-up count is taken first, so the check after saving can show the edit updated
        // the existing sign-up instead of adding one.
        int signUps = mServer.state().list("signContracts").size();
        // as row 1 of the staff steps page opens it: merchant type, seller, the sign-up's KeyId
        MerchantSignActivity.startMerchantSignStep1SubmitMerchaneInfoPage(home, "1", "1005", "3c1e9a52-7b4d-4f0e-9a61-5d2f8c0b5004");
        final Activity info = open(waitForStart(home, MerchantSignActivity.class));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The English name field is filled from the stored sign-up, and editing waits for
                // that.
                return "Tai Po Store".equals(((TextView) info.findViewById(R.id.merchantNameEngTv_merchantsign_fragment_step_1_submit_merchant_info)).getText().toString());
            }
        }));

        type(info, R.id.merchantNameEngTv_merchantsign_fragment_step_1_submit_merchant_info, "Tai Po Store Po Heung");
        type(info, R.id.IdCardNum2Tv_merchantsign_fragment_step_1_submit_merchant_info, "5678");
        assertTrue(info.findViewById(R.id.NextTv_merchantsign_fragment_step_1_submit_merchant_info).isEnabled());
        tap(info.findViewById(R.id.NextTv_merchantsign_fragment_step_1_submit_merchant_info));
        waitForStart(info, MerchantSignActivity.class);

        // An equal count shows no sign-up was added. The loop checks the entry whose
        // mMerchantContractId is "5004" and asserts nothing if no entry has that id.
        assertEquals(signUps, mServer.state().list("signContracts").size());
        for (com.google.gson.JsonElement signUp : mServer.state().list("signContracts")) {
            if ("5004".equals(signUp.getAsJsonObject().get("mMerchantContractId").getAsString())) {
                assertEquals("Tai Po Store Po Heung", signUp.getAsJsonObject().getAsJsonObject("mMerchantEntity").get("NameEng").getAsString());
            }
        }
    }

    /** Logs in as the owner and taps "入駐CIC" on the home grid; returns the page with the pending contracts loaded. */
    private Activity openJoinCic() throws Exception {
        return openJoinCic(loginAsOwner());
    }

    /** The CIC merchant home of the owner. */
    private static Activity loginAsOwner() throws Exception {
        return loginAndOpenMerchantHome("owner@cic.test", "owner123");
    }

    /**
     * Same path as the owner helper of the other test file. It also waits until the pending list
     * has rows, so callers can read them at once.
     */
    private static Activity openJoinCic(Activity home) throws Exception {
        final RecyclerView grid = (RecyclerView) home.findViewById(R.id.homeRv_merchantsign_fragment_home);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
            }
        }));
        layout(grid);
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        final Activity list = open(waitForStart(home, MerchantSignActivity.class));
        assertTrue(waitFor(shows(list, MerchantSignMultiListFragment.class)));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !rowsOf(list).isEmpty();
            }
        }));
        return list;
    }

    /**
     * Returns an empty list while the adapter is not set. Otherwise it lays the list out first,
     * because view holders exist only for laid-out rows, and reads each row's title in adapter
     * order; this holds only while all rows fit in the 1920-pixel height.
     */
    private static List<String> rowsOf(Activity list) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.list_rv_merchantsign_fragment_list);
        List<String> names = new ArrayList<>();
        if (rows.getAdapter() == null) {
            return names;
        }
        layout(rows);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.titleTv_merchantsign_item_list)).getText().toString());
        }
        return names;
    }

    /**
     * Returns the item view of the first row whose title equals name, and fails with the name as
     * message when no row has it.
     */
    private static View row(Activity list, String name) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.list_rv_merchantsign_fragment_list);
        int position = rowsOf(list).indexOf(name);
        assertTrue(name, position >= 0);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the custom title TextView in the toolbar when the layout has one, and otherwise the
     * toolbar's own title.
     */
    private static String title(Activity activity) {
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar_merchantsign_title_bar);
        TextView titleTv = (TextView) toolbar.findViewById(R.id.titleTv_merchantsign_title_bar);
        return titleTv == null ? String.valueOf(toolbar.getTitle()) : titleTv.getText().toString();
    }

    /**
     * Exact 1080 by 1920 specs give the list a fixed size, so it binds and lays out rows the same
     * way on every call.
     */
    private static void layout(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
