/*
 * Drives menu management through its real activities, mostly as the owner, whose home entry leads
 * to the shop list and then to one shop's menu. openOwnerShopMenu builds MenuActivity with an
 * ActivityController instead of open, so backTo can pause and resume that same instance after a
 * child page closes and the list reloads. Child pages are started for a result through
 * rx_activity_result's HolderActivity, so openForResult and takePicture open the holder first and
 * then the intent it starts. takePicture also plays the camera and crop steps by handing results
 * back by hand. confirm taps a button and accepts its dialog, and waitForItem, closes and
 * showsPicture poll over rows found with row.
 */
package com.welbelia.fun.merchant.menuManagement;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.welbelia.fun.merchant.menuManagement.menu.impl.MenuActivity;
import com.welbelia.fun.merchant.merchantmanager.impl.MerchantManagerActivity;
import com.welbelia.fun.merchant.servershop.impl.ServerShopActivity;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.testsupport.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import rx_activity_result.HolderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Menu management (MenuActivity: the shop's menu list, the new-item page and the item page), reached as the CIC
 * owner does (home "菜品/產品目錄" → the shop) and from the service shop's shop page (merchantMgrMenus in
 * stubs/server/merchant-data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuManagementTest extends StandInTest {

    @Test
    public void ownerAddsMenuItemWithPictureAndSeesItLastInShopMenu() throws Exception {
        ActivityController<MenuActivity> list = openOwnerShopMenu();
        assertTrue(tap(list.get().findViewById(R.id.Btn_add_menu)));
        // The add button starts the creator page for a result, so the page is opened through the
        // holder.
        Activity creator = openForResult(list.get());
        ((EditText) creator.findViewById(R.id.textContentEt_menu_fragment_creator)).setText("Fish Balls");
        ((EditText) creator.findViewById(R.id.textContentEt1_menu_fragment_creator)).setText("4");
        // Once a picture has been taken, the take button is hidden, as the next check expects.
        takePicture(creator, R.id.btn_take_menu_fragment_creator);
        assertEquals(View.GONE, creator.findViewById(R.id.btn_take_menu_fragment_creator).getVisibility());

        confirm(creator, R.id.saveBtn_menu_fragment_creator);
        assertTrue(waitFor(closes(creator)));
        backTo(list);
        // The shop starts with three items, so adding one makes four; the new item, whose second
        // field was set to 4, is the last row, at position 3.
        RecyclerView items = waitForItem(list.get(), "Fish Balls");
        assertEquals(4, items.getAdapter().getItemCount());
        assertEquals(3, items.getChildAdapterPosition(row(items, R.id.titleTv_menu_item_list, "Fish Balls")));
        assertTrue("the uploaded picture is shown", waitFor(showsPicture(items, "Fish Balls")));
    }

    @Test
    public void ownerSavesNewItemWithoutPictureAndIsAskedForOne() throws Exception {
        ActivityController<MenuActivity> list = openOwnerShopMenu();
        assertTrue(tap(list.get().findViewById(R.id.Btn_add_menu)));
        Activity creator = openForResult(list.get());
        ((EditText) creator.findViewById(R.id.textContentEt_menu_fragment_creator)).setText("Fish Balls");

        confirm(creator, R.id.saveBtn_menu_fragment_creator);
        // Idling lets the save handler run; with no picture taken, it shows the select-pictures
        // toast and the page stays open.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(creator.getString(R.string.server_shop_select_pictures), ShadowToast.getTextOfLatestToast());
        assertFalse(creator.isFinishing());
    }

    @Test
    public void ownerTurnsNewItemsPictureAndSeesItUpright() throws Exception {
        ActivityController<MenuActivity> list = openOwnerShopMenu();
        assertTrue(tap(list.get().findViewById(R.id.Btn_add_menu)));
        Activity creator = openForResult(list.get());
        takePicture(creator, R.id.btn_take_menu_fragment_creator);

        // takePicture supplies a 40×30 landscape bitmap, so after one turn the shown bitmap is
        // expected to be taller than it is wide.
        assertTrue(tap(creator.findViewById(R.id.rotateIconIv_menu_fragment_detail)));
        Bitmap shown = ((BitmapDrawable) ((ImageView) creator.findViewById(R.id.iconIv_menu_fragment_creator))
                .getDrawable()).getBitmap();
        assertTrue("the landscape photo turned upright", shown.getHeight() > shown.getWidth());
    }

    @Test
    public void ownerTapsMenuItemAndSeesItsNameAndOrder() throws Exception {
        Activity item = openItem(openOwnerShopMenu(), "Wonton Soup");
        assertEquals("Wonton Soup", text(item, R.id.textContentEt_menu_fragment_detail));
        assertEquals("2", text(item, R.id.textContentEt1_menu_fragment_detail));
        // An existing item opens for editing, so the title bar shows the edit title.
        assertEquals(item.getString(R.string.server_shop_menu_edit), text(item, R.id.titleTv_menu_title_bar));
    }

    @Test
    public void ownerRenamesReordersAndRepicturesMenuItemAndSeesItFirstInShopMenu() throws Exception {
        ActivityController<MenuActivity> list = openOwnerShopMenu();
        Activity item = openItem(list, "Milk Tea");
        ((EditText) item.findViewById(R.id.textContentEt_menu_fragment_detail)).setText("Iced Milk Tea");
        ((EditText) item.findViewById(R.id.textContentEt1_menu_fragment_detail)).setText("0");
        takePicture(item, R.id.changeIconIv_menu_fragment_detail);

        confirm(item, R.id.saveBtn_menu_fragment_detail);
        assertTrue(waitFor(closes(item)));
        backTo(list);
        RecyclerView items = waitForItem(list.get(), "Iced Milk Tea");
        assertEquals(0, items.getChildAdapterPosition(row(items, R.id.titleTv_menu_item_list, "Iced Milk Tea")));
        // row returns null when no row has that exact title, so the old name must be gone rather
        // than kept beside the new one.
        assertNull(row(items, R.id.titleTv_menu_item_list, "Milk Tea"));
        assertTrue("the new picture is shown", waitFor(showsPicture(items, "Iced Milk Tea")));
    }

    @Test
    public void ownerDeletesMenuItemAndItLeavesShopMenu() throws Exception {
        final ActivityController<MenuActivity> list = openOwnerShopMenu();
        Activity item = openItem(list, "Beef Noodles");

        confirm(item, R.id.deleteBtn_menu_fragment_detail);
        assertTrue(waitFor(closes(item)));
        backTo(list);
        final RecyclerView items = waitForItem(list.get(), "Wonton Soup");
        // The three-item list should drop to two. The count is polled because the other item's row
        // can show before the reload has removed the deleted one.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return items.getAdapter().getItemCount() == 2;
            }
        }));
        assertNull(row(items, R.id.titleTv_menu_item_list, "Beef Noodles"));
    }

    @Test
    public void serviceShopTapsMenuButtonAndGetsEmptyServiceMenu() throws Exception {
        Activity main = loginAndOpenMain("service@shop.test", "service123");
        // The service account's home shows a grid of shops, and the first card opens its
        // ServerShopActivity.
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view_shop_rv);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
            }
        }));
        assertTrue(tap(grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.card_view)));
        Activity shop = open(waitForStart(main, ServerShopActivity.class));
        assertTrue(tap(shop.findViewById(R.id.menu_manage_btn_merchant)));
        final Activity menu = open(waitForStart(shop, MenuActivity.class));

        assertEquals(menu.getString(R.string.server_shop_server_menu_manage), text(menu, R.id.titleTv_menu_title_bar));
        assertEquals(menu.getString(R.string.server_shop_new_product_menu), text(menu, R.id.Btn_add_menu));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The displayed child is polled because the list switches it while loading; index
                // 2 is the one expected for this shop's empty service menu.
                return ((ViewAnimator) menu.findViewById(R.id.viewAnimator_menu_fragment_list)).getDisplayedChild() == 2;
            }
        }));
    }

    /** Logs in the owner and opens the menu of Harbour Noodle House from the home's menu entry. */
    private static ActivityController<MenuActivity> openOwnerShopMenu() throws Exception {
        Activity home = loginAndOpenMerchantHome("owner@cic.test", "owner123");
        // The owner's home entry is found by its label and opens the owner's shops in
        // MerchantManagerActivity.
        tapHomeEntry(home, "菜品/產品目錄");
        Activity shops = open(waitForStart(home, MerchantManagerActivity.class));
        final RecyclerView rows = (RecyclerView) shops.findViewById(R.id.list_rv_merchantmanager_fragment_list);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(rows, R.id.titleTv_merchantmanager_item_list, "Harbour Noodle House") != null;
            }
        }));
        assertTrue(tap(row(rows, R.id.titleTv_merchantmanager_item_list, "Harbour Noodle House")));
        // Built with an ActivityController from the started intent instead of open, so backTo can
        // later pause and resume this same instance.
        ActivityController<MenuActivity> list = Robolectric.buildActivity(MenuActivity.class,
                waitForStart(shops, MenuActivity.class)).setup();
        // Waits for an item known to be in the menu, so every test starts from a loaded list.
        waitForItem(list.get(), "Beef Noodles");
        return list;
    }

    /** Taps the item on the menu list and opens the item page it starts, once the item has come. */
    private static Activity openItem(ActivityController<MenuActivity> list, String name) throws Exception {
        // Tapping the row starts the item page through the holder; the page counts as loaded once
        // its name field is filled in.
        assertTrue(tap(row(waitForItem(list.get(), name), R.id.titleTv_menu_item_list, name)));
        final Activity item = openForResult(list.get());
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(item, R.id.textContentEt_menu_fragment_detail).length() > 0;
            }
        }));
        return item;
    }

    /** Opens the page that the page started for its result (through rx_activity_result's holder). */
    private static Activity openForResult(Activity from) throws Exception {
        Activity holder = open(waitForStart(from, HolderActivity.class));
        // The holder is what from starts; the real page is the intent that the holder then starts
        // for a result.
        return open(shadowOf(holder).getNextStartedActivityForResult().intent);
    }

    /** Taps the take-picture button, takes a photo with the camera the cropper opens and confirms the crop. */
    private static void takePicture(Activity page, int takeButton) throws Exception {
        assertTrue(tap(page.findViewById(takeButton)));
        Activity holder = open(waitForStart(page, HolderActivity.class));
        // The holder starts the cropper, and the cropper in turn starts the camera with
        // ACTION_IMAGE_CAPTURE.
        Intent cropIntent = shadowOf(holder).getNextStartedActivityForResult().intent;
        Activity crop = open(cropIntent);
        Intent camera = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Plays the camera's reply: a 40×30 bitmap in the data extra, the way a camera returns a
        // thumbnail.
        shadowOf(crop).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        // The crop's confirm control is reached by position, the second child of the content
        // root's second child, so a change to the crop layout changes this path.
        assertTrue(tap(((ViewGroup) root.getChildAt(1)).getChildAt(1)));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop's own result is handed to the holder, which passes it back to the page that
        // asked for the picture.
        shadowOf(holder).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** Taps the button and confirms the dialog it shows. */
    private static void confirm(Activity page, int button) {
        assertTrue(tap(page.findViewById(button)));
        // The tapped button is expected to show a support AlertDialog, and its positive button
        // accepts the action.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE)));
    }

    private static Callable<Boolean> closes(final Activity page) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        };
    }

    /** The user comes back to the list, which reloads itself. */
    private static void backTo(ActivityController<MenuActivity> list) {
        // Pausing and resuming the same instance makes the list run its resume-time reload, as
        // returning from a child page would.
        list.pause().resume();
    }

    private static RecyclerView waitForItem(Activity list, final String name) throws Exception {
        // Rows are found by their title text, so lookups work however the list is ordered.
        final RecyclerView items = (RecyclerView) list.findViewById(R.id.list_rv_menu_fragment_list);
        assertTrue("no menu item " + name, waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(items, R.id.titleTv_menu_item_list, name) != null;
            }
        }));
        return items;
    }

    /** Whether the item's row shows a loaded picture (rounded), not the placeholder. */
    private static Callable<Boolean> showsPicture(final RecyclerView items, final String name) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View item = row(items, R.id.titleTv_menu_item_list, name);
                // A loaded picture is shown as the image loader's RoundedDrawable; any other
                // drawable counts as the placeholder.
                return item != null && ((ImageView) item.findViewById(R.id.iconIv_menu_item_list)).getDrawable()
                        instanceof RoundedBitmapDisplayer.RoundedDrawable;
            }
        };
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
