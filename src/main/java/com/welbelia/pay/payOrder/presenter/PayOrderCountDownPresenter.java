/*
 * Turns the order creation time and one server-time reading into a once-a-second mm:ss display on
 * the attached view, ending with a timeout dialog. startCount may be called again to restart;
 * stopCount and detachView end the timer.
 */
package com.welbelia.pay.payOrder.presenter;

import com.welbelia.pay.payOrder.view.inter.PayOrderCountDownView;
import com.welbelia.utils.mvp.BasePresenter;

import org.joda.time.DateTime;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Counts down the 15 minutes an order may stay unpaid after it was created. The time left is
 * measured against the server time given to startCount, then ticks once a second.
 */
public class PayOrderCountDownPresenter extends BasePresenter<PayOrderCountDownView> {

    public static final long PAY_TIME_LIMIT_MILLIS = TimeUnit.MINUTES.toMillis(15);

    private final String mOrderCreateTime;
    private Subscription mSubscription;

    public PayOrderCountDownPresenter(String orderCreateTime) {
        mOrderCreateTime = orderCreateTime;
    }

    public void startCount(DateTime currentServerTime) {
        // Stops any earlier timer so a second startCount does not run two.
        stopCount();
        // new DateTime parses the string as ISO-8601; an unreadable time throws here. Created at
        // 10:00:00, the deadline is 10:15:00.
        final long deadline = new DateTime(mOrderCreateTime).getMillis() + PAY_TIME_LIMIT_MILLIS;
        // The device clock may differ from the server's; the offset keeps the count on server time.
        final long offset = currentServerTime.getMillis() - System.currentTimeMillis();
        // The first tick fires at once, so the display fills without a one-second wait.
        mSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        if (!isViewAttached()) {
                            stopCount();
                            return;
                        }
                        // Example: started at server time 10:05:30, left is 570000 ms, shown as 09
                        // and 30.
                        long left = deadline - (System.currentTimeMillis() + offset);
                        if (left <= 0) {
                            stopCount();
                            getView().setCountDownUi(true, "00", "00");
                            getView().showTimeOutDialog();
                            return;
                        }
                        // toSeconds truncates, so 1500 ms left shows 00 and 01.
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(left);
                        getView().setCountDownUi(false,
                                String.format(Locale.ROOT, "%02d", seconds / 60),
                                String.format(Locale.ROOT, "%02d", seconds % 60));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    public void stopCount() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Ends the timer when the view leaves so no tick reaches a detached view.
        stopCount();
    }
}
