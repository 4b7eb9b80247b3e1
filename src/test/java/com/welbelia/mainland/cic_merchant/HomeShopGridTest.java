package com.welbelia.mainland.cic_merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.login.view.page.LoginFragment;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.utils.serverrequest.ServerOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop seller's home (HomeFragment): after logging in as seller@shop.test the grid shows that seller's
 * shops (sellerShops in stubs/server/merchant-data.json) and the estate spinner narrows it to one estate.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShopGridTest {
    private MerchantServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = MerchantServer.start(0);
        System.setProperty(ServerOption.SERVER_URL_PROPERTY, mServer.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(ServerOption.SERVER_URL_PROPERTY);
        mServer.stop();
    }

    @Test
    public void sellerLogsInAndSeesHisShops() throws Exception {
        View home = loginAsSeller();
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
                return estates.getAdapter() != null && estates.getAdapter().getCount() == 3;
            }
        }));
        assertTrue(waitFor(gridShows(home, 3)));
        estates.setSelection(2);
        assertTrue(waitFor(gridShows(home, 1)));
        assertEquals("[翠林花店]", shopNames(home).toString());
    }

    /** Logs in through the login page, opens the MainActivity it starts and returns the home's view. */
    private static View loginAsSeller() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.GOTO, LoginFragment.PAGE_TAG);
        final Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.username)).setText("seller@shop.test");
        ((EditText) login.findViewById(R.id.password)).setText("seller123");
        assertTrue(login.findViewById(R.id.login).performClick());
        final Intent[] started = new Intent[1];
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(login).getNextStartedActivity();
                return started[0] != null && MainActivity.class.getName().equals(started[0].getComponent().getClassName());
            }
        }));
        final FragmentActivity main = Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
        final View[] home = new View[1];
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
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
                return grid.getAdapter() != null && grid.getAdapter().getItemCount() == shops
                        && shopNames(home).size() == shops;
            }
        };
    }

    /** The shop names the grid shows now. */
    private static List<String> shopNames(View home) {
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.recycler_view_shop_rv);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.shop_text_name)).getText().toString());
        }
        return names;
    }

    /** Runs the main looper until the condition holds (the server answers on another thread); 10 s at most. */
    private static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
