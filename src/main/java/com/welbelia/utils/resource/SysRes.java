/*
 * Holds static, stateless helpers for pages. Most null-check their view or context and return
 * quietly. Those that start system intents log when no app can take them, and others read device,
 * version and network details. Language choice goes to LanguageHelper with English as the
 * fallback, and getDeviceInfo builds on getAppVersionString.
 */
package com.welbelia.utils.resource;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Locale;

/**
 * System and resource helpers shared by the pages: visibility, language choice, device info,
 * network state, keyboard, e-mail, other apps.
 */
public class SysRes {

    private static final String TAG = "SysRes";

    public static void setVisibleOrGone(View view, boolean isVisible) {
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setVisibleOrInvisible(View view, boolean isVisible) {
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * True for a string with content: not null, not blank, not "null", "NA" or "N/A".
     */
    public static boolean isNotNAstring(String str) {
        if (str == null) {
            return false;
        }
        // Trimming first makes values like " n/a " count as empty too; all the checks ignore case.
        String lTrimmed = str.trim();
        return lTrimmed.length() > 0
                && !"null".equalsIgnoreCase(lTrimmed)
                && !"NA".equalsIgnoreCase(lTrimmed)
                && !"N/A".equalsIgnoreCase(lTrimmed);
    }

    /**
     * Picks the content for the locale: simplified Chinese, traditional Chinese, otherwise English.
     */
    public static <T> T chooseContentAccordingToLanguageMode(Locale locale, T simplifiedChinese,
                                                             T traditionalChinese, T english) {
        // English is passed as both the English and the other content, so every non-Chinese
        // language and a null locale give English.
        return LanguageHelper.chooseContentAccordingToLanguageMode(locale, simplifiedChinese,
                traditionalChinese, english, english);
    }

    /**
     * One line describing the device and app, sent with each request.
     */
    public static String getDeviceInfo(Context context) {
        // The parts are joined by semicolons, for example "Android 9;Maker Model;2.1"; the last
        // part is empty when no version is found.
        return "Android " + Build.VERSION.RELEASE + ";" + Build.MANUFACTURER + " " + Build.MODEL
                + ";" + getAppVersionString(context);
    }

    /**
     * Replaces the text and puts the cursor at its end.
     */
    public static void resetEtText(EditText editText, CharSequence text) {
        if (editText == null) {
            return;
        }
        editText.setText(text);
        // The cursor is placed at the text's length after setting, so a null text leaves the
        // cursor at 0.
        editText.setSelection(editText.getText().length());
    }

    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager lManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (lManager == null) {
            return false;
        }
        NetworkInfo lInfo = lManager.getActiveNetworkInfo();
        // A null active network means there is no connection, and counts as disconnected.
        return lInfo != null && lInfo.isConnected();
    }

    public static void showSoftInputOrNot(View view, boolean isShow) {
        if (view == null) {
            return;
        }
        InputMethodManager lImm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (lImm == null) {
            return;
        }
        if (isShow) {
            // Focus is requested first so the keyboard has a view to type into.
            view.requestFocus();
            lImm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            lImm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Logs where a user action leads: the path, its description and the method handling it.
     */
    public static void showMethodPathInLogCat(String path, String description, String methodName) {
        L.d(TAG, path + " (" + description + ") -> " + methodName);
    }

    /**
     * Sets the number badge on the launcher icon for launchers that take the badge broadcast;
     * count 0 clears it.
     */
    public static void setSystemLauncherAppIconBadge(Context context, int count, String launcherActivitySimpleName) {
        if (context == null) {
            return;
        }
        String lPackageName = context.getPackageName();
        Intent lIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        lIntent.putExtra("badge_count", count);
        lIntent.putExtra("badge_count_package_name", lPackageName);
        // The class name is the package, a dot and the simple name; for example, com.example with
        // MainActivity gives com.example.MainActivity, so only an activity in the package root
        // matches.
        lIntent.putExtra("badge_count_class_name", lPackageName + "." + launcherActivitySimpleName);
        context.sendBroadcast(lIntent);
    }

    public static void sendEmail(Activity activity, String address, String title, String bodyText, String chooserTitle) {
        // A null address becomes an empty mailto, so the user fills in the recipient.
        Intent lIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address == null ? "" : address, null));
        lIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        lIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
        try {
            activity.startActivity(Intent.createChooser(lIntent, chooserTitle));
        } catch (ActivityNotFoundException e) {
            L.e(TAG, "no e-mail app: " + e.getMessage());
        }
    }

    /**
     * Opens the app if it is installed, otherwise its page in the app store.
     */
    public static void openAppByPackageName(Activity activity, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent lIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // A null launch intent means the app is not installed or has no launcher entry, so its
        // store link is tried instead.
        if (lIntent == null) {
            lIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        // NEW_TASK opens the target in its own task rather than on top of this one.
        lIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(lIntent);
        } catch (ActivityNotFoundException e) {
            // If neither the app nor a store app can open, the failure is only logged.
            L.e(TAG, "cannot open " + packageName + ": " + e.getMessage());
        }
    }

    public static boolean isEmailStrValid(String email) {
        // Null or empty input is invalid before the pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getAppVersionString(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo lInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // An unknown package or a missing versionName gives an empty string, never null.
            return lInfo.versionName == null ? "" : lInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String formatResString(Context context, int resId, Object... args) {
        return context.getResources().getString(resId, args);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 3dp at density
        // 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
