/*
 * Fetches the settings through SettingDataManager, then either has the view show the message with
 * a confirm button that carries the phone number or, when there is no number or the fetch fails,
 * shows only the message. Confirm opens the dialer. One fetch runs at a time, and detaching the
 * view cancels it.
 */
package com.welbelia.basic.setting.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.welbelia.basic.setting.modle.SettingDataManager;
import com.welbelia.hkUtils.setting.modle.bean.SettingInfo;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Offers a call to the manager (customer service) phone from the settings, after a message.
 */
public class CallSettingPhonePresenter<V extends CallSettingPhonePresenter.CallSettingPhoneView> extends BasePresenter<V> {

    /**
     * Lets the view report the positive button without knowing the phone number.
     */
    public interface UiCallBack {
        void onConfirmBtnClick();
    }

    public interface CallSettingPhoneView extends BaseView {
        void showCallSettingPhoneUi(String message, String positiveString, String negativeString, UiCallBack uiCallBack);
    }

    private Subscription mSubscription;

    /**
     * Shows the message with a call button; the call opens the dialer on the settings' phone.
     */
    public void callManagerPhone(final String message) {
        if (!isViewAttached()) {
            return;
        }
        // A repeated call while a fetch is pending is ignored, so only one loading dialog and one
        // message appear.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        showLoadingDialog();
        mSubscription = SettingDataManager.getSettingInfoObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SettingInfo>() {
                    @Override
                    public void call(SettingInfo settingInfo) {
                        // Dismissed first on both the success and the error path.
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        // Final so the callback below dials this same number later.
                        final String phone = settingInfo.getPSPhone();
                        // Without a number the message appears with no call option.
                        if (TextUtils.isEmpty(phone)) {
                            showInfo(message);
                            return;
                        }
                        // The positive label is the confirm text, a space and the number.
                        getView().showCallSettingPhoneUi(message,
                                getResourceString(com.welbelia.pay.R.string.util_text_confirm) + " " + phone,
                                getResourceString(com.welbelia.do_visit.R.string.util_text_cancel),
                                new UiCallBack() {
                                    @Override
                                    public void onConfirmBtnClick() {
                                        dial(phone);
                                    }
                                });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        throwable.printStackTrace();
                        // Any failure, network errors included, still shows the message.
                        showInfo(message);
                    }
                });
    }

    private void dial(String phone) {
        if (getContext() == null) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
        // no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets the start work when getContext is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (RuntimeException e) {
            showInfo(phone);
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Stops a pending fetch so its callbacks never reach a detached view; the settings are
        // then not cached either.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
