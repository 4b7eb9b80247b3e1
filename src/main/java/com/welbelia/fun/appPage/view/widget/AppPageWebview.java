package com.welbelia.fun.appPage.view.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.welbelia.utils.view.CaBaseWebview;

/**
 * A web page view whose links to app pages (App://...) and to other apps (tel:, mailto: ...) go
 * to the listener instead of loading; http/https links load in the view as usual.
 */
public class AppPageWebview extends CaBaseWebview {

    public interface AppPageWebviewListener {
        void startAppPage(String pageKey);
    }

    private AppPageWebviewListener mAppPageWebviewListener;

    public AppPageWebview(Context context) {
        super(context);
    }

    public AppPageWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppPageWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAppPageWebviewListener(AppPageWebviewListener appPageWebviewListener) {
        mAppPageWebviewListener = appPageWebviewListener;
    }

    @Override
    protected boolean overrideUrlLoading(String url) {
        if (mAppPageWebviewListener == null || url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "about".equalsIgnoreCase(scheme) || "data".equalsIgnoreCase(scheme)
                || "javascript".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme)) {
            return false;
        }
        mAppPageWebviewListener.startAppPage(url);
        return true;
    }
}
