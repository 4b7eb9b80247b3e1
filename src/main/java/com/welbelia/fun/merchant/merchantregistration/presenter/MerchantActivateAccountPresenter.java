/*
 * Sends an activate-account request and routes the outcome to the view. lActivateAccount shows a
 * loading dialog and subscribes to the data model's observable with the shared arg. A success
 * reply whose result type is 1 goes to the success UI, and any other type goes to a message plus
 * the fail UI. Thrown errors pass through a fixed chain of handlers, and detachView cancels the
 * pending subscription.
 */
package com.welbelia.fun.merchant.merchantregistration.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.R;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationDataManager;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantActivateAccountView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantActivateAccountPresenter extends BasePresenter<MerchantActivateAccountView> {
    public MerchantRegistrationServerInterface.ActivateAccountArg getArg() {
        return arg;
    }

    /**
     * Built once with an empty string; getArg returns this same instance, so anything the caller
     * changes on it is what lActivateAccount sends.
     */
    private final MerchantRegistrationServerInterface.ActivateAccountArg arg = new MerchantRegistrationServerInterface.ActivateAccountArg("");

    /**
     * Holds the latest request so detachView can cancel it; each call to lActivateAccount
     * overwrites it without cancelling the previous one.
     */
    private Subscription mSubscription;

    public void lActivateAccount() {
        if (!isViewAttached()) {
            return;
        }
        // Every callback path below dismisses this dialog before doing anything else.
        showLoadingDialog();
        mSubscription =
                MerchantRegistrationDataManager.sMerchantRegistrationDataModel.ActivateAccountObservable(arg)
                        .subscribe(new Action1<ResultBean>() {
                            @Override
                            public void call(ResultBean buzObjResult) {
                                // Called before the attach check, so it runs whatever the view
                                // state.
                                dismissLoadingDialog();
                                if (!isViewAttached()) {
                                    return;
                                }
                                final String serverRespondText = buzObjResult.getResultMessage();

                                // Example: type 0 with a usable message shows that message, while
                                // type 0 with a message SysRes.isNotNAstring rejects shows the
                                // generic submission-failed text; both then open the fail UI with
                                // the same arg.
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
                                // A true return means the common handler has already dealt with
                                // the error, so nothing more is shown.
                                if (ModelSourceExceptionUtils.dealCommonException(e, getView())) {
                                    dismissLoadingDialog();
                                    return;
                                }

                                // This exception ends the request quietly, with no message.
                                if (e instanceof NoSuchElementException) {
                                    dismissLoadingDialog();
                                    return;
                                }

                                dismissLoadingDialog();
                                if (e instanceof ErrorCodeException) {
                                    RequestStatus requestStatus = ((ErrorCodeException) e).getRequestStatus();
                                    // Bad-authority codes stop here.
                                    if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                        return;
                                    }

                                    final int stateCode = requestStatus.getStateCode();

                                    final String stateMsg = requestStatus.getStateMsg();
                                    // Any other error code shows the server's state message as it
                                    // is.
                                    showInfo(stateMsg);
                                    return;
                                }

                                // Errors of any other kind get a generic toast and a printed stack
                                // trace.
                                showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                                e.printStackTrace();
                            }
                        });
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Unsubscribing after detaching stops late callbacks from reaching a view that is gone;
        // the callbacks also check isViewAttached for the same reason.
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
