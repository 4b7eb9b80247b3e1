/*
 * Uploads an edited merchant registration built around a file id and reports the result to the
 * view. uploadEditedMerchantRegistration shows a loading dialog and picks one of two pipelines. It
 * uploads directly, or, for a staff registration, first takes a user from the view's login UI,
 * stores it on the arg and then uploads. The arg object is kept for the presenter's lifetime and
 * shared with the view through getUploadBuzObjArg and every result callback.
 */
package com.welbelia.fun.merchant.merchantregistration.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationDataManager;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationCreatorView;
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

public class MerchantRegistrationCreatorPresenter extends BasePresenter<MerchantRegistrationCreatorView> {
    private MerchantRegistrationServerInterface.UploadMerchantRegistrationArg mUploadBuzObjArg;
    private Subscription mSubscription;

    public MerchantRegistrationCreatorPresenter(String fileId) {
        // The file id is fixed at construction; one arg instance is reused by every upload this
        // presenter makes.
        mUploadBuzObjArg = new MerchantRegistrationServerInterface.UploadMerchantRegistrationArg(fileId);
    }

    /**
     * Keeps whichever pipeline the last call chose; it is rebuilt on each call.
     */
    private   Observable<ResultBean> observable;
    @Override
    public void attachView(MerchantRegistrationCreatorView view) {
        super.attachView(view);
    }

    public void uploadEditedMerchantRegistration() {
        if (!isViewAttached()) {
            return;
        }

        showLoadingDialog();

        // This direct upload is the default pipeline; the staff branch below replaces it, and the
        // replaced one is never subscribed here.
        observable = MerchantRegistrationDataManager.sMerchantRegistrationDataModel
                .uploadBuzObjResultObservable(mUploadBuzObjArg).Observable();
        if (mUploadBuzObjArg.getStaffMerchantRegistration()) {
            // flatMap runs one upload for each user the login UI emits, setting that user on the
            // shared arg first, so the request always carries the most recent login.
            observable = getView().showUserLoginUiAction()
                    .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
                        @Override
                        public Observable<ResultBean> call(UserInterface user) {
                            mUploadBuzObjArg.setUser(user);
                            return MerchantRegistrationDataManager.sMerchantRegistrationDataModel
                                    .uploadBuzObjResultObservable(mUploadBuzObjArg).Observable();
                        }
                    });
        }

        // Unlike the error handler, the success handler ends without any extra dismiss; its single
        // dismiss comes first.
        mSubscription = observable.subscribe(new Action1<ResultBean>() {
                            @Override
                            public void call(ResultBean buzObjResult) {
                                dismissLoadingDialog();
                                if (!isViewAttached()) {
                                    return;
                                }
                                final String serverRespondText = buzObjResult.getResultMessage();

                                // Result type 1 means success; any other value shows the server
                                // message, or the submission-failed text when that message is NA,
                                // and then the fail UI.
                                if (buzObjResult.getResultType() != 1) {
                                    //Fail
                                    if(SysRes.isNotNAstring(serverRespondText)) {
                                        getView().showInfo(serverRespondText);
                                    } else {
                                        showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
                                    }
                                    getView().showUploadEditedMerchantRegistrationFailUi(mUploadBuzObjArg);
                                } else {
                                    getView().showUploadEditedMerchantRegistrationSuccUi(mUploadBuzObjArg, buzObjResult);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                dismissLoadingDialog();
                                if (!isViewAttached()) {
                                    return;
                                }
                                // A true return means the common handler has already dealt with
                                // the error, so the fail UI is not shown.
                                if (ModelSourceExceptionUtils.dealCommonException(e, getView())) {
                                    return;
                                }

                                if (e instanceof NoSuchElementException) {
                                    // This exception returns with only the dialog dismissed.
                                    return;
                                }

                                // Shown before the error-code checks, so bad-authority codes also
                                // leave the view in its fail state.
                                getView().showUploadEditedMerchantRegistrationFailUi(mUploadBuzObjArg);

                                if (e instanceof ErrorCodeException) {
                                    RequestStatus requestStatus = ((ErrorCodeException) e).getRequestStatus();
                                    if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                        return;
                                    }

                                    final int stateCode = requestStatus.getStateCode();

                                    final String stateMsg = requestStatus.getStateMsg();
                                    // Code 2002 shows a fixed message in place of the server's;
                                    // any other code shows the server's state message.
                                    if (stateCode == 2002) {
                                        showInfo("該賬戶不存在");
                                    } else {
                                        showInfo(stateMsg);
                                    }
                                    return;
                                }

                                // Errors of other kinds only print the stack trace, after the fail
                                // UI above; no message is shown.
                                e.printStackTrace();
                            }
                        });
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Cancels the pending upload so no callback reaches a detached view.
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Returns the live arg, not a copy, so changes made through it affect the next upload.
     */
    public MerchantRegistrationServerInterface.UploadMerchantRegistrationArg getUploadBuzObjArg() {
        return mUploadBuzObjArg;
    }
}
