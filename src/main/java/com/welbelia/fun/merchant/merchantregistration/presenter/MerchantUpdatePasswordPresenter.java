/*
 * Changes a merchant's password in two chained steps: the view first supplies the logged-in user
 * through showUserLoginUiAction, then the edit-password request runs with that user written into
 * the held argument. Both steps run under one subscription, so a failure in either reaches the
 * same error handler, which follows the same order as the other registration presenters. The
 * result closes the loading dialog and reports to the view with the same argument instance, and
 * detachView cancels the latest subscription.
 */
package com.welbelia.fun.merchant.merchantregistration.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationDataManager;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantUpdatePasswordView;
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

public class MerchantUpdatePasswordPresenter extends BasePresenter<MerchantUpdatePasswordView> {

    /**
     * Kept for the presenter's life; fields set through getArg before updatePassword, plus the
     * user set inside flatMap, make up the request.
     */
    private final MerchantRegistrationServerInterface.EditPasswordArg arg = new MerchantRegistrationServerInterface.EditPasswordArg("");

    public MerchantRegistrationServerInterface.EditPasswordArg getArg() {
        return arg;
    }

    public MerchantUpdatePasswordPresenter() {
    }

    private Subscription mSubscription;

    /**
     * Returns at once without a view, since the first step itself asks the view for the login
     * observable.
     */
    public void updatePassword() {
        if (!isViewAttached())
            return;

        showLoadingDialog();

        // The edit request is issued only after the view's login observable emits a user, once for
        // each user it emits.
        mSubscription = getView()
                .showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(UserInterface userInterface) {

                        // The user is written into the shared argument just before the request, so
                        // the success and failure UI later receive the argument with that user
                        // set.
                        arg.setUser(userInterface);


                        return MerchantRegistrationDataManager.sMerchantRegistrationDataModel
                                .EditPasswordObservable(arg)
                                .Observable();
                    }
                })
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {

                        dismissLoadingDialog();
                        // Dismissal comes before the attachment check so the dialog closes even if
                        // the result arrives after the view has left.
                        if (!isViewAttached())
                            return;

                        String msg = resultBean.getResultMessage();
                        int type = resultBean.getResultType();


                        // Type 1 is success; 3 and every other value share the failure branch, so
                        // for example type 2 with an empty-looking message shows the generic
                        // submission-failed string and then the fail UI.
                        switch (type) {

                            case 1://succ
                                showInfo(com.welbelia.mainland.cic_merchant.R.string.cic_strings_218);

                                getView().showEditMerchantRegistrationSuccUi(arg, resultBean);
                                break;

                            case 3:
                            default:

                                if (SysRes.isNotNAstring(msg)) {
                                    getView().showInfo(msg);
                                } else {
                                    showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
                                }
                                getView().showEditMerchantRegistrationFailUi(arg);
                                break;

                        }

                        dismissLoadingDialog();


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        dismissLoadingDialog();
                        if (!isViewAttached())
                            return;


                        // The shared common-exception handler runs first; a NoSuchElementException
                        // then ends quietly, and only other errors reach the error-code handling
                        // below.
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
                                // When the authority helper deals with the error code itself, the
                                // server's state message is skipped.
                                if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus))
                                    return;
                                String msg = requestStatus.getStateMsg();
                                showInfo(msg);

                            } else {
                                // Errors that carry no request status fall back to a generic
                                // failed-to-get-data message plus a printed stack trace.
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
        // Cancelling here also stops a pending login step, because both steps run under this one
        // subscription.
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
    }

}
