/*
 * Drives the pages opened from the merchant lists under Robolectric, for both the owner and staff
 * accounts. Each test logs in and reaches a page through a home entry, a list row or a direct
 * start call. It catches each started intent and opens it, so pages come up in the order a user
 * would reach them. It then waits for the data to arrive and checks visibility, intent extras and
 * shown text. waitForContract reads the contract document out of the WebView's last loaded data
 * URL. findList and textRow locate rows in a RecyclerView found by walking the view tree.
 */
package com.welbelia.fun.merchant.merchantmanager;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.welbelia.fun.merchant.estatedistributionmap.impl.EstateDistributionMapActivity;
import com.welbelia.fun.merchant.estatedistributionmap.view.page.EstateDistributionMapDetailFragment;
import com.welbelia.fun.merchant.merchantmanager.impl.MerchantManagerActivity;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.servershop.impl.ServerShopActivity;
import com.welbelia.fun.merchant.servershop.view.page.ServerShopSettingDetailFragment;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.home.HomeMerchantActivity_;
import com.welbelia.mainland.cic_merchant.function.home.bean.MerchantBean;
import com.welbelia.testsupport.StandInTest;
import com.welbelia.utils.view.CaBaseWebview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import rx_activity_result.HolderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pages the CIC merchant's lists open: a merchant's detail (GetmMerchantDetails over merchantMgrContracts joined
 * with merchantInfoContracts), the contract detail from contract management and sign records, and the staff's
 * estate distribution maps (StaffGetmEstateDistributionMapList, merchantInfoEstateMaps).
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantInfoTest extends StandInTest {

    @Test
    public void ownerOpensMerchantInfoAndGetsItsShopAndServiceManagement() throws Exception {
        // The owner's list is itself a MerchantManagerActivity, and the row tap below starts
        // MerchantManagerActivity again, this time for the chosen merchant.
        Activity list = openList("商戶資料");
        tapRow(list, "Harbour Noodle House");
        final Activity info = open(waitForStart(list, MerchantManagerActivity.class));
        final ViewAnimator animator = (ViewAnimator) info.findViewById(R.id.viewAnimator_merchantmanager_fragment_shopinfo);
        // Waits until the shop info animator displays child 0 before the entry visibility checks
        // run.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return animator.getDisplayedChild() == 0;
            }
        }));
        // For this merchant, the shop info and service management entries are shown and the one-go
        // entry is hidden.
        assertEquals(View.VISIBLE, info.findViewById(R.id.mGoShopInfoManagerLl_merchantmanager_fragment_detail).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.mServiceManagerLl_merchantmanager_fragment_detail).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.mOneGoManagerLl_merchantmanager_fragment_detail).getVisibility());

        assertTrue(tap(info.findViewById(R.id.mGoShopInfoManagerTv_merchantmanager_fragment_detail)));
        // The merchant home receives the merchant as a serializable MerchantBean extra, and its
        // shop id and name must match the tapped row.
        MerchantBean shop = (MerchantBean) waitForStart(info, HomeMerchantActivity_.class).getSerializableExtra("mMerchantBean");
        assertEquals(4001, shop.getShopId());
        assertEquals("Harbour Noodle House", shop.getShopName());

        assertTrue(tap(info.findViewById(R.id.mServiceManagerTv_merchantmanager_fragment_detail)));
        // Service management opens ServerShopActivity at the settings detail page, which is chosen
        // by the EXTRA_PAGE_TAG extra.
        assertEquals(ServerShopSettingDetailFragment.PAGE_TAG,
                waitForStart(info, ServerShopActivity.class).getStringExtra("EXTRA_PAGE_TAG"));
    }

    @Test
    public void ownerOpensContractInForceAndSeesContractDocumentAndReceipt() throws Exception {
        Activity list = openList("合約管理");
        tapRow(list, "Harbour Noodle House");
        Activity detail = open(waitForStart(list, MerchantSignActivity.class));
        // The contract text is taken from the WebView's loaded document rather than from views, so
        // these checks cover what is rendered.
        String contract = waitForContract(detail);
        assertTrue(contract, contract.contains("Contract CIC-2026-3001"));
        assertTrue(contract, contract.contains("Total: HKD 6500.00"));
        assertEquals("Contract no.: CIC-2026-3001",
                ((TextView) detail.findViewById(R.id.ContractNoTv_merchantsign_fragment_detail)).getText().toString());
        // The receipt entry in the title bar is visible for this contract in force, while the
        // under-review contract in the next test hides it.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mReceiptTv_merchantsign_title_bar).getVisibility());
    }

    @Test
    public void staffOpensSignRecordOfMerchantUnderReviewAndSeesContractWithoutReceipt() throws Exception {
        Activity home = loginAndOpenMerchantHome("staff@cic.test", "staff123");
        // Starts the sign detail page straight from the home with the merchant's KeyId, without
        // going through any list.
        MerchantSignActivity.startMerchantSignDetailPage(home, "mm-key-3002");
        Activity detail = open(waitForStart(home, MerchantSignActivity.class));
        String contract = waitForContract(detail);
        assertTrue(contract, contract.contains("Merchant: Peak Tea Corner"));
        assertEquals(View.GONE, detail.findViewById(R.id.mReceiptTv_merchantsign_title_bar).getVisibility());
    }

    @Test
    public void staffOpensEstateMapAndSeesMapsInForceThenOpensOne() throws Exception {
        Activity home = loginAndOpenMerchantHome("staff@cic.test", "staff123");
        tapHomeEntry(home, "社區分佈圖");
        Activity maps = open(waitForStart(home, EstateDistributionMapActivity.class));
        // No view id is used here; the first RecyclerView met by a depth-first walk of the decor
        // view is taken.
        final RecyclerView rows = findList(maps.getWindow().getDecorView());
        assertNotNull(rows);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return textRow(rows, "Kowloon estates") != null;
            }
        }));
        // The item count is checked only after the expected row has appeared, so the adapter holds
        // the full list by then.
        assertEquals(2, rows.getAdapter().getItemCount());

        assertTrue(tap(textRow(rows, "Kowloon estates")));
        // The row tap first starts HolderActivity, and opening the holder is what produces the
        // start of EstateDistributionMapActivity at the detail page.
        Activity holder = open(waitForStart(maps, HolderActivity.class));
        Intent page = waitForStart(holder, EstateDistributionMapActivity.class);
        assertEquals(EstateDistributionMapDetailFragment.PAGE_TAG, page.getStringExtra("EXTRA_PAGE_TAG"));
        Activity detail = open(page);
        // The detail title shows the map's area name, which differs from the row text that was
        // tapped.
        assertEquals("Kowloon West",
                ((TextView) detail.findViewById(R.id.titleTv_estatedistributionmap_fragment_detail)).getText().toString());
    }

    private Activity openList(String entry) throws Exception {
        // Every list in this class is opened as the owner; the entry label decides which list
        // MerchantManagerActivity shows.
        Activity home = loginAndOpenMerchantHome("owner@cic.test", "owner123");
        tapHomeEntry(home, entry);
        return open(waitForStart(home, MerchantManagerActivity.class));
    }

    private static void tapRow(Activity list, final String name) throws Exception {
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.list_rv_merchantmanager_fragment_list);
        // Rows arrive after loading, so this waits for a row whose title matches before tapping;
        // the failure message names the missing row.
        assertTrue("no row " + name, waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(rows, R.id.titleTv_merchantmanager_item_list, name) != null;
            }
        }));
        assertTrue(tap(row(rows, R.id.titleTv_merchantmanager_item_list, name)));
    }

    /** Waits for the contract page to load its document and returns the document's text. */
    private static String waitForContract(Activity detail) throws Exception {
        final CaBaseWebview web = (CaBaseWebview) detail.findViewById(R.id.mWebView_viewer_activity_main);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(web.getWebView()).getLastLoadedUrl() != null;
            }
        }));
        // Reads the URL again after the wait, since the loop only proved it was no longer null.
        String url = shadowOf(web.getWebView()).getLastLoadedUrl();
        // The document is expected as a base64 data URL, so anything else fails here with the URL
        // as the message.
        assertTrue(url, url.startsWith("data:text/html;charset=utf-8;base64,"));
        // Decodes everything after the first comma, which is the base64 payload; for example
        // "data:text/html;charset=utf-8;base64,SGk=" gives "Hi".
        return new String(Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    private static RecyclerView findList(View view) {
        // Searches depth-first with children in index order, returning the first RecyclerView met
        // or null when the tree has none.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View textRow(RecyclerView list, String text) {
        // A list without an adapter has no rows yet, so the callers' waits simply retry.
        if (list.getAdapter() == null) {
            return null;
        }
        list.measure(0, 0);
        // Measures the list and lays it out at 1080 by 1920 so its holders get bound; without this
        // pass, findViewHolderForAdapterPosition can return null for every position.
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Positions outside the laid-out area have no holder and are skipped.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Each item view is cast straight to TextView, so this only fits lists whose rows are
            // plain text views.
            if (holder != null && text.equals(((TextView) holder.itemView).getText().toString())) {
                return holder.itemView;
            }
        }
        return null;
    }
}
