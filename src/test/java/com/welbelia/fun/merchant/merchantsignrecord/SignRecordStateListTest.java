/*
 * Walks a staff member's path through the sign records under Robolectric, from login through the
 * records home entry, across two state tabs, to a contract's detail screen. The test asserts on
 * each screen in turn, and each step depends on the one before it. waitForRecord repeatedly calls
 * recordList until the tab for the given state has an inflated list containing the named row.
 * recordList finds that tab in two levels of fragment managers: the activity's manager holds
 * SignRecordStateListFragment, and that fragment's child manager holds one
 * MerchantSignRecordMultiListFragment per state.
 */
package com.welbelia.fun.merchant.merchantsignrecord;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignDetailFragment;
import com.welbelia.fun.merchant.merchantsignrecord.impl.MerchantSignRecordActivity;
import com.welbelia.fun.merchant.merchantsignrecord.statelist.view.page.SignRecordStateListFragment;
import com.welbelia.fun.merchant.merchantsignrecord.view.page.MerchantSignRecordMultiListFragment;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.testsupport.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The sign records of the CIC merchant staff: the home's entry opens the state tabs, each tab lists the staff's
 * contracts in that state (GetmContractRecord over merchantMgrContracts), a row opens the contract's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SignRecordStateListTest extends StandInTest {

    @Test
    public void staffOpensSignRecordsAndSeesRecordsOfEachStateTab() throws Exception {
        Activity home = loginAndOpenMerchantHome("staff@cic.test", "staff123");
        tapHomeEntry(home, "簽約記錄");
        // The home entry starts MerchantSignRecordActivity. From here on, the test works on that
        // started screen rather than on home.
        Activity records = open(waitForStart(home, MerchantSignRecordActivity.class));
        assertTrue(waitFor(shows(records, SignRecordStateListFragment.class)));
        ViewPager pager = (ViewPager) records.findViewById(R.id.pagerview_merchantsign_record_state_fragment_list);
        // The pager gets its adapter only after the state list fragment is shown. Reading the
        // count before this wait would hit a null adapter.
        assertTrue(waitFor(adapterOf(pager)));
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Under review", pager.getAdapter().getPageTitle(0).toString());

        // The tab whose state argument is 1 must hold exactly one record. That row's detail text
        // is the shop's category.
        RecyclerView underReview = waitForRecord(records, 1, "Peak Tea Corner");
        assertEquals(1, underReview.getAdapter().getItemCount());
        assertEquals("Food-Drinks", ((TextView) row(underReview, R.id.titleTv_merchantsignrecord_item_list, "Peak Tea Corner")
                .findViewById(R.id.detailTv_merchantsignrecord_item_list)).getText().toString());

        // The pager moves to page 2 before the test looks up state 2. The lookup matches the tab's
        // ARG_SignRecordStateId argument, not its page index.
        pager.setCurrentItem(2);
        RecyclerView inForce = waitForRecord(records, 2, "Island Fruit Stall");
        assertEquals(2, inForce.getAdapter().getItemCount());

        // Tapping a row in the state-2 list starts MerchantSignActivity. The intent carries the
        // detail fragment's page tag as EXTRA_PAGE_TAG.
        assertTrue(tap(row(inForce, R.id.titleTv_merchantsignrecord_item_list, "Island Fruit Stall")));
        assertEquals(MerchantSignDetailFragment.PAGE_TAG,
                waitForStart(records, MerchantSignActivity.class).getStringExtra("EXTRA_PAGE_TAG"));
    }

    /**
     * Builds a condition that becomes true once the pager has an adapter. It is polled through
     * waitFor rather than checked only once.
     */
    private static Callable<Boolean> adapterOf(final ViewPager pager) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        };
    }

    /** Waits for the tab of that record state to list the record and returns its list. */
    private static RecyclerView waitForRecord(final Activity records, final int state, final String name) throws Exception {
        // The anonymous Callable can only capture final locals. This one-element array lets it
        // hand back the list it found.
        final RecyclerView[] list = new RecyclerView[1];
        assertTrue("no record " + name, waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list[0] = recordList(records, state);
                // A null list means no tab for this state has an inflated view yet, so polling
                // continues until the named row appears.
                return list[0] != null && row(list[0], R.id.titleTv_merchantsignrecord_item_list, name) != null;
            }
        }));
        // This point is reached only after the assertion passed. So the slot holds the non-null
        // list from the last successful poll.
        return list[0];
    }

    /**
     * Returns the list RecyclerView of the first tab whose view exists and whose state argument
     * equals state. Example: state 2 skips the state-1 tab and returns the Island Fruit Stall
     * list.
     */
    private static RecyclerView recordList(Activity records, int state) {
        for (Fragment page : ((FragmentActivity) records).getSupportFragmentManager().getFragments()) {
            if (!(page instanceof SignRecordStateListFragment)) {
                continue;
            }
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                // The view is checked first, so tabs that are created but not yet inflated are
                // skipped instead of failing on findViewById.
                if (tab instanceof MerchantSignRecordMultiListFragment && tab.getView() != null
                        && tab.getArguments().getInt("ARG_SignRecordStateId") == state) {
                    return (RecyclerView) tab.getView().findViewById(R.id.list_rv_merchantsignrecord_fragment_list);
                }
            }
        }
        // Null is returned when no matching tab has a view yet, and waitForRecord treats that as
        // "keep waiting".
        return null;
    }
}
