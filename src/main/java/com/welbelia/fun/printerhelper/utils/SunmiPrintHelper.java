package com.welbelia.fun.printerhelper.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

/**
 * Stand-in for the Sunmi built-in receipt printer (a device this build has no SDK for): nothing is
 * printed; each print call is written to the log so that a receipt can be followed.
 */
public class SunmiPrintHelper {
    private static final String TAG = "SunmiPrintHelper";

    private static final SunmiPrintHelper sInstance = new SunmiPrintHelper();

    private boolean mServiceBound;

    private SunmiPrintHelper() {
    }

    public static SunmiPrintHelper getInstance() {
        return sInstance;
    }

    /**
     * On a Sunmi device this binds the printer service; here it only notes that no printer is there.
     */
    public void initSunmiPrinterService(Context context) {
        mServiceBound = false;
        Log.i(TAG, "No Sunmi printer service on this device; receipts are logged only.");
    }

    public void printBitmap(Bitmap bitmap, int orientation) {
        Log.i(TAG, "[bitmap " + (bitmap == null ? "null" : bitmap.getWidth() + "x" + bitmap.getHeight())
                + ", orientation " + orientation + (mServiceBound ? "" : ", not printed") + "]");
    }

    public void printText(String content, float size, boolean isBold, boolean isUnderLine) {
        Log.i(TAG, "[text size " + size + (isBold ? " bold" : "") + (isUnderLine ? " underline" : "") + "]\n" + content);
    }

    public void printQr(String data, int moduleSize, int errorLevel) {
        Log.i(TAG, "[qr module " + moduleSize + ", error level " + errorLevel + "] " + data);
    }

    public void feedPaper() {
        Log.i(TAG, "[feed paper]");
    }
}
