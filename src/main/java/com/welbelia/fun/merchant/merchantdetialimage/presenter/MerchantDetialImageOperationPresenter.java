/*
 * Submits an edit for a single merchant detail image. The id is wrapped in an edit argument, the
 * view supplies a logged-in user, and the shared static data model in
 * MerchantDetialImageDataManager performs the modify request. A loading dialog is shown before the
 * request and dismissed in both the result callback and the error callback. A result with
 * resultType 1 counts as success and any other value as failure; either way the server message is
 * shown when present, otherwise a default submission string. Errors go to the common exception
 * utility, then to the authority-code utility, then show the server message or a generic toast,
 * and detachView cancels a pending request.
 */
package com.welbelia.fun.merchant.merchantdetialimage.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageDataManager;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface;
import com.welbelia.fun.merchant.merchantdetialimage.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantdetialimage.view.inter.MerchantDetialImageOperationsView;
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

public class MerchantDetialImageOperationPresenter
        extends BasePresenter<MerchantDetialImageOperationsView> {

    //    rx
    private Subscription mSubscription;

    public MerchantDetialImageOperationPresenter() {
    }

    //    编辑MerchantDetialImage
    public void editMerchantDetialImage(String merchantDetialImageId) {
        // Each call builds a fresh argument from the id; the private overload does all the work.
        editMerchantDetialImage(new MerchantDetialImageServerInterface.EditMerchantDetialImageArg(merchantDetialImageId));
    }

    /**
     * Returns without showing the dialog when no view is attached.
     */
    private void editMerchantDetialImage(final MerchantDetialImageServerInterface.EditMerchantDetialImageArg arg) {
        if (!isViewAttached()) {
            return;
        }

        showLoadingDialog();

        // The request waits for the view's login observable to emit a user, sets it on the
        // argument, and then switches to the modify observable.
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(UserInterface user) {
                        arg.setUser(user);

                        return MerchantDetialImageDataManager.sMerchantDetialImageDataModel
                                .modifyBuzObjResultObservable(arg)
                                .Observable();
                    }
                })
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                        // Dismissed before the attach check, so it runs even when the view has
                        // already gone.
                        dismissLoadingDialog();

                        if (!isViewAttached()) {
                            return;
                        }

                        String msg = resultBean.getResultMessage();
                        // Only resultType 1 is success; for example, 0 or 2 leads to the fail UI,
                        // which receives the original argument.
                        if (resultBean.getResultType() != 1) {
                            // The server message is shown as is when SysRes.isNotNAstring accepts
                            // it; otherwise a default failure string is shown.
                            if (SysRes.isNotNAstring(msg)) {
                                getView().showInfo(msg);
                            } else {
                                showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
                            }

                            getView()
                                    .showEditMerchantDetialImageFailUi(arg);
                        } else {
                            if (SysRes.isNotNAstring(msg)) {
                                getView().showInfo(msg);
                            } else {
                                showInfo(com.welbelia.basic.R.string.utils_text_Submission_successfully);
                            }
                            // The success UI receives both the submitted argument and the server
                            // result.
                            getView()
                                    .showEditMerchantDetialImageSuccUi(arg, resultBean);
                        }

                        dismissLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }

//                        通用异常
                        boolean isCommon = ModelSourceExceptionUtils
                                .dealCommonException(throwable, getView());
                        // Exceptions handled by the common utility need no message from this
                        // presenter.
                        if (isCommon) {
                            dismissLoadingDialog();

                            return;
                        }

                        // Ends silently, with the dialog closed and no message to the user.
                        if (throwable instanceof NoSuchElementException) {
                            dismissLoadingDialog();
                            return;
                        }

                        dismissLoadingDialog();

//				        错误码例外情况
                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((
                                    ErrorCodeException) throwable).getRequestStatus();

                            // Authority codes handled by the utility stop here.
                            boolean isNeedViewBad = CommonBadAuthorityErrorCodeViewUtils
                                    .dealErrorCodeNeedView(getView(), requestStatus);
                            if (isNeedViewBad) {
                                return;
                            }

                            requestStatus.getStateCode();
                            String stateMsg = requestStatus.getStateMsg();
                            showInfo(stateMsg);

                            return;
                        }

                        // Fallback for any other throwable: a generic toast and the stack trace.
                        showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // Cancelling the pending edit keeps its callbacks from reaching a detached view.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
