/*
 * Robolectric tests that drive a seller's product management screens through their views, as a
 * finger would. Each test reaches the product list with openProductManager, and may expand a row
 * and open the editor with openEditor. It then taps menu items, popups, dialogs and touch events
 * on the real views. Conditions that settle later, such as list contents, spec groups, toasts and
 * the shown fragment, are wrapped in Callables and handed to the inherited waitFor. tapMenu needs
 * the editor to be back on its menu fragment alone, so every save asserts that return before the
 * next menu tap.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductActivity_;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductFragment;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.product_information.ProductInformationFragment;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.product_standard.ProductStandardFragment;
import com.welbelia.mainland.publibs.compoundview.multiImageWidget.MultiImageCv;
import com.welbelia.testsupport.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Product management of a seller's shop, reached as the seller does: login, tap the shop on the home, tap product
 * management; products, classes, specs and pictures of shop 2001 are the products* keys of merchant-data.json.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductManagerTest extends StandInTest {

    @Test
    public void sellerSearchesByNameAndFiltersByClass() throws Exception {
        Activity manager = searchTea();
        ListView classList = openClasses(manager);
        // The class popup offers four entries. Position 2 is then clicked with a null view, which
        // is enough for the list's item listener.
        assertEquals(4, classList.getAdapter().getCount());
        classList.performItemClick(null, 2, 2);
        // Picking a class replaces the earlier "tea" search: only 薯片 remains, the class label
        // changes and the search field is emptied.
        assertTrue(waitFor(listShows(manager, "薯片")));
        assertEquals("零食", ((TextView) manager.findViewById(R.id.class_txt_product)).getText().toString());
        assertEquals("", ((EditText) manager.findViewById(R.id.editText)).getText().toString());
    }

    @Test
    public void sellerRemovesProductLogoAndIsAskedForOne() throws Exception {
        FragmentActivity editor = openEditor("薯片");
        tapMenu(editor, 0);
        final MultiImageCv picture = (MultiImageCv) editor.findViewById(R.id.package_multi_image_cv);
        // The logo widget fills in later, so the test waits until it holds exactly one network
        // picture path.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return picture.getNetworkBitmapPathList().size() == 1;
            }
        }));
        // The widget is laid out so that its first child exists and reports itself shown before it
        // is long-clicked.
        layout(picture);
        assertTrue(picture.getChildAt(0).isShown());
        // A long click on the only picture removes it, leaving the logo empty.
        assertTrue(picture.getChildAt(0).performLongClick());
        tap(editor.findViewById(R.id.tv_save_add));
        // Saving with no logo shows the toast and stays on the information page instead of
        // returning to the menu.
        assertTrue(waitFor(toastAndPage(editor, "Please add a product picture",
                ProductInformationFragment.class)));
    }

    @Test
    public void sellerRecommendsProductOnSale() throws Exception {
        Activity manager = openProductManager();
        final View row = row(manager, "橙汁");
        // Tapping the product information area expands the row so its action buttons can be
        // tapped.
        tap(row.findViewById(R.id.product_information));
        tap(row.findViewById(R.id.recommend_btn_product));
        // After the tap, the button label flips to "Unrecommend" and the recommend badge becomes
        // visible.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Unrecommend".equals(text(row, R.id.recommend_btn_product))
                        && row.findViewById(R.id.recommend_image_product).getVisibility() == View.VISIBLE;
            }
        }));
    }

    @Test
    public void sellerTakesRecommendedProductOffSale() throws Exception {
        Activity manager = openProductManager();
        final View row = row(manager, "檸檬茶");
        tap(row.findViewById(R.id.product_information));
        tap(row.findViewById(R.id.putAway_btn_product));
        // Taking a recommended product off sale first raises a confirmation dialog. It is read
        // back from Robolectric's shadow as the latest alert dialog.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(manager.getString(R.string.recmmond_will_be_canceled_if_off_sale), shadowOf(confirm).getMessage().toString());
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Once confirmed, the status reads "Off sale", the toggle offers "On sale" and the
        // recommendation is dropped.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Off sale".equals(text(row, R.id.sold_out)) && "On sale".equals(text(row, R.id.putAway_btn_product))
                        && "Recommend".equals(text(row, R.id.recommend_btn_product));
            }
        }));
        // A product that is off sale can still be edited.
        assertTrue(row.findViewById(R.id.edit_btn_product).isEnabled());
    }

    @Test
    public void sellerEditsProductInformation() throws Exception {
        FragmentActivity editor = openEditor("薯片");
        tapMenu(editor, 0);
        // Fields of the information page fill in later, so the test waits for the loaded name
        // before reading the class.
        assertTrue(waitFor(fieldShows(editor, R.id.et_product_name_add_product, "薯片")));
        assertEquals("零食", text(editor.getWindow().getDecorView(), R.id.tv_product_class_add_product));
        ((EditText) editor.findViewById(R.id.et_product_name_add_product)).setText("原味薯片");
        ((EditText) editor.findViewById(R.id.et_product_order_add_product)).setText("5");
        tap(editor.findViewById(R.id.tv_save_add));
        // A successful save shows "Saved" and pops back to the menu fragment alone.
        assertTrue(waitFor(toastAndPage(editor, "Saved", AddProductFragment.class)));

        // Reopening the page reads the saved name and order back, which shows that the edit took
        // effect.
        tapMenu(editor, 0);
        assertTrue(waitFor(fieldShows(editor, R.id.et_product_name_add_product, "原味薯片")));
        assertEquals("5", text(editor.getWindow().getDecorView(), R.id.et_product_order_add_product));
    }

    @Test
    public void sellerAddsSpecValue() throws Exception {
        FragmentActivity editor = openEditor("薯片");
        // Menu item 3 opens the spec page (ProductStandardFragment).
        tapMenu(editor, 3);
        RecyclerView groups = specGroups(editor, 1);
        RecyclerView values = (RecyclerView) groups.getChildAt(0).findViewById(R.id.recycler_view_rv);
        assertEquals("口味", text(groups.getChildAt(0), R.id.standard_edit_product));
        assertEquals(3, values.getAdapter().getItemCount());
        tap(values.getChildAt(2).findViewById(R.id.attribute_tv));
        View dialog = popup().getContentView();
        ((EditText) dialog.findViewById(R.id.choose_attribute_edt)).setText("紫菜");
        tap(dialog.findViewById(R.id.confirm));
        // This save button sits on the spec page, unlike tv_save_add on the information page.
        tap(editor.findViewById(R.id.btn_save_operator));
        assertTrue(waitFor(toastAndPage(editor, "Saved", AddProductFragment.class)));

        tapMenu(editor, 4);
        // The price page then holds one row per value: three after adding 紫菜.
        assertTrue(waitFor(priceRows(editor, 3)));
        assertEquals(Arrays.asList("原味", "燒烤", "紫菜"), specNames(editor));
    }

    @Test
    public void sellerTapsSaveWhileSpecsLoadAndThenSeesThem() throws Exception {
        FragmentActivity editor = openEditor("薯片");
        // Unlike tapMenu, this taps the menu item without idling the main looper afterwards.
        ListView menu = (ListView) editor.findViewById(R.id.fragment_add_product_list);
        layout(menu);
        tap(menu.getChildAt(3).findViewById(R.id.add_product_list_item));
        // Pending transactions are run so the spec fragment's views exist, but queued main-thread
        // work still waits, so save is tapped before it runs.
        editor.getSupportFragmentManager().executePendingTransactions();
        tap(editor.findViewById(R.id.btn_save_operator));
        // Even after that early save, the spec group still shows its loaded name.
        assertEquals("口味", text(specGroups(editor, 1).getChildAt(0), R.id.standard_edit_product));
    }

    @Test
    public void sellerRenamesSpecAndAddsValueThenKeepsNewName() throws Exception {
        FragmentActivity editor = openEditor("薯片");
        tapMenu(editor, 3);
        RecyclerView groups = specGroups(editor, 1);
        ((EditText) groups.getChildAt(0).findViewById(R.id.standard_edit_product)).setText("味道");
        RecyclerView values = (RecyclerView) groups.getChildAt(0).findViewById(R.id.recycler_view_rv);
        tap(values.getChildAt(2).findViewById(R.id.attribute_tv));
        View dialog = popup().getContentView();
        ((EditText) dialog.findViewById(R.id.choose_attribute_edt)).setText("紫菜");
        tap(dialog.findViewById(R.id.confirm));
        // The groups are laid out again after the popup confirms, before saving.
        layout(groups);
        tap(editor.findViewById(R.id.btn_save_operator));
        assertTrue(waitFor(toastAndPage(editor, "Saved", AddProductFragment.class)));
        tapMenu(editor, 3);
        assertEquals("味道", text(specGroups(editor, 1).getChildAt(0), R.id.standard_edit_product));
    }

    @Test
    public void sellerSetsPriceAndStock() throws Exception {
        FragmentActivity editor = openEditor("薯片");
        tapMenu(editor, 4);
        // The price page shows two rows for the two values before editing.
        assertTrue(waitFor(priceRows(editor, 2)));
        LinearLayout rows = (LinearLayout) editor.findViewById(R.id.myLinearLayout_product);
        // Child 1 is the second value's row. Prices display with two decimals, so 7.5 reads back
        // as "7.50".
        assertEquals("7.00", text(rows.getChildAt(1), R.id.price_edit_product));
        ((EditText) rows.getChildAt(1).findViewById(R.id.price_edit_product)).setText("7.5");
        ((EditText) rows.getChildAt(1).findViewById(R.id.count_edit_product)).setText("80");
        // Child 2, the last child, carries the price page's save button.
        tap(rows.getChildAt(2).findViewById(R.id.save));
        assertTrue(waitFor(toastAndPage(editor, "Saved", AddProductFragment.class)));

        tapMenu(editor, 4);
        assertTrue(waitFor(priceRows(editor, 2)));
        rows = (LinearLayout) editor.findViewById(R.id.myLinearLayout_product);
        assertEquals("7.50", text(rows.getChildAt(1), R.id.price_edit_product));
        assertEquals("80", text(rows.getChildAt(1), R.id.count_edit_product));
    }

    @Test
    public void sellerOpensPricesOfProductWithoutSpecNamesAndIsSentBack() throws Exception {
        // 紙巾 has no spec names, so opening its price page shows a toast and sends the editor back
        // to the menu.
        FragmentActivity editor = openEditor("紙巾");
        tapMenu(editor, 4);
        assertTrue(waitFor(toastAndPage(editor, "Please add a form first", AddProductFragment.class)));
    }

    @Test
    public void sellerRemovesMainPicture() throws Exception {
        FragmentActivity editor = openEditor("薯片");
        // Menu item 1 is the main picture page, which starts with two network pictures.
        tapMenu(editor, 1);
        final MultiImageCv pictures = (MultiImageCv) editor.findViewById(R.id.multi_image_edit);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pictures.getNetworkBitmapPathList().size() == 2;
            }
        }));
        layout(pictures);
        // Long-clicking child 0 removes the first picture.
        assertTrue(pictures.getChildAt(0).performLongClick());
        tap(editor.findViewById(R.id.cv_save_picture));
        assertTrue(waitFor(toastAndPage(editor, "Saved", AddProductFragment.class)));

        tapMenu(editor, 1);
        final MultiImageCv reloaded = (MultiImageCv) editor.findViewById(R.id.multi_image_edit);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After saving and reopening, only the second picture's path remains.
                return reloaded.getNetworkBitmapPathList().equals(Arrays.asList("products/5003-main-2.jpg"));
            }
        }));
    }

    /** The spec page's list of groups, laid out once the spec reply has filled it with that many. */
    private static RecyclerView specGroups(FragmentActivity editor, final int rows) throws Exception {
        // The spec fragment must be shown before its recycler can be looked up.
        assertTrue(waitFor(shows(editor, ProductStandardFragment.class)));
        final RecyclerView groups = (RecyclerView) editor.findViewById(R.id.productform_recycler);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter stays null until the spec page has set it, so that case is checked
                // before the count.
                return groups.getAdapter() != null && groups.getAdapter().getItemCount() == rows;
            }
        }));
        // Laying the list out creates its children so that callers can use getChildAt.
        layout(groups);
        return groups;
    }

    /** Logs in as the seller, taps the shop 海景便利店 on the home and then product management. */
    private static Activity openProductManager() throws Exception {
        Activity home = openSellerShop("海景便利店");
        // tap returns a boolean, which is asserted so that a failed tap ends the test here.
        assertTrue(tap(home.findViewById(R.id.goto_productManage)));
        Activity manager = open(waitForStart(home, ProductManagerActivity_.class));
        // All four products must be listed in exactly this order before any test goes on.
        assertTrue(waitFor(listShows(manager, "檸檬茶", "橙汁", "薯片", "紙巾")));
        return manager;
    }

    /** Opens the product management list, expands the product's row and taps edit. */
    private static Activity searchTea() throws Exception {
        Activity manager = openProductManager();
        ((EditText) manager.findViewById(R.id.editText)).setText("tea");
        tap(manager.findViewById(R.id.search));
        // Only 檸檬茶 matches "tea".
        assertTrue(waitFor(listShows(manager, "檸檬茶")));
        return manager;
    }

    private static ListView openClasses(Activity manager) throws Exception {
        final TextView classes = (TextView) manager.findViewById(R.id.class_txt_product);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each time the condition is checked, the main looper clock is advanced 600 ms and
                // the class label is tapped again. This repeats until a popup is showing.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                tap(classes);
                return popup() != null && popup().isShowing();
            }
        }));
        // The class entries live in the popup's content view, not in the activity.
        return (ListView) popup().getContentView().findViewById(R.id.lv_popup_list);
    }

    private static FragmentActivity openEditor(String productName) throws Exception {
        Activity manager = openProductManager();
        View row = row(manager, productName);
        tap(row.findViewById(R.id.product_information));
        // Edit must be enabled once the row is expanded, or the following tap would do nothing.
        assertTrue(row.findViewById(R.id.edit_btn_product).isEnabled());
        tap(row.findViewById(R.id.edit_btn_product));
        FragmentActivity editor = (FragmentActivity) open(waitForStart(manager, AddProductActivity_.class));
        assertTrue(waitFor(shows(editor, AddProductFragment.class)));
        return editor;
    }

    /** Taps an item of the add/edit product menu. */
    private static void tapMenu(FragmentActivity editor, int item) throws Exception {
        // The menu list belongs to AddProductFragment, so any other page still on top would hide
        // it.
        assertTrue(waitFor(onlyPage(editor, AddProductFragment.class)));
        ListView menu = (ListView) editor.findViewById(R.id.fragment_add_product_list);
        // After layout, with no scrolling, child index equals menu position, so the item index can
        // be passed to getChildAt.
        layout(menu);
        View view = menu.getChildAt(item);
        assertTrue(tap(view.findViewById(R.id.add_product_list_item)));
        // Idling runs queued main-thread work, such as the fragment transaction the tap starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Callable<Boolean> listShows(final Activity manager, final String... names) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The comparison is exact: same names, same order, same count.
                return productNames(manager).equals(Arrays.asList(names));
            }
        };
    }

    private static List<String> productNames(Activity manager) {
        List<String> names = new ArrayList<>();
        ListView list = (ListView) manager.findViewById(android.R.id.list);
        // The pull-to-refresh list may wrap its adapter with header views. Unwrapping it counts
        // only product rows.
        Adapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row view is built fresh through getView, so products outside the laid-out area
            // are read too. A null adapter yields an empty list.
            names.add(text(adapter.getView(i, null, list), R.id.product_name_text));
        }
        return names;
    }

    /** The laid-out list row of that product, which a user can tap. */
    private static View row(Activity manager, String name) {
        ListView list = (ListView) manager.findViewById(android.R.id.list);
        layout(list);
        // Only laid-out children are searched. Rows lacking a name view, such as headers, are
        // skipped, and a missing product fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.product_name_text) != null && name.equals(text(row, R.id.product_name_text))) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static Callable<Boolean> fieldShows(final Activity activity, final int id, final String value) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The field is null until its page is inflated, which is treated as not yet
                // matching.
                View field = activity.findViewById(id);
                return field != null && value.equals(((TextView) field).getText().toString());
            }
        };
    }

    private static Callable<Boolean> priceRows(final Activity editor, final int rows) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewGroup list = (ViewGroup) editor.findViewById(R.id.myLinearLayout_product);
                // The price list holds one row per spec value plus a final save row; for example,
                // two values give three children.
                return list != null && list.getChildCount() == rows + 1;
            }
        };
    }

    private static List<String> specNames(Activity editor) {
        List<String> names = new ArrayList<>();
        ViewGroup list = (ViewGroup) editor.findViewById(R.id.myLinearLayout_product);
        // The final save row is skipped, leaving only the value rows.
        for (int i = 0; i < list.getChildCount() - 1; i++) {
            names.add(text(list.getChildAt(i), R.id.standard_text_product));
        }
        return names;
    }

    /** The toast was shown and the activity is back on that page alone. */
    private static Callable<Boolean> toastAndPage(final FragmentActivity activity, final String toast,
                                                  final Class<? extends Fragment> page) {
        // The page check is built once and reused on every poll.
        final Callable<Boolean> onlyPage = onlyPage(activity, page);
        return new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // showedToast matches any toast with that text shown so far in the test, not only
                // the latest one.
                return ShadowToast.showedToast(toast) && onlyPage.call();
            }
        };
    }

    private static Callable<Boolean> onlyPage(final FragmentActivity activity, final Class<? extends Fragment> page) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Fragment> shown = new ArrayList<>();
                // The fragment list may hold null entries. Only added fragments with a view count
                // as shown.
                for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                    if (fragment != null && fragment.isAdded() && fragment.getView() != null) {
                        shown.add(fragment);
                    }
                }
                // A menu with a page pushed on top gives two shown fragments, so the check fails
                // until the page is popped.
                return shown.size() == 1 && page.isInstance(shown.get(0));
            }
        };
    }

    private static PopupWindow popup() {
        // This is the most recent popup window, or null when none has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void layout(View view) {
        // An exact 480 by 1600 size is used so that list and recycler children exist without a
        // real window.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    @Test
    public void sellerPullsUpPastLastFoundProductAndKeepsList() throws Exception {
        Activity manager = searchTea();
        // Pulling up past the one search result keeps it as the only product.
        pullUp(manager);
        assertEquals(Arrays.asList("檸檬茶"), productNames(manager));

        openClasses(manager).performItemClick(null, 2, 2);
        assertTrue(waitFor(listShows(manager, "薯片")));
        // The same holds after a class filter, where the pull keeps 薯片 alone.
        pullUp(manager);
        assertEquals(Arrays.asList("薯片"), productNames(manager));
    }

    /** Drags the shown product list up past its last row as a finger does and waits for the page it asks for. */
    private static void pullUp(Activity manager) throws Exception {
        final ListView list = (ListView) manager.findViewById(android.R.id.list);
        // The current adapter instance is kept to detect when the list has been refreshed.
        final Adapter shown = list.getAdapter();
        View pull = manager.findViewById(R.id.pull_refresh_list);
        assertTrue(pull.isShown());
        layout(pull);
        long start = SystemClock.uptimeMillis();
        // The finger goes down at y 1000, moves to 900, then to 300 twice and lifts at 300. That
        // is a 700-pixel upward drag at x 240, with events 50 ms apart.
        float[] ys = {1000, 900, 300, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 50, actions[i], 240, ys[i], 0));
        }
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends when the list holds a different adapter object than the one
                // captured before the drag.
                return list.getAdapter() != shown;
            }
        }));
    }
}
