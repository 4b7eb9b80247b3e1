/*
 * Row holder for list adapters. get returns the holder stored in a recycled row's tag, or inflates
 * a new row and tags it. getView looks each child up once and then serves it from a SparseArray
 * keyed by id. setText and setImageUrl go through getView and return the holder so that calls can
 * be chained.
 */
package com.welbelia.utils.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * List-adapter row holder: inflates the row once, keeps it in the row's tag and caches its views by id.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();

    private final View mConvertView;

    private ViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the row gets the parent's layout params but is not added to
        // the parent here.
        mConvertView = inflater.inflate(layoutId, parent, false);
        // The tag is how get recognises this holder when the row comes back recycled.
        mConvertView.setTag(this);
    }

    /**
     * The holder of a recycled row, or a new one with the layout inflated.
     */
    public static ViewHolder get(Context context, LayoutInflater inflater, View convertView, ViewGroup parent,
                                 int layoutId, int position) {
        // A recycled row whose tag is not a ViewHolder is not reused, and a fresh row is inflated.
        // The context and position arguments are not read.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(inflater, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View lView = mViews.get(viewId);
        if (lView == null) {
            // An id missing from the row gives null, which is stored, so the next call misses the
            // cache and searches again.
            lView = mConvertView.findViewById(viewId);
            mViews.put(viewId, lView);
        }
        return (T) lView;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        // The unchecked cast in getView means a view of another type throws ClassCastException
        // here.
        TextView lTextView = getView(viewId);
        lTextView.setText(text);
        return this;
    }

    public ViewHolder setImageUrl(Context context, int viewId, String url, DisplayImageOptions options) {
        ImageView lImageView = getView(viewId);
        ImageLoader lImageLoader = ImageLoader.getInstance();
        // Starts the global loader with default settings if nothing has yet, using the application
        // context.
        if (!lImageLoader.isInited()) {
            lImageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        lImageLoader.displayImage(url, lImageView, options);
        return this;
    }
}
