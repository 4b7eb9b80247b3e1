/*
 * Runs the phone registration and lost-password flows, from the login page's links to a usable
 * account, reading each SMS code from the server state as a user would read the message.
 * openPhoneTab opens the registration activity from a login link and switches it to phone entry.
 * requestCode taps get-code, waits for the countdown to disable the button, then pulls the message
 * for the full number and kind from mServer's state. resetByPhone chains these steps for the +852
 * lost-password path up to the set-password fragment, and loginPageStartedBy follows the hand-off
 * back to login through HolderActivity. type, hasText and toastIs set fields directly and build
 * polling conditions for waitFor.
 */
package com.welbelia.basic.fun.userActivation;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.fun.merchant.merchantregistration.impl.MerchantRegistrationActivity;
import com.welbelia.fun.merchant.merchantregistration.view.page.MerchantRegistrationSetPwdFragment;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.testsupport.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import rx_activity_result.HolderActivity;
import stubs.server.RegistrationHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Registration and lost password by phone (UserRegisterStep1, the SMS code) from the login page's links. SMS cannot be
 * sent: the stand-in keeps each code in registrationMails, where the tests read it as the user reads the message.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActivationTest extends StandInTest {

    @Test
    public void registerByPhoneWithSmsCodeThenLogsInByPhone() throws Exception {
        Activity page = openPhoneTab(R.id.RegistTv_fragment_login);
        type(page, R.id.MobilePhoneNoEt_user_activation_fragment_step_1, "13800138000");
        // The message is looked up by the full number, the area code joined to the typed digits:
        // 86 plus 13800138000 gives 8613800138000.
        String code = requestCode(page, "8613800138000", "PhoneRegister");
        type(page, R.id.ev_verification_code, code);
        type(page, R.id.pwdEt_merchantregistration_creator_phone, "phone123");
        tap(page.findViewById(R.id.phone_registrationTv_creator_fragment));
        Activity login = loginPageStartedBy(page);

        // Switches the login page to its phone tab; tapping the area-code field fills in +86,
        // which is awaited before the number is typed.
        tap(login.findViewById(R.id.tv_phone));
        tap(login.findViewById(R.id.ev_phone_area_code));
        assertTrue(waitFor(hasText(login, R.id.ev_phone_area_code, "+86")));
        type(login, R.id.ev_phone_mobile, "13800138000");
        type(login, R.id.password_phone, "phone123");
        tap(login.findViewById(R.id.login_phone));
        Activity main = open(waitForStart(login, MainActivity.class));
        // A newly registered phone account lands on MainActivity, which then starts the merchant
        // sign page.
        assertNotNull(waitForStart(main, MerchantSignActivity.class));
    }

    @Test
    public void registerByPhoneWithWrongCodeShowsMessageAndCreatesNoAccount() throws Exception {
        Activity page = openPhoneTab(R.id.RegistTv_fragment_login);
        type(page, R.id.MobilePhoneNoEt_user_activation_fragment_step_1, "13800138001");
        String code = requestCode(page, "8613800138001", "PhoneRegister");
        // Types any code other than the real one: 222222 when the sent code happens to be 111111,
        // and 111111 otherwise.
        type(page, R.id.ev_verification_code, "111111".equals(code) ? "222222" : "111111");
        type(page, R.id.pwdEt_merchantregistration_creator_phone, "phone123");
        tap(page.findViewById(R.id.phone_registrationTv_creator_fragment));
        assertTrue(waitFor(toastIs("Invalid verification code")));
        // A rejected code must leave no account stored under the full number.
        assertNull(mServer.state().findAccount("8613800138001"));
    }

    @Test
    public void forgotPasswordByPhoneEntersSmsCodeSetsNewPasswordAndLogsInWithIt() throws Exception {
        Activity pwdPage = resetByPhone("91230001");
        type(pwdPage, R.id.pwd1Et_merchantregistration_set_pwd, "seller456");
        type(pwdPage, R.id.pwdEt_merchantregistration_set_pwd, "seller456");
        tap(pwdPage.findViewById(R.id.submitTv_merchantregistration_set_pwd));

        // Submitting the new password hands control back to the login page, where the old account
        // must now log in with the new password.
        Activity login = loginPageStartedBy(pwdPage);
        assertNotNull(waitForStart(tapLogin(login, "seller@shop.test", "seller456"), MainActivity.class));
    }

    @Test
    public void forgotPasswordByPhoneTypedWithTrailingSpaceAcceptsTheSmsCode() throws Exception {
        // Only reaching the set-password page is checked. The code is still looked up under
        // 85291230001, so the test passes only if the request reached the server for the number
        // without the trailing space.
        resetByPhone("91230001 ");
    }

    /** Forgot password on the phone tab for +852 and the number as typed: the SMS code leads to the set-password page. */
    private Activity resetByPhone(String typedNumber) throws Exception {
        Activity page = openPhoneTab(R.id.forgetPwdTv_fragment_login);
        // This reset uses a +852 number, so the area code is changed from the default +86 before
        // the number is typed.
        pickAreaCode852(page);
        type(page, R.id.MobilePhoneNoEt_user_activation_fragment_step_1, typedNumber);
        // 85291230001 is 852 joined to the eight typed digits; the kind LostPassword keeps this
        // message apart from registration codes for the same number.
        String code = requestCode(page, "85291230001", "LostPassword");
        type(page, R.id.ev_verification_code, code);
        tap(page.findViewById(R.id.phone_registrationTv_creator_fragment));
        Activity pwdPage = open(waitForStart(page, MerchantRegistrationActivity.class));
        // The registration activity must come up on its set-password fragment, so the wait polls
        // until that fragment is shown.
        assertTrue(waitFor(shows(pwdPage, MerchantRegistrationSetPwdFragment.class)));
        return pwdPage;
    }

    @Test
    public void forgotPasswordCodeForUnregisteredNumberShowsMessage() throws Exception {
        Activity page = openPhoneTab(R.id.forgetPwdTv_fragment_login);
        type(page, R.id.MobilePhoneNoEt_user_activation_fragment_step_1, "13900000000");
        // Counts the stored messages before the tap, so the test can show that the unregistered
        // number received no code.
        int sent = mServer.state().list("registrationMails").size();
        tap(page.findViewById(R.id.tv_verification_code));
        assertTrue(waitFor(toastIs("The mobile number is not registered")));
        assertEquals(sent, mServer.state().list("registrationMails").size());
    }

    /** Login page, the link of that id, the phone tab, the area code field tapped (its first code, +86, is filled in). */
    private Activity openPhoneTab(int linkId) throws Exception {
        Activity login = openLogin();
        // The link id picks the flow, either register or forgot-password, and both links start the
        // registration activity.
        tap(login.findViewById(linkId));
        Activity page = open(waitForStart(login, MerchantRegistrationActivity.class));
        tap(page.findViewById(R.id.tv_phone));
        tap(page.findViewById(R.id.countryCodeTv_user_activation_fragment_step_1));
        assertTrue(waitFor(hasText(page, R.id.countryCodeTv_user_activation_fragment_step_1, "+86")));
        return page;
    }

    /** Taps the area code field again and picks +852 in its dialog. */
    private static void pickAreaCode852(Activity page) throws Exception {
        tap(page.findViewById(R.id.countryCodeTv_user_activation_fragment_step_1));
        // The area-code dialog appears after the tap, so the test waits for a showing support
        // AlertDialog before reading it.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        }));
        AlertDialog areaCodes = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = areaCodes.getListView();
        // Clicks the second entry, the one the final check expects to be +852, and the positive
        // button then confirms the choice.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        tap(areaCodes.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(waitFor(hasText(page, R.id.countryCodeTv_user_activation_fragment_step_1, "+852")));
    }

    /** Taps "get code" (enabled by the number typed), waits for the countdown and returns the code the SMS carries. */
    private String requestCode(Activity page, String to, String kind) throws Exception {
        final TextView getCode = (TextView) page.findViewById(R.id.tv_verification_code);
        // The get-code button must already be enabled by the typed number.
        assertTrue(getCode.isEnabled());
        tap(getCode);
        // The button turns disabled for its countdown, which the test takes as the sign that the
        // request was sent and the message stored.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !getCode.isEnabled();
            }
        }));
        // RegistrationHandlers.lastMail finds the message in the server state by full number and
        // kind, and its Code field is the value typed back.
        JsonObject sms = RegistrationHandlers.lastMail(mServer.state(), to, kind);
        return sms.get("Code").getAsString();
    }

    /** The page leaves the module (MainActivity) and starts the login page for a result (through HolderActivity). */
    private static Activity loginPageStartedBy(Activity page) throws Exception {
        // The login page is started for a result through HolderActivity, so the holder is opened
        // first to see the login start it makes.
        Activity holder = open(waitForStart(page, HolderActivity.class));
        Activity login = open(waitForStart(holder, LoginActivity.class));
        // The start of MainActivity is checked after the login page is taken, which confirms the
        // page also left for the main module.
        waitForStart(page, MainActivity.class);
        return login;
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static Callable<Boolean> hasText(final Activity page, final int id, final String text) {
        // The view is looked up again on every poll, so each check compares against the text
        // currently shown.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) page.findViewById(id)).getText().toString());
            }
        };
    }

    private static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            // Only the latest toast is compared, so an earlier toast with the same text no longer
            // counts once another has been shown.
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }
}
