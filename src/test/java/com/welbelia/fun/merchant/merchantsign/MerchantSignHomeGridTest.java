/*
 * Robolectric tests of the merchant home after the owner logs in. One waits for the home grid to
 * fill, lays it out by hand and checks the entry count and the first label. The other checks that
 * the title-bar settings view, once shown, starts SettingsActivity.
 */
package com.welbelia.fun.merchant.merchantsign;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welbelia.basic.fun.settings.view.base.SettingsActivity;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.testsupport.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The CIC merchant home: after login its 3-column grid shows the entries GetAppUrl gives that account
 * (merchantHomeItems in stubs/server/merchant-data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantSignHomeGridTest extends StandInTest {
    @Test
    public void ownerLogsInAndSeesOwnerEntriesInHomeGrid() throws Exception {
        Activity main = loginAndOpenMain("owner@cic.test", "owner123");
        Activity page = open(waitForStart(main, MerchantSignActivity.class));

        final RecyclerView grid = (RecyclerView) page.findViewById(R.id.homeRv_merchantsign_fragment_home);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is set and filled only after the page loads, so the count is read
                // once it exists with at least one entry.
                return grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
            }
        }));
        assertEquals(6, grid.getAdapter().getItemCount());
        // Robolectric gives the grid no size, and RecyclerView makes view holders only during
        // layout; without these two calls findViewHolderForAdapterPosition(0) would return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        assertEquals("入駐CIC", ((TextView) first.itemView.findViewById(R.id.NameTv_main_home_item_fun)).getText().toString());
    }

    @Test
    public void ownerTapsSettingsOnHomeOnceUserInfoIsRefreshed() throws Exception {
        final Activity page = loginAndOpenMerchantHome("owner@cic.test", "owner123");
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isShown is true only when the view and all its ancestors are visible; tapping
                // before then would not reach the settings page.
                return page.findViewById(R.id.settingTv_merchantsign_title_bar).isShown();
            }
        }));
        tap(page.findViewById(R.id.settingTv_merchantsign_title_bar));
        assertNotNull(waitForStart(page, SettingsActivity.class));
    }
}
