package com.welbelia.utils.helper;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * File sizes: the size of the app's caches and sizes as text.
 */
public class FileUtil {

    /**
     * Size of the internal and external cache folders, as text such as "1.25MB".
     */
    public static String getCacheFileSize(Context context) {
        long lSize = getFolderSize(context.getCacheDir());
        lSize += getFolderSize(context.getExternalCacheDir());
        return getFormatFileSize(lSize);
    }

    /**
     * Bytes as text with two decimals and the largest fitting unit: "0.00B", "12.50KB", "3.10MB".
     */
    public static String getFormatFileSize(double size) {
        String[] lUnits = {"B", "KB", "MB", "GB", "TB"};
        double lValue = size;
        int lUnit = 0;
        while (lValue >= 1024 && lUnit < lUnits.length - 1) {
            lValue /= 1024;
            lUnit++;
        }
        return new BigDecimal(lValue).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + lUnits[lUnit];
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long lSize = 0;
        File[] lChildren = file.listFiles();
        if (lChildren != null) {
            for (File lChild : lChildren) {
                lSize += getFolderSize(lChild);
            }
        }
        return lSize;
    }
}
