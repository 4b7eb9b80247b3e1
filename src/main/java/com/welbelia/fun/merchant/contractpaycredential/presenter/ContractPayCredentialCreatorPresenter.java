/*
 * Submits a new contract pay credential. SubmitContractPayImage shows a loading dialog and asks
 * the view for the logged-in user. It stores that user on the shared upload argument, runs the
 * data model's image step and then the upload call, and reports the ResultBean or the error back
 * to the view. The same argument object feeds the editor UI, is returned by getUploadBuzObjArg and
 * is passed back in every result callback, so whatever is set on it before submitting is what gets
 * uploaded. detachView cancels a pending submission.
 */
package com.welbelia.fun.merchant.contractpaycredential.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.contractpaycredential.model.ContractPayCredentialDataManager;
import com.welbelia.fun.merchant.contractpaycredential.model.ContractPayCredentialServerInterface;
import com.welbelia.fun.merchant.contractpaycredential.model.bean.ResultBean;
import com.welbelia.fun.merchant.contractpaycredential.view.inter.ContractPayCredentialCreatorView;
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

public class ContractPayCredentialCreatorPresenter extends BasePresenter<ContractPayCredentialCreatorView> {

    private Subscription mSubscription;
    /**
     * One instance lasts for the presenter's lifetime and is never replaced, only filled in, so a
     * later submission starts from the values left by an earlier one.
     */
    private ContractPayCredentialServerInterface.UploadContractPayCredentialArg mUploadBuzObjArg=new ContractPayCredentialServerInterface.UploadContractPayCredentialArg();

    @Override
    public void attachView(ContractPayCredentialCreatorView view) {
        super.attachView(view);
   }

    /**
     * Without an attached view this returns quietly; otherwise the editor is shown with the shared
     * argument as it currently stands.
     */
    public void updateContractPayCredentialEditor()
    {
        if (!isViewAttached()) {
            return;
        }
        getView().showContractPayCredentialEditorUI(mUploadBuzObjArg);
    }

    //上传图片图片
    public void SubmitContractPayImage() {
        if (!isViewAttached()) {
            return;
        }
        // The dialog is dismissed as the first step of both the success handler and the error
        // handler, ahead of their attachment checks.
        showLoadingDialog();

        mSubscription = getView()
                .showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ContractPayCredentialServerInterface.UploadContractPayCredentialArg>>() {
                    @Override
                    public Observable<ContractPayCredentialServerInterface.UploadContractPayCredentialArg> call(UserInterface
                                                                                  contractPayCredentialUserInterface) {
                        // Setting the user here, before either data call, means both the image
                        // step and the upload see it.
                        mUploadBuzObjArg.setUser(contractPayCredentialUserInterface);
                        return ContractPayCredentialDataManager.sContractPayCredentialDataModel
                                .getUploadArgAfterImage(mUploadBuzObjArg);
                    }
                })
                .flatMap(new Func1<ContractPayCredentialServerInterface.UploadContractPayCredentialArg, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(ContractPayCredentialServerInterface.UploadContractPayCredentialArg
                                                               contractPayCredentialutoLoadArgObj) {

                        // The upload is built from the mUploadBuzObjArg field, not from the value
                        // that the image step emitted.
                        return ContractPayCredentialDataManager.sContractPayCredentialDataModel
                                .uploadBuzObjResultObservable(mUploadBuzObjArg)
                                .Observable();
                    }
                })
                .subscribe(new Action1<ResultBean>() {
                               @Override
                               public void call(ResultBean resultBean) {
                                   dismissLoadingDialog();
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   String resultMsg = resultBean.getResultMessage();
                                   // Only a result type of 1 counts as success; 0, 2 or any other
                                   // value takes this branch. In both branches, a server message
                                   // that SysRes.isNotNAstring accepts is shown in place of the
                                   // fixed string resource.
                                   if (resultBean.getResultType() != 1) {
                                       if (SysRes.isNotNAstring(resultMsg)) {
                                           getView().showInfo(resultMsg);
                                       } else{
                                           showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
                                       }
                                       getView().showUploadEditedContractPayCredentialFailUi(mUploadBuzObjArg);
                                   }else{
                                       if (SysRes.isNotNAstring(resultMsg)) {
                                           getView().showInfo(resultMsg);
                                       } else{
                                           showInfo(com.welbelia.basic.R.string.utils_text_Submission_successfully);
                                       }
                                       getView().showUploadEditedContractPayCredentialSuccUi(mUploadBuzObjArg, resultBean);

                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                dismissLoadingDialog();

                                if (!isViewAttached()) {
                                    return;
                                }
                                // When the shared helper handles the error, handling stops here
                                // and no failure UI is shown.
                                if (ModelSourceExceptionUtils.
                                        dealCommonException(throwable, getView())) {
                                    return;
                                }
                                // A NoSuchElementException also ends handling, with nothing shown
                                // to the user beyond the dismissed dialog.
                                if (throwable instanceof NoSuchElementException) {
                                    //无数据error处理方法..
                                    return;
                                }

                                // Every remaining error shows the failure UI before any message is
                                // reported.
                                getView().showUploadEditedContractPayCredentialFailUi(mUploadBuzObjArg);

                                if (throwable instanceof ErrorCodeException) {
                                    RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                                    // Error codes that the authority helper takes care of end
                                    // here; for all others the server's state message is shown.
                                    if (CommonBadAuthorityErrorCodeViewUtils.
                                            dealErrorCodeNeedView(
                                                    getView(), requestStatus)
                                            ) {
                                        return;
                                    }
                                    requestStatus.getStateCode();
                                    String stateMsg = requestStatus.getStateMsg();

                                    showInfo(stateMsg);
                                } else {
                                    // Errors without a request status only have their stack trace
                                    // printed.
                                    throwable.printStackTrace();
                                }
                            }
                        });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // Cancelling the stored chain keeps a submission that finishes later from reaching this
        // presenter's handlers.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Returns the live shared instance, so changes made through it are what the next submission
     * uploads.
     */
    public ContractPayCredentialServerInterface.UploadContractPayCredentialArg getUploadBuzObjArg() {
        return mUploadBuzObjArg;
    }
}
