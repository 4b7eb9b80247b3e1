package com.welbelia.mainland.cic_merchant.common.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.welbelia.mainland.cic_merchant.common.image.HelperImage;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Utils {
    private static final DateTimeFormatter DATE_TIME = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Makes the field take a price: digits with at most one "." and two decimals, e.g. "12.50".
     */
    public static void setPricePoint(Context context, EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
            }
        }});
    }

    /** Loads a network image into the view (rounded corners, placeholder while loading). */
    public static void displayImage(ImageView imageView, String url) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        ImageLoader.getInstance().displayImage(url, imageView, HelperImage.getDisplayImageOptions());
    }

    /** Shows a drawable of the app in the view. */
    public static void displayImage_local(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /** "yyyy-MM-dd HH:mm:ss" text of the time. */
    public static String dateTimeFormat(DateTime time) {
        return DATE_TIME.print(time);
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" text, 0 when it is not one. */
    public static long getMillis(String dateTime) {
        try {
            return DATE_TIME.parseMillis(dateTime);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
