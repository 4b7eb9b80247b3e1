/*
 * Opens the full-screen picture viewer for one image URL. The URL is wrapped in a one-item list as
 * the picture set and also marked as the current picture. The context must be an Activity, because
 * it is cast to start the viewer.
 */
package com.welbelia.mainland.cic_merchant.common.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyImage {
	
	// 查看大图，若只有一张，传入String类型即可
	public static void gotoBigPicture(Context context, String imageUrl) {

		List<String> mPictures = new ArrayList<String>();
		mPictures.add(imageUrl);
		// 查看大图
		Intent intent = new Intent(context, ZoomBigPictureActivity.class);
		intent.putExtra("intent.viewpager_pictures",
				(Serializable) mPictures);
		intent.putExtra("intent.current_picture",
				imageUrl);
		((Activity) context).startActivity(intent);
	}
}
