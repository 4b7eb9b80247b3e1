/*
 * Robolectric tests that walk the owner through the later sign-up pages: certificate photos, plan
 * choice, estate selection and the cost page. Each page is a MerchantSignActivity the test opens
 * after its start is seen. The helpers chain in order: openSteps reaches a named contract,
 * openPlans reaches its plan list, tickPlan checks a plan, and submitPlans confirms the cost page.
 * Pages started for a result go through an rx_activity_result HolderActivity. The test opens the
 * holder, opens the intent the holder started, and hands the page's result back with
 * receiveResult. contract reads the stub server's stored contract to check what was submitted.
 */
package com.welbelia.fun.merchant.merchantsign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welbelia.fun.merchant.merchantappestate.model.bean.CityBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.DistrictBean;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ProvinceBean;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep2AlreadySelectEstateFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep2ContractPayDetialFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep2EstateSearchResultFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep2SelectCommunityFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStep1SubmitCertificationFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStep2SubmitContract1Fragment;
import com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStepsFragment;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.testsupport.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx_activity_result.HolderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The CIC merchant sign-up after the merchant information: the certificate photos of step 1 and the service plans
 * with their estates of step 2 (plans and estates in stubs/server/merchant-data.json, signPlanPlans and signPlanEstates).
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantSignPlanTest extends StandInTest {

    @Test
    public void ownerPhotographsIdCardAndBusinessRegistrationAndContractMovesOnToPlans() throws Exception {
        // The merchant-info page must show an enabled Next before tapping it leads on to the
        // certification page.
        Activity steps = openSteps("Harbour Noodle House");
        tap(steps.findViewById(R.id.mSubmitMerchantInfoTv_selfsign_fragment_steps));
        final Activity info = open(waitForStart(steps, MerchantSignActivity.class));
        assertTrue(waitFor(enabled(info, R.id.NextTv_selfsign_fragment_step_1_submit_merchant_info)));
        tap(info.findViewById(R.id.NextTv_selfsign_fragment_step_1_submit_merchant_info));
        Activity cert = open(waitForStart(info, MerchantSignActivity.class));
        assertTrue(waitFor(shows(cert, SelfSignStep1SubmitCertificationFragment.class)));
        // The page's detail load ends by setting Next from the stored certificate; wait for it before taking photos.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        }));

        // The ID-card entry starts the camera directly, so takePhoto can answer it at once.
        tap(cert.findViewById(R.id.mAddIDCardTv_selfsign_fragment_step_1_submit_certification));
        takePhoto(cert, "id-front.png");
        tap(cert.findViewById(R.id.mAddRegisCertificateTv_selfsign_fragment_step_1_submit_certification));
        Dialog choices = ShadowDialog.getLatestDialog();
        // The registration entry first shows a choice dialog. The test taps the first child of the
        // dialog content's first child, and that choice starts the activity takePhoto answers.
        tap(((ViewGroup) ((ViewGroup) choices.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0));
        takePhoto(cert, "business-registration.png");
        // Next becomes enabled only after both photos are in.
        assertTrue(cert.findViewById(R.id.NextTv_selfsign_fragment_step_1_submit_certification).isEnabled());

        tap(cert.findViewById(R.id.NextTv_selfsign_fragment_step_1_submit_certification));
        Activity again = open(waitForStart(cert, MerchantSignActivity.class));
        assertTrue(waitFor(shows(again, SelfSignStepsFragment.class)));
        // Both photos are stored as image URLs from the stub server, while the untouched back side
        // of the ID card stays an empty string. The contract moves on to status 2.
        JsonObject merchant = contract("5001").getAsJsonObject("mMerchantEntity");
        assertTrue(merchant.get("IDCardPositivePhoto").getAsString().startsWith(mServer.imageUrl("")));
        assertTrue(merchant.get("BusinessRegistrationPhoto").getAsString().startsWith(mServer.imageUrl("")));
        assertEquals("", merchant.get("IDCardNegativePhoto").getAsString());
        assertEquals(2, contract("5001").get("ContractStatus").getAsInt());
    }

    @Test
    public void ownerChoosesMonthlyPlanAndSubmitsContractAndReturnsToSteps() throws Exception {
        Activity steps = openSteps("Island Bakery");
        Activity plans = openPlans(steps);
        // Four plans are listed for this contract's merchant type.
        assertEquals(4, planList(plans).getAdapter().getItemCount());

        tickPlan(plans, "CIC monthly promotion");
        submitPlans(plans);

        JsonObject contract = contract("5002");
        // With one monthly plan ticked, the contract reaches status 3 and stores plan 302 for 12
        // periods at 3600. SumTotalModel equals that single fee, 3600.
        assertEquals(3, contract.get("ContractStatus").getAsInt());
        JsonObject plan = contract.getAsJsonArray("mContractServicePlanEntity").get(0).getAsJsonObject();
        assertEquals("302", plan.get("mServicePlanId").getAsString());
        assertEquals(12, plan.get("ContractPeriod").getAsInt());
        assertEquals(3600.0, plan.get("ContractFee").getAsDouble(), 0.001);
        assertEquals(3600.0, contract.get("SumTotalModel").getAsDouble(), 0.001);
        // Submitting closes the plans page but leaves the steps page open to return to.
        assertTrue(plans.isFinishing());
        assertFalse(steps.isFinishing());
    }

    @Test
    public void ownerOnADeviceInGermanSeesTheCostPageAndSubmitsContract() throws Exception {
        // German writes decimals with a comma; the cost page still shows each plan and submits.
        Locale before = Locale.getDefault();
        // Only the default locale changes. The finally block restores it so later tests do not run
        // under German number formatting.
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity steps = openSteps("Island Bakery");
            Activity plans = openPlans(steps);
            tickPlan(plans, "CIC monthly promotion");
            submitPlans(plans);

            assertEquals(3, contract("5002").get("ContractStatus").getAsInt());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void ownerCoversAllEstatesWithEstatePlanAndGetsDiscountForThreeOrMore() throws Exception {
        Activity steps = openSteps("Island Bakery");
        Activity plans = openPlans(steps);
        View row = tickPlan(plans, "Estate promotion");

        // Covering estates starts a holder, which then starts the already-selected-estates page
        // for a result.
        tap(row.findViewById(R.id.CoverEstateTv_selfsign_fragment_step_2_list_item));
        Activity chosenHolder = open(waitForStart(plans, HolderActivity.class));
        ShadowActivity.IntentForResult chosenIntent = shadowOf(chosenHolder).getNextStartedActivityForResult();
        Activity chosen = open(chosenIntent.intent);
        assertTrue(waitFor(shows(chosen, MerchantSignStep2AlreadySelectEstateFragment.class)));
        // No tap is needed here: the already-selected page starts its own holder for the estate
        // search as soon as it opens.
        Activity searchHolder = open(waitForStart(chosen, HolderActivity.class));
        ShadowActivity.IntentForResult searchIntent = shadowOf(searchHolder).getNextStartedActivityForResult();
        Activity search = open(searchIntent.intent);
        assertTrue(waitFor(shows(search, MerchantSignStep2EstateSearchResultFragment.class)));
        final RecyclerView tree = (RecyclerView) search.findViewById(R.id.Rv_merchantsign_fragment_step_2_estate_search_result);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The search result is a tree, and the test waits for its two top-level rows
                // before selecting all.
                return tree.getAdapter() != null && tree.getAdapter().getItemCount() == 2;
            }
        }));

        ((CheckBox) search.findViewById(R.id.AllSelectChb_merchantsign_fragment_step_2_estate_search_result)).setChecked(true);
        tap(search.findViewById(R.id.mSubmitTv_merchantsign_fragment_step_2_estate_search_result));
        // The results go back in reverse order of opening. The search result goes to its holder
        // first, so the selected-estates page holds the estates when it is confirmed. Its own
        // result then reaches the plans page before the plans are submitted.
        shadowOf(searchHolder).receiveResult(searchIntent.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        tap(chosen.findViewById(R.id.mConfirmTv_merchantsign_fragment_step_2_alreade_select_esatate));
        shadowOf(chosenHolder).receiveResult(chosenIntent.intent, shadowOf(chosen).getResultCode(), shadowOf(chosen).getResultIntent());
        submitPlans(plans);

        JsonObject plan = contract("5002").getAsJsonArray("mContractServicePlanEntity").get(0).getAsJsonObject();
        assertEquals("303", plan.get("mServicePlanId").getAsString());
        // Five estate ids are stored in the order shown, at a fee of 5400.
        assertEquals("14,11,12,13,15", plan.get("EstateIdList").getAsString());
        assertEquals(5400.0, plan.get("ContractFee").getAsDouble(), 0.001);

        // One second of main-looper time lets the finished pages' posted work run before the plans
        // page is opened again from the same steps page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        plans = openPlans(steps);
        // Reopened, the estate plan row offers check-and-edit instead of cover. Confirming that
        // page unchanged returns the stored estates.
        tap(drawnRow(planList(plans), "Estate promotion").findViewById(R.id.CheckAndEditEstateTv_selfsign_fragment_step_2_list_item));
        chosen = open(shadowOf(open(waitForStart(plans, HolderActivity.class))).getNextStartedActivityForResult().intent);
        assertTrue(waitFor(shows(chosen, MerchantSignStep2AlreadySelectEstateFragment.class)));
        tap(chosen.findViewById(R.id.mConfirmTv_merchantsign_fragment_step_2_alreade_select_esatate));
        int estates = 0;
        // Estates are counted by walking the returned tree from province to city to district. The
        // count must match the five ids submitted.
        for (ProvinceBean province : shadowOf(chosen).getResultIntent().<ProvinceBean>getParcelableArrayListExtra("ARG_ProvinceBeans")) {
            for (CityBean city : province.getCityEntity()) {
                for (DistrictBean district : city.getPrefecturesEntity()) {
                    estates += district.getAppEstateEntity().size();
                }
            }
        }
        assertEquals(5, estates);
    }

    @Test
    public void ownerConfirmsAddEstatesPageBeforeSearchingAndItCloses() throws Exception {
        Activity plans = openPlans(openSteps("Island Bakery"));
        tap(tickPlan(plans, "Estate promotion").findViewById(R.id.CoverEstateTv_selfsign_fragment_step_2_list_item));
        Activity chosen = open(shadowOf(open(waitForStart(plans, HolderActivity.class))).getNextStartedActivityForResult().intent);
        assertTrue(waitFor(shows(chosen, MerchantSignStep2AlreadySelectEstateFragment.class)));
        // The selected-estates page starts a holder on its own as it opens. Waiting for it here
        // keeps it apart from the holder started by the new-select tap below.
        waitForStart(chosen, HolderActivity.class);
        tap(chosen.findViewById(R.id.mNewSelectTv_merchantsign_fragment_step_2_alreade_select_esatate));
        Activity add = open(shadowOf(open(waitForStart(chosen, HolderActivity.class))).getNextStartedActivityForResult().intent);
        assertTrue(waitFor(shows(add, MerchantSignStep2SelectCommunityFragment.class)));

        // Confirming the select-community page before any search must still close it with
        // RESULT_OK.
        tap(add.findViewById(R.id.mConfirmTv_merchantsign_fragment_step_2_select_community));
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    /** Logs in as the owner, taps "入駐CIC" and opens the pending contract of that name. */
    private Activity openSteps(String name) throws Exception {
        // The first grid entry is the one tapped. The grid is laid out by hand first, because
        // otherwise it has no view holder to tap.
        Activity home = loginAndOpenMerchantHome("owner@cic.test", "owner123");
        final RecyclerView grid = (RecyclerView) home.findViewById(R.id.homeRv_merchantsign_fragment_home);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
            }
        }));
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        Activity list = open(waitForStart(home, MerchantSignActivity.class));
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.list_rv_merchantsign_fragment_list);
        // The anonymous Callable can only capture final locals, so the found row is passed out
        // through a one-element array and the name through a final copy.
        final View[] row = new View[1];
        final String contractName = name;
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The contract list loads asynchronously, so the row is looked up again on each
                // poll until one titled with the name appears.
                row[0] = row(rows, R.id.titleTv_merchantsign_item_list, contractName);
                return row[0] != null;
            }
        }));
        tap(row[0]);
        final Activity steps = open(waitForStart(list, MerchantSignActivity.class));
        assertTrue(waitFor(shows(steps, SelfSignStepsFragment.class)));
        // Steps is returned only after its merchant-info entry is shown, so callers can tap it
        // straight away.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return steps.findViewById(R.id.mSubmitMerchantInfoTv_selfsign_fragment_steps).isShown();
            }
        }));
        return steps;
    }

    /** Taps the contract row of the steps and waits for the plans of the contract's merchant type. */
    private static Activity openPlans(Activity steps) throws Exception {
        // The merchant-info icon becomes visible once the steps page has loaded its state. The
        // contract entry is tapped only after that.
        assertTrue(waitFor(visible(steps, R.id.mSubmitMerchantInfoIv_selfsign_fragment_steps)));
        tap(steps.findViewById(R.id.mSubmitContractTv_selfsign_fragment_steps));
        final Activity plans = open(waitForStart(steps, MerchantSignActivity.class));
        assertTrue(waitFor(shows(plans, SelfSignStep2SubmitContract1Fragment.class)));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The plans page counts as ready only when the list has rows and submit is
                // enabled, so tickPlan and submitPlans never act on a half-loaded page.
                return planList(plans).getAdapter() != null && planList(plans).getAdapter().getItemCount() > 0
                        && plans.findViewById(R.id.mSubmitTv_selfsign_fragment_step_2_submit_contract_1).isEnabled();
            }
        }));
        return plans;
    }

    private static RecyclerView planList(Activity plans) {
        return (RecyclerView) plans.findViewById(R.id.mRv_selfsign_fragment_step_2_submit_contract_1);
    }

    /** Ticks the plan of that name and returns its row once the page has drawn the list again. */
    private static View tickPlan(Activity plans, String name) throws Exception {
        // The row is looked up again after the tap because the page redraws the list. The first
        // view may then no longer be the row for that plan.
        View row = drawnRow(planList(plans), name);
        tap(row.findViewById(R.id.nameChb_selfsign_fragment_step_2_list_item));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        row = drawnRow(planList(plans), name);
        assertTrue(((CheckBox) row.findViewById(R.id.nameChb_selfsign_fragment_step_2_list_item)).isChecked());
        return row;
    }

    /** The row of the plan of that name as the page has laid the list out (the page lays out every row). */
    private static View drawnRow(RecyclerView list, String name) throws Exception {
        // Only the laid-out children are searched. Each of up to 100 tries runs 50 ms of
        // main-looper time and sleeps 20 ms, so a missing plan fails after about two real seconds
        // with the plan's name.
        for (int tries = 0; tries < 100; tries++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < list.getChildCount(); i++) {
                CheckBox plan = (CheckBox) list.getChildAt(i).findViewById(R.id.nameChb_selfsign_fragment_step_2_list_item);
                if (plan != null && name.equals(plan.getText().toString())) {
                    return list.getChildAt(i);
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no plan " + name);
    }

    /** Goes on to the cost page and submits the contract; the cost page and the plans close. */
    private static void submitPlans(Activity plans) throws Exception {
        tap(plans.findViewById(R.id.mSubmitTv_selfsign_fragment_step_2_submit_contract_1));
        // Submitting plans opens the cost page as a new MerchantSignActivity. Its own submit
        // finishes it, and the wait ends on that.
        final Activity cost = open(waitForStart(plans, MerchantSignActivity.class));
        assertTrue(waitFor(shows(cost, MerchantSignStep2ContractPayDetialFragment.class)));
        tap(cost.findViewById(R.id.mSubmitTv_merchantsign_fragment_step_2_contract_paydetial));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cost.isFinishing();
            }
        }));
    }

    /** Answers the camera the page opened with a picture file, as the ID-card camera does. */
    private static void takePhoto(Activity page, String fileName) throws Exception {
        // The page must already have started an activity for a result, and the assertion fails
        // otherwise.
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(camera);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small 8 by 8 PNG in the app cache gives the page a real file to read at the path
            // it is handed.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries the file path under image_path. Idling the main looper lets the page
        // handle the result before the caller's next step.
        shadowOf(page).receiveResult(camera.intent, 17, new Intent().putExtra("image_path", photo.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject contract(String contractId) {
        // Contracts are matched by mMerchantContractId in the stub server's signContracts list. An
        // unknown id fails the test instead of returning null.
        for (JsonElement element : mServer.state().list("signContracts")) {
            if (contractId.equals(element.getAsJsonObject().get("mMerchantContractId").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no contract " + contractId);
    }

    private static Callable<Boolean> visible(final Activity activity, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View view = activity.findViewById(id);
                // This checks the view's own visibility only, unlike isShown, which also requires
                // every ancestor to be visible. A missing view counts as not visible.
                return view != null && view.getVisibility() == View.VISIBLE;
            }
        };
    }

    private static Callable<Boolean> enabled(final Activity activity, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View view = activity.findViewById(id);
                // A missing view counts as not enabled, so the wait keeps polling until the view
                // exists and is enabled.
                return view != null && view.isEnabled();
            }
        };
    }
}
