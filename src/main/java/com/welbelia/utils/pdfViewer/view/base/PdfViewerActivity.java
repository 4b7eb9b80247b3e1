/*
 * Shows a PDF given by URL in an activity whose layout is built in code: a full-screen PDF view
 * with a centered progress bar and a hidden failure text over it. The MD5 of the URL names a cache
 * file, and an existing non-empty file is shown at once. Otherwise a background thread downloads
 * into a temporary file, renames it into place and posts the result back to the main thread. When
 * the URL is empty or the download fails, the file is null, so the progress bar is hidden and the
 * failure text is shown instead.
 */
package com.welbelia.utils.pdfViewer.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joanzapata.pdfview.PDFView;
import com.welbelia.utils.helper.Helper_MD5;
import com.welbelia.utils.other.ConnectUtil;
import com.welbelia.utils.resource.LanguageHelper;

import java.io.File;
import java.io.InputStream;

/**
 * Shows a PDF from a URL: downloads it into the cache (once per URL), then shows its pages.
 */
@SuppressWarnings("deprecation")
public class PdfViewerActivity extends Activity {

    private static final String EXTRA_TITLE = "EXTRA_TITLE";

    private static final String EXTRA_PDF_URL = "EXTRA_PDF_URL";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private PDFView mPdfView;

    private ProgressBar mProgressBar;

    private TextView mFailTv;

    /**
     * Set in onDestroy and read by the runnable posted to the main handler; both run on the main
     * thread, so no locking is needed.
     */
    private boolean mIsDestroyed;

    public static void start(Context context, String title, String pdfUrl) {
        Intent lIntent = new Intent(context, PdfViewerActivity.class);
        // A context that is not an activity has no task to start into, so without this flag
        // startActivity would throw.
        if (!(context instanceof Activity)) {
            lIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        lIntent.putExtra(EXTRA_TITLE, title);
        lIntent.putExtra(EXTRA_PDF_URL, pdfUrl);
        context.startActivity(lIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String lTitle = getIntent().getStringExtra(EXTRA_TITLE);
        if (lTitle != null) {
            setTitle(lTitle);
        }
        FrameLayout lRoot = new FrameLayout(this);
        mPdfView = new PDFView(this);
        lRoot.addView(mPdfView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(this);
        lRoot.addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mFailTv = new TextView(this);
        String lFailText = LanguageHelper.chooseContentAccordingToLanguageMode(
                getResources().getConfiguration().locale, "无法打开此文件", "無法開啟此文件",
                "Cannot open this file", "Cannot open this file");
        mFailTv.setText(lFailText);
        mFailTv.setVisibility(View.GONE);
        lRoot.addView(mFailTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(lRoot);
        load(getIntent().getStringExtra(EXTRA_PDF_URL));
    }

    @Override
    protected void onDestroy() {
        mIsDestroyed = true;
        super.onDestroy();
    }

    private void load(final String pdfUrl) {
        if (pdfUrl == null || pdfUrl.length() == 0) {
            showPdf(null);
            return;
        }
        // Each URL maps to its own cache file, so opening the same URL again reuses the earlier
        // download.
        final File lFile = new File(getCacheDir(), "pdf_" + Helper_MD5.encryptToMD5(pdfUrl) + ".pdf");
        // A zero-length file counts as absent and is downloaded again.
        if (lFile.exists() && lFile.length() > 0) {
            showPdf(lFile);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread id keeps two downloads of the same URL from writing the same partial
                // file.
                File lTemp = new File(lFile.getPath() + "." + Thread.currentThread().getId() + ".part");
                InputStream lIn = ConnectUtil.getInputStream(pdfUrl, null, 2);
                // Each step runs only if the one before it succeeded. Because only a complete copy
                // is renamed to the final name, a broken download never looks cached.
                final boolean lOk = lIn != null && ConnectUtil.DownloadFile(lIn, lTemp) && lTemp.renameTo(lFile);
                if (!lOk) {
                    // This removes the partial file that a failed copy or rename leaves behind.
                    lTemp.delete();
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The download can finish after the activity is gone, and its views must
                        // then be left alone.
                        if (!mIsDestroyed) {
                            showPdf(lOk ? lFile : null);
                        }
                    }
                });
            }
        }, "PdfViewerDownload").start();
    }

    private void showPdf(File file) {
        mProgressBar.setVisibility(View.GONE);
        if (file == null) {
            mFailTv.setVisibility(View.VISIBLE);
            return;
        }
        mPdfView.fromFile(file).defaultPage(1).load();
    }
}
