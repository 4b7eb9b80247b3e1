/*
 * Submits an edit of the merchant's sign pay-way setting and reports the outcome to an operations
 * view. The public editMerchantSignPayWay wraps a type string in an edit argument. The private
 * overload shows a loading dialog, waits for the view to supply the logged-in user, sets it on the
 * argument and sends the change through the data model held statically by
 * MerchantSignPayWayDataManager. A result type of 1 counts as success and anything else as
 * failure, and in both cases the server's message is preferred over a default text. Errors pass
 * through common handling, then authority-code handling, then a message; detachView cancels a
 * pending request.
 */
package com.welbelia.fun.merchant.merchantsignpayway.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantsignpayway.model.MerchantSignPayWayDataManager;
import com.welbelia.fun.merchant.merchantsignpayway.model.MerchantSignPayWayServerInterface;
import com.welbelia.fun.merchant.merchantsignpayway.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsignpayway.view.inter.MerchantSignPayWayOperationsView;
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

public class MerchantSignPayWayOperationPresenter extends BasePresenter<MerchantSignPayWayOperationsView> {

    /**
     * There is no busy check here, so each new edit overwrites this reference, and only the latest
     * request is cancelled on detach.
     */
    private Subscription mSubscription;

    public void editMerchantSignPayWay(String type) {
        MerchantSignPayWayServerInterface.EditMerchantSignPayWayArg editMerchantSignPayWayArg =
                new MerchantSignPayWayServerInterface.EditMerchantSignPayWayArg(type);

        editMerchantSignPayWay(editMerchantSignPayWayArg);
    }

    private void editMerchantSignPayWay(final MerchantSignPayWayServerInterface.EditMerchantSignPayWayArg editMerchantSignPayWayArg) {
        // When no view is attached, neither the dialog nor the request is started.
        if (!isViewAttached()) return;

        //region show loading
        showLoadingDialog();
        //endregion

        //region rx-1
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {

                    @Override
                    public Observable<ResultBean> call(UserInterface user) {
                        // The user is set on the argument inside flatMap, so the edit is sent only
                        // after the login action emits a user.
                        editMerchantSignPayWayArg.setUser(user);
                        // Goes through the static model on MerchantSignPayWayDataManager, not a
                        // model owned by this presenter.
                        return MerchantSignPayWayDataManager.sMerchantSignPayWayDataModel.modifyBuzObjResultObservable(editMerchantSignPayWayArg)
                                .Observable();
                    }
                })
                .subscribe(new Action1<ResultBean>() {
                               @Override
                               public void call(ResultBean resultBean) {
                                   // Dismissed before the attached check, so the dialog is closed
                                   // even when the view has gone.
                                   dismissLoadingDialog();

                                   if (!isViewAttached()) return;

                                   // region show Ui
                                   String msg = resultBean.getResultMessage();
                                   // Only result type 1 is success; for example, type 1 with a
                                   // blank message shows the default success text and then the
                                   // success UI.
                                   if (resultBean.getResultType() == 1) {
                                       // The server's message is used only when isNotNAstring
                                       // accepts it; otherwise a default text is shown instead.
                                       if (SysRes.isNotNAstring(msg)) {
                                           getView().showInfo(msg);
                                       } else {
                                           showInfo(com.welbelia.basic.R.string.utils_text_Submission_successfully);
                                       }

                                       // The submitted argument and the result are both passed on,
                                       // so the view knows which type was applied.
                                       getView().showEditMerchantSignPayWaySuccUi(editMerchantSignPayWayArg, resultBean);

                                   } else {

                                       if (SysRes.isNotNAstring(msg)) {
                                           getView().showInfo(msg);
                                       } else {
                                           showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
                                       }

                                       getView().showEditMerchantSignPayWayFailUi(editMerchantSignPayWayArg);

                                   }
                                   dismissLoadingDialog();
                                   // endregion
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                                dismissLoadingDialog();

                                if (!isViewAttached()) return;

                                if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                                    dismissLoadingDialog();
                                    return;
                                }

                                // This exception only closes the dialog and shows no message.
                                if (throwable instanceof NoSuchElementException) {
                                    dismissLoadingDialog();
                                } else {
                                    dismissLoadingDialog();
                                    if (throwable instanceof ErrorCodeException) {
                                        RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                                        // Authority codes handled here show no further message.
                                        if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(
                                                getView(), requestStatus)) {
                                            return;
                                        }

                                        requestStatus.getStateCode();
                                        String msg = requestStatus.getStateMsg();

                                        // For error codes the authority check did not handle, the
                                        // server's state message is shown as it is.
                                        showInfo(msg);
                                    } else {
                                        // Any other error shows the generic failed-to-get-data
                                        // text and prints the stack trace.
                                        showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                                        throwable.printStackTrace();
                                    }
                                }
                            }
                        }
                );
        //endregion

    }


    //region 销毁
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // Unsubscribing stops the result callbacks from running after the view is gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
    //endregion
}
