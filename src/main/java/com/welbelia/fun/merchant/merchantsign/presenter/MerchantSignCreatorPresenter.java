/*
 * Submits a merchant sign form that the caller has prepared in an upload argument.
 * setSignMerchantArg must be called before uploadEditedMerchantSign, because the chain works on
 * that field throughout: it obtains the user from the view's login observable, runs
 * getUploadArgAfterImage three times with upload image type 1, 2 and 3, each step starting only
 * after the previous one emits, then posts the argument through uploadBuzObjResultObservable. A
 * result type of 1 counts as success, and any other type or most errors show the failure UI with
 * the same argument. detachView cancels a submission still in flight.
 */
package com.welbelia.fun.merchant.merchantsign.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.R;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignDataManager;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignCreatorView;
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
 * @description 商戶簽約
 */

public class MerchantSignCreatorPresenter extends BasePresenter<MerchantSignCreatorView> {
    private Subscription mSubscription;

    /**
     * Shared mutable state for the whole chain: every image step sets its type on this object, so
     * once a run starts it ends with the user set and the image type left at 3.
     */
    private MerchantSignServerInterface.UploadMerchantSignArg mSignMerchantArg;

    public void setSignMerchantArg(MerchantSignServerInterface.UploadMerchantSignArg signMerchantArg) {
        mSignMerchantArg = signMerchantArg;
    }

    /**
     * Only delegates to the base class; no extra setup happens on attach.
     */
    @Override
    public void attachView(MerchantSignCreatorView view) {
        super.attachView(view);
    }


    public void uploadEditedMerchantSign() {
        if (!isViewAttached()) {
            return;
        }

        // The dialog is closed in both the success and error callbacks.
        showLoadingDialog();
        // upload the three image types one after another, then submit the sign data
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<MerchantSignServerInterface.UploadMerchantSignArg>>() {
                    @Override
                    public Observable<MerchantSignServerInterface.UploadMerchantSignArg> call(UserInterface userInfoHolder) {
                        // The user is stamped on before the first image step, so every later step
                        // and the final submit carry it.
                        mSignMerchantArg.setUser(userInfoHolder);
                        // Image type 1 is uploaded first; the two flatMaps below switch the same
                        // object to 2 and then 3.
                        mSignMerchantArg.setUploadImageType(1);
                        return MerchantSignDataManager.sMerchantSignDataModel.getUploadArgAfterImage(mSignMerchantArg);
                    }
                }).flatMap(new Func1<MerchantSignServerInterface.UploadMerchantSignArg, Observable<MerchantSignServerInterface.UploadMerchantSignArg>>() {
                    @Override
                    public Observable<MerchantSignServerInterface.UploadMerchantSignArg> call(MerchantSignServerInterface.UploadMerchantSignArg uploadMerchantSignArg) {
                        // The argument emitted by the previous step is not used here; the type is
                        // switched on the field object, which is then passed again.
                        mSignMerchantArg.setUploadImageType(2);
                        return MerchantSignDataManager.sMerchantSignDataModel.getUploadArgAfterImage(mSignMerchantArg);
                    }
                }).flatMap(new Func1<MerchantSignServerInterface.UploadMerchantSignArg, Observable<MerchantSignServerInterface.UploadMerchantSignArg>>() {
                    @Override
                    public Observable<MerchantSignServerInterface.UploadMerchantSignArg> call(MerchantSignServerInterface.UploadMerchantSignArg uploadMerchantSignArg) {
                        mSignMerchantArg.setUploadImageType(3);
                        return MerchantSignDataManager.sMerchantSignDataModel.getUploadArgAfterImage(mSignMerchantArg);
                    }
                })
                .flatMap(new Func1<MerchantSignServerInterface.UploadMerchantSignArg, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(MerchantSignServerInterface.UploadMerchantSignArg uploadMerchantSignArg) {
                        // Unlike the image steps, the submit uses the argument emitted by the
                        // third image step, wrapped by Observable() into the stream the subscriber
                        // consumes.
                        return MerchantSignDataManager.sMerchantSignDataModel.
                                uploadBuzObjResultObservable(uploadMerchantSignArg)
                                .Observable();
                    }
                })
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        String submitResultMsg = resultBean.getResultMessage();
                        // Any result type other than 1 counts as failure. For example, type 2 with
                        // message "X" shows "X" through the view and then the failure UI; without
                        // a usable message the generic submission-failed text is shown instead.
                        if (resultBean.getResultType() != 1) {

                            if (SysRes.isNotNAstring(submitResultMsg)) {
                                getView().showInfo(submitResultMsg);
                            } else {
                                showInfo(R.string.utils_text_Submission_Failed);
                            }

                            // The failure UI receives the same argument object, so the view can
                            // keep what was entered.
                            getView().showUploadEditedMerchantSignFailUi(mSignMerchantArg);
                        } else {
                            // Success hands both the argument and the server result to the view.
                            getView().showUploadEditedMerchantSignSuccUi(mSignMerchantArg, resultBean);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        // For throwables the common helper handles, and for
                        // NoSuchElementException, these branches do nothing more: no failure UI
                        // and no message.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                        } else if (throwable instanceof NoSuchElementException) {

                        } else {
                            // The failure UI is drawn before the authority check, so it appears
                            // even when that helper takes over.
                            getView().showUploadEditedMerchantSignFailUi(mSignMerchantArg);
                            if (throwable instanceof ErrorCodeException) {
                                RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                                if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(),
                                        requestStatus)) {
                                    return;
                                }
                                requestStatus.getStateCode();
                                String infoWithErrorCode = requestStatus.getStateMsg();
                                // Shows the server's state message for error codes the authority
                                // helper did not handle.
                                showInfo(infoWithErrorCode);
                            } else {
                                // Other throwables only have their stack trace printed; unlike the
                                // other presenters, no toast is shown here.
                                throwable.printStackTrace();
                            }
                        }
                    }
                });
    }


    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // Cancels the submission chain if it is still running when the view detaches.
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }


    /**
     * Returns the same object the chain mutates, so after a run it reflects the user and last
     * image type set on it.
     */
    public MerchantSignServerInterface.UploadMerchantSignArg getUploadBuzObjArg() {
        return mSignMerchantArg;
    }
}
