/*
 * Submits a merchant shop sign-up in one server call. When the view's login observable emits a
 * user, that user is set on the shared argument, the argument is sent, and the result is routed to
 * the view's success or failure UI. The constructor writes the self-sign flag into the default
 * argument object. setSignMerchantArg swaps in a whole new object, which then supplies that flag
 * itself. The running chain is stored so that detachView can cancel it.
 */
package com.welbelia.fun.merchant.merchantsign.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignDataManager;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignSubmitShopView;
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

public class MerchantSignSubmitmShopPresenter extends BasePresenter<MerchantSignSubmitShopView> {
    /**
     * Set by each call to submitmShopMerchantSign and cancelled in detachView.
     */
    private Subscription mSubscription;
    /**
     * 注册商家申请的必要参数
     */
    private MerchantSignServerInterface.SubmitmShopArg mSignMerchantArg = new MerchantSignServerInterface.SubmitmShopArg();

    /**
     * Replaces the whole object, so the self-sign flag passed to the constructor no longer
     * applies; the new object's own flag is sent instead.
     */
    public void setSignMerchantArg(MerchantSignServerInterface.SubmitmShopArg signMerchantArg) {
        mSignMerchantArg = signMerchantArg;
    }

    public MerchantSignSubmitmShopPresenter(boolean selfSign) {
        mSignMerchantArg.setSelfSign(selfSign);
    }

    @Override
    public void attachView(MerchantSignSubmitShopView view) {
        super.attachView(view);
    }

    /**
     * Does nothing while no view is attached, so no loading dialog is shown and no request is
     * made.
     */
    public void submitmShopMerchantSign() {
        if (!isViewAttached()) {
            return;
        }
        showLoadingDialog();
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(UserInterface user) {
                        // The user is attached to the shared argument just before the single
                        // submit call, so the view callbacks see the same object with the user
                        // set.
                        mSignMerchantArg.setUser(user);
                        return MerchantSignDataManager.sMerchantSignDataModel.SubmitShopObservable(mSignMerchantArg);
                    }
                })
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        String resultMessage = resultBean.getResultMessage();
                        // Only result type 1 counts as success. Any other type shows the server
                        // message, or a fallback string when isNotNAstring rejects it, and then
                        // the failure UI.
                        if (resultBean.getResultType() != 1) {
                            if (SysRes.isNotNAstring(resultMessage)) {
                                getView().showInfo(resultMessage);
                            } else {
                                showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
                            }
                            getView().showSubmitShopMerchantSignFailUi(mSignMerchantArg);
                        } else {
                            // Unlike the failure path, success shows no message here; the view
                            // gets both the argument and the server result.
                            getView().showSubmitShopMerchantSignSuccUi(mSignMerchantArg, resultBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        //处理通用的错误
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            return;
                        }
                        // This exception ends the flow without the failure UI or any message.
                        if (throwable instanceof NoSuchElementException) {
                            return;
                        }
                        // Shown before the error-code branch, so the failure UI appears even when
                        // the authority handler returns early.
                        getView().showSubmitShopMerchantSignFailUi(mSignMerchantArg);
                        if (throwable instanceof ErrorCodeException) {
                            ErrorCodeException errorCodeException = (ErrorCodeException) throwable;
                            RequestStatus requestStatus = errorCodeException.getRequestStatus();
                            // Authority-related codes are handled by the shared view utility; for
                            // other codes, the server's state message is shown.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }
                            requestStatus.getStateCode();
                            String stateMsg = requestStatus.getStateMsg();
                            showInfo(stateMsg);
                        } else {
                            // Any other throwable is only logged.
                            throwable.printStackTrace();
                        }

                    }
                });
    }


    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancels the stored chain; the isViewAttached checks in the callbacks guard results that
        // arrive just before this.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Returns the live shared object, including the user set by the last submission.
     */
    public MerchantSignServerInterface.SubmitmShopArg getUploadBuzObjArg() {
        return mSignMerchantArg;
    }
}
