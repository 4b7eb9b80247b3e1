/*
 * Submits an edit of merchant-manager settings built from a JSON string and reports the outcome
 * through view callbacks and toasts. The request waits for the view's login observable to emit a
 * user, then goes through the static data model held by MerchantManagerDataManager. A loading
 * dialog is shown before the request, and every callback path dismisses it. The subscription is
 * kept so detachView can cancel an edit that is still running.
 */
package com.welbelia.fun.merchant.merchantmanager.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantmanager.model.MerchantManagerDataManager;
import com.welbelia.fun.merchant.merchantmanager.model.MerchantManagerServerInterface;
import com.welbelia.fun.merchant.merchantmanager.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantmanager.view.inter.MerchantManagerOperationsView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MerchantManagerOperationPresenter extends BasePresenter<MerchantManagerOperationsView> {
    private Subscription mSubscription;

    /**
     * Public entry point: wraps the JSON text in an edit argument and passes it to the private
     * overload.
     */
    public void editMerchantManager(final String fastBuySettingJsonString) {
        editMerchantManager(new MerchantManagerServerInterface.EditMerchantManagerArg(fastBuySettingJsonString));
    }

    private void editMerchantManager(final MerchantManagerServerInterface.EditMerchantManagerArg editMerchantManagerArg) {
        if (!isViewAttached()) {
            return;
        }
        // Shown only after the attach check, so a detached view gets no dialog.
        showLoadingDialog();
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(UserInterface user) {
                        // The user is attached only when the login observable emits, so the
                        // argument goes out complete.
                        editMerchantManagerArg.setUser(user);
                        return MerchantManagerDataManager.sMerchantManagerDataModel
                                .modifyBuzObjResultObservable(
                                        editMerchantManagerArg)
                                .Observable();
                    }
                }).subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean result) {
                        // Dismissed before the attach check, so the dialog is closed even when the
                        // view has gone.
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        final String reason = result.getResultMessage();
                        // A result type of 1 counts as success and any other value as failure. In
                        // both cases a non-NA server message is shown instead of the default text.
                        if (1 == result.getResultType()) {
                            if (SysRes.isNotNAstring(reason)) {
                                getView().showInfo(reason);
                            } else {
                                showInfo(com.welbelia.basic.R.string.utils_text_Submission_successfully);
                            }
                            // Passes both the submitted argument and the server result, so the
                            // view can update from what was sent.
                            getView().showEditMerchantManagerSuccUi(
                                    editMerchantManagerArg,
                                    result);
                        } else {
                            if (SysRes.isNotNAstring(reason)) {
                                getView().showInfo(reason);
                            } else {
                                showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
                            }
                            getView().showEditMerchantManagerFailUi(
                                    editMerchantManagerArg);
                        }
                        dismissLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        // Errors recognised by the shared utility are handled there, and nothing
                        // further is shown.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            //通用异常
                            dismissLoadingDialog();
                            return;
                        }
                        // A NoSuchElementException ends the edit silently, with no message to the
                        // user.
                        if (throwable instanceof NoSuchElementException) {
                            dismissLoadingDialog();
                            return;
                        }
                        dismissLoadingDialog();
                        //token异常
                        if (throwable instanceof ErrorCodeException) {
                            final RequestStatus requestStatus = ((ErrorCodeException)
                                    throwable).getRequestStatus();
                            // Authority errors are handled by the view utility; other error codes
                            // show only the server's message.
                            if (CommonBadAuthorityErrorCodeViewUtils
                                    .dealErrorCodeNeedView(getView(),
                                            requestStatus)) {
                                return;
                            }
                            //error code & msg
                            final int errorCode = requestStatus.getStateCode();
                            final String errorMsg = requestStatus.getStateMsg();
                            showInfo(errorMsg);
                        }else {
                            // Errors that carry no request status show a generic failure toast and
                            // print the stack trace.
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancels a running edit after the base detach, so no callback reaches the detached view.
        if (null != mSubscription && !mSubscription
                .isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
