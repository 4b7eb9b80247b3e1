/*
 * Supplies a view pager with one GuidanceImageFragment per drawable in a fixed list of guide
 * images. Each fragment receives its page index and drawable resource id as arguments, and the
 * page count always equals the array length.
 */
package com.welbelia.basic.fun.main.view.base.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welbelia.basic.fun.main.view.base.GuidanceImageFragment;
import com.welbelia.mainland.cic_merchant.R;

public class ImageViewPageGuidanceAdapter extends FragmentPagerAdapter{

    /**
     * Public, static and not final, so every adapter instance shares it and the page count follows
     * whatever it holds.
     */
    public static int[] mImgResIds = {
            R.drawable.page1,
            R.drawable.page2,
            R.drawable.page3,
            R.drawable.page4,
            R.drawable.page5
    };

    public ImageViewPageGuidanceAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position must lie in 0..length-1; the key named image_url carries the drawable resource
        // id int, not a URL.
        GuidanceImageFragment fragment = new GuidanceImageFragment();

        if (getCount() > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("fragment.image_position", position);
            bundle.putInt("fragment.image_url", mImgResIds[position]);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mImgResIds.length;
    }
}
