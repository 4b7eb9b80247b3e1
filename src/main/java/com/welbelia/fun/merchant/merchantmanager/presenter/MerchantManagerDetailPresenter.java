/*
 * Loads the detail of one merchant manager for a fixed key id. The view's showUserLoginUiAction
 * supplies a user, which is flat-mapped into a detail request. A successful result is stored for
 * getMerchantManagerBean, and the view is told to render it. Errors are mapped to the view's fail
 * or empty state. An optional listener hears every outcome before the attachment check, so it is
 * notified even without a view. detachView cancels the pending request.
 */
package com.welbelia.fun.merchant.merchantmanager.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantmanager.model.MerchantManagerDataManager;
import com.welbelia.fun.merchant.merchantmanager.model.MerchantManagerServerInterface;
import com.welbelia.fun.merchant.merchantmanager.model.bean.MerchantManagerBean;
import com.welbelia.fun.merchant.merchantmanager.view.inter.MerchantManagerDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * MerchantManager详细信息页面Presenter
 */
public class MerchantManagerDetailPresenter extends BasePresenter<MerchantManagerDetailView>{

    /**
     * Subscription of the latest detail request; replaced on each update and cancelled in
     * detachView.
     */
    private Subscription mSubscription;

    /**
     * Package-visible and null until the first success that arrives while a view is attached.
     */
    MerchantManagerBean mMerchantManagerBean;
    private String KeyId;

    /**
     * Optional observer set through setListener; it may stay null.
     */
    private OnMerchantManagerDetailListener mListener;

    public MerchantManagerDetailPresenter(String keyId) {
        KeyId = keyId;
    }

    public void updateMerchantManagerDetail() {
        if (!isViewAttached()) {
            return;
        }


        // The loading state is shown before the login step runs, so it covers the time spent
        // waiting for a user.
        getView().showLoadingMerchantManagerDetailUi();

        // Created once per update with the key id; the user is filled in later inside flatMap.
        final MerchantManagerServerInterface.GetMerchantManagerDetailArg lArg
                = new MerchantManagerServerInterface.GetMerchantManagerDetailArg(KeyId);

        mSubscription = getView()
        .showUserLoginUiAction()
        .flatMap(new Func1<UserInterface, Observable<MerchantManagerBean>>() {
            @Override
            public Observable<MerchantManagerBean> call(UserInterface user) {
                // Each user emitted by the login step is written into the same argument and starts
                // a fresh detail request.
                lArg.setUser(user);
                lArg.setKeyId(KeyId);
                return MerchantManagerDataManager.sMerchantManagerDataModel.getBuzObjDetailObservable(lArg)
                        .Observable();
            }
        })
        .subscribe(new Action1<MerchantManagerBean>() {
            @Override
            public void call(MerchantManagerBean merchantManagerBean) {
                // The listener is told before the attachment check, so it gets the bean even when
                // no view is attached.
                if (mListener != null) {
                    mListener.onGetMerchantManagerDetailSucc(merchantManagerBean);
                }

                if (!isViewAttached()) {
                    return;
                }
                // The bean is stored only while a view is attached, so getMerchantManagerBean can
                // stay null after a successful load.
                mMerchantManagerBean = merchantManagerBean;
                getView().showMerchantManagerDetailUi();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mListener != null) {
                    mListener.onGetMerchantManagerDetailFail(throwable);
                }
                if (!isViewAttached()) {
                    return;
                }
                // Unlike the upload flow, an error consumed by the shared handler still switches
                // to the fail UI; a stream that completed without emitting shows the empty UI
                // instead.
                if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                    getView().showFailMerchantManagerDetailUi();
                    return;
                } else if (throwable instanceof NoSuchElementException) {
                    getView().showEmptyMerchantManagerDetailUi();
                    return;
                }
                // The fail UI is shown before any message; authority-related codes handled by
                // dealErrorCodeNeedView end the method without a message.
                getView().showFailMerchantManagerDetailUi();

                if (throwable instanceof ErrorCodeException) {
                    RequestStatus lRequestStatus
                            = ((ErrorCodeException) throwable).getRequestStatus();
                    if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(
                            getView(),
                            lRequestStatus)) {
                        return;
                    }
                    int lErrorCode = lRequestStatus.getStateCode();
                    String lErrorMsg = lRequestStatus.getStateMsg();

                    switch (lErrorCode) {
                        default: {
                            showInfo(lErrorMsg);
                        }
                        break;
                    }
                } else {
                    // Errors without a request status get a generic failure toast and a printed
                    // stack trace.
                    showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                    throwable.printStackTrace();
                }
            }
        });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public MerchantManagerBean getMerchantManagerBean() {
        return mMerchantManagerBean;
    }

    /**
     * Returns this, so it can be chained directly after the constructor.
     */
    public MerchantManagerDetailPresenter setListener(OnMerchantManagerDetailListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnMerchantManagerDetailListener {
        void onGetMerchantManagerDetailSucc(MerchantManagerBean buzObj);
        void onGetMerchantManagerDetailFail(Throwable throwable);
    }

}
