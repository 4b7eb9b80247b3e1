/*
 * Requests the estate's service settings and reports the parsed SettingInfo, or a failure, to a
 * listener instead of to the view. reqSettingInfo builds the request from HkUtilsModule's server
 * option and parses the answer with Gson. The listener set through setGetSettingInfoListener is
 * read only when the answer arrives. One request runs at a time, and detachView cancels it.
 */
package com.welbelia.hkUtils.setting.presenter;

import com.google.gson.Gson;
import com.welbelia.hkUtils.HkUtilsModule;
import com.welbelia.hkUtils.setting.modle.SettingServerInterface;
import com.welbelia.hkUtils.setting.modle.bean.SettingInfo;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Fetches the service settings (customer service phone) and reports to a listener.
 */
public class GetSettingInfoPresenter<V extends BaseView> extends BasePresenter<V> {

    public interface GetSettingInfoListener {
        void getSucc(SettingInfo settingInfo);

        void getFail();
    }

    private GetSettingInfoListener mListener;
    private Subscription mSubscription;

    /**
     * Returns this, so the listener can be set and reqSettingInfo called in one chain.
     */
    public GetSettingInfoPresenter<V> setGetSettingInfoListener(GetSettingInfoListener listener) {
        mListener = listener;
        return this;
    }

    public void reqSettingInfo() {
        // No view attach check is made here; a call while a request is running is ignored.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        HkUtilsModule module = HkUtilsModule.getInstance();
        mSubscription = new ModelSource<SettingInfo>(module.getContext(), module.getBgServerOption(),
                new SettingServerInterface.GetSettingInfo(), new Func1<String, SettingInfo>() {
            @Override
            public SettingInfo call(String s) {
                return new Gson().fromJson(s, SettingInfo.class);
            }
        }).setIsDataValidFun(new Func1<SettingInfo, Boolean>() {
            @Override
            public Boolean call(SettingInfo settingInfo) {
                // A null parse result counts as invalid data.
                return settingInfo != null;
            }
        }).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .Observable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SettingInfo>() {
                    @Override
                    public void call(SettingInfo settingInfo) {
                        // With no listener set, the answer is dropped silently. Every error is
                        // printed and then reported through getFail.
                        if (mListener != null) {
                            mListener.getSucc(settingInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (mListener != null) {
                            mListener.getFail();
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancelling keeps the listener from being called after the page is gone, and releases the
        // in-flight guard.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
