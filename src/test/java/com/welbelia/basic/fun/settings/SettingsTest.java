/*
 * Drives the settings page through its real activities under Robolectric, logging in with the
 * inherited helpers and tapping preference rows as a user would. openSettings logs in, waits for
 * the home's settings icon and opens the SettingsActivity that the icon starts. fragment, summary
 * and tap then reach the SettingsFragment in that activity's container to read or click
 * preferences by key. Each row tap idles the main looper, so the work the click posts runs before
 * the test asserts. Started activities are followed with waitForStart and made live with open, and
 * that is how the log-out, password and language-restart flows are traced from page to page.
 */
package com.welbelia.basic.fun.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.fun.settings.view.base.SettingsActivity;
import com.welbelia.basic.fun.settings.view.page.SettingsFragment;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.fun.merchant.merchantregistration.impl.MerchantRegistrationActivity;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.testsupport.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx_activity_result.HolderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings page, opened from the settings icon of the shop seller's home: log out, change password, language,
 * push switch, clear cache, version; and the customer-service phone (GetSettingInfo, settingsInfo in
 * stubs/server/merchant-data.json) that an invalid identity offers.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends StandInTest {

    @Test
    public void sellerLogsOutAndGetsTheLoginPage() throws Exception {
        Activity settings = openSettings();
        tap(settings, "pref_logout");
        // The log-out row shows a support-library confirmation, and the cast fails if the latest
        // dialog is any other kind.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE)));
        // Idling lets the positive button's handler finish clearing the login before the login
        // state is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AppConfiguration.getInstance().ifIsLogin());
        assertTrue(settings.isFinishing());
        // Log-out goes through MainActivity, which starts the login page for a result through
        // rx_activity_result's HolderActivity, so each hop must be opened before the next start
        // can be seen.
        Activity main = open(waitForStart(settings, MainActivity.class));
        Activity holder = open(waitForStart(main, HolderActivity.class));
        assertNotNull(waitForStart(holder, LoginActivity.class));
    }

    @Test
    public void sellerTapsChangePasswordAndGetsThePasswordPage() throws Exception {
        Activity settings = openSettings();
        // The password row opens the registration activity rather than a page of its own.
        tap(settings, "pref_updatepwd");
        assertNotNull(waitForStart(settings, MerchantRegistrationActivity.class));
    }

    @Test
    public void sellerChoosesChineseAndTheAppRestartsInChineseThenBackInEnglish() throws Exception {
        // The default locale is saved and restored in finally, so a locale that the language
        // switch sets does not leak into later tests.
        Locale before = Locale.getDefault();
        try {
            Activity settings = openSettings();
            assertEquals(Locale.ENGLISH, AppConfiguration.getInstance().getLanguageMode());
            // The row to choose, its locale, then the restarted home's estate choice, the settings title, the
            // log-out row and the language row in that language.
            Object[][] languages = {
                    {"简体中文", Locale.SIMPLIFIED_CHINESE, "全部小区", "设置", "退出登录", "语言"},
                    {"繁體中文", Locale.TRADITIONAL_CHINESE, "全部屋苑", "設定", "登出", "語言"},
                    {"English", Locale.ENGLISH, "All estates", "Settings", "Log out", "Language"}};
            // English comes last, so the loop ends in the starting language. settings is
            // reassigned each round to the freshly opened page, because the previous one finishes
            // on restart.
            for (final Object[] language : languages) {
                tap(settings, "language_mode");
                ListView rows = ShadowAlertDialog.getLatestAlertDialog().getListView();
                int position = 0;
                // Scans the dialog's adapter for the row with the wanted label, so the test does
                // not depend on the order of the list.
                while (!language[0].equals(rows.getAdapter().getItem(position))) {
                    position++;
                }
                // getChildAt counts from the first visible row, so the adapter position is shifted
                // by getFirstVisiblePosition; isShown confirms that the click targets an on-screen
                // row.
                View row = rows.getChildAt(position - rows.getFirstVisiblePosition());
                assertTrue(row.isShown());
                rows.performItemClick(row, position, rows.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();

                assertEquals(language[1], AppConfiguration.getInstance().getLanguageMode());
                // Choosing a language restarts the app: MainActivity is started with the extra
                // Restart=Yes, and the settings page finishes.
                Intent restart = waitForStart(settings, MainActivity.class);
                assertEquals("Yes", restart.getStringExtra("Restart"));
                assertTrue(settings.isFinishing());
                final Activity home = open(restart);
                // The home fills its estate spinner asynchronously, so the test polls until the
                // first entry shows the new language's all-estates label.
                assertTrue(waitFor(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        Spinner estates = (Spinner) home.findViewById(R.id.positionSp_home_fragment_main);
                        return estates != null && estates.getAdapter() != null
                                && language[2].equals(estates.getAdapter().getItem(0));
                    }
                }));
                assertTrue(tap(home.findViewById(R.id.setting_img_home)));
                // Reopening settings from the restarted home checks that the title, the row titles
                // and the language summary all come from the new locale.
                settings = open(waitForStart(home, SettingsActivity.class));
                assertEquals(language[3], ((TextView) settings.findViewById(R.id.toolBar_title)).getText().toString());
                assertEquals(language[4], fragment(settings).findPreference("pref_logout").getTitle().toString());
                assertEquals(language[5], fragment(settings).findPreference("language_mode").getTitle().toString());
                assertEquals(language[0], summary(settings, "language_mode"));
            }
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void sellerSwitchesPushOffAndItStaysOff() throws Exception {
        Activity settings = openSettings();
        assertTrue(AppConfiguration.getInstance().isOpenJpushNotification());
        tap(settings, "notification");
        // idleFor advances the looper clock by 500 ms, so delayed work posted by the switch runs
        // before the stored flag is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(AppConfiguration.getInstance().isOpenJpushNotification());
        // A new SettingsActivity reads the switch again, so an unchecked switch here shows that
        // the off state lasted beyond the page that changed it.
        Activity again = open(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        assertFalse(((SwitchPreference) fragment(again).findPreference("notification")).isChecked());
    }

    @Test
    public void sellerClearsTheCacheAndItsSizeShowsZero() throws Exception {
        // Writes a 2048-byte file into the app's cache directory, so the cache summary starts
        // above 0.00B, the text an empty cache shows.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.bin");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[2048]);
        out.close();
        final Activity settings = openSettings();
        assertFalse("0.00B".equals(summary(settings, "clear_cache")));
        tap(settings, "clear_cache");
        // The summary is polled rather than read once, because clearing finishes after the tap;
        // afterwards the file itself must be gone.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0.00B".equals(summary(settings, "clear_cache"));
            }
        }));
        assertFalse(cached.exists());
    }

    @Test
    public void sellerSeesTheVersionAndHisName() throws Exception {
        Activity settings = openSettings();
        // The version row shows the version name, and the log-out row shows the logged-in account.
        assertEquals("4.6.0", summary(settings, "version"));
        assertEquals("seller@shop.test", summary(settings, "pref_logout"));
        // Exactly six top-level preferences are expected, so adding or removing a row changes this
        // count.
        assertEquals(6, fragment(settings).getPreferenceScreen().getPreferenceCount());
    }

    /** Logs in as the shop seller and taps the settings icon of the home. */
    private static Activity openSettings() throws Exception {
        final Activity main = loginAndOpenMain("seller@shop.test", "seller123");
        // The settings icon can be found only once the main page has laid out its content, so the
        // test waits before tapping it.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.setting_img_home) != null;
            }
        }));
        assertTrue(tap(main.findViewById(R.id.setting_img_home)));
        return open(waitForStart(main, SettingsActivity.class));
    }

    private static SettingsFragment fragment(Activity settings) {
        // The settings content is a framework Fragment in the container declared by the merchant
        // module's R, so it is found through getFragmentManager.
        return (SettingsFragment) settings.getFragmentManager().findFragmentById(com.welbelia.MerchantModule.R.id.container_fragment);
    }

    private static String summary(Activity settings, String key) {
        CharSequence summary = fragment(settings).findPreference(key).getSummary();
        // A preference with no summary gives null here instead of failing, so callers can compare
        // the result directly.
        return summary == null ? null : summary.toString();
    }

    /** Taps the row of that preference in the settings list. */
    private static void tap(Activity settings, String key) {
        PreferenceFragment fragment = fragment(settings);
        // The preference rows live in the fragment's ListView, which has the framework list id.
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // The adapter can hold items that are not Preferences, so each item's type is checked
            // before its key is compared.
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                // A fresh row view is built for the click, so the row need not be on screen;
                // idling then runs whatever the click posts.
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no row carries the key, and the failure message names the key.
        fail("no preference " + key);
    }
}
