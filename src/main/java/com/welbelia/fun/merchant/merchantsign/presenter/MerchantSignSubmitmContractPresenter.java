/*
 * Submits a merchant contract service plan after the view supplies the logged-in user, and reports
 * success or failure to the view. One SubmitmContractServicePlanArg field is shared: the
 * constructor sets selfSign, setSignMerchantArg may replace it, the chain sets the user on it, and
 * both result UIs receive it. submitmContractMerchantSign cancels any pending submission before
 * starting a new one, so only the latest request reports to the view. detachView cancels the
 * stored subscription.
 */
package com.welbelia.fun.merchant.merchantsign.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignDataManager;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignSubmitmContractView;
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

public class MerchantSignSubmitmContractPresenter extends BasePresenter<MerchantSignSubmitmContractView> {

    private Subscription mSubscription;
    /**
     * Shared arg that is mutated by the chain and passed to the view's result UIs.
     */
    private MerchantSignServerInterface.SubmitmContractServicePlanArg mSignMerchantArg= new MerchantSignServerInterface.SubmitmContractServicePlanArg();

    public void setSignMerchantArg(MerchantSignServerInterface.SubmitmContractServicePlanArg mSignMerchantArg) {
        // Replacing the arg drops the selfSign value set by the constructor, unless the new arg
        // carries its own.
        this.mSignMerchantArg = mSignMerchantArg;
    }

    public MerchantSignSubmitmContractPresenter(boolean selfSign){
        mSignMerchantArg.setSelfSign(selfSign);
    }

    @Override
    public void attachView(MerchantSignSubmitmContractView activity) {
        // Only delegates to the base presenter.
        super.attachView(activity);
    }

    public void submitmContractMerchantSign() {
        if (!isViewAttached()) {
            return;
        }
        // A still-running earlier submission is cancelled, so repeated calls never leave two
        // requests reporting into the view.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        showLoadingDialog();
        // The emitted user is set on the shared arg before the submission observable is built from
        // it.
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(UserInterface uploadLotsObjArg) {
                        mSignMerchantArg.setUser(uploadLotsObjArg);
                        return MerchantSignDataManager.sMerchantSignDataModel.SubmitmContractServicePlanObservable(mSignMerchantArg);

                    }
                })
                .subscribe(new Action1<ResultBean>() {
                               @Override
                               public void call(ResultBean bean) {

                                   // The dialog is dismissed before the attach check, so it closes
                                   // even when the callback returns early.
                                   dismissLoadingDialog();

                                   if (!isViewAttached()) {
                                       return;
                                   }

                                   // A result type other than 1 is a failure; a message passing
                                   // SysRes.isNotNAstring is preferred to the generic
                                   // Submission_Failed or Submission_successfully text.
                                   String resultMessage = bean.getResultMessage();
                                   // result type 1 means success
                                   if (bean.getResultType() != 1) {
                                       if (SysRes.isNotNAstring(resultMessage)) {
                                           getView().showInfo(resultMessage);

                                       } else {
                                           showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
                                       }
                                       getView().showSubmitmContractMerchantSignFailUi(mSignMerchantArg);
                                   } else {
                                       if (SysRes.isNotNAstring(resultMessage)) {
                                           getView().showInfo(resultMessage);

                                       } else {
                                           showInfo(com.welbelia.basic.R.string.utils_text_Submission_successfully);
                                       }
                                       getView().showSubmitmContractMerchantSignSuccUi(
                                               mSignMerchantArg, bean);
                                   }

                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {

                                // Error order: common exceptions, then a quiet
                                // NoSuchElementException, then the fail UI, then
                                // ErrorCodeException handling.
                                dismissLoadingDialog();

                                if (!isViewAttached()) {
                                    return;
                                }

                                if (ModelSourceExceptionUtils.dealCommonException(e, getView())) {
                                    return;
                                }

                                if (e instanceof NoSuchElementException) {
                                    return;
                                }

                                // The fail UI comes before the ErrorCodeException check, so it is
                                // shown even when the authority helper handles the status.
                                getView().showSubmitmContractMerchantSignFailUi(mSignMerchantArg);

                                if (e instanceof ErrorCodeException) {
                                    RequestStatus requestStatus = ((ErrorCodeException) e).getRequestStatus();
                                    if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                        return;
                                    }
                                    requestStatus.getStateCode();
                                    String stateMsg = requestStatus.getStateMsg();
                                    showInfo(stateMsg);
                                    return;
                                }

                                // Other errors show no message; only the stack trace is printed.
                                e.printStackTrace();
                            }
                        });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancels the latest submission after the base detach, so no callback reaches the detached
        // view.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }


    public MerchantSignServerInterface.SubmitmContractServicePlanArg getUploadBuzObjArg() {
        // Returns the live arg, so a caller's changes affect the next submission.
        return mSignMerchantArg;
    }
}
