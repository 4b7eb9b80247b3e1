/*
 * Loads the contract and service plan details for one merchant sign id, which is fixed when the
 * presenter is built. Each update first shows a loading state, waits for the view's login
 * observable to emit a user, stamps that user onto a single reused request argument and fetches
 * from the shared data model. On success the result is stored and the view is told to redraw,
 * reading the data back through getContractInfoBean. Failures become fail or empty states, plus a
 * message where one applies, and detachView cancels any request still running.
 */
package com.welbelia.fun.merchant.merchantsign.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.do_visit.R;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignDataManager;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ContractServicePlanInfoBean;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignContractInfoDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * @desc  商戶合約，服務方案
 */

public class MerchantSignContractInfoDetailPresenter extends BasePresenter<MerchantSignContractInfoDetailView> {

    /**
     * Null until the first success; a later failure does not clear it, so the previous result
     * stays readable.
     */
    ContractServicePlanInfoBean mContractInfoBean;
    private Subscription mSubscription ;
    /**
     * Built once and reused for every update; its user is overwritten on each request. getArg
     * returns this same instance, so a change made through it affects later requests.
     */
    private final MerchantSignServerInterface.GetMerchantSignContractInfoArg lArg;
    private String mMerchantSignId;
    public MerchantSignServerInterface.GetMerchantSignContractInfoArg getArg() {
        return lArg;
    }

    /**
     * The id is passed into the argument unchanged, without a null check.
     */
    public MerchantSignContractInfoDetailPresenter(String merchantSignId) {
        this.mMerchantSignId = merchantSignId;
        lArg = new MerchantSignServerInterface.GetMerchantSignContractInfoArg(mMerchantSignId);
    }

    public void updateMerchantSignContractInfoDetail() {
        if (!isViewAttached()) {
            return;
        }

        // The loading state is drawn before login is resolved; every outcome that reaches a
        // callback with the view still attached replaces it with a detail, fail or empty state.
        getView().showLoadingMerchantSignContractInfoDetailUi();
        // flatMap starts the fetch only after the login observable emits a user; a login error
        // skips the fetch and goes straight to the error callback.
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ContractServicePlanInfoBean>>() {
                    @Override
                    public Observable<ContractServicePlanInfoBean> call(UserInterface user) {
                        // Mutates the shared argument in place, so the request always carries the
                        // most recently emitted user.
                        lArg.setUser(user);
                        return MerchantSignDataManager.sMerchantSignDataModel.GetMerchantSignContractInfoObservable(lArg);
                    }
                })
                .subscribe(new Action1<ContractServicePlanInfoBean>() {
                               @Override
                               public void call(ContractServicePlanInfoBean buzInfoBean) {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   // Stored before the view is told to redraw, because the view
                                   // reads it back through getContractInfoBean.
                                   mContractInfoBean = buzInfoBean;

                                getView().showMerchantSignContractInfoDetailUi();


                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                // After the common helper runs, the fail state is shown.
                                if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                                    getView().showFailMerchantSignContractInfoDetailUi();
                                } else if (throwable instanceof NoSuchElementException) {

                                    // NoSuchElementException is treated as no contract data and
                                    // shows the empty state, not the fail state.
                                    getView().showEmptyMerchantSignContractInfoDetailUi();

                                } else {
                                    // The fail state is drawn before the authority check, so it is
                                    // still shown when that helper handles the status.
                                    getView().showFailMerchantSignContractInfoDetailUi();
                                    if (throwable instanceof ErrorCodeException) {
                                        RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                                        if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(
                                                getView(), requestStatus)) {
                                            return;
                                        }
                                        requestStatus.getStateCode();
                                        String infoWithErrorCode = requestStatus.getStateMsg();
                                        // Shows the server's state message for error codes the
                                        // authority helper did not handle.
                                        showInfo(infoWithErrorCode);
                                    } else {
                                        // Other throwables get the generic failure toast, and
                                        // their stack trace is printed.
                                        showInfo(R.string.util_toast_failed_get_data);
                                        throwable.printStackTrace();
                                    }
                                }
                            }
                        }
                );
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // Cancels only an unfinished request when the view detaches.
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public ContractServicePlanInfoBean getContractInfoBean() {
        return mContractInfoBean;
    }
}
