/*
 * Submits a merchant's category change through a shared static data model and reports the outcome
 * to the operations view. The public overload builds the edit argument from three ids. The private
 * one shows a loading dialog, waits for the view's login observable to emit a user, sets it on the
 * argument and sends the edit. The result type in the returned bean decides success or failure,
 * with the server message shown when accepted and default text otherwise. Exceptions go through
 * shared handlers. There is no in-flight guard, so each call starts a new request and overwrites
 * mSubscription.
 */
package com.welbelia.fun.merchant.merchanttype.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchanttype.model.MerchantTypeDataManager;
import com.welbelia.fun.merchant.merchanttype.model.MerchantTypeServerInterface;
import com.welbelia.fun.merchant.merchanttype.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeOperationsView;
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

/**
 * data operations presenter
 *
 */

public class MerchantTypeOperationPresenter extends BasePresenter<MerchantTypeOperationsView> {

    /**
     * Most recent edit request; detachView cancels it if still active.
     */
    private Subscription mSubscription;

    /**
     * Mapping: category id goes to the merchant type id, merchant id to the key id, and shop id to
     * the merchant contract id.
     */
    public void editMerchantType(String merchantId, String merchantShopId, String MerchantCategoryId) {
        final MerchantTypeServerInterface.EditMerchantTypeArg editMerchantTypeArg = new MerchantTypeServerInterface.EditMerchantTypeArg();
        editMerchantTypeArg.setmMerchantTypeId(MerchantCategoryId);
        editMerchantTypeArg.setKeyId(merchantId);
        editMerchantTypeArg.setmMerchantContractId(merchantShopId);
        editMerchantType(editMerchantTypeArg);
    }

    /**
     * Nothing is sent and no dialog appears when no view is attached.
     */
    private void editMerchantType(final MerchantTypeServerInterface.EditMerchantTypeArg editMerchantTypeArg) {

        if(!isViewAttached()) {
            return;
        }

        showLoadingDialog();

        // The request is built inside flatMap so it carries the user emitted by the login
        // observable.
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(UserInterface userInterface) {

                        editMerchantTypeArg.setUser(userInterface);

                        // Uses the static model held by MerchantTypeDataManager, not an instance
                        // owned by this presenter.
                        return MerchantTypeDataManager.sMerchantTypeDataModel.modifyBuzObjResultObservable(editMerchantTypeArg).Observable();
                    }
                })
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean mResultBean) {

                        // Dismissed before the attach check, so the dialog closes even when the
                        // view has gone.
                        dismissLoadingDialog();

                        if(!isViewAttached()) {
                            return;
                        }

                        String message = mResultBean.getResultMessage();

                        // result type 1 means success
                        if(mResultBean.getResultType() == 1) {
                            // The server message is shown when SysRes.isNotNAstring accepts it;
                            // otherwise a default success string resource is used.
                            if(SysRes.isNotNAstring(message)) {
                                getView().showInfo(message);
                            } else {
                                showInfo(com.welbelia.basic.R.string.utils_text_Submission_successfully);
                            }

                            // Both the submitted argument and the result bean are passed back to
                            // the view.
                            getView().showEditMerchantTypeSuccUi(editMerchantTypeArg, mResultBean);
                        } else {
                            if(SysRes.isNotNAstring(message)) {
                                getView().showInfo(message);
                            } else {
                                showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
                            }
                            // The failure callback receives only the submitted argument.
                            getView().showEditMerchantTypeFailUi(editMerchantTypeArg);
                        }
                        dismissLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            dismissLoadingDialog();

                            if(!isViewAttached()) {
                                return;
                            }

                            if(ModelSourceExceptionUtils.dealCommonException(e, getView())) {
                                dismissLoadingDialog();
                                return;
                            }

                            // Closes the dialog and ends with no message.
                            if(e instanceof NoSuchElementException) {
                                dismissLoadingDialog();

                            } else if(e instanceof ErrorCodeException) {
                                dismissLoadingDialog();

                                ErrorCodeException ex = (ErrorCodeException) e;
                                RequestStatus requestStatus = ex.getRequestStatus();

                                if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                    return;
                                }

                                int errorCode = requestStatus.getStateCode();
                                String errorMessage = requestStatus.getStateMsg();

                                // Every code the authority utility does not handle shows the
                                // server's state message.
                                switch (errorCode) {

                                    default:
                                        showInfo(errorMessage);
                                        break;
                                }

                            } else {
                                // Other throwables show a generic failure string resource and
                                // print the stack trace.
                                dismissLoadingDialog();
                                showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                                e.printStackTrace();
                            }
                        }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Cancels a pending edit so its callbacks do not run after detaching.
        super.detachView(retainInstance);
        if(mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

}
