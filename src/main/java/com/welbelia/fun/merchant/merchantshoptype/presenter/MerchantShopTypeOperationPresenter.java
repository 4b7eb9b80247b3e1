/*
 * Presenter that submits an edit of a merchant shop type and reports the outcome to its view. The
 * public method wraps the shop type text in an edit argument. The private overload shows a loading
 * dialog, waits for a user from the view's login action, and sends the argument through the data
 * model held in a static field of MerchantShopTypeDataManager. A result type of 1 counts as
 * success. Any other result type, and any error, produces a message, while the fail UI is called
 * only for a non-1 result.
 */
package com.welbelia.fun.merchant.merchantshoptype.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantshoptype.model.MerchantShopTypeDataManager;
import com.welbelia.fun.merchant.merchantshoptype.model.MerchantShopTypeServerInterface;
import com.welbelia.fun.merchant.merchantshoptype.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantshoptype.view.inter.MerchantShopTypeOperationsView;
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

public class MerchantShopTypeOperationPresenter extends BasePresenter<MerchantShopTypeOperationsView> {

    /**
     * Holds the latest edit request; each new edit unsubscribes the previous one before replacing
     * it.
     */
    private Subscription mSubscription;

    /**
     * Only builds the argument from the shop type string; all request handling is in the private
     * overload.
     */
    public void editMerchantShopType(String shopType){
        MerchantShopTypeServerInterface.EditMerchantShopTypeArg lArg = new MerchantShopTypeServerInterface.EditMerchantShopTypeArg(shopType);
        editMerchantShopType(lArg);
    }

    /**
     * Each call cancels any earlier request and replaces mSubscription, so detachView cancels the pending request.
     */
    private void editMerchantShopType(final MerchantShopTypeServerInterface.EditMerchantShopTypeArg editMerchantShopTypeArg){
        // With no view attached nothing is sent and no dialog is shown.
        if (!isViewAttached()) return;
        if (mSubscription != null && !mSubscription.isUnsubscribed()) mSubscription.unsubscribe();
        // Shown before subscribing; every callback dismisses it before its attached check, so the
        // dialog closes even when the view has gone.
        showLoadingDialog();
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(UserInterface user) {
                        // The same argument object is later handed to the success and fail UI, so
                        // the view receives it with the user already set.
                        editMerchantShopTypeArg.setUser(user);
                        return MerchantShopTypeDataManager.sMerchantShopTypeDataModel.modifyBuzObjResultObservable(editMerchantShopTypeArg).Observable();
                    }
                })
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean bean) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) return;
                        String showMsg = bean.getResultMessage();
                        // Any result type other than 1 is a failure: the server message is shown
                        // if SysRes.isNotNAstring accepts it, otherwise a fixed failure string
                        // resource.
                        if (bean.getResultType()!=1) {
                            if (SysRes.isNotNAstring(showMsg)) {
                                getView().showInfo(showMsg);
                            } else {
                                showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
                            }
                            getView().showEditMerchantShopTypeFailUi(editMerchantShopTypeArg);
                        } else {
                            // Success follows the same message rule, with a success string
                            // resource as fallback, then passes the argument and result bean to
                            // the success UI.
                            if (SysRes.isNotNAstring(showMsg)) {
                                getView().showInfo(showMsg);
                            } else {
                                showInfo(com.welbelia.basic.R.string.utils_text_Submission_successfully);
                            }
                            getView().showEditMerchantShopTypeSuccUi(editMerchantShopTypeArg,bean);
                        }
                        dismissLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) return;
                        // Exceptions the shared helper handles stop here with no further message.
                        if (ModelSourceExceptionUtils.dealCommonException(e, getView())) {
                            dismissLoadingDialog();
                            return;
                        }
                        // NoSuchElementException only closes the dialog; no message or fail UI is
                        // shown.
                        if (e instanceof NoSuchElementException) {
                            dismissLoadingDialog();
                        } else {
                            dismissLoadingDialog();
                            if (e instanceof ErrorCodeException) {
                                // For ErrorCodeException the server state message is shown unless
                                // the authority helper has already handled the status.
                                RequestStatus requestStatus = ((ErrorCodeException) e).getRequestStatus();
                                // The shared helper handles authority errors.
                                if(CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(),requestStatus)){
                                    return;
                                }
                                requestStatus.getStateCode();
                                String msg = requestStatus.getStateMsg();
                                showInfo(msg);
                            }else{
                                // Any other throwable shows a fixed failure string resource and
                                // prints the stack trace.
                                showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancelling on detach keeps the callbacks from running against a detached view.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
