/*
 * Loads bitmaps from a file path or a raw resource, optionally scaled down while decoding, and
 * converts between bitmaps and byte arrays. Both readers share one flow: when both requested sizes
 * are nonzero, a bounds-only decode reads the image size, calculateInSampleSize turns it into a
 * sample factor, and a second decode reads the pixels with that factor. Failures are printed and
 * end in a null return rather than an exception.
 */
package com.welbelia.mainland.cic_merchant.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {
    private static final String TAG = "BitmapUtil";

    //打开sdcard上的一个Bitmap，进行图片压缩
    public static Bitmap readBitMapFromSdcard(Context context, String path, int reqWidth, int reqHeight) {
        Log.i(TAG, "readBitMapFromSdcard: " + path);
        FileInputStream is = null;
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only when both requested sizes are nonzero; with either one at 0 the image is
            // decoded at full size. The first decode with inJustDecodeBounds fills outWidth and
            // outHeight without allocating pixels, and the flag must be cleared again or the real
            // decode below would also return no bitmap.
            if (reqWidth != 0 && reqHeight != 0) {  //使用了压缩
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
                options.inJustDecodeBounds = false;
            }
            // RGB_565 stores two bytes per pixel and has no alpha channel, so transparent areas
            // lose their transparency.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            is = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    //打开资源中的一个bitmap，进行图片压缩
    public static Bitmap readBitMapFromResource(Context context, int resId, int reqWidth, int reqHeight) {
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (reqWidth != 0 && reqHeight != 0) {  //使用了压缩
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(context.getResources(), resId, options);
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
                options.inJustDecodeBounds = false;
            }
            // 下面两个字段需要组合使用
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            is = context.getResources().openRawResource(resId);
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 计算采样率
     *
     * @param options   加载的条件
     * @param reqWidth  要求的宽
     * @param reqHeight 要求的高
     * @return 采样率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        Log.i(TAG, "原图width: " + width);
        Log.i(TAG, "原图height: " + height);
        Log.i(TAG, "要求reqWidth: " + reqWidth);
        Log.i(TAG, "要求reqHeight: " + reqHeight);
        // A factor of 1 keeps the original size whenever the image already fits within the
        // requested width and height.
        int inSampleSize = 1;

        // Example: a 4000x3000 image with a 1000x1000 request gives heightRatio round(3.0)=3 and
        // widthRatio round(4.0)=4, so inSampleSize is 3. The readers in this class only call this
        // with nonzero requested sizes.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width; the smaller rounded ratio is used, so both sides stay about as large as requested or larger
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);

            Log.i(TAG, "计算出的比例widthRatio: " + (widthRatio));
            Log.i(TAG, "计算出的比例heightRatio: " + (heightRatio));
        }

        Log.i(TAG, "inSampleSize: " + (inSampleSize));

        return inSampleSize;
    }

    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 0 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
        return baos.toByteArray();
    }

    public static Bitmap getBitmap(byte[] b) {
        // Returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }


}
