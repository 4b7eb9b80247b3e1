package com.welbelia.utils.update;

/**
 * An app update check: where the new APK is, the server's and this app's version numbers, and the
 * text to show.
 */
public class UpdataInfo {

    private String mUrl;

    private String mServerVersion;

    private String mCurrentVersion;

    private String mDescription;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getServerVersion() {
        return mServerVersion;
    }

    public void setServerVersion(String serverVersion) {
        mServerVersion = serverVersion;
    }

    public String getCurrentVersion() {
        return mCurrentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        mCurrentVersion = currentVersion;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }
}
