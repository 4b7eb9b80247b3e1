/*
 * Drives the create/edit screen for one sign record. The constructor builds a single upload
 * argument from the record id, and updateMerchantSignRecordEditor hands that argument to the view
 * for editing. uploadEditedMerchantSignRecord then sends the same argument through the shared data
 * model and reports success or failure back to the view. Both calls do nothing unless a view is
 * attached, and detachView cancels an upload that is still running.
 */
package com.welbelia.fun.merchant.merchantsignrecord.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.R;
import com.welbelia.fun.merchant.merchantsignrecord.model.MerchantSignRecordDataManager;
import com.welbelia.fun.merchant.merchantsignrecord.model.MerchantSignRecordServerInterface;
import com.welbelia.fun.merchant.merchantsignrecord.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsignrecord.view.inter.MerchantSignRecordCreatorView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantSignRecordCreatorPresenter extends BasePresenter<MerchantSignRecordCreatorView> {

    private Subscription mSubscription;

    /**
     * One object serves both the view and the upload, so any change the view makes to it through
     * showMerchantSignRecordEditorUI is what the next upload sends.
     */
    private MerchantSignRecordServerInterface.UploadMerchantSignRecordArg mUploadBuzObjArg;

    public MerchantSignRecordCreatorPresenter(String merchantSignRecordId) {
        mUploadBuzObjArg = new MerchantSignRecordServerInterface.UploadMerchantSignRecordArg(merchantSignRecordId);
    }

    @Override
    public void attachView(MerchantSignRecordCreatorView view) {
        super.attachView(view);
    }


    public void updateMerchantSignRecordEditor() {
        if (!isViewAttached()) {
            return;
        }
        getView().showMerchantSignRecordEditorUI(mUploadBuzObjArg);
    }

    public void uploadEditedMerchantSignRecord() {
        if (!isViewAttached()) {
            return;
        }
        // The loading dialog is shown before subscribing, and each callback dismisses it before
        // checking whether the view is still attached.
        showLoadingDialog();

        // The subscription is kept so that detachView can cancel a reply that has not yet arrived.
        mSubscription = MerchantSignRecordDataManager.sMerchantSignRecordDataModel.uploadBuzObjResultObservable(mUploadBuzObjArg).Observable()
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        // In both branches a server message takes precedence over the stock text.
                        // For example, a result of type 0 with a message that SysRes.isNotNAstring
                        // accepts shows that message; otherwise the stock "Submission_Failed"
                        // string is shown, followed by the fail UI.
                        String msg = resultBean.getResultMessage();
                        // result type 1 means the upload succeeded
                        if(resultBean.getResultType() != 1) {
                            if (SysRes.isNotNAstring(msg)) {
                                getView().showInfo(msg);
                            } else {
                                showInfo(R.string.utils_text_Submission_Failed);
                            }
                            getView().showUploadEditedMerchantSignRecordFailUi(mUploadBuzObjArg);
                            return;
                        }
                        if (SysRes.isNotNAstring(msg)) {
                            getView().showInfo(msg);
                        } else {
                            showInfo(R.string.utils_text_Submission_successfully);
                        }
                        // Success hands the view both the argument that was sent and the server's
                        // result.
                        getView().showUploadEditedMerchantSignRecordSuccUi(mUploadBuzObjArg,resultBean);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        // When the shared handler has dealt with a common exception, nothing more
                        // is shown, not even the fail UI.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            return;
                        }
                        // A NoSuchElementException ends the failure path silently, with no fail UI
                        // and no message.
                        if (throwable instanceof NoSuchElementException) {
                            return;
                        }
                        // The fail UI comes before any message, for error-code throwables and for
                        // all other throwables alike.
                        getView().showUploadEditedMerchantSignRecordFailUi(mUploadBuzObjArg);
                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();



                            // When the authority helper handles the status, no message is shown.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }

                            int code = requestStatus.getStateCode();
                            String msg = requestStatus.getStateMsg();

                            // Only error-code failures show the server's state message; any other
                            // throwable only prints its stack trace.
                            showInfo(msg);
                        } else {
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    /**
     * After unsubscribing, neither callback runs, so their dismissLoadingDialog calls also do not
     * happen for a reply that arrives later.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Returns the same live argument object that the view edits and the upload sends.
     */
    public MerchantSignRecordServerInterface.UploadMerchantSignRecordArg getUploadBuzObjArg() {
        return mUploadBuzObjArg;
    }
}
