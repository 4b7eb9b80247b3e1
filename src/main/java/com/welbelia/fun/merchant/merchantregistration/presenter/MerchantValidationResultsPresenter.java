/*
 * Requests the merchant's validation results with one held argument and passes the outcome to the
 * view. lValidationResults shows a loading dialog and subscribes to the data model's validation
 * observable; a ResultBean goes to the success or failure UI, and a Throwable goes through the
 * same error chain as the other registration presenters. Unlike the reset and update flows,
 * success shows no info message and hands the result straight to the view.
 */
package com.welbelia.fun.merchant.merchantregistration.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.R;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationDataManager;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantValitionResultsView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantValidationResultsPresenter extends BasePresenter<MerchantValitionResultsView> {

    /**
     * One instance for the presenter's life; values set through getArg before lValidationResults
     * are what the request sends.
     */
    private final MerchantRegistrationServerInterface.ValidationResultsArg arg = new MerchantRegistrationServerInterface.ValidationResultsArg("");

    public MerchantRegistrationServerInterface.ValidationResultsArg getArg() {
        return arg;
    }

    public MerchantValidationResultsPresenter() {
    }

    private Subscription mSubscription;

    public void lValidationResults() {
        if (!isViewAttached())
            return;

        showLoadingDialog();

        // Storing the subscription lets detachView cancel it; a second call overwrites the
        // reference to the first.
        mSubscription = MerchantRegistrationDataManager.sMerchantRegistrationDataModel
                .ValidationResultsObservable(arg)
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {

                        dismissLoadingDialog();
                        // The loading dialog is closed before the attachment check so it is closed
                        // even when the rest of the handling is skipped.
                        if (!isViewAttached())
                            return;

                        String msg = resultBean.getResultMessage();
                        int type = resultBean.getResultType();

                        // Only type 1 is success; for example a type of 2 with a message that
                        // SysRes.isNotNAstring rejects shows the generic submission-failed string
                        // and then the fail UI.
                        if (type != 1) {

                            if (SysRes.isNotNAstring(msg)) {
                                getView().showInfo(msg);
                            } else {
                                showInfo(R.string.utils_text_Submission_Failed);
                            }
                            getView().showEditMerchantRegistrationFailUi(arg);

                        }else{
                            // The whole ResultBean goes to the view together with the argument.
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


                        // Errors are tried in order: the shared handler, then a silent stop for
                        // NoSuchElementException, then the error-code or generic message below.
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
                                // If the authority helper handles the status, the state message is
                                // not shown.
                                if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus))
                                    return;
                                String msg = requestStatus.getStateMsg();
                                showInfo(msg);

                            } else {
                                // Any non-ErrorCodeException failure shows the generic
                                // failed-to-get-data text and prints its stack trace.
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
        // Runs after the base detach so no result callback fires for a view that has gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
    }

}
