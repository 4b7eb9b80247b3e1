package com.welbelia.mainland.cic_merchant.common.image;

import com.welbelia.mainland.publibs.widget.image_viewpager.ZoomPictureActivity;

/**
 * The app's big-picture page (MyImage.gotoBigPicture): the shared zoomable picture pager, same extras.
 */
public class ZoomBigPictureActivity extends ZoomPictureActivity {
}
