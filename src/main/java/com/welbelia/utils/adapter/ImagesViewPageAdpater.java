/*
 * Gives a ViewPager one full-size ImageView per URL in a list. The pager asks getCount for the
 * number of pages, creates a page on demand in instantiateItem, where the URL goes to the shared
 * ImageBuilder and a click handler reports that page's index, and removes the page again in
 * destroyItem. The list is kept as given, not copied, and instantiateItem indexes it directly by
 * the pager's position.
 */
package com.welbelia.utils.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welbelia.utils.imageUtils.ImageBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter with one image per page, shown through an ImageBuilder; a tap reports the page.
 */
public class ImagesViewPageAdpater extends PagerAdapter {

    public interface OnImageClickListener {
        void onItemClick(ImageView view, int position);
    }

    private final List<String> mImgUrls;

    private final OnImageClickListener mOnImageClickListener;

    private final ImageView.ScaleType mScaleType;

    private final ImageBuilder mImageBuilder;

    public ImagesViewPageAdpater(List<String> imgUrls, OnImageClickListener onImageClickListener,
                                 ImageView.ScaleType scaleType, ImageBuilder imageBuilder) {
        // A null list becomes an empty one, so getCount returns 0 and the pager shows no pages.
        mImgUrls = imgUrls == null ? new ArrayList<String>() : imgUrls;
        mOnImageClickListener = onImageClickListener;
        mScaleType = scaleType;
        // Without a builder, a plain ImageBuilder is used, which falls back to the global
        // placeholder images.
        mImageBuilder = imageBuilder == null ? new ImageBuilder() : imageBuilder;
    }

    @Override
    public int getCount() {
        return mImgUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page object, so comparing identities
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView lImageView = new ImageView(container.getContext());
        lImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A null scale type leaves the ImageView's own default, though the builder may still set
        // its own scale type in display.
        if (mScaleType != null) {
            lImageView.setScaleType(mScaleType);
        }
        mImageBuilder.display(lImageView, mImgUrls.get(position));
        lImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnImageClickListener != null) {
                    // position is the index this page was created for, e.g. 2 for the third URL.
                    mOnImageClickListener.onItemClick(lImageView, position);
                }
            }
        });
        container.addView(lImageView);
        return lImageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView added in instantiateItem, so removing it undoes that add.
        container.removeView((View) object);
    }
}
