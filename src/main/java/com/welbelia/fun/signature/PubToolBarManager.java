package com.welbelia.fun.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * A plain page title bar on a Toolbar: the title text and an optional icon (loaded from a URL)
 * shown as the toolbar's logo.
 */
public class PubToolBarManager {

    private final Context mContext;
    private final Toolbar mToolbar;
    private String mIconUrl;

    public PubToolBarManager(Context context, Toolbar toolbar) {
        mContext = context;
        mToolbar = toolbar;
    }

    public PubToolBarManager init() {
        mToolbar.setTitleTextColor(mContext.getResources().getColor(android.R.color.white));
        showIconImg(false);
        return this;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public PubToolBarManager setTitle(String title) {
        mToolbar.setTitle(title == null ? "" : title);
        return this;
    }

    /**
     * Shows or hides the icon; setIconImg shows it again with a new image.
     */
    public PubToolBarManager showIconImg(boolean isShow) {
        if (!isShow) {
            mIconUrl = null;
            mToolbar.setLogo(null);
        }
        return this;
    }

    public PubToolBarManager setIconImg(final String iconUrl) {
        mIconUrl = iconUrl;
        if (TextUtils.isEmpty(iconUrl)) {
            mToolbar.setLogo(null);
            return this;
        }
        ImageLoader.getInstance().loadImage(iconUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A later setIconImg/showIconImg(false) wins over an image still loading.
                if (iconUrl.equals(mIconUrl) && loadedImage != null) {
                    mToolbar.setLogo(new BitmapDrawable(mContext.getResources(), loadedImage));
                }
            }
        });
        return this;
    }
}
