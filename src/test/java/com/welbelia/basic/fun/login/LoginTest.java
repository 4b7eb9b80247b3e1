/*
 * Checks login from the login page through to the page each account type lands on. A typed name
 * and password go to the test server, and each test asserts which activity or fragment follows, or
 * which toast appears when login fails. Helpers open the login page, tap login and wait for
 * started intents; assertShowsAndStaysOnLogin bundles the checks for each failing case.
 */
package com.welbelia.basic.fun.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.fun.merchant.merchantregistration.impl.MerchantRegistrationActivity;
import com.welbelia.fun.merchant.merchantregistration.view.page.MerchantRegistrationEmailActiveFragment;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.mainland.cic_merchant.HomeFragment;
import com.welbelia.mainland.cic_merchant.HomeFragmentServer;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.testsupport.StandInTest;
import com.welbelia.utils.serverrequest.ServerOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import stubs.server.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Login: an account types its name and password into LoginFragment, the request crosses HTTP to the
 * stand-in server, and the app opens the home of the user's type (accounts in stubs/server/merchant-data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StandInTest {
    @Test
    public void loginAsShopSellerShowsHomeFragment() throws Exception {
        Activity main = open(login("seller@shop.test", "seller123"));
        assertTrue(waitFor(shows(main, HomeFragment.class)));
    }

    @Test
    public void loginAsCicMerchantOwnerOpensMerchantSignHome() throws Exception {
        // This account type goes on from MainActivity to MerchantSignActivity, and MainActivity
        // finishes.
        Activity main = open(login("owner@cic.test", "owner123"));
        assertNotNull(started(main, MerchantSignActivity.class));
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginAsServiceShopShowsHomeFragmentServer() throws Exception {
        Activity main = open(login("service@shop.test", "service123"));
        assertTrue(waitFor(shows(main, HomeFragmentServer.class)));
    }

    @Test
    public void loginWithWrongPasswordShowsMessageAndStaysOnLogin() throws Exception {
        assertShowsAndStaysOnLogin(typeAndTapLogin("seller@shop.test", "wrong-password"), R.string.login_error_password);
    }

    @Test
    public void loginWithUnknownAccountShowsIdDoesNotExistAndStaysOnLogin() throws Exception {
        assertShowsAndStaysOnLogin(typeAndTapLogin("nobody@shop.test", "nobody123"),
                R.string.login_The_ID_does_not_exist_try_again);
    }

    @Test
    public void loginWhileServerUnreachableShowsNetworkErrorAndStaysOnLogin() throws Exception {
        // Port 0 makes the system choose a free loopback port. Closing the socket right away
        // leaves a port with no listener, so the request fails to connect and the network error
        // toast must show.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int closedPort = socket.getLocalPort();
        socket.close();
        // Points the server URL property at the closed port, keeping the server path.
        System.setProperty(ServerOption.SERVER_URL_PROPERTY, "http://127.0.0.1:" + closedPort + MerchantServer.PATH);
        assertShowsAndStaysOnLogin(typeAndTapLogin("seller@shop.test", "seller123"), R.string.network_erro);
    }

    @Test
    public void loginAsCicMerchantNotActivatedByEmailOpensEmailActivationPage() throws Exception {
        Activity loginActivity = typeAndTapLogin("pending@cic.test", "pending123");
        // An account not yet activated by email is sent to registration, on its email activation
        // page, and MainActivity is never started.
        Intent registration = waitForStart(loginActivity, MerchantRegistrationActivity.class);
        Activity page = open(registration);
        assertTrue(waitFor(shows(page, MerchantRegistrationEmailActiveFragment.class)));
        assertNull(started(loginActivity, MainActivity.class));
    }

    @Test
    public void loginByPhoneWithPickedAreaCodeOpensMain() throws Exception {
        final Activity loginActivity = openLogin();
        // Switches to phone login. The area code must read +86 before the second tap opens the
        // area-code dialog.
        tap(loginActivity.findViewById(R.id.tv_phone));
        tap(loginActivity.findViewById(R.id.ev_phone_area_code));
        assertTrue(waitFor(hasText(loginActivity, R.id.ev_phone_area_code, "+86")));
        tap(loginActivity.findViewById(R.id.ev_phone_area_code));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        }));
        AlertDialog areaCodes = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = areaCodes.getListView();
        // Clicks list item 1; confirmed with the positive button, it must set the code to +852.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        tap(areaCodes.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(waitFor(hasText(loginActivity, R.id.ev_phone_area_code, "+852")));
        ((EditText) loginActivity.findViewById(R.id.ev_phone_mobile)).setText("91230001");
        ((EditText) loginActivity.findViewById(R.id.password_phone)).setText("seller123");
        assertTrue(tap(loginActivity.findViewById(R.id.login_phone)));
        assertNotNull(waitForStart(loginActivity, MainActivity.class));
    }

    @Test
    public void loginWithRememberPasswordFillsAccountAndPasswordNextTime() throws Exception {
        Activity first = openLogin();
        // Remember password is checked by default, so a plain login saves the account.
        assertTrue(((CheckBox) first.findViewById(R.id.remember_password)).isChecked());
        waitForStart(tapLogin(first, "seller@shop.test", "seller123"), MainActivity.class);
        AppConfiguration.getInstance().setUserLoginBean(null); // logs out, as the settings page does
        Activity again = openLogin();
        // The reopened page is filled from what the first login saved.
        assertEquals("seller@shop.test", ((TextView) again.findViewById(R.id.username)).getText().toString());
        assertEquals("seller123", ((TextView) again.findViewById(R.id.password)).getText().toString());
    }

    /** Logs in and returns the MainActivity intent the login page started. */
    private Intent login(String userName, String password) throws Exception {
        return waitForStart(typeAndTapLogin(userName, password), MainActivity.class);
    }

    /** Waits for the message toast; the page starts no MainActivity and stays open. */
    private static void assertShowsAndStaysOnLogin(Activity loginActivity, int messageId) throws Exception {
        final String message = loginActivity.getString(messageId);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, so an earlier toast with other text does not
                // satisfy the wait.
                return message.equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        // Nothing is started and the page is not finishing, so the user stays on login.
        assertNull(started(loginActivity, MainActivity.class));
        assertFalse(loginActivity.isFinishing());
    }

    /** Opens LoginActivity as MainActivity does when nobody is logged in, and taps login. */
    private Activity typeAndTapLogin(String userName, String password) {
        return tapLogin(openLogin(), userName, password);
    }

    private static Callable<Boolean> hasText(final Activity activity, final int viewId, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) activity.findViewById(viewId)).getText().toString());
            }
        };
    }
}
