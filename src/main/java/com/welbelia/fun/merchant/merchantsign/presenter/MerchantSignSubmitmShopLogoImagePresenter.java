/*
 * Submits a merchant's shop images in three server steps. Once the view's login observable emits a
 * user, it uploads with type 1, then uploads again with type 2, and only then submits. The outcome
 * goes to the view's success or failure UI. A single argument object is shared by every step and
 * mutated along the way. It can be replaced with setSignMerchantArg before submitting and read
 * back with getUploadBuzObjArg. The running chain is kept so that a new submission or detachView
 * can cancel it.
 */
package com.welbelia.fun.merchant.merchantsign.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignDataManager;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignSubmitShopLogoImageView;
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

public class MerchantSignSubmitmShopLogoImagePresenter extends BasePresenter<MerchantSignSubmitShopLogoImageView> {
    /**
     * Holds the chain started by submitmShopLogoImageMerchantSign, so it can be cancelled when a
     * new submission starts or the view detaches.
     */
    private Subscription mSubscription;
    /**
     * 注册商家申请的必要参数
     */
    private MerchantSignServerInterface.SubmitmShopImageArg mSignMerchantArg = new MerchantSignServerInterface.SubmitmShopImageArg("");

    /**
     * The chain reads the field each time a step runs, so a replacement set before submitting is
     * used by all three steps.
     */
    public void setSignMerchantArg(MerchantSignServerInterface.SubmitmShopImageArg signMerchantArg) {
        mSignMerchantArg = signMerchantArg;
    }

    @Override
    public void attachView(MerchantSignSubmitShopLogoImageView view) {
        super.attachView(view);
    }

    public void submitmShopLogoImageMerchantSign() {
        if (!isViewAttached()) {
            return;
        }
        // Cancels any earlier run first, so two chains never change the type on the shared
        // argument at the same time.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        // Both the result handler and the error handler dismiss this dialog.
        showLoadingDialog();
        mSubscription = getView().showUserLoginUiAction()
                // 先上传类型 1 的图片，再上传类型 2 的图片，最后提交
                .flatMap(new Func1<UserInterface, Observable<MerchantSignServerInterface.SubmitmShopImageArg>>() {
                    @Override
                    public Observable<MerchantSignServerInterface.SubmitmShopImageArg> call(UserInterface user) {
                        mSignMerchantArg.setUser(user);
                        mSignMerchantArg.setType(1);
                        return MerchantSignDataManager.sMerchantSignDataModel.getUploadShopLogoImageAfterImage(mSignMerchantArg);
                    }
                })
                .flatMap(new Func1<MerchantSignServerInterface.SubmitmShopImageArg, Observable<MerchantSignServerInterface.SubmitmShopImageArg>>() {
                    @Override
                    public Observable<MerchantSignServerInterface.SubmitmShopImageArg> call(MerchantSignServerInterface.SubmitmShopImageArg arg) {
                        mSignMerchantArg.setType(2);
                        return MerchantSignDataManager.sMerchantSignDataModel.getUploadShopLogoImageAfterImage(mSignMerchantArg);
                    }
                })
                .flatMap(new Func1<MerchantSignServerInterface.SubmitmShopImageArg, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(MerchantSignServerInterface.SubmitmShopImageArg arg) {
                        return MerchantSignDataManager.sMerchantSignDataModel.SubmitmShopImageObservable(mSignMerchantArg);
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
                        // Only result type 1 counts as success. For any other type, such as 0, the
                        // server message is shown if isNotNAstring accepts it, otherwise a
                        // fallback string, followed by the failure UI.
                        if (resultBean.getResultType() != 1) {
                            if (SysRes.isNotNAstring(resultMessage)) {
                                getView().showInfo(resultMessage);
                            } else {
                                showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
                            }
                            getView().showSubmitShopLogoImageMerchantSignFailUi(mSignMerchantArg);
                        } else {
                            // On success the message is shown the same way, with a "saved"
                            // fallback string.
                            if (SysRes.isNotNAstring(resultMessage)) {
                                getView().showInfo(resultMessage);
                            } else {
                                showInfo(com.welbelia.pay.R.string.utils_text_Save_successfully);
                            }
                            getView().showSubmitShopLogoImageMerchantSignSuccUi(mSignMerchantArg, resultBean);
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
                        // This exception ends the flow quietly, with no failure UI and no message.
                        if (throwable instanceof NoSuchElementException) {
                            return;
                        }
                        // The failure UI is shown before the error-code branch, so it still
                        // appears when the authority handler below takes over.
                        getView().showSubmitShopLogoImageMerchantSignFailUi(mSignMerchantArg);
                        if (throwable instanceof ErrorCodeException) {
                            ErrorCodeException errorCodeException = (ErrorCodeException) throwable;
                            RequestStatus requestStatus = errorCodeException.getRequestStatus();
                            // Authority-related codes are handled by the shared view utility; for
                            // any other code, the server's state message is shown.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }
                            requestStatus.getStateCode();
                            String stateMsg = requestStatus.getStateMsg();
                            showInfo(stateMsg);
                        } else {
                            // Throwables that are not error-code exceptions are only logged.
                            throwable.printStackTrace();
                        }

                    }
                });
    }


    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // The callbacks also check isViewAttached, which covers results that arrive just before
        // this cancel.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Returns the live shared object; after a full run its type is 2 and its user is the logged-in
     * one.
     */
    public MerchantSignServerInterface.SubmitmShopImageArg getUploadBuzObjArg() {
        return mSignMerchantArg;
    }
}
