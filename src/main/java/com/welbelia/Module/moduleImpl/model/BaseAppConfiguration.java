package com.welbelia.Module.moduleImpl.model;

import java.util.Locale;

/**
 * App-wide settings the modules read. The app's own configuration extends this class and
 * registers itself when it is created.
 */
public abstract class BaseAppConfiguration {
    private static BaseAppConfiguration sInstance;

    protected BaseAppConfiguration() {
        sInstance = this;
    }

    public static BaseAppConfiguration getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("BaseAppConfiguration has not been created yet");
        }
        return sInstance;
    }

    public abstract Locale getLanguageMode();
}
