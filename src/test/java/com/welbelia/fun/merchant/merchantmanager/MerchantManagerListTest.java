/*
 * Checks the owner's merchant lists reached from the home entries. It covers which merchants and
 * statuses each list shows, which page a row opens, and what the opened page saves. Each test logs
 * in through openList, waits for a named row with waitForRows, and identifies a started page by
 * the EXTRA_PAGE_TAG extra read in pageTag. The shop submit test reads the saved result back from
 * mServer's state through merchant. The offer test instead reopens the page to see the text it
 * saved.
 */
package com.welbelia.fun.merchant.merchantmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welbelia.fun.merchant.menuManagement.menu.impl.MenuActivity;
import com.welbelia.fun.merchant.merchantmanager.impl.MerchantManagerActivity;
import com.welbelia.fun.merchant.merchantmanager.view.page.MerchantManagerInfoFragment;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignDetailFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep3SubmitShopInfo1Fragment;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.testsupport.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The CIC merchant owner's list entries on the home (MerchantManagerActivity list types 0, 6, 7, 8): the owner's signed
 * merchants from GetmMerchantList (merchantMgrContracts in stubs/server/merchant-data.json) and the page a row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantManagerListTest extends StandInTest {

    @Test
    public void ownerOpensMerchantInfoAndSeesOwnMerchantsWithStatus() throws Exception {
        Activity list = openList("商戶資料");
        RecyclerView rows = waitForRows(list, "Harbour Noodle House");
        // The list has five merchants with the owner's statuses, and a merchant owned by someone
        // else must have no row.
        assertEquals(5, rows.getAdapter().getItemCount());
        // Each status comes from the row's status view, and the row is found by its title.
        assertEquals("In force", status(rows, "Harbour Noodle House"));
        assertEquals("Awaiting payment", status(rows, "Bay Laundry"));
        assertEquals("Expired", status(rows, "Old Town Bakery"));
        assertNull("another owner's merchant", row(rows, R.id.titleTv_merchantmanager_item_list, "Island Fruit Stall"));

        assertTrue(tap(row(rows, R.id.titleTv_merchantmanager_item_list, "Harbour Noodle House")));
        // A merchant in force opens the info page inside MerchantManagerActivity.
        assertEquals(MerchantManagerInfoFragment.PAGE_TAG, pageTag(waitForStart(list, MerchantManagerActivity.class)));
    }

    @Test
    public void ownerTapsUnpaidMerchantSubmitsItsShopAndSeesItStored() throws Exception {
        Activity list = openList("商戶資料");
        RecyclerView rows = waitForRows(list, "Bay Laundry");
        assertTrue(tap(row(rows, R.id.titleTv_merchantmanager_item_list, "Bay Laundry")));
        Intent start = waitForStart(list, MerchantSignActivity.class);
        // An unpaid merchant opens the sign flow at the step 3 shop info page instead of the info
        // page.
        assertEquals(MerchantSignStep3SubmitShopInfo1Fragment.PAGE_TAG, pageTag(start));
        final Activity shop = open(start);
        final TextView phone = (TextView) shop.findViewById(R.id.mShopPhoneTv_merchantsign_fragment_step_3_submit_shop_info_1);
        final TextView address = (TextView) shop.findViewById(R.id.mShopAddressTraTv_merchantsign_fragment_step_3_submit_shop_info_1);
        // The expected shop phone appearing marks that the shop's data has filled the form, so the
        // steps below act on loaded fields.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "91230002".equals(phone.getText().toString());
            }
        }));
        // The default-address entry fills the address, and the wait checks only how the address
        // starts.
        tap(shop.findViewById(R.id.useDefaultAddrTraTv_merchantsign_fragment_step_3_submit_shop_info_1));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return address.getText().toString().startsWith("8 Bay Street");
            }
        }));
        // The area is chosen through three successive dialogs, picked from the widest area down to
        // the district.
        tap(shop.findViewById(R.id.mShopAreaTv_merchantsign_fragment_step_3_submit_shop_info_1));
        pickInLatestDialog("Hong Kong");
        pickInLatestDialog("Kowloon");
        pickInLatestDialog("Sham Shui Po");

        tap(shop.findViewById(R.id.mNextTv_merchantsign_fragment_step_3_submit_shop_info_1));
        // Next starts another MerchantSignActivity page, and the saved shop is read only after
        // that start.
        waitForStart(shop, MerchantSignActivity.class);
        // Reads the shop saved under this merchant's KeyId. The district name is the last pick
        // made above, and the shop type and id came with the loaded data.
        JsonObject saved = merchant("mm-key-3003").getAsJsonObject("mShopEntity");
        assertEquals(4003, saved.get("mShopId").getAsInt());
        assertEquals("Sham Shui Po", saved.get("PrefecturesName").getAsString());
        assertEquals("Laundry", saved.get("TwomShopTypeName").getAsString());
        assertTrue(saved.get("AddrTra").getAsString().startsWith("8 Bay Street"));
    }

    @Test
    public void ownerTapsUnpaidMerchantWhoseShopHasNoAreaAndGoesOnOnlyOnceAnAreaIsPicked() throws Exception {
        Activity list = openList("商戶資料");
        RecyclerView rows = waitForRows(list, "Bay Laundry");
        assertTrue(tap(row(rows, R.id.titleTv_merchantmanager_item_list, "Bay Laundry")));
        final Activity shop = open(waitForStart(list, MerchantSignActivity.class));
        final TextView phone = (TextView) shop.findViewById(R.id.mShopPhoneTv_merchantsign_fragment_step_3_submit_shop_info_1);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "91230002".equals(phone.getText().toString());
            }
        }));
        TextView area = (TextView) shop.findViewById(R.id.mShopAreaTv_merchantsign_fragment_step_3_submit_shop_info_1);
        // This shop starts with an empty area, and Next stays disabled until an area is picked.
        assertEquals("", area.getText().toString());
        assertFalse(shop.findViewById(R.id.mNextTv_merchantsign_fragment_step_3_submit_shop_info_1).isEnabled());

        tap(area);
        pickInLatestDialog("Hong Kong");
        pickInLatestDialog("Kowloon");
        pickInLatestDialog("Sham Shui Po");
        // Once the district is picked, Next becomes enabled without any other field being changed.
        assertTrue(shop.findViewById(R.id.mNextTv_merchantsign_fragment_step_3_submit_shop_info_1).isEnabled());
    }

    @Test
    public void ownerOpensGoodsMenuAndSeesOnlyShopsInForce() throws Exception {
        Activity list = openList("菜品/產品目錄");
        RecyclerView rows = waitForRows(list, "Harbour Noodle House");
        // The goods menu list shows only merchants in force, so from the same data only one row is
        // left.
        assertEquals(1, rows.getAdapter().getItemCount());

        assertTrue(tap(row(rows, R.id.titleTv_merchantmanager_item_list, "Harbour Noodle House")));
        waitForStart(list, MenuActivity.class);
    }

    @Test
    public void ownerOpensShopMenuAndTakesItemOffShelf() throws Exception {
        Activity list = openList("菜品/產品目錄");
        RecyclerView rows = waitForRows(list, "Harbour Noodle House");
        assertTrue(tap(row(rows, R.id.titleTv_merchantmanager_item_list, "Harbour Noodle House")));
        Activity menu = open(waitForStart(list, MenuActivity.class));
        final RecyclerView items = (RecyclerView) menu.findViewById(R.id.list_rv_menu_fragment_list);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(items, R.id.titleTv_menu_item_list, "Beef Noodles") != null;
            }
        }));
        // The menu has three items, and Milk Tea is already off shelf, as its visible upload
        // button shows.
        assertEquals(3, items.getAdapter().getItemCount());
        View milkTea = row(items, R.id.titleTv_menu_item_list, "Milk Tea");
        assertEquals(View.VISIBLE, milkTea.findViewById(R.id.Btn_upload_menu_item_list).getVisibility());

        // The download button takes Beef Noodles off shelf. The wait looks the row up again each
        // time instead of reusing this view.
        assertTrue(tap(row(items, R.id.titleTv_menu_item_list, "Beef Noodles").findViewById(R.id.Btn_download_menu_item_list)));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View beef = row(items, R.id.titleTv_menu_item_list, "Beef Noodles");
                return beef != null && beef.findViewById(R.id.Btn_upload_menu_item_list).getVisibility() == View.VISIBLE;
            }
        }));
    }

    @Test
    public void ownerOpensOfferInfoEditsShopOfferAndSeesItNextTime() throws Exception {
        Activity list = openList("優惠資訊");
        final Activity offer = openOffer(list, "Harbour Noodle House");
        EditText text = (EditText) offer.findViewById(R.id.infoTv_merchantsign_fragment_favorable_info);
        assertEquals("10% off noodles on weekdays", text.getText().toString());

        text.setText("Free tea with every bowl");
        assertTrue(tap(offer.findViewById(R.id.mConfirmTv_merchantsign_fragment_favorable_info)));
        // Confirming saves the offer and then finishes the page.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return offer.isFinishing();
            }
        }));

        // Advances the main looper by one second of simulated time so queued main-thread work runs
        // before the list is used again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Reopening the same shop must show the text saved above instead of the original offer.
        EditText again = (EditText) openOffer(list, "Harbour Noodle House").findViewById(R.id.infoTv_merchantsign_fragment_favorable_info);
        assertEquals("Free tea with every bowl", again.getText().toString());
    }

    @Test
    public void ownerOpensContractManagementAndRowOpensContractDetail() throws Exception {
        Activity list = openList("合約管理");
        RecyclerView rows = waitForRows(list, "Peak Tea Corner");
        // Contract management lists the same five merchants, showing their sign states such as
        // under review or not approved.
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("Under review", status(rows, "Peak Tea Corner"));
        assertEquals("Not approved", status(rows, "Kowloon Repairs"));

        assertTrue(tap(row(rows, R.id.titleTv_merchantmanager_item_list, "Peak Tea Corner")));
        // Here a row opens the contract detail page rather than the merchant info page.
        assertEquals(MerchantSignDetailFragment.PAGE_TAG, pageTag(waitForStart(list, MerchantSignActivity.class)));
    }

    /** Logs in the owner, taps the home entry and opens the list it starts. */
    private Activity openList(String entry) throws Exception {
        // The owner account is the one whose merchants these tests expect.
        Activity home = loginAndOpenMerchantHome("owner@cic.test", "owner123");
        tapHomeEntry(home, entry);
        return open(waitForStart(home, MerchantManagerActivity.class));
    }

    /** Taps the shop on the offer list and opens the offer page it starts, once the offer text has come. */
    private static Activity openOffer(Activity list, String shop) throws Exception {
        RecyclerView rows = waitForRows(list, shop);
        assertTrue(tap(row(rows, R.id.titleTv_merchantmanager_item_list, shop)));
        Activity offer = open(waitForStart(list, MerchantSignActivity.class));
        final EditText text = (EditText) offer.findViewById(R.id.infoTv_merchantsign_fragment_favorable_info);
        assertNotNull(text);
        // The offer field starts empty, and non-empty text marks the offer as loaded, so a shop
        // with a blank offer would make this wait fail.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.getText().length() > 0;
            }
        }));
        return offer;
    }

    /** A copy of the stand-in's merchant of that KeyId. */
    private JsonObject merchant(String keyId) {
        // Holds the state object's monitor while scanning, and returns a deep copy so the caller
        // can read the merchant after the lock is released.
        synchronized (mServer.state()) {
            for (JsonElement element : mServer.state().list("merchantMgrContracts")) {
                if (keyId.equals(element.getAsJsonObject().get("KeyId").getAsString())) {
                    return element.getAsJsonObject().deepCopy();
                }
            }
        }
        // A KeyId with no match fails the test instead of returning null.
        throw new AssertionError("no merchant " + keyId);
    }

    private static RecyclerView waitForRows(Activity list, final String name) throws Exception {
        // Returns the same RecyclerView once the named row is present, so callers can go on to
        // look up rows and counts.
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.list_rv_merchantmanager_fragment_list);
        assertTrue("no row " + name, waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(rows, R.id.titleTv_merchantmanager_item_list, name) != null;
            }
        }));
        return rows;
    }

    private static String status(RecyclerView rows, String name) {
        // Callers must already have waited for the row, since a missing title gives a null row
        // here.
        View row = row(rows, R.id.titleTv_merchantmanager_item_list, name);
        return ((TextView) row.findViewById(R.id.statusTv_merchantmanager_item_list)).getText().toString();
    }

    private static String pageTag(Intent intent) {
        return intent.getStringExtra("EXTRA_PAGE_TAG");
    }
}
