/*
 * Lets the user draw red strokes over an image file and save the result over that same file.
 * onCreate decodes the file named in the intent and hands a mutable copy to MarkView. MarkView
 * scales the image to fit the view, maps each touch back to image pixels, and paints each finished
 * stroke into the bitmap itself. The menu button calls save, which writes the bitmap as JPEG at
 * quality 90 to the original path, sets the result and closes the page.
 */
package com.welbelia.utils.imageMark.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows an image file so the user can mark it by drawing on it with a finger; "save" writes the
 * marked image back to the same file.
 */
public class ImageMarkActivity extends Activity {

    private static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";

    private static final int MENU_ID_SAVE = 1;

    private String mImagePath;

    private MarkView mMarkView;

    /**
     * The path travels as an intent extra and is read back in onCreate.
     */
    public static void start(Activity activity, String imagePath) {
        Intent lIntent = new Intent(activity, ImageMarkActivity.class);
        lIntent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        activity.startActivity(lIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        // A missing path, or a file that cannot be decoded, closes the page at once.
        Bitmap lBitmap = mImagePath == null ? null : BitmapFactory.decodeFile(mImagePath);
        if (lBitmap == null) {
            finish();
            return;
        }
        // decodeFile gives an immutable bitmap, and copying it to a mutable ARGB_8888 bitmap lets
        // MarkView's canvas draw into it.
        mMarkView = new MarkView(this, lBitmap.copy(Bitmap.Config.ARGB_8888, true));
        setContentView(mMarkView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save item uses the system OK label and always stays on the action bar.
        menu.add(Menu.NONE, MENU_ID_SAVE, Menu.NONE, android.R.string.ok)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ID_SAVE) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        FileOutputStream lOut = null;
        try {
            // Writes over the source file, so the marked image replaces the original one.
            lOut = new FileOutputStream(mImagePath);
            // JPEG has no alpha, so the saved image is opaque. Quality is 90 out of 100.
            mMarkView.getMarkedBitmap().compress(Bitmap.CompressFormat.JPEG, 90, lOut);
            setResult(RESULT_OK);
        } catch (IOException e) {
            // An I/O failure reports a cancelled result, and the page closes either way.
            setResult(RESULT_CANCELED);
        } finally {
            if (lOut != null) {
                try {
                    lOut.close();
                } catch (IOException ignored) {
                }
            }
        }
        finish();
    }

    /**
     * The image scaled to fit, with the strokes drawn in image coordinates.
     */
    private static class MarkView extends View {

        private final Bitmap mBitmap;

        private final Canvas mBitmapCanvas;

        private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private final Matrix mMatrix = new Matrix();

        private final Matrix mInverse = new Matrix();

        private final Path mPath = new Path();

        MarkView(Context context, Bitmap bitmap) {
            super(context);
            mBitmap = bitmap;
            mBitmapCanvas = new Canvas(mBitmap);
            mStrokePaint.setColor(Color.RED);
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
            // The stroke width scales with the image so that it looks similar once the image is
            // fitted to the view. A 3000-pixel-wide image gets 20 pixels, and anything under 600
            // pixels wide gets 4.
            mStrokePaint.setStrokeWidth(Math.max(4f, bitmap.getWidth() / 150f));
            setBackgroundColor(Color.BLACK);
        }

        Bitmap getMarkedBitmap() {
            return mBitmap;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Fit-centre uses the smaller ratio so the whole image stays visible. For example, a
            // 2000x1000 image in a 1000x1000 view gets scale 0.5 and is shifted down by
            // (1000-500)/2 = 250.
            float lScale = Math.min((float) w / mBitmap.getWidth(), (float) h / mBitmap.getHeight());
            mMatrix.setScale(lScale, lScale);
            mMatrix.postTranslate((w - mBitmap.getWidth() * lScale) / 2, (h - mBitmap.getHeight() * lScale) / 2);
            // The inverse matrix maps touch points from view space back into bitmap pixels.
            mMatrix.invert(mInverse);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The bitmap already holds the finished strokes. The stroke in progress is drawn
            // through the same matrix so that it lines up with them.
            canvas.drawBitmap(mBitmap, mMatrix, null);
            canvas.save();
            canvas.concat(mMatrix);
            canvas.drawPath(mPath, mStrokePaint);
            canvas.restore();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float[] lPoint = {event.getX(), event.getY()};
            // Storing points in image coordinates keeps strokes in the right place whatever the
            // view size.
            mInverse.mapPoints(lPoint);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPath.moveTo(lPoint[0], lPoint[1]);
                    break;
                case MotionEvent.ACTION_MOVE:
                    mPath.lineTo(lPoint[0], lPoint[1]);
                    break;
                case MotionEvent.ACTION_UP:
                    mPath.lineTo(lPoint[0], lPoint[1]);
                    // The stroke is painted into the bitmap only when the finger lifts. The path
                    // is then cleared so the next stroke starts empty.
                    mBitmapCanvas.drawPath(mPath, mStrokePaint);
                    mPath.reset();
                    break;
                default:
                    // Other actions, such as a cancel, are not consumed and cause no redraw.
                    return false;
            }
            invalidate();
            return true;
        }
    }
}
