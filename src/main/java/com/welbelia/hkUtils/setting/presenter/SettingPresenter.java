/*
 * Supplies the settings page's stateless helpers: the version text to show, an intent for the
 * app's store page, and a cache clear. clearCache deletes what is inside the internal cache folder
 * and, when present, the external one. It does this through deleteChildren on an io thread and
 * reports one combined result to a listener on the main thread. The folders themselves stay in
 * place.
 */
package com.welbelia.hkUtils.setting.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.welbelia.hkUtils.setting.view.inter.SettingBaseView;
import com.welbelia.utils.mvp.BasePresenter;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The settings page's actions: version text, the app-store page, clearing the cache.
 */
public class SettingPresenter extends BasePresenter<SettingBaseView> {

    public interface HandleStateListener {
        void HandleSucc();

        void HandleFail();
    }

    /**
     * @param isShowInnerVersion true shows the inner (build) version, false the installed
     *                           version name, which falls back on the inner one
     */
    public String getVersionNum(Activity activity, boolean isShowInnerVersion, String innerVersion) {
        if (isShowInnerVersion) {
            return innerVersion;
        }
        try {
            String versionName = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionName;
            // An unknown package or a missing versionName both fall back on the inner version, so
            // the method returns null only when innerVersion is null.
            return versionName == null ? innerVersion : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return innerVersion;
        }
    }

    /** Opens this app's page in the app store. */
    public Intent getAppStortIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // NEW_TASK lets the intent be started from any context, not only an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Deletes the app's cache folders in the background, then reports on the main thread. */
    public void clearCache(final Activity activity, final HandleStateListener listener) {
        // Only the application context is used in the background work.
        final Context context = activity.getApplicationContext();
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean ok = deleteChildren(context.getCacheDir());
                File externalCacheDir = context.getExternalCacheDir();
                // getExternalCacheDir returns null when shared storage is unavailable; only the
                // internal cache is cleared then.
                if (externalCacheDir != null) {
                    // &= keeps a false, so one failed delete in either folder turns the whole
                    // result into HandleFail.
                    ok &= deleteChildren(externalCacheDir);
                }
                subscriber.onNext(ok);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean ok) {
                        if (listener == null) {
                            return;
                        }
                        if (ok) {
                            listener.HandleSucc();
                        } else {
                            listener.HandleFail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (listener != null) {
                            listener.HandleFail();
                        }
                    }
                });
    }

    private static boolean deleteChildren(File dir) {
        // A missing folder, a plain file or an unreadable listing counts as nothing to delete and
        // returns true.
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children == null) {
            return true;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Subfolders are emptied first because File.delete fails on a non-empty folder.
                // For example, cache/a/b.txt deletes b.txt and then a. The non-short-circuit &=
                // still tries every remaining child after a failure.
                ok &= deleteChildren(child);
            }
            ok &= child.delete();
        }
        return ok;
    }
}
