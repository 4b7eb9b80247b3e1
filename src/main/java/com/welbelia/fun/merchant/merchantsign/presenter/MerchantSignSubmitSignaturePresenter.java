/*
 * Submits a merchant signature. The signature and seal images are uploaded first when they have no
 * uploaded value yet, then an upload arg is built and submitted, and the result goes to the view.
 * One SubmitmSignatureArg held in mSignMerchantArg is shared by every step: the constructor sets
 * selfSign, setSignMerchantArg may replace it, the upload steps set the user and the upload type,
 * and the later steps read it. SubmitSignatureMerchantSign runs
 * uploadImage4SignatureArgObservable, getUploadArgAfterImage and SubmitmSignatureObservable in
 * that order. detachView cancels the stored subscription.
 */
package com.welbelia.fun.merchant.merchantsign.presenter;

import android.text.TextUtils;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignDataManager;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignSubmitSignatureView;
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

public class MerchantSignSubmitSignaturePresenter extends BasePresenter<MerchantSignSubmitSignatureView> {

    private Subscription mSubscription;
    /**
     * Shared, mutable arg read and written by every stage of the chain and handed to the view on
     * success or failure.
     */
    private MerchantSignServerInterface.SubmitmSignatureArg mSignMerchantArg= new MerchantSignServerInterface.SubmitmSignatureArg();

    public void setSignMerchantArg(MerchantSignServerInterface.SubmitmSignatureArg mSignMerchantArg) {
        // Replacing the arg drops the selfSign value set in the constructor, unless the new arg
        // carries its own.
        this.mSignMerchantArg = mSignMerchantArg;
    }

    public MerchantSignSubmitSignaturePresenter(boolean selfSign){
        // selfSign is stored on the default arg, so it survives only while that arg is not
        // replaced.
        mSignMerchantArg.setSelfSign(selfSign);
    }

    @Override
    public void attachView(MerchantSignSubmitSignatureView activity) {
        // Only delegates to the base presenter.
        super.attachView(activity);
    }

    public MerchantSignServerInterface.SubmitmSignatureArg getSignMerchantArg() {
        // Returns the same object as getUploadBuzObjArg.
        return mSignMerchantArg;
    }

    public void SubmitSignatureMerchantSign() {
        if (!isViewAttached()) {
            return;
        }
        // Without an attached view, getView() would be needed by the upload chain, so the method
        // returns before showing the dialog.
        showLoadingDialog();
        // Three stages run one after another: upload missing images, build the upload arg, submit.
        // Each flatMap waits for the previous stage to emit.
        mSubscription = uploadImage4SignatureArgObservable()
                .flatMap(new Func1<MerchantSignServerInterface.SubmitmSignatureArg, Observable<MerchantSignServerInterface.SubmitmSignatureArg>>() {
                    @Override
                    public Observable<MerchantSignServerInterface.SubmitmSignatureArg> call(MerchantSignServerInterface.SubmitmSignatureArg submitmSignatureArg) {
                        // The emitted value is ignored and the field is passed, so the server sees
                        // whatever the upload steps wrote into mSignMerchantArg.
                        return MerchantSignDataManager.sMerchantSignDataModel.getUploadArgAfterImage(mSignMerchantArg);
                    }
                })
                .flatMap(new Func1<MerchantSignServerInterface.SubmitmSignatureArg, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(MerchantSignServerInterface.SubmitmSignatureArg uploadLotsObjArg) {
                        // The field is submitted again rather than uploadLotsObjArg, which is also
                        // ignored.
                        return MerchantSignDataManager.sMerchantSignDataModel.SubmitmSignatureObservable(mSignMerchantArg);
                    }
                })
                .subscribe(new Action1<ResultBean>() {
                               @Override
                               public void call(ResultBean bean) {

                                   // The dialog is closed before the attach check, so it closes
                                   // even when the view has already detached.
                                   dismissLoadingDialog();

                                   if (!isViewAttached()) {
                                       return;
                                   }

                                   // A result type other than 1 is a failure; a message passing
                                   // SysRes.isNotNAstring is preferred to the generic text in both
                                   // branches, and the matching fail or success UI receives the
                                   // shared arg.
                                   String resultMessage = bean.getResultMessage();
                                   // result type 1 means success
                                   if (bean.getResultType() != 1) {
                                       if (SysRes.isNotNAstring(resultMessage)) {
                                           getView().showInfo(resultMessage);

                                       } else {
                                           showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
                                       }
                                       getView().showSubmitSubmitSignatureMerchantSignFailUi(mSignMerchantArg);
                                   } else {
                                       if (SysRes.isNotNAstring(resultMessage)) {
                                           getView().showInfo(resultMessage);

                                       } else {
                                           showInfo(com.welbelia.basic.R.string.utils_text_Submission_successfully);
                                       }
                                       getView().showSubmitSubmitSignatureMerchantSignSuccUi(
                                               mSignMerchantArg, bean);
                                   }

                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {

                                // Errors are checked in order: common exceptions, then a quiet
                                // NoSuchElementException, then the fail UI followed by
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

                                // The fail UI is shown before the ErrorCodeException branch, so it
                                // appears even when the authority helper then consumes the status.
                                getView().showSubmitSubmitSignatureMerchantSignFailUi(mSignMerchantArg);

                                if (e instanceof ErrorCodeException) {
                                    RequestStatus requestStatus = ((ErrorCodeException) e).getRequestStatus();
                                    // A true result means the helper handled the status, so no
                                    // state message is shown.
                                    if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                        return;
                                    }
                                    requestStatus.getStateCode();
                                    String stateMsg = requestStatus.getStateMsg();
                                    showInfo(stateMsg);
                                    return;
                                }

                                // Other errors show no message here; only the stack trace is
                                // printed.
                                e.printStackTrace();
                            }
                        });
    }

    public Observable<MerchantSignServerInterface.SubmitmSignatureArg> uploadImage4SignatureArgObservable() {
// Calls getView() at once, so callers need an attached view. The signature upload (type 1) comes
// first and the seal upload (type 2) second. Each is skipped by re-emitting the field through
// Observable.just when its value is already set. For example, with the signature set and the seal
// empty, the first step emits the arg unchanged without calling setUser, and the second uploads
// with type 2.
return getView().showUserLoginUiAction()
        .flatMap(new Func1<UserInterface, Observable<MerchantSignServerInterface.SubmitmSignatureArg>>() {
            @Override
            public Observable<MerchantSignServerInterface.SubmitmSignatureArg> call(UserInterface user) {

                    // upload the signature image only if it has no uploaded value yet
                    if (TextUtils.isEmpty(mSignMerchantArg.getCustomerSignature())) {
                        mSignMerchantArg.setUser(user);
                        mSignMerchantArg.setUploadType(1);
                        return MerchantSignDataManager.sMerchantSignDataModel.getUploadSubmitSignatureAfterImage(mSignMerchantArg);
                    } else {
                        return Observable.just(mSignMerchantArg);
                    }
            }

        })
                .flatMap(new Func1<MerchantSignServerInterface.SubmitmSignatureArg, Observable<MerchantSignServerInterface.SubmitmSignatureArg>>() {
                    @Override
                    public Observable<MerchantSignServerInterface.SubmitmSignatureArg> call(MerchantSignServerInterface.SubmitmSignatureArg user) {

                        // upload the seal image only if it has no uploaded value yet
                        if (TextUtils.isEmpty(mSignMerchantArg.getCustomerSeal())) {
                            // Overwrites the type 1 set by the signature step on the same arg; the
                            // flatMap keeps the two uploads sequential, so each upload sees its
                            // own type.
                            mSignMerchantArg.setUploadType(2);
                            return MerchantSignDataManager.sMerchantSignDataModel.getUploadSubmitSignatureAfterImage(mSignMerchantArg);
                        } else {
                            return Observable.just(mSignMerchantArg);
                        }
                    }

                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancels the submit chain after the base detach, so its callbacks stop reaching a
        // detached view.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public MerchantSignServerInterface.SubmitmSignatureArg getUploadBuzObjArg() {
        // Same object as getSignMerchantArg, so changes made through either reach the next
        // submission.
        return mSignMerchantArg;
    }
}
