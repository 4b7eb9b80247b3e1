/*
 * Sends one scanned code to the shop back-end server for the logged-in user and turns the answer
 * into a success or failure screen. qrCodeScan waits for the user that the view's
 * showUserLoginUiAction emits, stores it in the shared argument, then requests and parses a
 * ResultBean and picks the screen on the main thread. Callers fill the argument through getlArg()
 * before scanning, and both screens get that same object back. Only one request runs at a time,
 * and detaching the view cancels it.
 */
package com.welbelia.fun.qrScanner.presenter;

import com.google.gson.Gson;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.ServerUtil;
import com.welbelia.fun.qrScanner.model.ScanServerInterface;
import com.welbelia.fun.qrScanner.model.bean.ResultBean;
import com.welbelia.fun.qrScanner.view.inter.QrCodeScanView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Sends a scanned code (with the shop and pick-up code set on getlArg()) for the logged-in user
 * and tells the view the server's verdict. ResultType other than 1 counts as a failure.
 */
public class QrCodeScanPresenter extends BasePresenter<QrCodeScanView> {

    /**
     * Shared by every scan and handed to the view's success and failure screens, so whatever
     * callers set on it before qrCodeScan is what the view sees afterwards.
     */
    private final ScanServerInterface.QrCodeScanArg mArg = new ScanServerInterface.QrCodeScanArg();
    private Subscription mSubscription;

    public ScanServerInterface.QrCodeScanArg getlArg() {
        return mArg;
    }

    public void qrCodeScan(final String qrCode) {
        if (!isViewAttached()) {
            return;
        }
        // A scan still in flight makes later calls do nothing. Once the request ends or detachView
        // unsubscribes it, isUnsubscribed is true and a new scan can start.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        getView().showLoadingDialog(false);
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(UserInterface user) {
                        // The user is written into mArg just before the request is built, so the
                        // request and both screens see the same user.
                        mArg.setUser(user);
                        return new ModelSource<>(AppConfiguration.getContext(), ServerUtil.getGoShopBgServerOption(),
                                new ScanServerInterface.QrCodeScan(qrCode, mArg), new Func1<String, ResultBean>() {
                            @Override
                            public ResultBean call(String s) {
                                return new Gson().fromJson(s, ResultBean.class);
                            }
                        })
                                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                                    @Override
                                    public Boolean call(ResultBean resultBean) {
                                        // A null parse result, such as from an empty body, counts
                                        // as invalid data.
                                        return resultBean != null;
                                    }
                                })
                                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                                .setLogMode(true, true)
                                .setMode(ModelSource.MODE_SERVER_FIRST)
                                .Observable();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A parsed answer is not enough: only ResultType 1 is a success. For
                        // example, ResultType 0 shows ResultMessage and then the failure screen.
                        if (resultBean.getResultType() == 1) {
                            getView().showQrCodeScanSuccUi(mArg, resultBean);
                        } else {
                            showInfo(resultBean.getResultMessage());
                            getView().showQrCodeScanFailUi(mArg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Errors are tried in order: the shared common handler, then bad-authority
                        // codes that need their own screen, then the server's state message.
                        // Anything else gets the generic failed-to-get-data toast. Whichever of
                        // these handles it, the failure screen follows.
                        if (!ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            if (throwable instanceof ErrorCodeException) {
                                ErrorCodeException errorCodeException = (ErrorCodeException) throwable;
                                if (!CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(),
                                        errorCodeException.getRequestStatus())) {
                                    showInfo(errorCodeException.getRequestStatus().getStateMsg());
                                }
                            } else {
                                showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                                throwable.printStackTrace();
                            }
                        }
                        getView().showQrCodeScanFailUi(mArg);
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancelling here keeps the callbacks from touching a detached view and releases the
        // in-flight guard.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
