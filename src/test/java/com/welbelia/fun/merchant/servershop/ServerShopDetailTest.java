/*
 * Drives the service shop's screens, which are all ServerShopActivity instances, each one started
 * by the one before it. openShop logs in and taps the first grid card; openSettings taps the
 * settings button; openSetting taps a settings row. Each helper opens the newly started activity
 * and returns it. The tests check the shop title and menu, then edit and save shop information and
 * confirm the edits show on a fresh info screen. The last test checks that the pictures page lists
 * two server image paths and no icon path.
 */
package com.welbelia.fun.merchant.servershop;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.welbelia.fun.merchant.servershop.impl.ServerShopActivity;
import com.welbelia.fun.merchant.servershop.view.page.ServerShopPictureDetailFragment;
import com.welbelia.fun.merchant.servershop.view.page.ServerShopSettingDetailFragment;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.testsupport.StandInTest;
import com.welbelia.utils.widget.multiImageView.view.MultiImageLy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service shop's shop page (ServerShopDetailFragment), reached from the home grid as service@shop.test, and the
 * settings it offers: shop information and shop pictures (newShops and serverShopDetails in
 * stubs/server/merchant-data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerShopDetailTest extends StandInTest {

    @Test
    public void serviceShopTapsShopAndGetsItsPageWithSettingsMenu() throws Exception {
        Activity shop = openShop();
        // The shop screen's title bar shows the name of the first shop on the home grid.
        assertEquals("Harbour Plumbing", title(shop));
        assertEquals(shop.getString(R.string.server_shop_server_menu_manage),
                ((TextView) shop.findViewById(R.id.menuText)).getText().toString());
        Activity settings = openSettings(shop);
        assertTrue(waitFor(shows(settings, ServerShopSettingDetailFragment.class)));
        assertEquals(settings.getString(R.string.server_shop_merchant_setting), title(settings));
    }

    @Test
    public void serviceShopEditsPhoneAndDescriptionAndSeesThemSaved() throws Exception {
        Activity settings = openSettings(openShop());
        final Activity info = openSetting(settings, 0);
        // Field values are read only after loaded() holds, so they come from the fetched shop, not
        // from an empty form.
        assertTrue(waitFor(loaded(info)));
        assertEquals("海港水喉", text(info, R.id.merchant_name));
        assertEquals("12 Harbour Road, Wan Chai", text(info, R.id.addressEng));
        assertEquals("85291230101", text(info, R.id.phone_number));
        ((EditText) info.findViewById(R.id.phone_number)).setText("85298765432");
        ((EditText) info.findViewById(R.id.shop_description_Eng_Et)).setText("Leaks and pipes, day and night.");
        // Save does not write straight away: it raises an AlertDialog. ShadowDialog hands back the
        // most recent dialog so its buttons can be tapped.
        assertTrue(tap(info.findViewById(R.id.save)));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming makes the info screen finish. The poll below waits for isFinishing before a
        // new info screen is opened from the same settings activity.
        assertTrue(tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return info.isFinishing();
            }
        }));
        // This is a new info screen opened from the same settings screen. Matching values show
        // that the edits outlived the finished screen.
        Activity again = openSetting(settings, 0);
        assertTrue(waitFor(loaded(again)));
        assertEquals("85298765432", text(again, R.id.phone_number));
        assertEquals("Leaks and pipes, day and night.", text(again, R.id.shop_description_Eng_Et));
    }

    @Test
    public void serviceShopOpensPicturesAndSeesTheShopsImages() throws Exception {
        // Row 1 of the settings list is shop pictures.
        Activity pictures = openSetting(openSettings(openShop()), 1);
        assertTrue(waitFor(shows(pictures, ServerShopPictureDetailFragment.class)));
        final MultiImageLy images = (MultiImageLy) pictures.findViewById(R.id.MultiImageLy_fragment_shop_image_list);
        // The image list fills only after the page has loaded, so the test polls until exactly two
        // paths are present.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return images.getServerBitmapPathList().size() == 2;
            }
        }));
        // Comparing the list's string form checks both the paths and their order.
        assertEquals("[newshop/3001/front.jpg, newshop/3001/van.jpg]", images.getServerBitmapPathList().toString());
        assertTrue(((MultiImageLy) pictures.findViewById(R.id.MultiImageLy_fragment_shop_icon))
                .getServerBitmapPathList().isEmpty());
    }

    /** Logs in as the service shop and taps its first shop, Harbour Plumbing, on the home grid. */
    private static Activity openShop() throws Exception {
        Activity main = loginAndOpenMain("service@shop.test", "service123");
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view_shop_rv);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The grid needs at least one shop before position 0 can be read.
                return grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
            }
        }));
        // findViewByPosition returns null for an item that is not laid out. Tapping works here
        // because the first card is laid out by now.
        assertTrue(tap(grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.card_view)));
        return open(waitForStart(main, ServerShopActivity.class));
    }

    /**
     * The settings button starts another ServerShopActivity, which shows the settings page.
     */
    private static Activity openSettings(Activity shop) throws Exception {
        assertTrue(tap(shop.findViewById(R.id.setting_btn_merchant)));
        return open(waitForStart(shop, ServerShopActivity.class));
    }

    /** Taps the settings row (0 shop information, 1 shop pictures) and opens the page it starts. */
    private static Activity openSetting(Activity settings, int row) throws Exception {
        // Advances the main looper's clock by one second and runs everything queued up to then.
        // This lets the settings fragment be created and laid out before its rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup rows = null;
        // The loop keeps the last ServerShopSettingDetailFragment it meets. That fragment's root
        // view is used as a ViewGroup whose children are the rows, in order.
        for (Fragment fragment : ((FragmentActivity) settings).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ServerShopSettingDetailFragment) {
                rows = (ViewGroup) fragment.getView();
            }
        }
        assertTrue(tap(rows.getChildAt(row)));
        // The tapped row starts yet another ServerShopActivity, which is returned opened.
        return open(waitForStart(settings, ServerShopActivity.class));
    }

    /**
     * A condition that counts the info screen as loaded only when the animator shows its first
     * child and the phone field already has text.
     */
    private static Callable<Boolean> loaded(final Activity info) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewAnimator animator = (ViewAnimator) info.findViewById(R.id.viewAnimator_newshop_fragment_info_detail);
                // Both parts must hold. A missing animator, another displayed child, or an empty
                // phone field keeps the poll waiting.
                return animator != null && animator.getDisplayedChild() == 0
                        && text(info, R.id.phone_number).length() > 0;
            }
        };
    }

    private static String title(Activity activity) {
        return text(activity, R.id.titleTv_newshop_title_bar);
    }

    /**
     * Casts the found view to TextView, which also covers EditText fields, because EditText
     * extends TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
