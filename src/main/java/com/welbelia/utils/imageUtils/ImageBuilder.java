/*
 * Shows images through Universal-Image-Loader, with placeholders set per instance or taken from
 * global defaults. Static setters hold the application context and the global placeholder ids.
 * Instance setters, chained before display, set a default image, round corners or a circle, cache
 * use, scale type and a listener. display turns a resource id or absolute path into a loader URI,
 * builds options from the instance and global settings, and passes the loader's completion,
 * failure and progress on to the listener.
 */
package com.welbelia.utils.imageUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows an image (web URL, local file path or drawable resource) in an ImageView through
 * Universal-Image-Loader, with placeholders, corners, scale type and a progress listener.
 */
public class ImageBuilder {

    public interface OnLoadingListener {
        void loading(int progress);

        void loadSucc();

        void loadFail();
    }

    /**
     * The application context used if the loader must be initialised. It is null until
     * initImageBuilder runs.
     */
    private static Context sContext;

    /**
     * For this field and the three below it, 0 means the placeholder is unset.
     */
    private static int sGlobalDefaultImgRes;

    private static int sGlobalImageResOnLoading;

    private static int sGlobalImageResForEmptyUri;

    private static int sGlobalImageResOnFail;

    /**
     * When non-zero, this per-instance image is used for the loading, empty and failed states
     * alike, in place of the globals.
     */
    private int mDefaultImageRes;

    private int mCornerRadiusPixels;

    private boolean mIsRoundedCircle;

    private boolean mIsCacheDisabled;

    private ImageView.ScaleType mScaleType;

    private OnLoadingListener mOnLoadingListener;

    /**
     * Keeps the application context; the image loader itself is set up by the app or, failing
     * that, on first display.
     */
    public static void initImageBuilder(Context context) {
        // If getApplicationContext gives null, the given context is kept instead.
        sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static void setGlobalDefaultImgRes(int resId) {
        sGlobalDefaultImgRes = resId;
    }

    public static void setGlobalImageResOnLoading(int resId) {
        sGlobalImageResOnLoading = resId;
    }

    public static void setGlobalImageResForEmptyUri(int resId) {
        sGlobalImageResForEmptyUri = resId;
    }

    public static void setGlobalImageResOnFail(int resId) {
        sGlobalImageResOnFail = resId;
    }

    public ImageBuilder setDefaultImageRes(int resId) {
        mDefaultImageRes = resId;
        return this;
    }

    public ImageBuilder setCornerRadiusPixels(int cornerRadiusPixels) {
        mCornerRadiusPixels = cornerRadiusPixels;
        return this;
    }

    public ImageBuilder setRoundedCircle() {
        mIsRoundedCircle = true;
        return this;
    }

    /**
     * Load afresh, keeping nothing in the memory or disk cache (for a file that changes in place).
     */
    public ImageBuilder disableAllCache() {
        mIsCacheDisabled = true;
        return this;
    }

    public ImageBuilder setImageScaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    public ImageBuilder setOnLoadingListener(OnLoadingListener onLoadingListener) {
        mOnLoadingListener = onLoadingListener;
        return this;
    }

    public void display(ImageView imageView, int imageResId) {
        display(imageView, "drawable://" + imageResId);
    }

    /**
     * A path starting with "/" is a local file; an empty path shows the empty-uri placeholder.
     */
    public void display(ImageView imageView, String imageUri) {
        if (imageView == null) {
            return;
        }
        if (mScaleType != null) {
            imageView.setScaleType(mScaleType);
        }
        String lUri = imageUri;
        if (!TextUtils.isEmpty(lUri) && lUri.startsWith("/")) {
            lUri = "file://" + lUri;
        }
        ImageLoader lImageLoader = getImageLoader(imageView.getContext());
        lImageLoader.displayImage(lUri, imageView, createOptions(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (mOnLoadingListener != null) {
                    mOnLoadingListener.loadSucc();
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (mOnLoadingListener != null) {
                    mOnLoadingListener.loadFail();
                }
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                if (mOnLoadingListener != null && total > 0) {
                    // Progress is an integer percentage, so 300 of 1200 bytes gives 25. A total of
                    // 0 or less means the size is unknown, and no progress is reported.
                    mOnLoadingListener.loading(current * 100 / total);
                }
            }
        });
    }

    private DisplayImageOptions createOptions() {
        // The global default is used only when this instance has no default of its own.
        int lDefault = mDefaultImageRes != 0 ? mDefaultImageRes : sGlobalDefaultImgRes;
        DisplayImageOptions.Builder lBuilder = new DisplayImageOptions.Builder()
                .showImageOnLoading(pick(mDefaultImageRes, sGlobalImageResOnLoading, lDefault))
                .showImageForEmptyUri(pick(mDefaultImageRes, sGlobalImageResForEmptyUri, lDefault))
                .showImageOnFail(pick(mDefaultImageRes, sGlobalImageResOnFail, lDefault))
                .cacheInMemory(!mIsCacheDisabled)
                .cacheOnDisk(!mIsCacheDisabled)
                .considerExifParams(true);
        // A circle takes precedence over corners, and corners apply only for a positive radius.
        if (mIsRoundedCircle) {
            lBuilder.displayer(new CircleBitmapDisplayer());
        } else if (mCornerRadiusPixels > 0) {
            lBuilder.displayer(new RoundedBitmapDisplayer(mCornerRadiusPixels));
        }
        return lBuilder.build();
    }

    private static int pick(int own, int global, int fallback) {
        // For example, own 0, a state global of 0 and a fallback R give R, while own X gives X
        // whatever the globals are.
        if (own != 0) {
            return own;
        }
        return global != 0 ? global : fallback;
    }

    private static ImageLoader getImageLoader(Context viewContext) {
        ImageLoader lImageLoader = ImageLoader.getInstance();
        // Only the first display before any other setup initialises the loader. It uses the stored
        // application context or, failing that, the view's application context.
        if (!lImageLoader.isInited()) {
            Context lContext = sContext != null ? sContext : viewContext.getApplicationContext();
            lImageLoader.init(ImageLoaderConfiguration.createDefault(lContext));
        }
        return lImageLoader;
    }
}
