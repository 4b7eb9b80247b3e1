/*
 * Submits an edit of a single merchant sign record and reports the outcome to the view. The view's
 * login observable supplies the user, which is attached to the edit argument before the shared
 * data model sends the request. The result or error then drives which message and which success or
 * failure screen the view shows. A loading dialog is shown while the request runs. The
 * subscription is kept so that detachView can cancel a request that is still running.
 */
package com.welbelia.fun.merchant.merchantsignrecord.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantsignrecord.model.MerchantSignRecordDataManager;
import com.welbelia.fun.merchant.merchantsignrecord.model.MerchantSignRecordServerInterface;
import com.welbelia.fun.merchant.merchantsignrecord.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsignrecord.view.inter.MerchantSignRecordOperationsView;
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

public class MerchantSignRecordOperationPresenter extends BasePresenter<MerchantSignRecordOperationsView> {


    private Subscription mSubscription;

    /**
     * Wraps the record id in a new edit argument. That same argument object is later passed back
     * to the view's success or failure callback.
     */
    public void editMerchantSignRecord(String merchantSignRecordId) {
        MerchantSignRecordServerInterface.EditMerchantSignRecordArg merchantSignRecordArg = new MerchantSignRecordServerInterface.EditMerchantSignRecordArg(merchantSignRecordId);
        editMerchantSignRecord(merchantSignRecordArg);
    }

    private void editMerchantSignRecord(final MerchantSignRecordServerInterface.EditMerchantSignRecordArg editMerchantSignRecordArg) {
        // Returns before the loading dialog is shown, so a detached view is never left with a
        // dialog that nothing will dismiss.
        if (!isViewAttached()) {
            return;
        }
        showLoadingDialog();
        // The view's login observable emits the user, and flatMap switches to the server request.
        // Storing the subscription replaces any earlier one, so detachView cancels only the latest
        // request.
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(UserInterface user) {
                        // Mutates the argument before the request is built, so the request carries
                        // the user and the view later receives the argument with that user set.
                        editMerchantSignRecordArg.setUser(user);
                        return MerchantSignRecordDataManager.sMerchantSignRecordDataModel
                                .modifyBuzObjResultObservable(editMerchantSignRecordArg)
                                .Observable();
                    }
                })
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                        // Dismisses the dialog before the attachment check, so it still closes
                        // when the view has gone.
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        String resultMessage = resultBean.getResultMessage();
                        // Only result type 1 takes the success path. Every other value, 0
                        // included, falls to the failure branch.
                        switch (resultBean.getResultType()){
                            case 1:
                                // A server message is preferred over the bundled text. For
                                // example, an empty message on success shows the default
                                // submission-succeeded string instead.
                                if (SysRes.isNotNAstring(resultMessage)) {
                                    getView().showInfo(resultMessage);
                                }else{
                                    showInfo(com.welbelia.basic.R.string.utils_text_Submission_successfully);
                                }
                                getView().showEditMerchantSignRecordSuccUi(editMerchantSignRecordArg, resultBean);
                                break;
                            default:
                                // Uses the same fallback as the success branch, with the bundled
                                // submission-failed string.
                                if (SysRes.isNotNAstring(resultMessage))
                                    getView().showInfo(resultMessage);
                                else
                                    showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
                                getView().showEditMerchantSignRecordFailUi(editMerchantSignRecordArg);
                                break;
                        }
                        dismissLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // The error path also dismisses the dialog first, for the same reason as
                        // the result path.
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        // The shared exception handler gets the first chance. When it returns
                        // true, nothing more is shown here.
                        if(ModelSourceExceptionUtils.dealCommonException(e, getView())){
                            dismissLoadingDialog();
                            return;
                        }
                        // NoSuchElementException is treated as no data: only the dialog is closed,
                        // and no message appears.
                        if (e instanceof NoSuchElementException) {
                            //no data
                            dismissLoadingDialog();
                        } else {
                            dismissLoadingDialog();
                            if (e instanceof ErrorCodeException) {
                                ErrorCodeException errorCodeException = (ErrorCodeException) e;
                                // The request status comes from the exception. If the authority
                                // helper does not consume it, the server's state message is shown
                                // as it stands.
                                RequestStatus errorCodeRequestStatus = errorCodeException.getRequestStatus();
                                // When an authority code is handled, no message is shown.
                                if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), errorCodeRequestStatus)) {
                                    return;
                                }
                                errorCodeRequestStatus.getStateCode();
                                String errorMsg = errorCodeRequestStatus.getStateMsg();
                                showInfo(errorMsg);
                            } else {
                                // Any other throwable shows the generic failed-to-get-data text
                                // and prints its stack trace.
                                showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Unsubscribes only while still active. This stops a pending result from reaching this
        // presenter after the view is detached.
        if (mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
    }
}
