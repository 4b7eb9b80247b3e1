/*
 * Submits an edit for one merchant service plan, identified by its id, and reports the outcome to
 * the view. The request waits for the view's login observable, attaches the user to the edit
 * argument, and goes through the shared static data model in MerchantServicePlanDataManager. A
 * loading dialog covers the request. The result type decides success or failure, and errors pass
 * through shared, authority and server-message handling in turn.
 */
package com.welbelia.fun.merchant.merchantserviceplan.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantserviceplan.model.MerchantServicePlanDataManager;
import com.welbelia.fun.merchant.merchantserviceplan.model.MerchantServicePlanServerInterface;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantserviceplan.view.inter.MerchantServicePlanOperationsView;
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

public class MerchantServicePlanOperationPresenter extends BasePresenter<MerchantServicePlanOperationsView> {

    /**
     * Public entry point: wraps the id in a new argument object, so each call sends its own
     * request.
     */
    public void editMerchantServicePlan(String servicePlanId) {
        editMerchantServicePlan(new MerchantServicePlanServerInterface.EditMerchantServicePlanArg(servicePlanId));
    }

    private Subscription mSubscription;

    /**
     * modify merchantServicePlan
     */
    private void editMerchantServicePlan(final MerchantServicePlanServerInterface.EditMerchantServicePlanArg editMerchantServicePlanArg) {
        if (!isViewAttached()) { // if your presenter is held in retained configuration the view will be detached, so you need to check to ensure the view is still attached
            return;
        }
        showLoadingDialog();
        mSubscription = getView()
                .showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(final UserInterface user) {
                        editMerchantServicePlanArg.setUser(user);
                        return MerchantServicePlanDataManager.sMerchantServicePlanDataModel.modifyBuzObjResultObservable(editMerchantServicePlanArg).Observable();
                    }
                })
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(final ResultBean result) {
                        // The dialog is dismissed before the attached check so it is closed even
                        // when the view has gone.
                        dismissLoadingDialog();
                        if (!isViewAttached()) { // if your presenter is held in retained configuration the view will be detached, so you need to check to ensure the view is still attached
                            return;
                        }
                        String resultMessage = result.getResultMessage();
                        // Only result type 1 counts as success. On both branches the server's
                        // message is shown when SysRes.isNotNAstring accepts it; otherwise a
                        // default submission text is shown.
                        if (result.getResultType() != 1) { // operation failed
                            if (SysRes.isNotNAstring(resultMessage)) {
                                getView().showInfo(resultMessage);
                            } else {
                                showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
                            }
                            // The failure callback receives the argument that was sent; the
                            // success callback also receives the result.
                            getView().showEditMerchantServicePlanFailUi(editMerchantServicePlanArg);
                        } else { // operation succ
                            if (SysRes.isNotNAstring(resultMessage)) {
                                getView().showInfo(resultMessage);
                            } else {
                                showInfo(com.welbelia.basic.R.string.utils_text_Submission_successfully);
                            }
                            getView().showEditMerchantServicePlanSuccUi(editMerchantServicePlanArg, result);
                        }
                        dismissLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) { // if your presenter is held in retained configuration the view will be detached, so you need to check to ensure the view is still attached
                            return;
                        }
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) { // common exception was dealt
                            dismissLoadingDialog();
                            return;
                        }
                        // NoSuchElementException only closes the dialog, with no message.
                        if (throwable instanceof NoSuchElementException) {
                            dismissLoadingDialog();
                        } else {
                            dismissLoadingDialog();
                            if (throwable instanceof ErrorCodeException) {
                                RequestStatus rs = ((ErrorCodeException) throwable).getRequestStatus();
                                // Authority error codes are left to the view utility; otherwise
                                // the server's message is shown.
                                if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), rs)) {
                                    return;
                                }
                                // 获取服务端返回的错误码及错误信息
                                rs.getStateCode();
                                String msg = rs.getStateMsg();
                                showInfo(msg);
                            } else {
                                // Errors of any other type show a generic failed-to-get-data
                                // message and print the stack trace.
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
        // Cancelling keeps the subscriber callbacks from running against a detached view.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
