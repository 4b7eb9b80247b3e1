package com.welbelia.utils.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * Offers a newer app version: when the server's version number is higher than this app's, a
 * dialog shows the update text, and "OK" downloads the APK with the system download manager,
 * whose finished-download notification opens the installer.
 */
public class DownloadDialog {

    private final Activity mActivity;

    private final UpdataInfo mInfo;

    private DownloadDialog(Activity activity, UpdataInfo info) {
        mActivity = activity;
        mInfo = info;
    }

    public static DownloadDialog getInstance(Activity activity, UpdataInfo info) {
        return new DownloadDialog(activity, info);
    }

    /**
     * Shows the update dialog if there is a newer version; true when there is.
     */
    public boolean isUpdate() {
        if (!isNewer(mInfo.getServerVersion(), mInfo.getCurrentVersion()) || TextUtils.isEmpty(mInfo.getUrl())) {
            return false;
        }
        if (mActivity.isFinishing()) {
            return true;
        }
        new AlertDialog.Builder(mActivity)
                .setMessage(mInfo.getDescription())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                })
                .show();
        return true;
    }

    /**
     * Compares dotted version numbers part by part ("4.10.0" is newer than "4.9.1"); a missing or
     * non-numeric part counts as 0.
     */
    public static boolean isNewer(String serverVersion, String currentVersion) {
        String[] lServer = serverVersion.split("\\.");
        String[] lCurrent = currentVersion.split("\\.");
        for (int i = 0; i < Math.max(lServer.length, lCurrent.length); i++) {
            int lS = versionPart(lServer, i);
            int lC = versionPart(lCurrent, i);
            if (lS != lC) {
                return lS > lC;
            }
        }
        return false;
    }

    private static int versionPart(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void download() {
        DownloadManager lManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (lManager == null) {
            return;
        }
        Uri lUri = Uri.parse(mInfo.getUrl());
        String lFileName = lUri.getLastPathSegment() == null ? "update.apk" : lUri.getLastPathSegment();
        DownloadManager.Request lRequest = new DownloadManager.Request(lUri)
                .setMimeType("application/vnd.android.package-archive")
                .setTitle(lFileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(mActivity, Environment.DIRECTORY_DOWNLOADS, lFileName);
        lManager.enqueue(lRequest);
    }
}
