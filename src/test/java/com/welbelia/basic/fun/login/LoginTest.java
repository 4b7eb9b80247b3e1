package com.welbelia.basic.fun.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.login.view.page.LoginFragment;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.mainland.cic_merchant.HomeFragment;
import com.welbelia.mainland.cic_merchant.HomeFragmentServer;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.serverrequest.ServerOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubs.server.MerchantServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login: an account types its name and password into LoginFragment, the request crosses HTTP to the
 * stand-in server, and the app opens the home of the user's type (accounts in stubs/server/merchant-data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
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
    public void loginAsShopSellerShowsHomeFragment() throws Exception {
        Activity main = openMain(login("seller@shop.test", "seller123"));
        assertTrue(waitFor(shows(main, HomeFragment.class)));
    }

    @Test
    public void loginAsCicMerchantOwnerOpensMerchantSignHome() throws Exception {
        Activity main = openMain(login("owner@cic.test", "owner123"));
        assertNotNull(started(main, MerchantSignActivity.class));
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginAsServiceShopShowsHomeFragmentServer() throws Exception {
        Activity main = openMain(login("service@shop.test", "service123"));
        assertTrue(waitFor(shows(main, HomeFragmentServer.class)));
    }

    @Test
    public void loginWithWrongPasswordShowsMessageAndStaysOnLogin() throws Exception {
        final Activity loginActivity = typeAndTapLogin("seller@shop.test", "wrong-password");
        final String message = loginActivity.getString(R.string.login_error_password);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return message.equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        assertNull(started(loginActivity, MainActivity.class));
        assertFalse(loginActivity.isFinishing());
    }

    /** Logs in and returns the MainActivity intent the login page started. */
    private Intent login(String userName, String password) throws Exception {
        final Activity loginActivity = typeAndTapLogin(userName, password);
        final Intent[] main = new Intent[1];
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                main[0] = started(loginActivity, MainActivity.class);
                return main[0] != null;
            }
        }));
        return main[0];
    }

    /** The first not yet seen start of that activity, or null. */
    private static Intent started(Activity from, Class<? extends Activity> type) {
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null;
             intent = shadowOf(from).getNextStartedActivity()) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** Opens LoginActivity as MainActivity does when nobody is logged in, and taps login. */
    private Activity typeAndTapLogin(String userName, String password) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.GOTO, LoginFragment.PAGE_TAG);
        Activity loginActivity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) loginActivity.findViewById(R.id.username)).setText(userName);
        ((EditText) loginActivity.findViewById(R.id.password)).setText(password);
        assertTrue(loginActivity.findViewById(R.id.login).performClick());
        return loginActivity;
    }

    private static Activity openMain(Intent intent) {
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Callable<Boolean> shows(final Activity activity, final Class<? extends Fragment> type) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    if (type.isInstance(fragment)) {
                        return true;
                    }
                }
                return false;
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
