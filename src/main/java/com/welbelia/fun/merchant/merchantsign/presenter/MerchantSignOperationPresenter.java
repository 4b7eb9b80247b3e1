/*
 * Sends an edited merchant sign text to the server once the view supplies a logged-in user, and
 * reports the outcome back to the view. The public editMerchantSign wraps the text in an
 * EditMerchantSignArg. The private overload shows a loading dialog, chains the view's user
 * observable into modifyBuzObjResultObservable, and routes the ResultBean or the error to the
 * view. The Subscription is kept in a field so that detachView can cancel it.
 */
package com.welbelia.fun.merchant.merchantsign.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignDataManager;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignOperationsView;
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

public class MerchantSignOperationPresenter extends BasePresenter<MerchantSignOperationsView> {

    /**
     * Holds the subscription of the latest edit request so detachView can cancel it; each call to
     * editMerchantSign overwrites it.
     */
    private Subscription mSubscription;

    /**
     * The user is not known here; it is filled into the arg later, inside the chain, from the
     * view's login observable.
     */
    public void editMerchantSign(String sign){
        editMerchantSign(new MerchantSignServerInterface.EditMerchantSignArg(sign));
    }

    private void editMerchantSign(final MerchantSignServerInterface.EditMerchantSignArg editMerchantSignArg) {
        // The chain starts from getView(), so nothing is started and no dialog is shown while no
        // view is attached.
        if (!isViewAttached()) {
            return;
        }
        showLoadingDialog();

        // The user emitted by the view is set on the same arg object that later goes to the fail
        // or success UI, so both UIs see the arg with its user filled in.
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(UserInterface ui) {
                        editMerchantSignArg.setUser(ui);
                        return MerchantSignDataManager.sMerchantSignDataModel.modifyBuzObjResultObservable(editMerchantSignArg).Observable();
                    }
                })
                .subscribe(new Action1<ResultBean>() {
                               @Override
                               public void call(ResultBean bean) {

                                   // The dialog is dismissed before the attach check, so it still
                                   // closes when the view has gone and the callback returns early.
                                   dismissLoadingDialog();

                                   if (!isViewAttached()) {
                                       return;
                                   }

                                   // A result type other than 1 is a failure. In both branches a
                                   // server message that passes SysRes.isNotNAstring is shown in
                                   // place of the generic string resource; for example, type 0
                                   // with no usable message shows Submission_Failed, then the fail
                                   // UI.
                                   String resultMessage = bean.getResultMessage();
                                   // result type 1 means success
                                   if (bean.getResultType() != 1) {
                                       if (SysRes.isNotNAstring(resultMessage)) {
                                           getView().showInfo(resultMessage);
                                       } else {
                                           showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
                                       }
                                       getView().showEditMerchantSignFailUi(editMerchantSignArg);
                                   } else {
                                       if (SysRes.isNotNAstring(resultMessage)) {
                                           getView().showInfo(resultMessage);

                                       } else {
                                           showInfo(com.welbelia.basic.R.string.utils_text_Submission_successfully);
                                       }
                                       getView().showEditMerchantSignSuccUi(
                                               editMerchantSignArg, bean);
                                   }

                                   dismissLoadingDialog();
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {

                                // Errors are checked in order: ModelSourceExceptionUtils handles
                                // common exceptions, NoSuchElementException ends quietly,
                                // ErrorCodeException shows the server state message, and anything
                                // else shows a generic failed-get-data toast.
                                dismissLoadingDialog();

                                if (!isViewAttached()) {
                                    return;
                                }

                                // A true result means the helper has already dealt with the error
                                // against the view, so nothing more is shown.
                                if (ModelSourceExceptionUtils.dealCommonException(e, getView())) {
                                    dismissLoadingDialog();
                                    return;
                                }

                                // NoSuchElementException ends the error path with no message at
                                // all.
                                if (e instanceof NoSuchElementException) {
                                    dismissLoadingDialog();
                                    return;
                                }

                                dismissLoadingDialog();

                                if (e instanceof ErrorCodeException) {
                                    RequestStatus requestStatus = ((ErrorCodeException) e).getRequestStatus();
                                    // When the authority helper returns true it has handled the
                                    // status itself, so the state message is not shown.
                                    if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                        return;
                                    }
                                    requestStatus.getStateCode();
                                    String stateMsg = requestStatus.getStateMsg();
                                    showInfo(stateMsg);
                                    return;
                                }

                                // Any other throwable gets the generic toast, and its stack trace
                                // is printed.
                                showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                                e.printStackTrace();
                            }
                        });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancelling after super.detachView stops later callbacks; those callbacks also check
        // isViewAttached in case one is already running.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
