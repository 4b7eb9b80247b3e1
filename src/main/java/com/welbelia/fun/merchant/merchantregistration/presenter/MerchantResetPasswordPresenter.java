/*
 * Sends the merchant reset-password request built from one held argument object and turns the
 * outcome into view feedback. lResetPassword shows a loading dialog, subscribes to the data
 * model's reset observable, and sends a ResultBean or a Throwable to one of two handlers; both
 * close the dialog and stop early if the view has detached meanwhile. The same argument instance
 * is exposed by getArg, sent with the request and handed to the success or failure UI, and
 * detachView cancels the latest subscription.
 */
package com.welbelia.fun.merchant.merchantregistration.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.R;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationDataManager;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantResetPasswordView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantResetPasswordPresenter extends BasePresenter<MerchantResetPasswordView> {

    /**
     * Created once per presenter and never replaced, so whatever is set on it through getArg
     * before lResetPassword is what the request carries.
     */
    private final MerchantRegistrationServerInterface.ResetPasswordArg arg = new MerchantRegistrationServerInterface.ResetPasswordArg("");

    public MerchantRegistrationServerInterface.ResetPasswordArg getArg() {
        return arg;
    }

    public MerchantResetPasswordPresenter() {
    }

    private Subscription mSubscription;

    /**
     * Does nothing when no view is attached, so no dialog or request starts without a screen to
     * report to.
     */
    public void lResetPassword() {
        if (!isViewAttached())
            return;

        showLoadingDialog();

        // Each call replaces the stored subscription, and detachView can cancel only the most
        // recent one.
        mSubscription = MerchantRegistrationDataManager.sMerchantRegistrationDataModel
                .ResetPasswordObservable(arg)
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {

                        dismissLoadingDialog();
                        // The dialog is dismissed before this check so it is closed even when the
                        // view is gone and the rest of the result is skipped.
                        if (!isViewAttached())
                            return;

                        String msg = resultBean.getResultMessage();
                        int type = resultBean.getResultType();

                        // Result type 1 is the only success code; any other value, for example 0
                        // or 3, takes the failure path.
                        if (type != 1) {

                            // A server message that SysRes.isNotNAstring accepts is shown as is;
                            // otherwise the generic submission-failed string is used.
                            if (SysRes.isNotNAstring(msg)) {
                                getView().showInfo(msg);
                            } else {
                                showInfo(R.string.utils_text_Submission_Failed);
                            }
                            getView().showEditMerchantRegistrationFailUi(arg);

                        } else {
                            // succ

                            showInfo(com.welbelia.mainland.cic_merchant.R.string.cic_strings_217);

                            getView().showEditMerchantRegistrationSuccUi(arg, resultBean);

                        }


                        dismissLoadingDialog();


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        dismissLoadingDialog();
                        if (!isViewAttached())
                            return;


                        // Order matters here: the shared handler gets the first chance, then a
                        // NoSuchElementException ends quietly with no message, and only the
                        // remaining errors reach the handling below.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {

                            dismissLoadingDialog();
                            return;

                        } else if (throwable instanceof NoSuchElementException) {

                            dismissLoadingDialog();
                            return;

                        } else {

                            dismissLoadingDialog();

                            RequestStatus requestStatus = null;
                            if (throwable instanceof ErrorCodeException) {
                                requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                                // For an ErrorCodeException the authority helper may take over the
                                // view itself, in which case the server's state message is not
                                // shown.
                                if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus))
                                    return;
                                String msg = requestStatus.getStateMsg();
                                showInfo(msg);

                            } else {
                                // Anything other than an ErrorCodeException gets the generic
                                // failed-to-get-data text and has its stack trace printed.
                                showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                                throwable.printStackTrace();
                            }

                        }

                    }
                });

    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancelling after the base detach stops later callbacks from reaching a view that is no
        // longer attached.
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
    }

}
