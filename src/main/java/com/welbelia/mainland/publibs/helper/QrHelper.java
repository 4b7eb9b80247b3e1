/*
 * Encodes text as a QR code with ZXing and copies the resulting bit matrix, one pixel per module
 * cell, into an ARGB_8888 bitmap.
 */
package com.welbelia.mainland.publibs.helper;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QrHelper {
    /**
     * Width and height in pixels requested for the encoded matrix.
     */
    private static final int QR_SIZE = 500;

    /** Draws text as a black-on-white QR code; null when the text is empty or cannot be encoded. */
    public static Bitmap createQrBitmap(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets text outside Latin-1 be encoded, and MARGIN 1 keeps a one-module quiet zone
        // around the code.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            // The size is read back from the matrix instead of assumed to be QR_SIZE.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: pixel (x, y) sits at y * width + x, the layout createBitmap
                    // expects when the stride equals the width.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            Log.e("QrHelper", "cannot encode " + text, e);
            return null;
        }
    }
}
