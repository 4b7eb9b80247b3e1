/*
 * Sends an edit request for one merchant app estate, identified by its id, and reports the outcome
 * to the operations view. The public editMerchantAppEstate wraps the id in an
 * EditMerchantAppEstateArg. The private overload shows a loading dialog and waits for the view to
 * supply a logged-in user. It then puts that user on the argument and calls the shared static data
 * model held by MerchantAppEstateDataManager. The response's result type picks the success or
 * failure screen, thrown errors are sorted by type into messages, and detachView cancels a request
 * still running.
 */
package com.welbelia.fun.merchant.merchantappestate.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantappestate.model.MerchantAppEstateDataManager;
import com.welbelia.fun.merchant.merchantappestate.model.MerchantAppEstateServerInterface;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantappestate.view.inter.MerchantAppEstateOperationsView;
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

public class MerchantAppEstateOperationPresenter extends BasePresenter<MerchantAppEstateOperationsView>{

    /**
     * Holds the most recent edit request so that detachView can cancel it; each call to
     * editMerchantAppEstate overwrites it.
     */
    private Subscription mSubscription;

    public void editMerchantAppEstate(String merchantappestateId){
        editMerchantAppEstate(new MerchantAppEstateServerInterface.EditMerchantAppEstateArg(merchantappestateId));
    }
    private void editMerchantAppEstate(final MerchantAppEstateServerInterface.EditMerchantAppEstateArg
                                                editMerchantAppEstateArg){
        // With no view attached the edit is not started at all, so no dialog is shown and no user
        // is requested.
        if (!isViewAttached()) return;


        showLoadingDialog();
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(UserInterface user) {
                        editMerchantAppEstateArg.setUser(user);
                        // The edit goes through the static data model shared via
                        // MerchantAppEstateDataManager, not through a per-presenter instance.
                        return MerchantAppEstateDataManager.sMerchantAppEstateDataModel.
                                modifyBuzObjResultObservable(editMerchantAppEstateArg)
                                .Observable();
                    }
                })
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean modifyAppEstateBuzObjResultBean) {
                        // Dismissed ahead of the attachment check, so the call is made even when
                        // the view has gone by the time the result arrives.
                        dismissLoadingDialog();
                        if (!isViewAttached())return;
                        String resultMsg = modifyAppEstateBuzObjResultBean.getResultMessage();



                        // result type 1 means success
                        if (modifyAppEstateBuzObjResultBean.getResultType() == 1){

                            // A server message that passes SysRes.isNotNAstring is shown as it is;
                            // otherwise the generic submission-succeeded text is used.
                            if (SysRes.isNotNAstring(resultMsg))
                                getView().showInfo(resultMsg);
                            else showInfo(com.welbelia.basic.R.string.utils_text_Submission_successfully);


                            // The view gets both the argument that was sent and the returned
                            // ResultBean.
                            getView().showEditMerchantAppEstateSuccUi(editMerchantAppEstateArg,
                                    modifyAppEstateBuzObjResultBean);

                        }else {

                            // Any result type other than 1 counts as failure; the server message
                            // is preferred here too, with the generic submission-failed text as
                            // fallback.
                            if (SysRes.isNotNAstring(resultMsg))
                                getView().showInfo(resultMsg);
                            else showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);


                            getView().showEditMerchantAppEstateFailUi(editMerchantAppEstateArg);
                        }


                        dismissLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (!isViewAttached())return;

                        // Exceptions recognised by ModelSourceExceptionUtils are reported by that
                        // utility, and nothing more is shown here.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable,getView())){
                            dismissLoadingDialog();
                            return;
                        }
                        // NoSuchElementException ends the edit silently, with no message and
                        // neither the success nor the failure screen.
                        if (throwable instanceof NoSuchElementException){
                            dismissLoadingDialog();

                            return;
                        }
                        else if (throwable instanceof ErrorCodeException){
                            dismissLoadingDialog();

                            ErrorCodeException errorCodeException = (ErrorCodeException) throwable;
                            RequestStatus requestStatus = errorCodeException.getRequestStatus();
                            // Authority errors are handled by the view utility.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView
                                    (getView(),requestStatus)){
                                return;
                            }

                            requestStatus.getStateCode();
                            String stateMsg = requestStatus.getStateMsg();

                            // Error codes the authority utility does not take show only the
                            // server's state message; the state code picks no screen, and neither
                            // edit result UI is called.
                            showInfo(stateMsg);
                            return;
                        }

                        dismissLoadingDialog();
                        // Any other throwable gets a generic failed-to-get-data toast, and its
                        // stack trace is printed.
                        showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                        throwable.printStackTrace();
                    }
                });






    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancelling on detach keeps the stored request's callbacks from running against a view
        // that is gone.
        if (mSubscription!=null&& !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }

    }
}
