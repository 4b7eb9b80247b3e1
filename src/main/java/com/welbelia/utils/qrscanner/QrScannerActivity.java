/*
 * Shows a full-screen camera preview, decodes QR codes from its frames on a background thread and
 * reports each code to QrScanner. onResume creates the decode thread and opens the camera once the
 * camera permission is held. onPause releases the camera and quits the thread, so this cycle
 * repeats on every return. The preview starts only once both the camera and a valid surface exist,
 * so both openCamera and the surface callbacks call startPreview. mIsDecoding lets one frame be
 * decoded at a time.
 */
package com.welbelia.utils.qrscanner;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Full-screen camera preview that decodes QR codes from the preview frames and hands each code to
 * QrScanner.
 */
@SuppressWarnings("deprecation")
public class QrScannerActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    static final String EXTRA_CLOSE_AFTER_SCAN = "EXTRA_CLOSE_AFTER_SCAN";

    /**
     * Request code for the camera permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_CAMERA = 0x5201;

    /**
     * When the scanner stays open after a read, frames are skipped for this many milliseconds so
     * the same code is not delivered again straight away.
     */
    private static final long RESULT_PAUSE_MS = 1500;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Used only from the decode thread, and only for one frame at a time because of mIsDecoding.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    private SurfaceView mSurfaceView;

    private Camera mCamera;

    private HandlerThread mDecodeThread;

    private Handler mDecodeHandler;

    /**
     * True from the moment a frame goes to the decode thread until the main thread lets the next
     * frame through.
     */
    private boolean mIsDecoding;

    /**
     * openCamera does nothing while this is set, so a permission answer that arrives before
     * onResume leaves opening the camera to onResume.
     */
    private boolean mIsPaused;

    private boolean mCloseAfterScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is absent, the scanner closes after the first code.
        mCloseAfterScan = getIntent().getBooleanExtra(EXTRA_CLOSE_AFTER_SCAN, true);
        Map<DecodeHintType, Object> lHints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        lHints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        mReader.setHints(lHints);
        mSurfaceView = new SurfaceView(this);
        setContentView(mSurfaceView);
        mSurfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // QrScanner clears the flag as it reads it, so one enableCloseScannerWhenResume call
        // closes the scanner only once.
        if (QrScanner.takeCloseScannerWhenResume()) {
            finish();
            return;
        }
        mIsPaused = false;
        mIsDecoding = false;
        // A fresh decode thread is created on every resume because onPause quits the previous one.
        mDecodeThread = new HandlerThread("QrScannerDecode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            // If the camera permission is refused, the scanner closes, and onDestroy then reports
            // that the scan is over.
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPaused = true;
        releaseCamera();
        if (mDecodeThread != null) {
            mDecodeThread.quit();
            mDecodeThread = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending decode re-enable from onScanResult and any decode result still queued
        // for the main thread.
        mMainHandler.removeCallbacksAndMessages(null);
        // Runs on every close, whatever the cause, so the subscriber always completes.
        QrScanner.deliverClosed();
    }

    private void openCamera() {
        if (mCamera != null || mIsPaused) {
            return;
        }
        try {
            // Camera.open can throw or return null when no camera is usable; in both cases the
            // scanner closes.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            finish();
            return;
        }
        startPreview();
    }

    private void startPreview() {
        if (mCamera == null || mSurfaceView.getHolder().getSurface() == null
                || !mSurfaceView.getHolder().getSurface().isValid()) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            // Any failure while setting up the preview releases the camera and closes the scanner.
            releaseCamera();
            finish();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared first, so no frames arrive while the camera is being
            // released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Frames that arrive while a decode is pending, or before the decode thread exists, are
        // dropped.
        if (mIsDecoding || mDecodeHandler == null || camera == null) {
            return;
        }
        // The preview size is read here on the main thread, so the decode thread works only from
        // the frame bytes and these dimensions.
        final Camera.Size lSize = camera.getParameters().getPreviewSize();
        mIsDecoding = true;
        mDecodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String lCode = decode(data, lSize.width, lSize.height);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A miss lets the next frame through at once; a hit keeps frames blocked
                        // until onScanResult either closes the scanner or schedules the re-enable.
                        if (lCode == null) {
                            mIsDecoding = false;
                        } else {
                            onScanResult(lCode);
                        }
                    }
                });
            }
        });
    }

    private String decode(byte[] data, int width, int height) {
        try {
            // The frame's leading luminance plane is read over the full preview size, with no crop
            // and no mirroring.
            PlanarYUVLuminanceSource lSource = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                    width, height, false);
            Result lResult = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(lSource)));
            return lResult.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // The reader is reset after every attempt, found or not, so each frame starts fresh.
            mReader.reset();
        }
    }

    /**
     * A code was read: hand it over, then close or wait a moment before reading the next one.
     */
    public void onScanResult(String code) {
        QrScanner.deliverResult(code);
        if (mCloseAfterScan) {
            finish();
            return;
        }
        // When the scanner stays open, decoding resumes after RESULT_PAUSE_MS, so a code read now
        // blocks frames for 1.5 seconds.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIsDecoding = false;
            }
        }, RESULT_PAUSE_MS);
    }
}
