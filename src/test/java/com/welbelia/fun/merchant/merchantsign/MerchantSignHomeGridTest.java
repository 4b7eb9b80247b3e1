package com.welbelia.fun.merchant.merchantsign;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.login.view.page.LoginFragment;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.mainland.cic_merchant.R;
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
 * The CIC merchant home: after login its 3-column grid shows the entries GetAppUrl gives that account
 * (merchantHomeItems in stubs/server/merchant-data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantSignHomeGridTest {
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
    public void ownerLogsInAndSeesOwnerEntriesInHomeGrid() throws Exception {
        Activity login = openLogin();
        ((EditText) login.findViewById(R.id.username)).setText("owner@cic.test");
        ((EditText) login.findViewById(R.id.password)).setText("owner123");
        assertTrue(login.findViewById(R.id.login).performClick());
        Activity main = Robolectric.buildActivity(MainActivity.class, waitForStart(login, MainActivity.class)).setup().get();
        Intent home = waitForStart(main, MerchantSignActivity.class);
        Activity page = Robolectric.buildActivity(MerchantSignActivity.class, home).setup().get();

        final RecyclerView grid = (RecyclerView) page.findViewById(R.id.homeRv_merchantsign_fragment_home);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
            }
        }));
        assertEquals(6, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        assertEquals("入駐CIC", ((TextView) first.itemView.findViewById(R.id.NameTv_main_home_item_fun)).getText().toString());
    }

    private static Activity openLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.GOTO, LoginFragment.PAGE_TAG);
        Activity loginActivity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return loginActivity;
    }

    /** Waits for the page to start that activity and returns its intent. */
    private static Intent waitForStart(final Activity from, final Class<? extends Activity> type) throws Exception {
        final Intent[] intent = new Intent[1];
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Intent next = shadowOf(from).getNextStartedActivity(); next != null && intent[0] == null;
                     next = shadowOf(from).getNextStartedActivity()) {
                    if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                        intent[0] = next;
                    }
                }
                return intent[0] != null;
            }
        }));
        return intent[0];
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
