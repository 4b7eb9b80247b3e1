/*
 * Sends a lost-login-password request and reports the result to the view. lLostLoginPassword shows
 * a loading dialog, then subscribes to the data model's observable with the shared arg. A reply of
 * result type 1 opens the success UI; any other type shows the server's message or a generic one,
 * then the fail UI. Errors run through common handling, a silent stop on NoSuchElementException,
 * and then error-code or generic messages.
 */
package com.welbelia.fun.merchant.merchantregistration.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.R;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationDataManager;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantLostPasswordView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantLostPasswordPresenter extends BasePresenter<MerchantLostPasswordView> {
    public MerchantRegistrationServerInterface.LostLoginPasswordArg getArg() {
        return arg;
    }

    /**
     * Created once with an empty string; getArg hands out this very instance, and
     * lLostLoginPassword submits it with whatever the caller has set.
     */
    private final MerchantRegistrationServerInterface.LostLoginPasswordArg arg = new MerchantRegistrationServerInterface.LostLoginPasswordArg("");

    /**
     * Replaced on each call without cancelling the old one; only the last request is cancelled on
     * detach.
     */
    private Subscription mSubscription;

    public void lLostLoginPassword() {
        if (!isViewAttached()) {
            return;
        }
        showLoadingDialog();
        mSubscription =
                MerchantRegistrationDataManager.sMerchantRegistrationDataModel.LostLoginPasswordObservable(arg)
                        .subscribe(new Action1<ResultBean>() {
                            @Override
                            public void call(ResultBean buzObjResult) {
                                // Runs before the attach check, so it is reached for every reply.
                                dismissLoadingDialog();
                                if (!isViewAttached()) {
                                    return;
                                }
                                final String serverRespondText = buzObjResult.getResultMessage();

                                // Example: result type 2 with an empty or NA message shows the
                                // generic submission-failed string, then the fail UI; result type
                                // 1 goes straight to the success UI with both the arg and the
                                // reply.
                                if (buzObjResult.getResultType() != 1) {
                                    //Fail
                                    if(SysRes.isNotNAstring(serverRespondText)) {
                                        getView().showInfo(serverRespondText);
                                    } else {
                                        showInfo(R.string.utils_text_Submission_Failed);
                                    }
                                    getView().showEditMerchantRegistrationFailUi(arg);
                                } else {
                                    getView().showEditMerchantRegistrationSuccUi(arg, buzObjResult);
                                }
                                dismissLoadingDialog();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                dismissLoadingDialog();
                                if (!isViewAttached()) {
                                    return;
                                }
                                // The shared handler returns true once it has dealt with the error
                                // itself.
                                if (ModelSourceExceptionUtils.dealCommonException(e, getView())) {
                                    dismissLoadingDialog();
                                    return;
                                }

                                // No message is shown for this exception; only the dialog is
                                // closed.
                                if (e instanceof NoSuchElementException) {
                                    dismissLoadingDialog();
                                    return;
                                }

                                dismissLoadingDialog();
                                if (e instanceof ErrorCodeException) {
                                    RequestStatus requestStatus = ((ErrorCodeException) e).getRequestStatus();
                                    // Bad-authority codes are fully handled here.
                                    if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                        return;
                                    }

                                    final int stateCode = requestStatus.getStateCode();

                                    final String stateMsg = requestStatus.getStateMsg();
                                    // Other error codes show the server's state message text.
                                    showInfo(stateMsg);
                                    return;
                                }

                                // Unrecognized errors fall back to a generic toast and print the
                                // stack trace.
                                showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                                e.printStackTrace();
                            }
                        });
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Cancelling here keeps callbacks from arriving after detach.
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
