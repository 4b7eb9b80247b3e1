package com.welbelia.basic;

import android.app.Activity;
import android.app.Application;
import android.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the application: the application context and the list of open activities (oldest
 * first), which the app closes page by page or all at once.
 */
public abstract class AppBaseApplication extends Application {

    private static AppBaseApplication sBaseContext;

    protected static final ActivityWeakReferenceList sActivityWeakReferenceList = new ActivityWeakReferenceList();

    @Override
    public void onCreate() {
        sBaseContext = this;
        super.onCreate();
    }

    public static AppBaseApplication getContext() {
        return sBaseContext;
    }

    /** 0 = release, other values = test/debug builds of the server options. */
    protected abstract int getGlobalBuildType();

    /** Whether skin resources built into the app carry the skin prefix. */
    protected abstract boolean isAddCaSkinPrefixBuildInLoader2SkinCompatManager();

    public static void addActivity2List(AppCompatActivity activity) {
        sActivityWeakReferenceList.add(activity);
    }

    public static void removeActivity4List(AppCompatActivity activity) {
        sActivityWeakReferenceList.remove(activity);
    }

    /** Finishes every open page. */
    public static void closeApp() {
        for (int i = sActivityWeakReferenceList.size() - 1; i >= 0; i--) {
            Activity activity = sActivityWeakReferenceList.get(i);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every page below the newest one. */
    public static void closeAllPageBefore() {
        for (int i = sActivityWeakReferenceList.size() - 2; i >= 0; i--) {
            Activity activity = sActivityWeakReferenceList.get(i);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Closes the newest {@code step} pages. */
    public static void goBackPage(int step) {
        int closed = 0;
        for (int i = sActivityWeakReferenceList.size() - 1; i >= 0 && closed < step; i--) {
            Activity activity = sActivityWeakReferenceList.get(i);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
                closed++;
            }
        }
    }

    /** Open activities, oldest first, held weakly; get() gives null for a collected one. */
    public static class ActivityWeakReferenceList {
        private final List<WeakReference<AppCompatActivity>> mList = new ArrayList<>();

        synchronized void add(AppCompatActivity activity) {
            mList.add(new WeakReference<>(activity));
        }

        synchronized void remove(AppCompatActivity activity) {
            for (int i = mList.size() - 1; i >= 0; i--) {
                AppCompatActivity item = mList.get(i).get();
                if (item == null || item == activity) {
                    mList.remove(i);
                }
            }
        }

        public synchronized int size() {
            return mList.size();
        }

        public synchronized AppCompatActivity get(int index) {
            return mList.get(index).get();
        }
    }
}
