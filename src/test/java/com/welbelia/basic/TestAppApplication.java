package com.welbelia.basic;

/**
 * The app's own Application for tests. Robolectric calls onTerminate after every test, where AppApplication ends the
 * process (System.exit), which would end the test run; a device never calls it.
 */
public class TestAppApplication extends AppApplication {
    @Override
    public void onTerminate() {
    }
}
