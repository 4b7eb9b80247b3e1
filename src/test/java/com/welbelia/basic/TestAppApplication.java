package com.welbelia.basic;

import java.lang.reflect.Field;

/**
 * The app's own Application for tests. Robolectric calls onTerminate after every test, where AppApplication ends the
 * process (System.exit), which would end the test run; a device never calls it. Robolectric also makes a new
 * Application for every test while ARouter, set up once per process, keeps the first one to start its pages from:
 * it is given this one.
 */
public class TestAppApplication extends AppApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onTerminate() {
    }
}
