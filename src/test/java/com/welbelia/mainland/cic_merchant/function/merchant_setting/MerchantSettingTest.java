/*
 * Robolectric tests that change a shop's settings through the app and then reopen the same page to
 * see the saved values. openShopSettings opens the settings activity from the shop page. Each test
 * taps a row to open a fragment, waits for a field with waitForView, edits it and saves. It then
 * waits with isGone until the fragment leaves and opens it again. The picture test also drives the
 * picker through rx_activity_result's HolderActivity and fetches the uploaded image over HTTP.
 */
package com.welbelia.mainland.cic_merchant.function.merchant_setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.merchant_setting.merchant_detail.MerchantDetailFragment;
import com.welbelia.mainland.cic_merchant.function.merchant_setting.merchant_picture.ShopPictureFragment;
import com.welbelia.mainland.cic_merchant.function.merchant_setting.send_way.DeliveryFragment;
import com.welbelia.mainland.publibs.compoundview.multiImageWidget.MultiImageCv;
import com.welbelia.testsupport.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import rx_activity_result.HolderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop settings of a seller's shop, reached as the seller does: home grid → the shop → "Shop settings"
 * (shops and their settings in stubs/server/merchant-data.json, sellerShops and shopSetting*).
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantSettingTest extends StandInTest {

    @Test
    public void sellerChangesOpeningHoursAndSeesThemNextTime() throws Exception {
        Activity settings = openShopSettings("海景便利店");
        tap(settings.findViewById(R.id.rl_merchant_detail));
        // waitForView returns the field only after the fragment shows and the id resolves; the old
        // hours are polled because the fields fill after loading.
        EditText hours = (EditText) waitForView(settings, MerchantDetailFragment.class, R.id.open_time_edit);
        assertTrue(waitFor(hasText(hours, "07:00-23:00")));
        assertEquals("85223450001", ((EditText) settings.findViewById(R.id.phone_number_edit)).getText().toString());
        hours.setText("08:00-22:00");
        tap(settings.findViewById(R.id.save_btn));
        // Saving closes the detail page, and the toast is read only after it has gone.
        assertTrue(waitFor(isGone(settings, MerchantDetailFragment.class)));
        assertEquals(settings.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());

        tap(settings.findViewById(R.id.rl_merchant_detail));
        // The reopened page loads its values again and must now show the edited hours.
        TextView hoursAgain = (TextView) waitForView(settings, MerchantDetailFragment.class, R.id.open_time_edit);
        assertTrue(waitFor(hasText(hoursAgain, "08:00-22:00")));
    }

    @Test
    public void sellerRaisesDeliveryFeeAndSeesItNextTime() throws Exception {
        Activity settings = openShopSettings("海景便利店");
        tap(settings.findViewById(R.id.rl_product_delivery));
        EditText fee = (EditText) waitForView(settings, DeliveryFragment.class, R.id.mDeliveryFeeEditDelivery);
        // The fee is shown with one decimal place, so the 20 typed later comes back as 20.0.
        assertTrue(waitFor(hasText(fee, "15.0")));
        fee.setText("20");
        tap(settings.findViewById(R.id.mSaveButton));
        assertTrue(waitFor(isGone(settings, DeliveryFragment.class)));

        tap(settings.findViewById(R.id.rl_product_delivery));
        TextView feeAgain = (TextView) waitForView(settings, DeliveryFragment.class, R.id.mDeliveryFeeEditDelivery);
        assertTrue(waitFor(hasText(feeAgain, "20.0")));
        // After the delivery switch is tapped, findViewsWithText, which matches any text
        // containing the label regardless of case, must find exactly one view, and that view must
        // be shown.
        tap(settings.findViewById(R.id.mIsDelivery));
        ArrayList<View> label = new ArrayList<>();
        settings.getWindow().getDecorView().findViewsWithText(label, settings.getString(R.string.text_free_delivery_over), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(label.size() == 1 && label.get(0).isShown());
    }

    @Test
    public void sellerAddsShopPictureThatIsUploadedAndServed() throws Exception {
        Activity settings = openShopSettings("海景便利店");
        tap(settings.findViewById(R.id.rl_merchant_picture));
        final MultiImageCv pictures = (MultiImageCv) waitForView(settings, ShopPictureFragment.class, R.id.mMultiImageCvShopImage);
        // The shop starts with two network pictures; their paths are kept to compare with the list
        // after saving.
        assertTrue(waitFor(pictureCount(pictures, 2)));
        ArrayList<String> before = pictures.getNetworkBitmapPathList();

        // The add cell comes after the two pictures, at adapter position 2.
        pickPicture(settings, pictures, 2);
        // The picked file first appears as one local picture waiting to be saved.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pictures.getLocalBitmapPathList().size() == 1;
            }
        }));
        tap(settings.findViewById(R.id.mSavePictureButton));
        assertTrue(waitFor(isGone(settings, ShopPictureFragment.class)));

        tap(settings.findViewById(R.id.rl_merchant_picture));
        MultiImageCv picturesAgain = (MultiImageCv) waitForView(settings, ShopPictureFragment.class, R.id.mMultiImageCvShopImage);
        // After saving there are three network pictures: the new one first, then the two old ones
        // in their old order, which the subList(1, 3) comparison shows.
        assertTrue(waitFor(pictureCount(picturesAgain, 3)));
        ArrayList<String> after = picturesAgain.getNetworkBitmapPathList();
        assertEquals(before, after.subList(1, 3));
        assertFalse(before.contains(after.get(0)));
        // The new picture's URL must answer 200 with an image content type and at least one byte
        // of body.
        HttpURLConnection image = (HttpURLConnection) new URL(after.get(0)).openConnection();
        assertEquals(200, image.getResponseCode());
        assertTrue(image.getContentType().startsWith("image/"));
        try (InputStream in = image.getInputStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    /** Logs in as the seller, taps the shop on the home grid and then "Shop settings". */
    private static Activity openShopSettings(final String shopName) throws Exception {
        Activity shop = openSellerShop(shopName);
        tap(shop.findViewById(R.id.goto_merchantSetting));
        Activity settings = open(waitForStart(shop, MerchantSettingActivity_.class));
        // Returns only once MerchantSettingFragment shows, so its rows can be tapped right away.
        assertTrue(waitFor(shows(settings, MerchantSettingFragment.class)));
        return settings;
    }

    /** Taps the "add" cell after the pictures and picks a new picture file in the picker the app opens. */
    private static void pickPicture(Activity settings, MultiImageCv pictures, int addCell) throws Exception {
        // The recycler view needs a layout pass before findViewByPosition can return the add cell.
        layOut(pictures);
        tap(pictures.getLayoutManager().findViewByPosition(addCell));
        // The pick runs through HolderActivity; its next started-for-result intent must be a
        // GET_CONTENT request.
        Activity holder = open(waitForStart(settings, HolderActivity.class));
        Intent pick = shadowOf(holder).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Writes an 8x8 PNG into the app's cache dir and hands its file URI back as the picker
        // result with RESULT_OK.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "new-shop-picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(holder).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static View waitForView(final Activity activity, Class<? extends android.support.v4.app.Fragment> page, final int id)
            throws Exception {
        // The id is looked up only after the fragment shows, and the second wait repeats the
        // lookup until the view resolves.
        assertTrue(waitFor(shows(activity, page)));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id) != null;
            }
        }));
        return activity.findViewById(id);
    }

    private static Callable<Boolean> hasText(final TextView view, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches only the whole text, exactly.
                return text.equals(view.getText().toString());
            }
        };
    }

    private static Callable<Boolean> isGone(final Activity activity, final Class<? extends android.support.v4.app.Fragment> page) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Negates the shows condition, so this turns true once the fragment no longer
                // shows.
                return !shows(activity, page).call();
            }
        };
    }

    private static Callable<Boolean> pictureCount(final MultiImageCv pictures, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts only network pictures, not local ones still waiting to be uploaded.
                return pictures.getNetworkBitmapPathList().size() == count;
            }
        };
    }

    private static void layOut(View view) {
        // An exact 480x800 measure and layout gives the recycler view its children without a
        // window.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
