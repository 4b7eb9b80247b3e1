/*
 * Robolectric tests that walk a seller from the shop page through the evaluation entry list into
 * ProductEvaluateFragment, then check the rows of its two tabs. Most tests start with
 * openEvaluationEntry, which waits until an evaluation page with a view is on top. Results arrive
 * asynchronously, so every check polls with waitFor until the tab adapters hold the expected
 * counts. Row content is read from fresh adapter views (row, texts). Only a tap needs a real
 * laid-out child (shown), which first lays the list out at 480x800.
 */
package com.welbelia.mainland.cic_merchant.function.evaluate_information;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.evaluate_information.bean.ProductEvaluationListItemBean;
import com.welbelia.mainland.cic_merchant.function.evaluate_information.product_evaluation.ProductEvaluateFragment;
import com.welbelia.testsupport.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Evaluations of a seller's shop (evaluationsShop and evaluationsProduct in stubs/server/merchant-data.json): the
 * seller taps his shop 海景便利店 on the home, then the evaluation entry, and reads and answers the buyers' feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationsTest extends StandInTest {

    @Test
    public void sellerOpensShopEvaluationsAndSeesAllAndUnrepliedTabs() throws Exception {
        // Entry 0 is the first row of the entry list; these tests treat it as the shop's
        // evaluations.
        ProductEvaluateFragment page = openEvaluationEntry(0);
        ListView all = list(page, 0);
        ListView unreplied = list(page, 1);
        // Tab 0 holds all three evaluations and tab 1 only the two without a reply; both are
        // polled because the adapters fill after the answer comes back.
        assertTrue(waitFor(rows(all, 3)));
        assertTrue(waitFor(rows(unreplied, 2)));
        assertEquals("[Carol Wong, Ben Lee, Amy Chan]", texts(all, R.id.userName_text_evaluation).toString());
        assertEquals("[Carol Wong, Amy Chan]", texts(unreplied, R.id.userName_text_evaluation).toString());
        // Item 1 is the evaluation that is missing from the unreplied tab, so its freshly built
        // row must show the merchant reply block, the reply text and the reply label.
        View replied = row(all, 1);
        assertEquals(View.VISIBLE, replied.findViewById(R.id.merchantComment_relative_evaluation).getVisibility());
        assertEquals("Thanks, we now restock at 5 pm.",
                ((TextView) replied.findViewById(R.id.feedbackContent_text_evaluation)).getText().toString());
        assertEquals("Reply from Shop Seller", ((TextView) replied.findViewById(R.id.merchant_text)).getText().toString());
    }

    @Test
    public void sellerOpensProductEvaluationsThenTapsOneToSeeThatProductsOnly() throws Exception {
        // Entry 1 lists evaluations by product; two of the three share one product, so its name
        // appears twice.
        ProductEvaluateFragment page = openEvaluationEntry(1);
        ListView all = list(page, 0);
        assertTrue(waitFor(rows(all, 3)));
        assertTrue(waitFor(rows(list(page, 1), 2)));
        assertEquals("[Whole Wheat Bread, Fresh Milk 1L, Fresh Milk 1L]",
                texts(all, R.id.productName_text_evaluation).toString());
        // performItemClick takes the list position, here 2, and the row id 1 for item 1's row; the
        // click opens another ProductEvaluateFragment for that product on top of this one.
        all.performItemClick(row(all, 1), 2, 1);
        final Activity activity = page.getActivity();
        // The new page is recognised by its title view showing the product name, because until
        // then current may still return the previous page.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ProductEvaluateFragment shown = current(activity);
                return shown != null && shown.getView() != null && "Fresh Milk 1L".equals(
                        ((TextView) shown.getView().findViewById(R.id.shopName)).getText().toString());
            }
        }));
        // The product page's first tab keeps only the two evaluations of that product.
        ListView product = list(current(activity), 0);
        assertTrue(waitFor(rows(product, 2)));
        assertEquals("[Ben Lee, Amy Chan]", texts(product, R.id.userName_text_evaluation).toString());
    }

    @Test
    public void sellerRepliesToAnUnrepliedEvaluationAndItLeavesTheUnrepliedTab() throws Exception {
        ProductEvaluateFragment page = openEvaluationEntry(0);
        ListView unreplied = list(page, 1);
        assertTrue(waitFor(rows(unreplied, 2)));
        // Tapping the reply text of the first shown unreplied row opens an AlertDialog addressed
        // to that buyer; tap must report the click as handled.
        assertTrue(tap(shown(unreplied, 0).findViewById(R.id.feedback_text_evaluation)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Carol Wong", ((TextView) dialog.findViewById(R.id.user_name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edit_feedback)).setText("See you tomorrow morning!");
        // Confirming sends the reply, and the unreplied tab must then shrink from two rows to one.
        // The success toast must also appear and the dialog must close.
        assertTrue(tap(dialog.findViewById(R.id.confirm_tv_feedback)));
        assertTrue(waitFor(rows(unreplied, 1)));
        assertEquals("[Amy Chan]", texts(unreplied, R.id.userName_text_evaluation).toString());
        assertEquals(page.getString(R.string.ei_evaluate_succ), ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void productEvaluationRowReusedForAnUnrepliedOneOffersReplyAndNoOldReply() throws Exception {
        ProductEvaluateFragment page = openEvaluationEntry(1);
        ListView all = list(page, 0);
        assertTrue(waitFor(rows(all, 3)));
        // These keep the index of the last replied item and the last unreplied item; -1 means none
        // was found, which the assertion below rejects.
        int replied = -1;
        int unreplied = -1;
        for (int i = 0; i < items(all).getCount(); i++) {
            // A reply state of 2 counts as replied; any other value counts as unreplied.
            if (((ProductEvaluationListItemBean) items(all).getItem(i)).getReplyState() == 2) {
                replied = i;
            } else {
                unreplied = i;
            }
        }
        assertTrue(replied >= 0 && unreplied >= 0);
        // Passing the replied item's row as convertView makes the adapter rebind a view that
        // showed a merchant reply. The checks below then prove that getView restores the reply
        // button and reply area and hides the old reply for an unreplied item.
        View reused = items(all).getView(unreplied, row(all, replied), all);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.feedback_text_evaluation).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.feedback_relative_evaluation).getVisibility());
        assertEquals(View.GONE, reused.findViewById(R.id.merchantComment_relative_evaluation).getVisibility());
    }

    @Test
    public void shopEvaluationsShowAgainWhenTheScreenIsRecreated() throws Exception {
        // The evaluation entry list is opened by hand instead of through openEvaluationEntry, so
        // that an ActivityController owns the activity and can recreate it.
        Activity home = openSellerShop("海景便利店");
        assertTrue(tap(home.findViewById(R.id.goto_evaluateInformation)));
        // waitForStart returns the intent that the shop page started; setup on the built
        // controller runs create, start and resume.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(EvaluateInformationActivity_.class,
                waitForStart(home, EvaluateInformationActivity_.class)).setup();
        ListView entries = (ListView) controller.get().findViewById(R.id.mListView);
        // Entry 0 opens the shop's evaluations, which must load three rows before the screen is
        // recreated.
        assertTrue(tap(shown(entries, 0)));
        final Activity before = controller.get();
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return current(before) != null && current(before).getView() != null;
            }
        }));
        assertTrue(waitFor(rows(list(current(before), 0), 3)));
        // recreate destroys the activity and builds a new instance from its saved state, so
        // controller.get returns a different object afterwards and before is not used again.
        controller.recreate();
        final Activity after = controller.get();
        // the recreated activity shows its entry list on top again; back returns to the evaluations
        after.onBackPressed();
        // After going back, the restored evaluation page must reload both tabs with the same three
        // and two rows and the same order.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return current(after) != null && current(after).getView() != null;
            }
        }));
        assertTrue(waitFor(rows(list(current(after), 0), 3)));
        assertTrue(waitFor(rows(list(current(after), 1), 2)));
        assertEquals("[Carol Wong, Ben Lee, Amy Chan]", texts(list(current(after), 0), R.id.userName_text_evaluation).toString());
    }

    /** Logs in as the seller, opens 海景便利店 from the home grid, its evaluations, and the entry at that row. */
    private ProductEvaluateFragment openEvaluationEntry(int entry) throws Exception {
        Activity home = openSellerShop("海景便利店");
        assertTrue(tap(home.findViewById(R.id.goto_evaluateInformation)));
        final Activity evaluations = open(waitForStart(home, EvaluateInformationActivity_.class));
        ListView entries = (ListView) evaluations.findViewById(R.id.mListView);
        // The entry list must hold exactly two entries, so only 0 and 1 are valid arguments.
        assertEquals(2, entries.getAdapter().getCount());
        assertTrue(tap(shown(entries, entry)));
        // This waits until the tapped entry's page is added and has its view, because list() reads
        // the view pager from that view.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return current(evaluations) != null && current(evaluations).getView() != null;
            }
        }));
        return current(evaluations);
    }

    /** The evaluation page on top. */
    private static ProductEvaluateFragment current(Activity activity) {
        // Scans every fragment and keeps the last one that is an added, non-removing
        // ProductEvaluateFragment, so when pages are stacked the most recently added wins. Returns
        // null when none qualifies.
        ProductEvaluateFragment top = null;
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProductEvaluateFragment && fragment.isAdded() && !fragment.isRemoving()) {
                top = (ProductEvaluateFragment) fragment;
            }
        }
        return top;
    }

    /** The list of the tab at that position (0 all, 1 unreplied). */
    private static ListView list(ProductEvaluateFragment page, int tab) {
        ViewPager pager = (ViewPager) page.getView().findViewById(R.id.mViewPager);
        // getChildAt(tab) relies on the pager holding its page views in tab order; each page holds
        // a ListView with the platform list id.
        return (ListView) pager.getChildAt(tab).findViewById(android.R.id.list);
    }

    private static Callable<Boolean> rows(final ListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The condition stays false while the list has no adapter yet, and becomes true
                // once the wrapped adapter holds exactly count items.
                return list.getAdapter() != null && items(list).getCount() == count;
            }
        };
    }

    private static ListAdapter items(ListView list) {
        // The cast holds only while the ListView wraps its adapter for header or footer views; the
        // wrapped adapter counts data items without headers.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The row the list's adapter makes for that item. */
    private static View row(ListView list, int item) {
        // The row is built with no convertView, so it reflects the bound item even when the
        // ListView has not laid that row out.
        return items(list).getView(item, null, list);
    }

    /** The laid-out row that the list shows for that item, which a user can tap. */
    private static View shown(ListView list, int item) {
        layout(list);
        // The child index is the header count plus the item minus the first visible position; for
        // example, one header, item 0 and first visible 0 give child 1.
        return list.getChildAt(list.getHeaderViewsCount() + item - list.getFirstVisiblePosition());
    }

    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < items(list).getCount(); i++) {
            // Each id is read from a freshly built row in adapter order, so the list matches the
            // adapter order.
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void layout(View view) {
        // An exact 480x800 measure and layout lets the ListView create its child rows without
        // being attached to a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
