/*
 * Tells the user in their language that a permission is missing, and offers a button that opens
 * the system's details page for this app, where permissions can be switched on.
 * showMissingPermissionDialog builds the dialog, and the positive button's handler calls
 * startAppSettings.
 */
package com.welbelia.utils.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.welbelia.utils.resource.LanguageHelper;

import java.util.Locale;

/**
 * Tells the user a permission was refused and offers the app's system settings page to grant it.
 */
public class PermissionHelper {

    @SuppressWarnings("deprecation")
    public static void showMissingPermissionDialog(final Context context) {
        // A dialog needs a live window, so nothing is shown for a null context or for an activity
        // that is finishing.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // LanguageHelper picks one of the four texts given to it by this locale. Reading the
        // configuration's locale field directly is why the deprecation warning is suppressed.
        Locale lLocale = context.getResources().getConfiguration().locale;
        String lMessage = LanguageHelper.chooseContentAccordingToLanguageMode(lLocale,
                "当前应用缺少必要权限，请点击“设置”-“权限”打开所需权限。",
                "當前應用缺少必要權限，請點擊「設定」-「權限」打開所需權限。",
                "This app lacks a permission it needs. Tap \"Settings\" - \"Permissions\" to grant it.",
                "This app lacks a permission it needs. Tap \"Settings\" - \"Permissions\" to grant it.");
        String lSettings = LanguageHelper.chooseContentAccordingToLanguageMode(lLocale,
                "设置", "設定", "Settings", "Settings");
        // The cancel button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(lMessage)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(lSettings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings(context);
                    }
                })
                .show();
    }

    private static void startAppSettings(Context context) {
        Intent lIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        // Starting an activity from a context that is not an activity requires a new task.
        if (!(context instanceof Activity)) {
            lIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // If no screen handles the settings intent, the tap simply does nothing.
            context.startActivity(lIntent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
