package com.welbelia.mainland.publibs.imagemodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads local images one after another. A subclass sends one image in req2UploadImg and answers
 * with afterReqSucc(req, url) or afterReqFail(req); when all are sent the listener gets the urls in
 * the order of the paths, and on the first failure it gets that image's position.
 */
public abstract class MultiImageUploader {
    private static final String TAG = "MultiImageUploader";
    /** Longest side of an image after it is scaled for upload. */
    private static final int MAX_SIDE = 1280;

    private final Context mContext;
    private Listener mListener;
    private List<String> mPaths = new ArrayList<>();
    private final ArrayList<String> mUrls = new ArrayList<>();

    public MultiImageUploader(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public MultiImageUploader setListener(Listener listener) {
        mListener = listener;
        return this;
    }

    public void startUpload(List<String> paths) {
        mPaths = paths == null ? new ArrayList<String>() : new ArrayList<>(paths);
        mUrls.clear();
        uploadNext();
    }

    private void uploadNext() {
        int position = mUrls.size();
        if (position >= mPaths.size()) {
            if (mListener != null) {
                mListener.onUploadAllDone(new ArrayList<>(mUrls));
            }
            return;
        }
        byte[] bytes = readImage(mPaths.get(position));
        BitmapReq req = new BitmapReq(position, mPaths.get(position), bytes);
        if (bytes == null) {
            afterReqFail(req);
            return;
        }
        req2UploadImg(req);
    }

    /** Sends one image; must end in afterReqSucc or afterReqFail. */
    protected abstract void req2UploadImg(BitmapReq req);

    protected void afterReqSucc(BitmapReq req, String url) {
        if (req.getPosition() != mUrls.size()) {
            return;
        }
        mUrls.add(url);
        uploadNext();
    }

    protected void afterReqFail(BitmapReq req) {
        Log.w(TAG, "upload failed: " + req.getPath());
        if (mListener != null) {
            mListener.onUploadFail(req.getPosition());
        }
    }

    /** 20 s plus 10 s for every 100 KB. */
    protected int getImgTimeout(byte[] bytes) {
        int length = bytes == null ? 0 : bytes.length;
        return 20000 + (length / (100 * 1024)) * 10000;
    }

    /** The image as JPEG, scaled down to MAX_SIDE; the file's own bytes when it cannot be decoded. */
    static byte[] readImage(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int side = Math.max(bounds.outWidth, bounds.outHeight);
            options.inSampleSize = 1;
            while (side / options.inSampleSize > MAX_SIDE * 2) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                if (scale < 1f) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                            Math.round(bitmap.getHeight() * scale), true);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out) && out.size() > 0) {
                    return out.toByteArray();
                }
            }
        }
        return readFile(path);
    }

    private static byte[] readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + path, e);
            return null;
        }
    }

    /** One image of the batch: its position, path and the bytes to send. */
    public static class BitmapReq {
        private final int mPosition;
        private final String mPath;
        private final byte[] mBytes;

        public BitmapReq(int position, String path, byte[] bytes) {
            mPosition = position;
            mPath = path;
            mBytes = bytes;
        }

        public int getPosition() {
            return mPosition;
        }

        public String getPath() {
            return mPath;
        }

        public byte[] getByteArray() {
            return mBytes;
        }
    }

    public interface Listener {
        void onUploadFail(int failPosition);

        void onUploadAllDone(ArrayList<String> imageUrlList);
    }
}
