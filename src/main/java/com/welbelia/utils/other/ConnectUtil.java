package com.welbelia.utils.other;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Plain HTTP downloads: open a URL's body as a stream, and copy a stream into a file.
 */
public class ConnectUtil {

    private static final String TAG = "ConnectUtil";

    private static final int TIMEOUT_MS = 20 * 1000;

    /**
     * GET the URL with the given request headers (may be null), trying up to tryTimes times;
     * the body stream, or null when every try failed.
     */
    public static InputStream getInputStream(String url, Map<String, String> headers, int tryTimes) {
        for (int i = 0; i < Math.max(1, tryTimes); i++) {
            try {
                HttpURLConnection lConnection = (HttpURLConnection) new URL(url).openConnection();
                lConnection.setConnectTimeout(TIMEOUT_MS);
                lConnection.setReadTimeout(TIMEOUT_MS);
                lConnection.setRequestMethod("GET");
                if (headers != null) {
                    for (Map.Entry<String, String> lHeader : headers.entrySet()) {
                        lConnection.setRequestProperty(lHeader.getKey(), lHeader.getValue());
                    }
                }
                if (lConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return lConnection.getInputStream();
                }
                Log.e(TAG, "GET " + url + ": HTTP " + lConnection.getResponseCode());
                lConnection.disconnect();
            } catch (IOException e) {
                Log.e(TAG, "GET " + url + ": " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Copies the whole stream into the file and closes the stream; false when it could not.
     */
    public static boolean DownloadFile(InputStream inputStream, File file) {
        OutputStream lOut = null;
        try {
            lOut = new FileOutputStream(file);
            byte[] lBuffer = new byte[8192];
            int lRead;
            while ((lRead = inputStream.read(lBuffer)) != -1) {
                lOut.write(lBuffer, 0, lRead);
            }
            lOut.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "download to " + file + ": " + e.getMessage());
            return false;
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
            if (lOut != null) {
                try {
                    lOut.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
