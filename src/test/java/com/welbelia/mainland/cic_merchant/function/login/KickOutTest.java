/*
 * A Robolectric test that a seller who logs in on another device is logged out here. After the app
 * logs in, loginElsewhere makes the two SOAP calls of a second login directly to mServer. The test
 * then opens the orders page, which leads to ReLoginActivity_ and its AlertDialog. Tapping the
 * positive button returns to MainActivity with the login flag cleared. The loop runs the whole
 * round twice, so logging in again after a kick-out must lead to a second kick-out too.
 */
package com.welbelia.mainland.cic_merchant.function.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerActivity_;
import com.welbelia.testsupport.StandInTest;
import com.welbelia.utils.helper.Helper_MD5;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The kick-out: once the account logs in on another phone, the stand-in no longer knows the app's token and answers
 * 1004; the seller's page that gets it opens ReLoginActivity, whose dialog ends the login.
 */
@RunWith(RobolectricTestRunner.class)
public class KickOutTest extends StandInTest {
    /**
     * The app and loginElsewhere use the same account, so the second login replaces the token the
     * app holds.
     */
    private static final String SELLER = "seller@shop.test";
    private static final String PASSWORD = "seller123";

    @Test
    public void sellerLoggedInElsewhereTwiceIsLoggedOutEachTime() throws Exception {
        for (int i = 0; i < 2; i++) {
            final Activity main = loginAndOpenMain(SELLER, PASSWORD);
            loginElsewhere();
            // The home's All orders row must be shown before it is tapped.
            assertTrue(waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    View allOrders = main.findViewById(R.id.all_order_rl_fragment_home);
                    return allOrders != null && allOrders.isShown();
                }
            }));
            tap(main.findViewById(R.id.all_order_rl_fragment_home));
            Activity orders = open(waitForStart(main, OrderManagerActivity_.class));
            // The orders page receives the kick-out answer and starts ReLoginActivity_.
            Activity reLogin = open(waitForStart(orders, ReLoginActivity_.class));

            assertTrue("no kick-out dialog", waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Only a showing support AlertDialog counts; dialogs of other types keep the
                    // wait going.
                    Dialog latest = ShadowDialog.getLatestDialog();
                    return latest instanceof AlertDialog && latest.isShowing();
                }
            }));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("The user is not logged in", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            waitForStart(reLogin, MainActivity.class);
            // Confirming ends the login: MainActivity starts and the configuration no longer
            // reports a login.
            assertFalse(AppConfiguration.getInstance().ifIsLogin());
        }
    }

    /** The seller logs in on another phone: GetUserLoginInfo gives the salt, UserLogin a new token. */
    private void loginElsewhere() throws Exception {
        // Step one reads the salt from ResultData.Salt in the JSON reply.
        String salt = new JSONObject(call("GetUserLoginInfo", new JSONObject().put("UserName", SELLER)))
                .getJSONObject("ResultData").getString("Salt");
        // Step two sends the MD5 helper's hash of the salt, user name and password joined by
        // colons.
        call("UserLogin", new JSONObject().put("UserName", SELLER)
                .put("HashedValue", Helper_MD5.encryptToMD5(salt + ":" + SELLER + ":" + PASSWORD)));
    }

    private String call(String method, JSONObject jsonData) throws Exception {
        // Builds a SOAP 1.1 request whose one JsonData property carries the JSON text. It posts
        // the request to mServer's URL with a 20000 ms timeout and the IMerchantService action for
        // the method. The reply's property named after the method plus Result is returned as a
        // string.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(new SoapObject("http://tempuri.org/", method).addProperty("JsonData", jsonData.toString()));
        new HttpTransportSE(mServer.url(), 20000).call("http://tempuri.org/IMerchantService/" + method, envelope);
        return String.valueOf(((SoapObject) envelope.bodyIn).getProperty(method + "Result"));
    }
}
