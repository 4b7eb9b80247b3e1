package com.welbelia.mainland.cic_merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.login.view.page.LoginFragment;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.fun.merchant.servershop.impl.ServerShopActivity;
import com.welbelia.utils.serverrequest.ServerOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubs.server.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service shop's home (HomeFragmentServer): a paged two-column grid of the shops the stand-in
 * server holds for the logged-in user (newShops in stubs/server/merchant-data.json, 12 for service@shop.test).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewShopGridTest {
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
    public void serviceShopLogsInAndSeesFirstPageOfItsShopsAndTapOpensShop() throws Exception {
        Activity main = loginAsServiceShop();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view_shop_rv);
        assertTrue(waitFor(itemCount(grid, 10)));
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("Harbour Plumbing", ((TextView) first.findViewById(R.id.shop_text_name)).getText().toString());
        first.findViewById(R.id.card_view).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertNotNull(shop);
        assertEquals(ServerShopActivity.class.getName(), shop.getComponent().getClassName());
    }

    @Test
    public void serviceShopScrollsToBottomAndNextPageAddsTheRest() throws Exception {
        Activity main = loginAsServiceShop();
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view_shop_rv);
        assertTrue(waitFor(itemCount(grid, 10)));
        grid.scrollBy(0, 10000);
        assertTrue(waitFor(itemCount(grid, 12)));
        grid.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        View last = grid.getLayoutManager().findViewByPosition(11);
        assertEquals("Stanley Gardeners", ((TextView) last.findViewById(R.id.shop_text_name)).getText().toString());
    }

    /** Logs in through the login page as LoginTest does and opens the MainActivity it starts. */
    private static Activity loginAsServiceShop() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.GOTO, LoginFragment.PAGE_TAG);
        final Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.username)).setText("service@shop.test");
        ((EditText) login.findViewById(R.id.password)).setText("service123");
        assertTrue(login.findViewById(R.id.login).performClick());
        final Intent[] started = new Intent[1];
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Intent next = shadowOf(login).getNextStartedActivity(); next != null;
                     next = shadowOf(login).getNextStartedActivity()) {
                    if (MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                        started[0] = next;
                    }
                }
                return started[0] != null;
            }
        }));
        Activity main = Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Callable<Boolean> itemCount(final RecyclerView grid, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getItemCount() == count;
            }
        };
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
