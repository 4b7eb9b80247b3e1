/*
 * Routes a link string or Uri either to the attached view or to another app. A string is trimmed
 * and parsed, and a scheme-less absolute path is rebuilt as an app URI. Web links and app URIs
 * then go to view methods, and anything else becomes an ACTION_VIEW intent. Every route passes
 * through the Uri overload, which needs an attached view, so calls made while no view is attached
 * do nothing and return false.
 */
package com.welbelia.fun.appPage.presenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;
import com.welbelia.utils.mvp.BasePresenter;

import java.util.List;

/**
 * Opens the page a link names. App URIs have the form App://com.welbelia.local/<module>/<page>?..;
 * the module (first path segment) chooses the view method; a bare path ("/module/page?..") counts
 * as an app URI. http/https links open as web pages; other schemes (tel:, mailto: ...) go to the
 * system.
 */
public class AppPageStarterPresenter extends BasePresenter<AppPageStarterView> {
    private static final String TAG = AppPageStarterPresenter.class.getSimpleName();

    public static final String APP_SCHEME = "App";
    public static final String APP_AUTHORITY = "com.welbelia.local";

    /**
     * The start of every app URI: App://com.welbelia.local; callers append module and page.
     */
    public Uri.Builder getAppUriBuilder() {
        return new Uri.Builder().scheme(APP_SCHEME).authority(APP_AUTHORITY);
    }

    public static boolean isAppPageUri(Uri uri) {
        return uri != null && APP_SCHEME.equalsIgnoreCase(uri.getScheme())
                && APP_AUTHORITY.equalsIgnoreCase(uri.getAuthority());
    }

    public void startAppPage(String url) {
        startAppPage(url, null);
    }

    /**
     * from names where the link came from ("html" for a link in a web page); it is only logged.
     */
    public void startAppPage(String url, String from) {
        // Null or empty links are dropped, and whether the Uri overload handled the link is not
        // passed back to the caller.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        startAppPage(Uri.parse(url.trim()), from);
    }

    public boolean startAppPage(Uri uri, String from) {
        if (uri == null || !isViewAttached()) {
            return false;
        }
        Log.d(TAG, "startAppPage(" + from + "): " + uri);
        AppPageStarterView view = getView();
        String scheme = uri.getScheme();
        // Only a path starting with "/" counts, so a relative "common/x" keeps its null scheme and
        // is later refused by startOtherApp.
        if (scheme == null && uri.getPath() != null && uri.getPath().startsWith("/")) {
            // A bare path such as "/CICMerchant/EstateMap?title=x" names an app page.
            uri = getAppUriBuilder().encodedPath(uri.getEncodedPath()).encodedQuery(uri.getEncodedQuery()).build();
            scheme = uri.getScheme();
        }
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            view.startWebPage(uri);
            return true;
        }
        // Any other scheme, or the App scheme with a different authority, is handed to the system.
        if (!isAppPageUri(uri)) {
            return startOtherApp(uri);
        }
        List<String> segments = uri.getPathSegments();
        // An app URI with no path gets module "", which falls to the default branch.
        String module = segments.isEmpty() ? "" : segments.get(0);
        switch (module) {
            case "common":
                view.startAppModule1_0Common(uri);
                return true;
            case "hongkongCommon":
                view.startAppModule1_1HongkongCommon(uri);
                return true;
            case "mainlandCommon":
                view.startAppModule1_2MainlandCommon(uri);
                return true;
            case "goShopEcommerce":
                view.startAppModule2_1GoShopEcommerce(uri);
                return true;
            case "hkOldMerchant":
                view.startAppModule2_2hkOldMerchant(uri);
                return true;
            case "clubBooking":
                view.startAppModule2_3ClubBooking(uri);
                return true;
            case "announce":
                view.startAppModule2_4Announce(uri);
                return true;
            case "universalAnnounce":
                view.startAppModule2_5UniversalAnnounce(uri);
                return true;
            case "easyLife":
                view.startAppModule2_6EasyLife(uri);
                return true;
            case "patrolTask":
                view.startAppModule2_7PatrolTask(uri);
                return true;
            case "easyActivity":
                view.startAppModule2_8EasyActivity(uri);
                return true;
            case "easyMeeting":
                view.startAppModule2_9EasyMeeting(uri);
                return true;
            default:
                // Unlisted modules go to the project's handler, such as "CICMerchant" from the
                // example above or a differently cased "Common", and its answer becomes the
                // method's result.
                boolean handled = view.startAppModule3_projectCustom(uri);
                if (!handled) {
                    Log.w(TAG, "No page for " + uri);
                }
                return handled;
        }
    }

    private boolean startOtherApp(Uri uri) {
        Context context = getContext();
        // Without a context or a scheme there is nothing to send to the system.
        if (context == null || TextUtils.isEmpty(uri.getScheme())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No app for " + uri);
            return false;
        }
    }
}
