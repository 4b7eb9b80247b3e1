/*
 * Checks the service shop's home grid, which loads shops in pages. After login the first page
 * holds 10 shops. Tapping the first card records a start of ServerShopActivity. Scrolling past the
 * end loads the remaining 2, for 12 in all. itemCount builds the poll condition, which requires an
 * exact item count.
 */
package com.welbelia.mainland.cic_merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welbelia.fun.merchant.servershop.impl.ServerShopActivity;
import com.welbelia.testsupport.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service shop's home (HomeFragmentServer): a paged two-column grid of the shops the stand-in
 * server holds for the logged-in user (newShops in stubs/server/merchant-data.json, 12 for service@shop.test).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewShopGridTest extends StandInTest {
    @Test
    public void serviceShopLogsInAndSeesFirstPageOfItsShopsAndTapOpensShop() throws Exception {
        Activity main = loginAndOpenMain("service@shop.test", "service123");
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view_shop_rv);
        // Only the first page is expected here: 10 of the account's 12 shops.
        assertTrue(waitFor(itemCount(grid, 10)));
        // Measure and an explicit layout give the grid a size, so its first item is bound and
        // findViewByPosition(0) returns a view.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("Harbour Plumbing", ((TextView) first.findViewById(R.id.shop_text_name)).getText().toString());
        tap(first.findViewById(R.id.card_view));
        // Robolectric records the intent from the tap instead of starting the activity, and the
        // shadow hands that intent back here.
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertNotNull(shop);
        assertEquals(ServerShopActivity.class.getName(), shop.getComponent().getClassName());
    }

    @Test
    public void serviceShopScrollsToBottomAndNextPageAddsTheRest() throws Exception {
        Activity main = loginAndOpenMain("service@shop.test", "service123");
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view_shop_rv);
        assertTrue(waitFor(itemCount(grid, 10)));
        // Scrolls far beyond the content to reach the end of the list, which makes the grid ask
        // for the next page. The next wait expects 10 + 2 = 12 items.
        grid.scrollBy(0, 10000);
        assertTrue(waitFor(itemCount(grid, 12)));
        // Scrolls to the last item, then idles and lays out the grid, so position 11 is bound
        // before it is read.
        grid.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        grid.layout(0, 0, 1080, 1920);
        View last = grid.getLayoutManager().findViewByPosition(11);
        assertEquals("Stanley Gardeners", ((TextView) last.findViewById(R.id.shop_text_name)).getText().toString());
    }

    /**
     * The count must match exactly. Fewer or more items both keep the poll waiting until waitFor
     * gives up.
     */
    private static Callable<Boolean> itemCount(final RecyclerView grid, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getItemCount() == count;
            }
        };
    }
}
