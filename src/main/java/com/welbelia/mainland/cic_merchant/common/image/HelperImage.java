/*
 * Builds one set of Universal Image Loader display options and uses it to load a network image
 * into an ImageView, with a placeholder, memory and disk caching and rounded corners.
 */
package com.welbelia.mainland.cic_merchant.common.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welbelia.mainland.cic_merchant.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class HelperImage {
	static int ROUNDED = 30;
	static int ROUNDED_CIRCLE = 360;
	static int FADEINTIME = 200;

	// 加载小图标，带半圆角
	public static void displaySmallImage_network_circle(ImageView viewItem,
			String url) {
		DisplayImageOptions options = getDisplayImageOptions();
		ImageLoader.getInstance().displayImage(url, viewItem, options);
	}

	public static DisplayImageOptions getDisplayImageOptions() {
		// The builder holds a single displayer, so the RoundedBitmapDisplayer with radius 30, set
		// last, replaces the fade-in. RGB_565 drops alpha and uses half the memory of ARGB_8888.
		// One placeholder covers loading, failure and an empty URL.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.showImageOnLoading(R.drawable.default_loading_bg_cn_1_1)
				.showImageOnFail(R.drawable.default_loading_bg_cn_1_1)
				.showImageForEmptyUri(R.drawable.default_loading_bg_cn_1_1)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.resetViewBeforeLoading(true)
				.displayer(new FadeInBitmapDisplayer(FADEINTIME))
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(ROUNDED)).build();
		return options;
	}
}
