/*
 * Reads the picture list from the Intent, falling back to the single current picture, builds a
 * ViewPager in code with one ImageView page per picture, and opens it at the current picture. Each
 * page loads its picture through Universal Image Loader and handles its own touches: a pinch
 * scales the view, a one-finger tap closes the activity.
 */
package com.welbelia.mainland.publibs.widget.image_viewpager;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures, one page each: swipe to page, pinch to zoom, tap to close.
 * Extras: EXTRA_PICTURES (a List of urls or local paths), EXTRA_CURRENT_PICTURE (the one shown first).
 */
public class ZoomPictureActivity extends Activity {
    public static final String EXTRA_PICTURES = "intent.viewpager_pictures";
    public static final String EXTRA_CURRENT_PICTURE = "intent.current_picture";
    private static final float MAX_SCALE = 4f;

    private final List<String> mPictures = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any extra that is not a List is ignored; its elements are taken to be strings.
        Serializable pictures = getIntent().getSerializableExtra(EXTRA_PICTURES);
        if (pictures instanceof List) {
            mPictures.addAll((List<String>) pictures);
        }
        String current = getIntent().getStringExtra(EXTRA_CURRENT_PICTURE);
        if (mPictures.isEmpty() && current != null) {
            mPictures.add(current);
        }
        // Initializes the loader with default settings only when the host app has not done so
        // already.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }

        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PicturePagerAdapter());
        setContentView(pager);
        // indexOf gives -1 when current is null or not in the list and 0 for the first picture;
        // both leave the pager on page 0.
        int index = mPictures.indexOf(current);
        if (index > 0) {
            pager.setCurrentItem(index);
        }
    }

    private String toUri(String picture) {
        if (picture != null && picture.startsWith("/")) {
            return "file://" + new File(picture).getAbsolutePath();
        }
        return picture;
    }

    private class PicturePagerAdapter extends PagerAdapter {
        private final DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

        @Override
        public int getCount() {
            return mPictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            final ScaleGestureDetector detector = new ScaleGestureDetector(container.getContext(),
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector d) {
                            // Clamps the running scale to 1..4: at 3.0 a factor of 1.5 gives 4.5,
                            // kept at 4, and pinching in below 1 stays at 1. The scale applies
                            // about the view's pivot, by default its center.
                            float scale = Math.max(1f, Math.min(MAX_SCALE, imageView.getScaleX() * d.getScaleFactor()));
                            imageView.setScaleX(scale);
                            imageView.setScaleY(scale);
                            return true;
                        }
                    });
            imageView.setOnTouchListener(new View.OnTouchListener() {
                private boolean mMultiTouch;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    detector.onTouchEvent(event);
                    // ACTION_DOWN starts a new gesture; once a second finger is seen the gesture
                    // counts as a pinch and the ViewPager is told not to take it as a swipe. Only
                    // an up ending a one-finger gesture closes the activity.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        mMultiTouch = false;
                    } else if (event.getPointerCount() > 1) {
                        mMultiTouch = true;
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !mMultiTouch) {
                        finish();
                    }
                    // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture
                    // coming to this view.
                    return true;
                }
            });
            ImageLoader.getInstance().displayImage(toUri(mPictures.get(position)), imageView, mOptions);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
