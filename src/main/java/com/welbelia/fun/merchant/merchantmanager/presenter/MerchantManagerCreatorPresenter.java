/*
 * Drives the merchant manager add/edit screen around one upload argument built from the key id.
 * updateMerchantManagerEditor hands that argument to the view, and getUploadBuzObjArg exposes the
 * same instance to callers. uploadEditedMerchantManager submits it through the shared data model
 * and reports the outcome back to the view. Both methods do nothing unless a view is attached, and
 * detachView cancels any upload still in flight.
 */
package com.welbelia.fun.merchant.merchantmanager.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.R;
import com.welbelia.fun.merchant.merchantmanager.model.MerchantManagerDataManager;
import com.welbelia.fun.merchant.merchantmanager.model.MerchantManagerServerInterface;
import com.welbelia.fun.merchant.merchantmanager.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantmanager.view.inter.MerchantManagerCreatorView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

/**
 * MerchantManager添加、编辑页面的Presenter
 */
public class MerchantManagerCreatorPresenter extends BasePresenter<MerchantManagerCreatorView> {

    /**
     * Holds the subscription of the latest upload so detachView can cancel it; each call to
     * uploadEditedMerchantManager overwrites it.
     */
    private Subscription mSubscription;
    /**
     * The one argument object used by the editor UI, the upload request and both outcome
     * callbacks, so the view always receives the instance that was submitted.
     */
    private MerchantManagerServerInterface.UploadMerchantManagerArg mUploadBuzObjArg;

    public MerchantManagerCreatorPresenter(String keyId) {
        mUploadBuzObjArg = new MerchantManagerServerInterface.UploadMerchantManagerArg(keyId);
    }

    @Override
    public void attachView(MerchantManagerCreatorView mvpView) {
        super.attachView(mvpView);
    }

    public void updateMerchantManagerEditor() {
        if (!isViewAttached()) {
            return;
        }

        getView().showMerchantManagerEditorUI(mUploadBuzObjArg);
    }

    public void uploadEditedMerchantManager() {
        if (!isViewAttached()) {
            return;
        }

        // The dialog opens before subscribing, and each callback dismisses it before checking
        // attachment, so it is closed even when the view has gone.
        showLoadingDialog();

        mSubscription = MerchantManagerDataManager.sMerchantManagerDataModel.uploadBuzObjResultObservable(mUploadBuzObjArg)
        .Observable()
        .subscribe(new Action1<ResultBean>() {
            @Override
            public void call(ResultBean resultBean) {
                dismissLoadingDialog();
                if (!isViewAttached()) {
                    return;
                }
                String  resultMessage = resultBean.getResultMessage();
                // Only a result type of exactly 1 counts as success; any other value, for example
                // 0 or 2, takes the failure branch.
                if (resultBean.getResultType() != 1){
                    // A server message accepted by isNotNAstring is shown as is; otherwise a
                    // localized default text is used.
                    if (SysRes.isNotNAstring(resultMessage)) {
                        getView().showInfo(resultMessage);
                    } else {
                        showInfo(R.string.utils_text_Submission_Failed);
                    }
                    getView().showUploadEditedMerchantManagerFailUi(mUploadBuzObjArg);
                } else {
                    if (SysRes.isNotNAstring(resultMessage)) {
                        getView().showInfo(resultMessage);
                    } else {
                        showInfo(R.string.utils_text_Submission_successfully);
                    }
                    getView().showUploadEditedMerchantManagerSuccUi(mUploadBuzObjArg, resultBean);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissLoadingDialog();
                if (!isViewAttached()) {
                    return;
                }

                // When the shared handler consumes the error, or the stream completed without
                // emitting (NoSuchElementException), the method returns without showing the
                // failure UI.
                if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                    return;
                } else if (throwable instanceof NoSuchElementException) {
                    return;
                }

                // Every other error shows the failure UI first; dealErrorCodeNeedView may then
                // consume authority-related codes and stop any further message.
                getView().showUploadEditedMerchantManagerFailUi(mUploadBuzObjArg);

                if (throwable instanceof ErrorCodeException) {
                    RequestStatus lRequestStatus
                            = ((ErrorCodeException) throwable).getRequestStatus();
                    if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(
                            getView(),
                            lRequestStatus)) {
                        return;
                    }
                    int lErrorCode = lRequestStatus.getStateCode();
                    String lErrorMsg = lRequestStatus.getStateMsg();

                    // Every state code reaches default, so the server's state message is shown.
                    switch (lErrorCode) {
                        default: {
                            showInfo(lErrorMsg);
                        }
                        break;
                    }
                } else {
                    // Errors without a request status only print a stack trace; the user sees the
                    // failure UI but no message.
                    throwable.printStackTrace();
                }
            }
        });
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Unsubscribing after the parent detach stops both callbacks from running, including the
        // dialog dismissal.
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Returns the live argument, so changes made through it are carried by the next upload.
     */
    public MerchantManagerServerInterface.UploadMerchantManagerArg getUploadBuzObjArg() {
        return mUploadBuzObjArg;
    }
}
