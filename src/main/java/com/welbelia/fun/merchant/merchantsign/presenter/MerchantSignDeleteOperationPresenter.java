/*
 * Deletes a merchant sign for the logged-in user and reports the outcome through the attached
 * view. Callers fill the shared argument from getArg. deleteMerchantSign then shows a loading
 * dialog and waits for the view's login observable to emit a user. It stamps that user onto the
 * argument and switches to the data model's delete request. The result type picks the success or
 * failure screen, thrown errors pass through a fixed chain of handlers, and detachView cancels any
 * pending request.
 */
package com.welbelia.fun.merchant.merchantsign.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignDataManager;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignDeleteOperationsView;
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

public class MerchantSignDeleteOperationPresenter extends BasePresenter<MerchantSignDeleteOperationsView> {

    /**
     * One argument object is reused by every call. Fields set through getArg stay set across
     * deletions, and the user field is overwritten each time login emits.
     */
    private final MerchantSignServerInterface.DeleteMerchantSignArg arg = new MerchantSignServerInterface.DeleteMerchantSignArg("");
    /**
     * Holds the most recent request so detachView can cancel it.
     */
    private Subscription mSubscription;

    public MerchantSignServerInterface.DeleteMerchantSignArg getArg() {
        return arg;
    }

    public void deleteMerchantSign() {

        // Without a view there is no login observable to start from, so the call is dropped before
        // the dialog opens.
        if (!isViewAttached()) {
            return;
        }

        showLoadingDialog();

        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(UserInterface user) {
                        // The user is set on the shared argument right before the request, so the
                        // delete carries the user this login step just produced.
                        arg.setUser(user);

                        return MerchantSignDataManager.sMerchantSignDataModel
                                .deleteBuzObjResultObservable(arg)
                                .Observable();
                    }
                }).subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean bean) {

                        // The dialog is closed before the attach check, so it is closed even when
                        // the view has already left.
                        dismissLoadingDialog();

                        if (!isViewAttached()) {
                            return;
                        }

                        final String resultMsg = bean.getResultMessage();

                        // Only a result type of 1 takes the success branch; any other value, such
                        // as 0 or 2, takes the failure branch. In both branches the server message
                        // is shown when isNotNAstring accepts it, with the bundled resource text
                        // as the fallback.
                        if (bean.getResultType() != 1) {
                            if (SysRes.isNotNAstring(resultMsg)) {
                                getView().showInfo(resultMsg);
                            } else {
                                showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
                            }

                            // The failure screen receives the same argument that was sent.
                            getView().showDeleteMerchantSignFailUi(arg);
                        } else {
                            if (SysRes.isNotNAstring(resultMsg)) {
                                getView().showInfo(resultMsg);
                            } else {
                                showInfo(com.welbelia.basic.R.string.utils_text_Submission_successfully);
                            }

                            // The success screen receives both the sent argument and the returned
                            // bean.
                            getView().showDeleteMerchantSignSuccUi(arg, bean);
                        }

                        dismissLoadingDialog();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        dismissLoadingDialog();

                        if (!isViewAttached()) {
                            return;
                        }

                        // Errors are checked in a fixed order. The common handler comes first,
                        // then NoSuchElementException, which ends silently, then error codes. Only
                        // other throwables get the generic toast and the stack trace.
                        if (ModelSourceExceptionUtils.dealCommonException(t, getView())) {
                            dismissLoadingDialog();
                            return;
                        }

                        if (t instanceof NoSuchElementException) {
                            dismissLoadingDialog();
                            return;
                        }

                        dismissLoadingDialog();

                        if (t instanceof ErrorCodeException) {
                            RequestStatus status = ((ErrorCodeException) t).getRequestStatus();

                            // Authority errors handled here end without a toast.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), status)) {
                                return;
                            }

                            status.getStateCode();
                            // Any error code not taken by the authority handler shows the server's
                            // state message as a toast. It returns before the stack trace is
                            // printed.
                            String message = status.getStateMsg();

                            showInfo(message);

                            return;
                        } else {
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                        }

                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // The guard skips a request that was never started or has already ended. Cancelling keeps
        // delete callbacks from reaching a detached view.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
