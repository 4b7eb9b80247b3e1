/*
 * Checks the shop seller's home after login: the grid of the seller's shops and the estate spinner
 * that narrows it. loginAsSeller polls the main activity's fragments until HomeFragment has a
 * view, and returns that view. gridShows is true only when the adapter count and the number of
 * laid-out rows both equal the expected count. shopNames lays the grid out at 480x800 and reads
 * the name from each child, so names are read only from rows that fit on that surface.
 */
package com.welbelia.mainland.cic_merchant;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.welbelia.testsupport.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The shop seller's home (HomeFragment): after logging in as seller@shop.test the grid shows that seller's
 * shops (sellerShops in stubs/server/merchant-data.json) and the estate spinner narrows it to one estate.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShopGridTest extends StandInTest {
    @Test
    public void sellerLogsInAndSeesHisShops() throws Exception {
        View home = loginAsSeller();
        // The seller owns three shops, and both shop names below must be among the rows on screen.
        assertTrue(waitFor(gridShows(home, 3)));
        assertTrue(shopNames(home).contains("海景便利店"));
        assertTrue(shopNames(home).contains("翠林花店"));
    }

    @Test
    public void sellerChoosesEstateAndSeesOnlyItsShops() throws Exception {
        View home = loginAsSeller();
        final Spinner estates = (Spinner) home.findViewById(R.id.positionSp_home_fragment_main);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Selection waits until all three spinner entries exist, so index 2 is valid.
                return estates.getAdapter() != null && estates.getAdapter().getCount() == 3;
            }
        }));
        assertTrue(waitFor(gridShows(home, 3)));
        // the spinner's first selection ("all") loads the list once more: let that answer come in first
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This is never true, so the waitFor call above only pauses for its 1500 timeout,
                // and its result is ignored.
                return false;
            }
        }, 1500);
        // Entry 2 is the estate holding only one of the seller's shops. The grid must then show
        // just that shop.
        estates.setSelection(2);
        assertTrue(waitFor(gridShows(home, 1)));
        assertEquals("[翠林花店]", shopNames(home).toString());
    }

    /** Logs in as the shop seller and returns the view of the home it opens. */
    private static View loginAsSeller() throws Exception {
        final FragmentActivity main = (FragmentActivity) loginAndOpenMain("seller@shop.test", "seller123");
        // A one-element array lets the anonymous Callable return the view it found.
        final View[] home = new View[1];
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Keeps the last HomeFragment that has a view. A fragment without a view is
                // skipped until a later poll.
                for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof HomeFragment && fragment.getView() != null) {
                        home[0] = fragment.getView();
                    }
                }
                return home[0] != null;
            }
        }));
        return home[0];
    }

    private static Callable<Boolean> gridShows(final View home, final int shops) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView grid = (RecyclerView) home.findViewById(R.id.recycler_view_shop_rv);
                // Checking only the adapter count could pass before rows are bound. The row-count
                // check requires the rows to be bound and laid out as well.
                return grid.getAdapter() != null && grid.getAdapter().getItemCount() == shops
                        && shopNames(home).size() == shops;
            }
        };
    }

    /** The shop names the grid shows now. */
    private static List<String> shopNames(View home) {
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.recycler_view_shop_rv);
        // Exact measure specs plus layout make the grid create its child views. Without layout,
        // getChildCount could be 0 even with a full adapter.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        // Names come from the grid's children in child order. A shop whose row lies outside the
        // 480x800 area is not included.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.shop_text_name)).getText().toString());
        }
        return names;
    }
}
