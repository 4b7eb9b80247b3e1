/*
 * Walks the merchant registration, activation, lost-password and change-password pages as a user
 * would. Tests start from the login page, the settings, or a staff member's home grid. Mails the
 * app would send are read from mServer's state through RegistrationHandlers, which supplies the
 * codes typed into pages and opens activation links. Page hand-offs are followed by catching each
 * started intent and opening it, and loginPageStartedBy follows the path through HolderActivity to
 * LoginActivity. Failures are checked by the toast text and by asserting that no next page was
 * started.
 */
package com.welbelia.fun.merchant.merchantregistration;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.fun.settings.view.base.SettingsActivity;
import com.welbelia.fun.merchant.merchantregistration.impl.MerchantRegistrationActivity;
import com.welbelia.fun.merchant.merchantregistration.view.page.MerchantRegistrationEmailActiveFragment;
import com.welbelia.fun.merchant.merchantregistration.view.page.MerchantRegistrationInputCodeFragment;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Merchant registration pages reached from the login page, the settings and the CIC merchant home. What the
 * stand-in would mail is kept in its state (registrationMails), where the tests read it as the user reads the mail.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantRegistrationTest extends StandInTest {

    @Test
    public void registerByEmailThenLoginAsksToActivateTheNewAccount() throws Exception {
        Activity login = openLogin();
        tap(login.findViewById(R.id.RegistTv_fragment_login));
        Activity page = open(waitForStart(login, MerchantRegistrationActivity.class));
        type(page, R.id.emailEt_merchantregistration_creator, "newshop@cic.test");
        type(page, R.id.pwdEt_merchantregistration_creator, "newshop123");
        tap(page.findViewById(R.id.registrationTv_creator_fragment));
        // Registration ends with a message dialog that must be confirmed before the page moves on
        // to login.
        confirmRegistrationDialog();

        // Logging in with the new, not yet activated account opens registration again, this time
        // at the email activation page.
        Activity secondLogin = tapLogin(loginPageStartedBy(page), "newshop@cic.test", "newshop123");
        Activity active = open(waitForStart(secondLogin, MerchantRegistrationActivity.class));
        assertTrue(waitFor(shows(active, MerchantRegistrationEmailActiveFragment.class)));
    }

    @Test
    public void registerByEmailAfterPhoneTryWithWrongCodeRegistersTheEmailAccount() throws Exception {
        Activity login = openLogin();
        tap(login.findViewById(R.id.RegistTv_fragment_login));
        final Activity page = open(waitForStart(login, MerchantRegistrationActivity.class));
        // Switches the page to phone registration, where tapping the country code field fills it
        // in.
        tap(page.findViewById(R.id.tv_phone));
        tap(page.findViewById(R.id.countryCodeTv_user_activation_fragment_step_1));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The phone number is typed only after the country code shows a value.
                return ((TextView) page.findViewById(R.id.countryCodeTv_user_activation_fragment_step_1)).length() > 0;
            }
        }));
        type(page, R.id.MobilePhoneNoEt_user_activation_fragment_step_1, "91239999");
        type(page, R.id.ev_verification_code, "123456");
        type(page, R.id.pwdEt_merchantregistration_creator_phone, "phone123");
        tap(page.findViewById(R.id.phone_registrationTv_creator_fragment));
        // The code typed was never sent, so registration is rejected with a toast and the page
        // stays open.
        assertTrue(waitFor(toastIs("Invalid verification code")));

        // Switches back to email on the same page, and the earlier failed phone attempt must not
        // stop the email account from being created.
        tap(page.findViewById(R.id.tv_email));
        type(page, R.id.emailEt_merchantregistration_creator, "newshop@cic.test");
        type(page, R.id.pwdEt_merchantregistration_creator, "newshop123");
        tap(page.findViewById(R.id.registrationTv_creator_fragment));
        confirmRegistrationDialog();
        assertNotNull(mServer.state().findAccount("newshop@cic.test"));
    }

    @Test
    public void unactivatedOwnerResendsActivationMailAndAfterItsLinkLogsIn() throws Exception {
        Activity login = tapLogin(openLogin(), "pending@cic.test", "pending123");
        Activity page = open(waitForStart(login, MerchantRegistrationActivity.class));
        // Counts the mails first, so the resend is proven by exactly one more.
        int mailsBefore = mServer.state().list("registrationMails").size();
        tap(page.findViewById(R.id.sendEmailTv_merchantregistration_emali_active));
        confirmRegistrationDialog();
        Activity loginPage = loginPageStartedBy(page);
        assertEquals(mailsBefore + 1, mServer.state().list("registrationMails").size());

        // Takes the newest Activation mail for the address and opens its link through the
        // handlers, just as the user would from the mail.
        JsonObject mail = RegistrationHandlers.lastMail(mServer.state(), "pending@cic.test", "Activation");
        assertTrue(RegistrationHandlers.openActivationLink(mServer.state(), mail.get("Code").getAsString()));
        // Once the account is activated, login reaches MainActivity, which then starts the
        // merchant sign home.
        Activity main = open(waitForStart(tapLogin(loginPage, "pending@cic.test", "pending123"), MainActivity.class));
        assertNotNull(waitForStart(main, MerchantSignActivity.class));
    }

    @Test
    public void forgotPasswordByEmailEntersMailedCodeSetsNewPasswordAndLogsInWithIt() throws Exception {
        Activity codePage = openCodePageForLostPassword("owner@cic.test");
        // The code is taken from the newest LostPassword mail, just as the user would read it.
        String code = RegistrationHandlers.lastMail(mServer.state(), "owner@cic.test", "LostPassword").get("Code").getAsString();
        type(codePage, R.id.CodeEt_merchantregistration_input_code, code);
        tap(codePage.findViewById(R.id.nextTv_merchantregistration_input_code));
        Activity pwdPage = open(waitForStart(codePage, MerchantRegistrationActivity.class));
        assertTrue(waitFor(shows(pwdPage, MerchantRegistrationSetPwdFragment.class)));
        type(pwdPage, R.id.pwd1Et_merchantregistration_set_pwd, "owner456");
        type(pwdPage, R.id.pwdEt_merchantregistration_set_pwd, "owner456");
        tap(pwdPage.findViewById(R.id.submitTv_merchantregistration_set_pwd));
        Activity loginPage = loginPageStartedBy(pwdPage);

        Activity main = open(waitForStart(tapLogin(loginPage, "owner@cic.test", "owner456"), MainActivity.class));
        assertNotNull(waitForStart(main, MerchantSignActivity.class));
    }

    @Test
    public void forgotPasswordWithWrongCodeShowsMessageAndStaysOnCodePage() throws Exception {
        Activity codePage = openCodePageForLostPassword("staff@cic.test");
        String code = RegistrationHandlers.lastMail(mServer.state(), "staff@cic.test", "LostPassword").get("Code").getAsString();
        // Types a code sure to differ from the mailed one: 222222 when the mail holds 111111,
        // otherwise 111111.
        type(codePage, R.id.CodeEt_merchantregistration_input_code, "111111".equals(code) ? "222222" : "111111");
        tap(codePage.findViewById(R.id.nextTv_merchantregistration_input_code));
        assertTrue(waitFor(toastIs("Invalid verification code")));
        // After the wrong code, no further registration page may have started.
        assertNull(started(codePage, MerchantRegistrationActivity.class));
    }

    @Test
    public void changePasswordInSettingsLogsOutAndNewPasswordLogsIn() throws Exception {
        Activity page = openChangePasswordPage("seller@shop.test", "seller123");
        type(page, R.id.oldPwdEt_merchantregistration_update_pwd, "seller123");
        type(page, R.id.newPwdEt_merchantregistration_update_pwd, "seller456");
        type(page, R.id.newPwd2Et_merchantregistration_update_pwd, "seller456");
        tap(page.findViewById(R.id.submitTv_merchantregistration_update_pwd));
        // Saving the new password leaves for MainActivity. After that the old password fails at
        // login and only the new one works.
        waitForStart(page, MainActivity.class);

        Activity login = tapLogin(openLogin(), "seller@shop.test", "seller123");
        // The failed login shows the app's own password error string as a toast.
        assertTrue(waitFor(toastIs(login.getString(R.string.login_error_password))));
        assertNotNull(waitForStart(tapLogin(openLogin(), "seller@shop.test", "seller456"), MainActivity.class));
    }

    @Test
    public void changePasswordWithWrongOldPasswordShowsMessage() throws Exception {
        Activity page = openChangePasswordPage("owner@cic.test", "owner123");
        type(page, R.id.oldPwdEt_merchantregistration_update_pwd, "wrong123");
        type(page, R.id.newPwdEt_merchantregistration_update_pwd, "owner456");
        type(page, R.id.newPwd2Et_merchantregistration_update_pwd, "owner456");
        tap(page.findViewById(R.id.submitTv_merchantregistration_update_pwd));
        assertTrue(waitFor(toastIs("The old password is not right")));
        // The wrong old password keeps the user on the page with no start of MainActivity.
        assertNull(started(page, MainActivity.class));
    }

    @Test
    public void staffRegistersNewMerchantAccountAndGoesToSignPages() throws Exception {
        Activity page = openStaffRegistrationPage();
        registerNewAccount(page);
    }

    @Test
    public void staffLooksUpExistingMerchantByEmailAndGoesToSignPages() throws Exception {
        Activity page = openStaffRegistrationPage();
        TextView type = (TextView) page.findViewById(R.id.RegistrationTypeTv_merchantregistration_staff_creator);
        assertEquals("New account", type.getText().toString());
        // Picking Existing account hides the password row, so only an email is needed to go on.
        pickExistingAccountAndPress(type, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Existing account", type.getText().toString());
        assertFalse(page.findViewById(R.id.PwdLl_merchantregistration_staff_creator).isShown());
        type(page, R.id.emailEt_merchantregistration_staff_creator, "owner@cic.test");
        tap(page.findViewById(R.id.registrationTv_merchantregistration_staff_creator));
        assertNotNull(waitForStart(page, MerchantSignActivity.class));
    }

    @Test
    public void staffPicksExistingAccountThenCancelsAndStillRegistersNewMerchantAccount() throws Exception {
        Activity page = openStaffRegistrationPage();
        TextView type = (TextView) page.findViewById(R.id.RegistrationTypeTv_merchantregistration_staff_creator);
        // Cancelling the dialog keeps New account as the type, and the new-account flow still
        // succeeds afterwards.
        pickExistingAccountAndPress(type, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("New account", type.getText().toString());
        registerNewAccount(page);
    }

    /** Once the merchant types have loaded, a new account with an e-mail and password goes on to the sign pages. */
    private void registerNewAccount(Activity page) throws Exception {
        final TextView merchantType = (TextView) page.findViewById(R.id.MerchantTypeTv_merchantregistration_staff_creator);
        // The merchant type field showing the first type marks that the types have loaded, and
        // only then is the form filled in.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Food and drink".equals(merchantType.getText().toString());
            }
        }));
        type(page, R.id.emailEt_merchantregistration_staff_creator, "staffshop@cic.test");
        type(page, R.id.pwdEt_merchantregistration_staff_creator, "staffshop1");
        tap(page.findViewById(R.id.registrationTv_merchantregistration_staff_creator));
        assertNotNull(waitForStart(page, MerchantSignActivity.class));
    }

    /** The registration-type dialog: "Existing account" ticked, then the given button pressed. */
    private void pickExistingAccountAndPress(TextView type, int button) {
        tap(type);
        // Position 1 of the dialog's list is Existing account, and performItemClick ticks it
        // without needing an item view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        tap(dialog.getButton(button));
        // Idles the main looper so the button's handling updates the type text before the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Login page, "Forgot password", the e-mail sent, the dialog confirmed: the code page. */
    private Activity openCodePageForLostPassword(String email) throws Exception {
        Activity login = openLogin();
        tap(login.findViewById(R.id.forgetPwdTv_fragment_login));
        Activity page = open(waitForStart(login, MerchantRegistrationActivity.class));
        type(page, R.id.emailEt_merchantregistration_input_email, email);
        tap(page.findViewById(R.id.sendCodeTv_merchantregistration_input_email));
        confirmRegistrationDialog();
        Activity codePage = open(waitForStart(page, MerchantRegistrationActivity.class));
        assertTrue(waitFor(shows(codePage, MerchantRegistrationInputCodeFragment.class)));
        return codePage;
    }

    /** The home's settings, then "change password". */
    private Activity openChangePasswordPage(String userName, String password) throws Exception {
        Activity main = loginAndOpenMain(userName, password);
        // Settings are started directly here, not through a menu on the home page.
        SettingsActivity.start(main);
        Activity settings = open(waitForStart(main, SettingsActivity.class));
        // The preference fragment sits in the module's container, whose id comes from the module's
        // own R class.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(com.welbelia.MerchantModule.R.id.container_fragment);
        Preference updatePwd = fragment.findPreference("pref_updatepwd");
        // Fires the preference's click listener directly rather than tapping its row in the list.
        updatePwd.getOnPreferenceClickListener().onPreferenceClick(updatePwd);
        return open(waitForStart(settings, MerchantRegistrationActivity.class));
    }

    /** A staff logs in and taps the home's sign-up entry (/CICMerchant/MerchantSign). */
    private Activity openStaffRegistrationPage() throws Exception {
        Activity main = loginAndOpenMain("staff@cic.test", "staff123");
        Activity home = open(waitForStart(main, MerchantSignActivity.class));
        final RecyclerView grid = (RecyclerView) home.findViewById(R.id.homeRv_merchantsign_fragment_home);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the grid has items before laying it out.
                return grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
            }
        }));
        grid.measure(0, 0);
        // The layout pass binds holders for the visible items; without it,
        // findViewHolderForAdapterPosition returns null and the loop would throw on item.itemView.
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder item = grid.findViewHolderForAdapterPosition(i);
            TextView name = (TextView) item.itemView.findViewById(R.id.NameTv_main_home_item_fun);
            // Matches the sign-up entry by its label, and the loop does not stop after a match, so
            // every item with that label gets tapped.
            if ("商戶簽約".equals(name.getText().toString())) {
                tap(item.itemView);
            }
        }
        return open(waitForStart(home, MerchantRegistrationActivity.class));
    }

    /** The page leaves the module (MainActivity) and starts the login page for a result (through HolderActivity). */
    private static Activity loginPageStartedBy(Activity page) throws Exception {
        // Order matters here: the holder must be opened before the login start can be found,
        // because the holder is what starts LoginActivity.
        Activity holder = open(waitForStart(page, HolderActivity.class));
        Activity login = open(waitForStart(holder, LoginActivity.class));
        // The page also starts MainActivity, and that start is only checked, not opened.
        waitForStart(page, MainActivity.class);
        return login;
    }

    /**
     * Sets the text directly, which skips focus and key events.
     */
    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Waits for the page's message dialog and taps its confirm button. */
    private static void confirmRegistrationDialog() throws Exception {
        // Waits for a dialog that is showing and contains the confirm view, so an older dialog
        // without that view is not taken.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing()
                        && dialog.findViewById(R.id.confirmTv_merchantregistration_creator_dialog) != null;
            }
        }));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirmTv_merchantregistration_creator_dialog));
    }

    private static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares only with the latest toast, so a matching toast is missed once a newer
                // one has appeared.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }
}
