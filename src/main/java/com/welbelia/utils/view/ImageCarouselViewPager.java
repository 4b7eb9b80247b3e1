/*
 * The images come from an adapter built from a URL list, and a page-change listener keeps the dot
 * indicator in step. Once started, a task on the main looper moves to the next page every four
 * seconds and posts itself again until stopSwitchBanner removes it. mIsSwitching stops a second
 * start from queueing a duplicate task.
 */
package com.welbelia.utils.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welbelia.utils.adapter.ImagesViewPageAdpater;
import com.welbelia.utils.imageUtils.ImageBuilder;

import java.util.ArrayList;

/**
 * Image banner: a pager of images that moves to the next image every few seconds once started,
 * with an optional dot indicator.
 */
public class ImageCarouselViewPager extends ViewPager {

    private static final long SWITCH_INTERVAL_MS = 4000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ImageCarouselIndicator mIndicator;

    private boolean mIsSwitching;

    private final Runnable mSwitchTask = new Runnable() {
        @Override
        public void run() {
            int lCount = getAdapter() == null ? 0 : getAdapter().getCount();
            if (lCount > 1) {
                // The pager wraps around: with 3 images at index 2, (2+1)%3 gives 0 and it goes
                // back to the first image.
                setCurrentItem((getCurrentItem() + 1) % lCount, true);
            }
            // The task reposts itself even with one image or none, so switching begins once more
            // pages are set.
            mHandler.postDelayed(this, SWITCH_INTERVAL_MS);
        }
    };

    public ImageCarouselViewPager(Context context) {
        super(context);
        init();
    }

    public ImageCarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.setSelection(position);
                }
            }
        });
    }

    public void setImgUrlArrayList(ArrayList<String> imgUrls, int startPosition,
                                   ImagesViewPageAdpater.OnImageClickListener onImageClickListener,
                                   ImageView.ScaleType scaleType, ImageBuilder imageBuilder) {
        setAdapter(new ImagesViewPageAdpater(imgUrls, onImageClickListener, scaleType, imageBuilder));
        int lCount = imgUrls == null ? 0 : imgUrls.size();
        // A start position outside the list is ignored, and the pager stays on the item the new
        // adapter gives it.
        if (startPosition >= 0 && startPosition < lCount) {
            setCurrentItem(startPosition, false);
        }
        if (mIndicator != null) {
            mIndicator.setCount(lCount);
            // setCount highlights dot 0, so this line moves the highlight to the actual current
            // page, for example when startPosition is 2.
            mIndicator.setSelection(getCurrentItem());
        }
    }

    public void setIndicator(ImageCarouselIndicator indicator) {
        mIndicator = indicator;
        if (mIndicator != null) {
            // The indicator can be attached before or after the images are set; either way it gets
            // the current count and page.
            mIndicator.setCount(getAdapter() == null ? 0 : getAdapter().getCount());
            mIndicator.setSelection(getCurrentItem());
        }
    }

    public void startSwitchBanner() {
        // A second start would post a second task and make the banner switch twice as often.
        if (mIsSwitching) {
            return;
        }
        mIsSwitching = true;
        mHandler.postDelayed(mSwitchTask, SWITCH_INTERVAL_MS);
    }

    public void stopSwitchBanner() {
        mIsSwitching = false;
        // This removes the pending run of the same Runnable instance, which ends the
        // self-reposting loop.
        mHandler.removeCallbacks(mSwitchTask);
    }
}
