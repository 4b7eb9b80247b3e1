/*
 * Static helpers for showing pictures: the Universal Image Loader display options used by grid and
 * list cells, and launching ZoomPictureActivity on a list of urls at a chosen picture.
 */
package com.welbelia.mainland.publibs.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.welbelia.mainland.publibs.widget.image_viewpager.ZoomPictureActivity;

import java.util.ArrayList;

public class Helper_Image {

    /** Options for list images: cached in memory and on disk, RGB_565. */
    public static DisplayImageOptions getDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /** Opens the zoomable picture pager on the urls, at position. */
    public static void previewBigPictures_network(int position, ArrayList<String> urls, Activity activity) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // Clamps position into the list's range, so for 3 urls position 5 gives index 2 and
        // position -1 gives index 0.
        int index = Math.max(0, Math.min(position, urls.size() - 1));
        Intent intent = new Intent(activity, ZoomPictureActivity.class);
        // The whole list and the current url go as extras; the starting picture is passed as its
        // url, not as an index.
        intent.putExtra(ZoomPictureActivity.EXTRA_PICTURES, urls);
        intent.putExtra(ZoomPictureActivity.EXTRA_CURRENT_PICTURE, urls.get(index));
        activity.startActivity(intent);
    }
}
