/*
 * Runs a whole crop flow in one activity. onCreate builds the layout in code and launches the
 * camera or gallery, and onActivityResult reads the returned picture into the nested CropView. The
 * OK button then asks CropView for the cropped part and writes it to the file. The returned intent
 * is kept in mImageData and saved with the instance state, so a re-created activity reads the
 * picture again instead of relaunching the picker.
 */
package com.welbelia.fun.crop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import rx.Observable;
import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * Takes a photo (or picks one from the gallery), lets the user drag the corners of a crop frame,
 * and saves the cropped part as JPEG into the given file. Returns RESULT_OK with the file's path
 * in EXTRA_ImgFilePath; cancelling returns RESULT_CANCELED.
 */
public class CropActivity extends CaBaseActivity {

    public static final String EXTRA_ImgFilePath = "EXTRA_ImgFilePath";
    private static final String EXTRA_TakePhoto = "EXTRA_TakePhoto";
    private static final String EXTRA_SaveFile = "EXTRA_SaveFile";
    private static final String EXTRA_LanguageMode = "EXTRA_LanguageMode";
    private static final int REQUEST_IMAGE = 1;
    /**
     * Gallery pictures longer than this on either side are scaled down: 4000x3000 gives scale 0.4
     * and becomes 1600x1200.
     */
    private static final int MAX_SIDE = 1600;
    private static final String STATE_ImageData = "STATE_ImageData";

    private File mSaveFile;
    private CropView mCropView;
    /**
     * The picker's result intent, kept only so the picture can be read again after re-creation; it
     * is null until a picture arrives.
     */
    private Intent mImageData;

    /**
     * takePhoto: true opens the camera, false the gallery.
     */
    public static <T extends Fragment> Observable<Result<T>> start(Context context, T fragment, boolean takePhoto,
                                                                   File saveFile, Locale languageMode) {
        Intent starter = new Intent(context, CropActivity.class);
        starter.putExtra(EXTRA_TakePhoto, takePhoto);
        starter.putExtra(EXTRA_SaveFile, saveFile);
        starter.putExtra(EXTRA_LanguageMode, languageMode);
        // The result reaches the fragment's observable instead of its onActivityResult, so callers
        // subscribe to read EXTRA_ImgFilePath.
        return RxActivityResult.on(fragment).startIntent(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSaveFile = (File) getIntent().getSerializableExtra(EXTRA_SaveFile);
        Locale locale = (Locale) getIntent().getSerializableExtra(EXTRA_LanguageMode);
        // Any Chinese-language locale, whatever its region, gets Chinese labels; a null locale or
        // any other language gets English.
        boolean chinese = locale != null && "zh".equals(locale.getLanguage());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mCropView = new CropView(this);
        // Height 0 with weight 1 lets the crop view take all the space the button row leaves.
        root.addView(mCropView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        Button cancelBtn = new Button(this);
        cancelBtn.setText(chinese ? "取消" : "Cancel");
        Button confirmBtn = new Button(this);
        confirmBtn.setText(chinese ? "確定" : "OK");
        buttons.addView(cancelBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCropped();
            }
        });

        // Only a fresh start launches the picker; after re-creation the earlier result is reused,
        // and if none was saved the view stays empty.
        if (savedInstanceState == null) {
            // Without the extra, the camera is the default.
            Intent intent = getIntent().getBooleanExtra(EXTRA_TakePhoto, true)
                    ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            try {
                startActivityForResult(intent, REQUEST_IMAGE);
            } catch (ActivityNotFoundException e) {
                setResult(RESULT_CANCELED);
                finish();
            }
        } else {
            mImageData = savedInstanceState.getParcelable(STATE_ImageData);
            if (mImageData != null) {
                Bitmap bitmap = readImage(mImageData);
                if (bitmap != null) {
                    mCropView.setBitmap(bitmap);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_ImageData, mImageData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE) {
            return;
        }
        // A cancelled picker, missing data and an undecodable picture all end as RESULT_CANCELED.
        Bitmap bitmap = resultCode == RESULT_OK ? readImage(data) : null;
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Stored only after the picture decoded, so saved state never holds a result that failed
        // to read.
        mImageData = data;
        mCropView.setBitmap(bitmap);
    }

    /**
     * The camera returns its picture in the "data" extra; the gallery returns a content Uri.
     */
    private Bitmap readImage(Intent data) {
        if (data == null) {
            return null;
        }
        // With ACTION_IMAGE_CAPTURE and no output Uri, the camera returns a small thumbnail Bitmap
        // in "data", which is used unscaled.
        Object extra = data.getExtras() == null ? null : data.getExtras().get("data");
        if (extra instanceof Bitmap) {
            return (Bitmap) extra;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            // Never scales up: a 1200x900 picture gives min(1, 1600/1200) = 1 and is returned as
            // decoded.
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            return scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true) : bitmap;
        } catch (IOException | SecurityException e) {
            // Unreadable or refused Uris end as null, which both callers treat as having no
            // picture.
            e.printStackTrace();
            return null;
        }
    }

    private void saveCropped() {
        Bitmap cropped = mCropView.getCroppedBitmap();
        // Having nothing to crop or nowhere to save both return RESULT_CANCELED.
        if (cropped == null || mSaveFile == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File parent = mSaveFile.getParentFile();
        // Missing folders are created, but mkdirs' result is not checked, so a failure only
        // surfaces when the stream opens.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(mSaveFile)) {
            // The file is overwritten if it already exists.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // On a write error the page stays open showing the message, so the user can press OK
            // again or cancel.
            e.printStackTrace();
            showInfo(e.getMessage());
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ImgFilePath, mSaveFile.getAbsolutePath()));
        finish();
    }

    /**
     * Draws the picture fitted to the view and a crop frame whose nearest corner follows the finger.
     */
    static class CropView extends View {
        private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mShadePaint = new Paint();
        private Bitmap mBitmap;
        /**
         * Where the picture is drawn, in view pixels; only layoutImage sets it.
         */
        private final RectF mImageRect = new RectF();
        /**
         * The crop frame in view pixels, which starts inside mImageRect and follows the finger's
         * clamped position.
         */
        private final RectF mCropRect = new RectF();

        CropView(Context context) {
            super(context);
            mFramePaint.setColor(Color.WHITE);
            mFramePaint.setStyle(Paint.Style.STROKE);
            mFramePaint.setStrokeWidth(4);
            // Half-transparent black dims the picture outside the frame.
            mShadePaint.setColor(0x88000000);
            setBackgroundColor(Color.BLACK);
        }

        void setBitmap(Bitmap bitmap) {
            mBitmap = bitmap;
            layoutImage();
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // A size change re-fits the picture and resets the crop frame to its starting inset.
            layoutImage();
        }

        /**
         * Fits the picture inside the view, centred and keeping its aspect ratio. For example,
         * view 1080x1500 and bitmap 1600x1200 give scale min(0.675, 1.25) = 0.675, image rect (0,
         * 345, 1080, 1155), and a frame inset by 108 and 81 to (108, 426, 972, 1074). It does
         * nothing until both a bitmap and a measured size exist, which is why setBitmap and
         * onSizeChanged both call it.
         */
        private void layoutImage() {
            if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
            float w = mBitmap.getWidth() * scale;
            float h = mBitmap.getHeight() * scale;
            mImageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
            mCropRect.set(mImageRect);
            mCropRect.inset(w / 10, h / 10);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mBitmap == null) {
                return;
            }
            canvas.drawBitmap(mBitmap, null, mImageRect, null);
            // Top and bottom bands span the picture's full width, while left and right bands cover
            // only the frame's height, so no area is darkened twice.
            canvas.drawRect(mImageRect.left, mImageRect.top, mImageRect.right, mCropRect.top, mShadePaint);
            canvas.drawRect(mImageRect.left, mCropRect.bottom, mImageRect.right, mImageRect.bottom, mShadePaint);
            canvas.drawRect(mImageRect.left, mCropRect.top, mCropRect.left, mCropRect.bottom, mShadePaint);
            canvas.drawRect(mCropRect.right, mCropRect.top, mImageRect.right, mCropRect.bottom, mShadePaint);
            canvas.drawRect(mCropRect, mFramePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mBitmap == null) {
                return false;
            }
            // The finger position is clamped to the picture before any edge moves.
            float x = Math.max(mImageRect.left, Math.min(mImageRect.right, event.getX()));
            float y = Math.max(mImageRect.top, Math.min(mImageRect.bottom, event.getY()));
            // Edges stay at least 48 view pixels apart, and this minimum can push an edge past the
            // picture, which getCroppedBitmap clamps.
            float minSide = 48;
            // Whichever vertical edge is nearer the finger moves (a tie moves the right edge), and
            // likewise for the horizontal edges, so dragging near a corner moves that corner. With
            // left 108, right 972 and finger x 300, left becomes 300. Every event, including the
            // first touch down, moves edges, so a tap jumps the nearest corner to the finger.
            if (Math.abs(x - mCropRect.left) < Math.abs(x - mCropRect.right)) {
                mCropRect.left = Math.min(x, mCropRect.right - minSide);
            } else {
                mCropRect.right = Math.max(x, mCropRect.left + minSide);
            }
            if (Math.abs(y - mCropRect.top) < Math.abs(y - mCropRect.bottom)) {
                mCropRect.top = Math.min(y, mCropRect.bottom - minSide);
            } else {
                mCropRect.bottom = Math.max(y, mCropRect.top + minSide);
            }
            invalidate();
            return true;
        }

        Bitmap getCroppedBitmap() {
            if (mBitmap == null || mImageRect.width() <= 0) {
                return null;
            }
            // One factor converts view pixels to bitmap pixels; width alone suffices because
            // layoutImage kept the aspect ratio. Continuing the layoutImage example, scale
            // 1600/1080 maps the frame (108, 426, 972, 1074) to left 160, top 120, width 1280,
            // height 960.
            float scale = mBitmap.getWidth() / mImageRect.width();
            int left = Math.max(0, Math.round((mCropRect.left - mImageRect.left) * scale));
            int top = Math.max(0, Math.round((mCropRect.top - mImageRect.top) * scale));
            // The max(0) and these min limits keep the rectangle inside the bitmap when rounding
            // or the 48-pixel minimum push the frame past the picture, since createBitmap throws
            // for out-of-range bounds.
            int width = Math.min(mBitmap.getWidth() - left, Math.round(mCropRect.width() * scale));
            int height = Math.min(mBitmap.getHeight() - top, Math.round(mCropRect.height() * scale));
            if (width <= 0 || height <= 0) {
                return null;
            }
            return Bitmap.createBitmap(mBitmap, left, top, width, height);
        }
    }
}
