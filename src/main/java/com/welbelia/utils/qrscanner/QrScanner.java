package com.welbelia.utils.qrscanner;

import android.app.Activity;
import android.content.Intent;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Opens the camera QR scanner and emits each code it reads. With closeAfterScan the scanner closes
 * after the first code; otherwise it stays open under the page that handles the code, and closes
 * when shown again only after enableCloseScannerWhenResume.
 */
public class QrScanner {

    private static Subscriber<? super String> sSubscriber;

    private static boolean sCloseScannerWhenResume;

    public static Observable<String> start(final Activity activity, final boolean closeAfterScan) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                sSubscriber = subscriber;
                sCloseScannerWhenResume = false;
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        if (sSubscriber == subscriber) {
                            sSubscriber = null;
                        }
                    }
                }));
                Intent lIntent = new Intent(activity, QrScannerActivity.class);
                lIntent.putExtra(QrScannerActivity.EXTRA_CLOSE_AFTER_SCAN, closeAfterScan);
                activity.startActivity(lIntent);
            }
        });
    }

    /**
     * The open scanner closes the next time it comes back to the front.
     */
    public static void enableCloseScannerWhenResume() {
        sCloseScannerWhenResume = true;
    }

    static boolean takeCloseScannerWhenResume() {
        boolean lClose = sCloseScannerWhenResume;
        sCloseScannerWhenResume = false;
        return lClose;
    }

    static void deliverResult(String code) {
        Subscriber<? super String> lSubscriber = sSubscriber;
        if (lSubscriber != null && !lSubscriber.isUnsubscribed()) {
            lSubscriber.onNext(code);
        }
    }

    /**
     * The scanner closed: the scan is over.
     */
    static void deliverClosed() {
        Subscriber<? super String> lSubscriber = sSubscriber;
        sSubscriber = null;
        if (lSubscriber != null && !lSubscriber.isUnsubscribed()) {
            lSubscriber.onCompleted();
        }
    }
}
