/*
 * Stacks a WebView and a thin horizontal progress bar in one frame, with inner clients that send
 * load events to the bar and to the page-finished listener and send file-input requests to
 * showFileChooser. A file request is answered in one of three ways: through the image picker
 * Observable when a PickImageListener is set and the input accepts images, through an activity
 * started by OpenFileListener, or by the WebView's default handling. The waiting callback is held
 * in mFilePathCallback from the request until deliverFiles answers it and clears it. On the
 * activity route, the host must pass the activity result back through onFileChooserResult.
 */
package com.welbelia.utils.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import rx.Observable;
import rx.functions.Action1;

/**
 * Web page view: a WebView with a loading bar, JavaScript on, links kept inside, the page title
 * reported when a page finishes, and file inputs served by an image picker or a file chooser.
 * Subclasses may take over links through overrideUrlLoading.
 */
public class CaBaseWebview extends FrameLayout {

    /**
     * Called after each page load with the page title, or an empty string when the WebView has
     * none, and the URL that finished.
     */
    public interface CaBaseWebviewListener {
        void onPageFinished(String title, String currentUrl);
    }

    /**
     * The host starts the chooser activity and must later pass its result to onFileChooserResult,
     * using this same request code.
     */
    public interface OpenFileListener {
        void startActivityForResult(Intent intent, int requestCode);
    }

    /**
     * Each value the Observable emits goes to deliverFiles, but only the first one reaches the
     * page, because the callback is cleared after it. An error answers the page with null.
     */
    public interface PickImageListener {
        Observable<Uri[]> getOpenImagePickerActivity();
    }

    /**
     * Request code that tells onFileChooserResult which activity results belong to this view.
     */
    public static final int REQUEST_CODE_OPEN_FILE = 0x5101;

    private static final String MIME_TYPE_HTML = "text/html";

    private static final String ENCODING_UTF_8 = "UTF-8";

    private WebView mWebView;

    private ProgressBar mProgressBar;

    private CaBaseWebviewListener mCaBaseWebviewListener;

    private OpenFileListener mOpenFileListener;

    private PickImageListener mPickImageListener;

    /**
     * Callback of the file input that is waiting for an answer; it is null when no request is
     * pending.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    public CaBaseWebview(Context context) {
        super(context);
        init(context);
    }

    public CaBaseWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CaBaseWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The progress bar is added after the WebView, so it is drawn on top of the page's upper edge.
     */
    private void init(Context context) {
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // The bar is 3dp high, rounded to pixels: at density 2.0 this is 3*2+0.5 = 6.5, which
        // truncates to 6 px.
        addView(mProgressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density + 0.5f)));

        WebSettings lSettings = mWebView.getSettings();
        lSettings.setJavaScriptEnabled(true);
        lSettings.setDomStorageEnabled(true);
        lSettings.setUseWideViewPort(true);
        lSettings.setLoadWithOverviewMode(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself, which keeps navigation
                // inside this view.
                return overrideUrlLoading(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
                if (mCaBaseWebviewListener != null) {
                    String lTitle = view.getTitle();
                    mCaBaseWebviewListener.onPageFinished(lTitle == null ? "" : lTitle, url);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, which matches setMax(100) in init.
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that its callback will be answered later.
                return showFileChooser(filePathCallback, fileChooserParams);
            }
        });
    }

    /**
     * Return true to keep a link from loading here; by default every link loads in this view.
     */
    protected boolean overrideUrlLoading(String url) {
        return false;
    }

    private boolean showFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params) {
        // If a new request arrives while another is pending, the old callback is answered with
        // null so that input is not left waiting.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;
        if (mPickImageListener != null && acceptsImages(params)) {
            mPickImageListener.getOpenImagePickerActivity().subscribe(new Action1<Uri[]>() {
                @Override
                public void call(Uri[] uris) {
                    deliverFiles(uris);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    deliverFiles(null);
                }
            });
            return true;
        }
        if (mOpenFileListener != null) {
            try {
                // createIntent builds the chooser intent from the input's own parameters.
                mOpenFileListener.startActivityForResult(params.createIntent(), REQUEST_CODE_OPEN_FILE);
                return true;
            } catch (ActivityNotFoundException e) {
                // No app can handle the intent, so the page gets null at once. The method still
                // returns true because the callback has been answered.
                deliverFiles(null);
                return true;
            }
        }
        // Neither listener is set: the callback is dropped and false lets the WebView apply its
        // default handling.
        mFilePathCallback = null;
        return false;
    }

    private static boolean acceptsImages(WebChromeClient.FileChooserParams params) {
        String[] lTypes = params == null ? null : params.getAcceptTypes();
        if (lTypes == null || lTypes.length == 0) {
            return true;
        }
        for (String lType : lTypes) {
            if (lType == null || lType.length() == 0 || lType.startsWith("image/") || "*/*".equals(lType)) {
                return true;
            }
        }
        return false;
    }

    private void deliverFiles(Uri[] uris) {
        if (mFilePathCallback != null) {
            // The callback is cleared after use, so later deliveries do nothing until the next
            // request.
            mFilePathCallback.onReceiveValue(uris);
            mFilePathCallback = null;
        }
    }

    /**
     * Passes the result of the file chooser activity to the page; returns false for other request codes.
     */
    public boolean onFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_OPEN_FILE) {
            return false;
        }
        // parseResult turns the activity result into URIs, and whatever it yields answers the
        // pending callback.
        deliverFiles(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        return true;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void setZoomable(boolean zoomable) {
        WebSettings lSettings = mWebView.getSettings();
        lSettings.setSupportZoom(zoomable);
        lSettings.setBuiltInZoomControls(zoomable);
        // Built-in zoom still allows pinch gestures, but the on-screen zoom buttons are never
        // shown.
        lSettings.setDisplayZoomControls(false);
    }

    public void loadUrl(Uri uri) {
        // A null URI is ignored and the current page stays.
        if (uri != null) {
            mWebView.loadUrl(uri.toString());
        }
    }

    public void loadHtmlContent(String htmlContent) {
        // Null content loads an empty page; the base URL is null.
        mWebView.loadDataWithBaseURL(null, htmlContent == null ? "" : htmlContent, MIME_TYPE_HTML, ENCODING_UTF_8, null);
    }

    /**
     * Steps back in the page history; false when there is none.
     */
    public boolean goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Each setter returns this, so calls can be chained.
     */
    public CaBaseWebview setCaBaseWebviewListener(CaBaseWebviewListener caBaseWebviewListener) {
        mCaBaseWebviewListener = caBaseWebviewListener;
        return this;
    }

    public CaBaseWebview setOpenFileActivityResultListener(OpenFileListener openFileListener) {
        mOpenFileListener = openFileListener;
        return this;
    }

    public CaBaseWebview setPickImageListener(PickImageListener pickImageListener) {
        mPickImageListener = pickImageListener;
        return this;
    }
}
