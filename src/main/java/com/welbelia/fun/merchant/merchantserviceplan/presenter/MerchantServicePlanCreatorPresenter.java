/*
 * Holds the argument for a new merchant service plan, built from the creator role, lets the view
 * edit it, and then submits it through the shared data model. The same argument object is passed
 * to the view for editing, sent in the upload, and handed back on both success and failure. Each
 * method returns at once unless a view is attached, so calls only take effect between attachView
 * and detachView. Each upload shows a loading dialog and turns the result into a message plus a
 * success or failure UI, and detachView cancels any upload still pending.
 */
package com.welbelia.fun.merchant.merchantserviceplan.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.R;
import com.welbelia.fun.merchant.merchantserviceplan.model.MerchantServicePlanDataManager;
import com.welbelia.fun.merchant.merchantserviceplan.model.MerchantServicePlanServerInterface;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantserviceplan.view.inter.MerchantServicePlanCreatorView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantServicePlanCreatorPresenter extends BasePresenter<MerchantServicePlanCreatorView> {
    /**
     * Only the latest upload is kept here; a new upload overwrites it without cancelling the
     * earlier one, so detachView can cancel only the most recent.
     */
    private Subscription mSubscription;

    /**
     * The same instance is shown in the editor, sent to the server and passed to both result UIs,
     * so its state at upload time is what gets submitted.
     */
    private MerchantServicePlanServerInterface.UploadMerchantServicePlanArg mUploadBuzObjArg;

    /**
     * The creator role is fixed once here and nothing in this class changes it later.
     */
    public MerchantServicePlanCreatorPresenter(String creatorRole) {
        mUploadBuzObjArg = new MerchantServicePlanServerInterface.UploadMerchantServicePlanArg(creatorRole);
    }

    /**
     * Adds nothing to the base behaviour and only delegates.
     */
    @Override
    public void attachView(MerchantServicePlanCreatorView mvpView) {
        super.attachView(mvpView);
    }

    public void updateMerchantServicePlanEditor() {
        if (!isViewAttached()) {
            return;
        }
        // The editor gets the live argument object rather than a copy.
        getView().showMerchantServicePlanEditorUI(mUploadBuzObjArg);
    }

    public void uploadEditedMerchantServicePlan() {
        if (!isViewAttached()) {
            return;
        }

        // Both callbacks dismiss this dialog as their first step, before the attachment check, so
        // the dialog is closed even when the view has gone.
        showLoadingDialog();

        mSubscription = MerchantServicePlanDataManager.sMerchantServicePlanDataModel.uploadBuzObjResultObservable(mUploadBuzObjArg)
                .Observable()
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean data) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        String resultMsg = data.getResultMessage();
                        // Only result type 1 counts as success; any other value, such as 0 or 2,
                        // takes the failure branch.
                        if (data.getResultType() != 1) {
                            // A message from the server is shown when SysRes.isNotNAstring accepts
                            // it; otherwise the built-in submission-failed text is shown instead.
                            if (SysRes.isNotNAstring(resultMsg)) {
                                getView().showInfo(resultMsg);
                            }
                            else {
                                showInfo(R.string.utils_text_Submission_Failed);
                            }
                            getView().showUploadEditedMerchantServicePlanFailUi(mUploadBuzObjArg);
                        }
                        else {
                            // Success uses the same rule, falling back to the built-in
                            // submission-successful text.
                            if (SysRes.isNotNAstring(resultMsg)) {
                                getView().showInfo(resultMsg);
                            }
                            else {
                                showInfo(R.string.utils_text_Submission_successfully);
                            }
                            getView().showUploadEditedMerchantServicePlanSuccUi(mUploadBuzObjArg, data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }

                        // When the common handler takes the error, or the stream ends with
                        // NoSuchElementException, the handler returns without showing the failure
                        // UI.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            return;
                        }
                        if (throwable instanceof NoSuchElementException) {
                            return;
                        }
                        // The failure UI is shown before the error code is checked, so it appears
                        // even when the authority handler then takes over.
                        getView().showUploadEditedMerchantServicePlanFailUi(mUploadBuzObjArg);

                        if (throwable instanceof ErrorCodeException) {
                            ErrorCodeException errorCodeException = (ErrorCodeException) throwable;

                            RequestStatus requestStatus = errorCodeException.getRequestStatus();
                            // When the authority helper returns true it has handled the status, so
                            // the server message is skipped.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }
                            int statusCode = requestStatus.getStateCode();
                            String statusMsg = requestStatus.getStateMsg();
                            showInfo(statusMsg);
                        }
                        else {
                            // Other errors are only printed, and the user sees just the failure
                            // UI.
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // The null check covers a detach that happens before any upload has started.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Returns the field itself, so callers share the state that will be uploaded.
     */
    public MerchantServicePlanServerInterface.UploadMerchantServicePlanArg getUploadBuzObjArg() {
        return mUploadBuzObjArg;
    }
}
