/*
 * Submits an edit of a contract pay credential for a merchant id: a user is first taken from the
 * view's login action and set on the edit argument, and then the shared data model's modify
 * request runs. A loading dialog is shown before the chain starts and dismissed in both handlers.
 * A result type of 1 counts as success and any other as failure; in both cases the server message
 * is shown if present, otherwise a default string. Errors pass through the common and authority
 * handlers before falling back to a message, and detachView unsubscribes the pending chain.
 */
package com.welbelia.fun.merchant.contractpaycredential.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.contractpaycredential.model.ContractPayCredentialDataManager;
import com.welbelia.fun.merchant.contractpaycredential.model.ContractPayCredentialServerInterface;
import com.welbelia.fun.merchant.contractpaycredential.model.bean.ResultBean;
import com.welbelia.fun.merchant.contractpaycredential.view.inter.ContractPayCredentialOperationsView;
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

public class ContractPayCredentialOperationPresenter extends BasePresenter<ContractPayCredentialOperationsView> {

    /**
     * Reassigned on each edit; detachView cancels whichever chain is current.
     */
    private Subscription mSubscription;

    /**
     * The public entry point only wraps the merchant id in an edit argument; the private overload
     * does the work.
     */
    public void editContractPayCredential(String MerchantId) {

        ContractPayCredentialServerInterface.EditContractPayCredentialArg editContractPayCredentialArg
                = new ContractPayCredentialServerInterface.EditContractPayCredentialArg(MerchantId);

        editContractPayCredential(editContractPayCredentialArg);
    }

    /**
     * The argument is final because the anonymous handlers capture it; the same object receives
     * the user and is later passed back to the view callbacks.
     */
    private void editContractPayCredential(final ContractPayCredentialServerInterface.EditContractPayCredentialArg editContractPayCredentialArg){
        if (!isViewAttached()){
            return;
        }

        showLoadingDialog();

        // Each user emitted by the view's login action is flatMapped into one modify request, so
        // no request is sent until a user is emitted.
        mSubscription  = getView().showUserLoginUiAction()
                .flatMap(
                        new Func1<UserInterface, Observable<ResultBean>>() {
                            @Override
                            public Observable<ResultBean> call(UserInterface baseUserInterface) {

                                // The user must be set before the request observable is built from
                                // the argument.
                                editContractPayCredentialArg.setUser(baseUserInterface);
                                return ContractPayCredentialDataManager
                                        .sContractPayCredentialDataModel
                                        .modifyBuzObjResultObservable(editContractPayCredentialArg)
                                        .Observable();

                            }
                        })
                .subscribe(
                        new Action1<ResultBean>() {
                            @Override
                            public void call(ResultBean resultBean) {

                                // The dismiss call comes before the attach check, so it runs even
                                // if the view has already detached.
                                dismissLoadingDialog();
                                if (!isViewAttached()){
                                    return;
                                }

                                String message = resultBean.getResultMessage();

                                // Only a result type of exactly 1 counts as success; for example,
                                // 0 or 2 takes the failure branch.
                                if (resultBean.getResultType() != 1){

                                    // When SysRes.isNotNAstring accepts the message, the server
                                    // text is shown; otherwise the default failure string is
                                    // shown.
                                    if (SysRes.isNotNAstring(message)){
                                        getView().showInfo(message);
                                    }else {
                                        showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
                                    }

                                    getView().showEditContractPayCredentialFailUi(
                                            editContractPayCredentialArg);

                                } else {

                                    // The success branch makes the same choice between the server
                                    // message and a default string.
                                    if (SysRes.isNotNAstring(message)){
                                        getView().showInfo(message);
                                    }else {
                                        showInfo(com.welbelia.basic.R.string.utils_text_Submission_successfully);
                                    }

                                    getView().showEditContractPayCredentialSuccUi(editContractPayCredentialArg, resultBean);
                                }

                                dismissLoadingDialog();
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                                dismissLoadingDialog();
                                if (!isViewAttached()){
                                    return;
                                }

                                // The order of checks matters: common exceptions first, then
                                // NoSuchElementException with no message at all, then status
                                // codes, then everything else.
                                if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                                    /*this kind of error had been dealed.*/
                                    dismissLoadingDialog();
                                    return;
                                }


                                if (throwable instanceof NoSuchElementException){
                                    dismissLoadingDialog();
                                    /*DO NOT TRACE THIS ERROR*/
                                    return;
                                }

                                dismissLoadingDialog();
                                if (throwable instanceof ErrorCodeException){
                                    RequestStatus requestStatus = ((ErrorCodeException)throwable).getRequestStatus();

                                    if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(
                                            getView(), requestStatus)) {
                                        return;
                                    }

                                    int errorCode = requestStatus.getStateCode();
                                    String errorString = requestStatus.getStateMsg();


                                    // The switch has only a default branch, so every code that the
                                    // authority utility did not handle shows the server's state
                                    // message.
                                    switch (errorCode) {
                                        default: {

                                            showInfo(errorString);

                                            /*TODO, trace the unknownError*/
                                            break;
                                        }
                                    }
                                } else {

                                    // Errors without a status show a generic failure string, and
                                    // their stack trace is printed.
                                    showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                                    /*TODO, trace the unknownError*/
                                    throwable.printStackTrace();
                                }
                            }
                        }
                );
    }

    /**
     * Unsubscribing stops the result and error handlers from running for an edit that is still
     * pending.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        if (mSubscription != null
                && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }

    }

}
