package com.welbelia.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Sets up ARouter, which maps page paths to pages. On a device ARouter finds its route tables in
 * the APK's dex files; on a JVM host (Robolectric) there are none, so the route tables are found
 * on the class path and handed to ARouter through its router-map cache.
 */
public class RouterManger {

    private static final String TAG = "RouterManger";

    private static final String ROUTE_CLASS_PREFIX = Consts.ROUTE_ROOT_PAKCAGE + "." + Consts.SDK_NAME + "$$";

    public static void initRouter(Application application) {
        ARouter.openLog();
        if (isJvmHost()) {
            seedRouterMap(application);
        }
        ARouter.init(application);
    }

    private static boolean isJvmHost() {
        return "robolectric".equals(Build.FINGERPRINT);
    }

    /**
     * Writes the route classes found on the class path where ARouter keeps its router map, and marks
     * the map as current for this app version (the manifest must give versionName and versionCode)
     * so that ARouter reads it instead of scanning dex files.
     */
    private static void seedRouterMap(Application application) {
        Set<String> lRouteClasses = findRouteClasses(RouterManger.class.getClassLoader());
        SharedPreferences.Editor lEditor = application
                .getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, lRouteClasses);
        try {
            PackageInfo lInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            lEditor.putString(Consts.LAST_VERSION_NAME, lInfo.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, lInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no package info", e);
        }
        lEditor.commit();
        Log.d(TAG, "route classes on the class path: " + lRouteClasses.size());
    }

    private static Set<String> findRouteClasses(ClassLoader classLoader) {
        Set<String> lClassNames = new HashSet<String>();
        String lPackagePath = Consts.ROUTE_ROOT_PAKCAGE.replace('.', '/');
        try {
            Enumeration<URL> lUrls = classLoader.getResources(lPackagePath);
            while (lUrls.hasMoreElements()) {
                URL lUrl = lUrls.nextElement();
                if ("file".equals(lUrl.getProtocol())) {
                    File[] lFiles = new File(URLDecoder.decode(lUrl.getPath(), "UTF-8")).listFiles();
                    if (lFiles != null) {
                        for (File lFile : lFiles) {
                            addRouteClass(lClassNames, lPackagePath + "/" + lFile.getName());
                        }
                    }
                } else if ("jar".equals(lUrl.getProtocol())) {
                    URLConnection lConnection = lUrl.openConnection();
                    JarFile lJar = ((JarURLConnection) lConnection).getJarFile();
                    Enumeration<JarEntry> lEntries = lJar.entries();
                    while (lEntries.hasMoreElements()) {
                        addRouteClass(lClassNames, lEntries.nextElement().getName());
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot list route classes", e);
        }
        return lClassNames;
    }

    private static void addRouteClass(Set<String> classNames, String entryPath) {
        if (!entryPath.endsWith(".class")) {
            return;
        }
        String lClassName = entryPath.substring(0, entryPath.length() - ".class".length()).replace('/', '.');
        if (lClassName.startsWith(ROUTE_CLASS_PREFIX)) {
            classNames.add(lClassName);
        }
    }
}
