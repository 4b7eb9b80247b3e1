/*
 * Submits an edit of one merchant address for the logged-in user and reports the outcome to an
 * attached MerchantAddressOperationsView. The public method wraps the id in an
 * EditMerchantAddressArg. The private method shows a loading dialog and waits for the view's login
 * observable to emit a user. It attaches that user to the argument and then switches to the data
 * model's modify request. A result type of 1 counts as success and any other value as failure,
 * while errors pass through common handling, then authority status codes, then a generic toast.
 * The one live request is kept in mSubscription so that detachView can cancel it.
 */
package com.welbelia.fun.merchant.merchantaddress.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantaddress.model.MerchantAddressDataManager;
import com.welbelia.fun.merchant.merchantaddress.model.MerchantAddressServerInterface;
import com.welbelia.fun.merchant.merchantaddress.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantaddress.view.inter.MerchantAddressOperationsView;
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

public class MerchantAddressOperationPresenter extends BasePresenter<MerchantAddressOperationsView> {
    /**
     * Holds the latest edit request; each edit call overwrites it, and detachView unsubscribes it.
     */
    private Subscription mSubscription;

    public void editMerchantAddress(String merchantAddressId) {
        editMerchantAddress(new MerchantAddressServerInterface.EditMerchantAddressArg(merchantAddressId));
    }

    private void editMerchantAddress(final MerchantAddressServerInterface.EditMerchantAddressArg editMerchantAddressArg) {
        // With no view attached, no dialog is shown and no request is made; the call just returns.
        if (!isViewAttached()) {
            return;
        }

        showLoadingDialog();
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(final UserInterface userInterface) {
                        // The same argument object is filled with the emitted user before it is
                        // sent, so the request is only built after login yields a user.
                        editMerchantAddressArg.setUser(userInterface);
                        return MerchantAddressDataManager.sMerchantAddressDataModel
                                .modifyBuzObjResultObservable(editMerchantAddressArg)
                                .Observable();
                    }
                })
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultObj) {
                        dismissLoadingDialog();
                        // The dialog is dismissed before this check so it cannot stay on screen if
                        // the view detached while the request was pending.
                        if (!isViewAttached()) {
                            return;
                        }

                        String resultMessage = resultObj.getResultMessage();
                        // Only a result type of exactly 1 is success; any other value, such as 0
                        // or 2, takes the failure branch.
                        if (resultObj.getResultType() != 1) {
                            //失败
                            if (SysRes.isNotNAstring(resultMessage)) {
                                getView().showInfo(resultMessage);
                            } else {
                                showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
                            }
                            // The view gets back the same argument it submitted, now carrying the
                            // user.
                            getView().showEditMerchantAddressFailUi(editMerchantAddressArg);
                        } else {
                            //成功
                            if (SysRes.isNotNAstring(resultMessage)) {
                                getView().showInfo(resultMessage);
                            } else {
                                showInfo(com.welbelia.basic.R.string.utils_text_Submission_successfully);
                            }
                            getView().showEditMerchantAddressSuccUi(editMerchantAddressArg, resultObj);
                        }
                        dismissLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        //获取数据出现异常
                        if (!isViewAttached()) {
                            return;
                        }

                        //处理通用异常
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            dismissLoadingDialog();
                            return;
                        }

                        //处理返回值异常
                        if (throwable instanceof NoSuchElementException) {
                            dismissLoadingDialog();
                            return;
                        }

                        dismissLoadingDialog();
                        if (throwable instanceof ErrorCodeException) {
                            //错误的status
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                            // Authority-related status codes go to the view-aware helper first,
                            // and a true return means it already responded.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }

                            requestStatus.getStateCode();
                            // Otherwise the server's state message from the error status is shown
                            // as the toast.
                            String statusMsg = requestStatus.getStateMsg();
                            showInfo(statusMsg);
                        } else {
                            //其它原因
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
