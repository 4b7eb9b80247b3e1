package com.welbelia.mainland.cic_merchant.function.order_manager.compoundview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The order pages' picture strip; its items are ImageBeans shown by MultiImageAdapter.
 */
public class MultiImageCv extends RecyclerView {

    public MultiImageCv(Context context) {
        super(context);
    }

    public MultiImageCv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One picture of the strip. */
    public static class ImageBean {
        private final Bitmap mBitmap;

        public ImageBean(Bitmap bitmap) {
            mBitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }
    }
}
