/*
 * Holds the upload argument for one merchant app estate, built from the id given to the
 * constructor, and drives the editor view around it. updateMerchantAppEstateEditor passes that
 * argument to the view. uploadEditedMerchantAppEstate sends the same instance to the data model,
 * and getUploadBuzObjArg returns it, so the shown, returned and uploaded objects are one object.
 * The upload shows a loading dialog, then dismisses it on a result or an error and switches the
 * attached view to its success or failure UI. detachView cancels a pending upload.
 */
package com.welbelia.fun.merchant.merchantappestate.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.R;
import com.welbelia.fun.merchant.merchantappestate.model.MerchantAppEstateDataManager;
import com.welbelia.fun.merchant.merchantappestate.model.MerchantAppEstateServerInterface;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantappestate.view.inter.MerchantAppEstateCreatorView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantAppEstateCreatorPresenter extends BasePresenter<MerchantAppEstateCreatorView> {

    /**
     * Created once per presenter and never replaced, so each upload sends the current state of
     * this one object.
     */
    private MerchantAppEstateServerInterface.UploadMerchantAppEstateArg mUploadBuzObjArg;

    public MerchantAppEstateCreatorPresenter(final String merchantappestateId) {
        mUploadBuzObjArg = new MerchantAppEstateServerInterface.UploadMerchantAppEstateArg(merchantappestateId);
    }

    @Override
    public void attachView(MerchantAppEstateCreatorView view) {
        super.attachView(view);
    }


    public void updateMerchantAppEstateEditor() {
        // With no view attached there is nothing to show the editor in, so the call does nothing.
        if (!isViewAttached()) {
            return;
        }

        getView().showMerchantAppEstateEditorUI(mUploadBuzObjArg);
    }

    public void uploadEditedMerchantAppEstate() {
        if (!isViewAttached()) {
            return;
        }

        // Shown before subscribing. Both callbacks below dismiss it before they check for a view.
        showLoadingDialog();
        mSubscription = MerchantAppEstateDataManager.sMerchantAppEstateDataModel.uploadBuzObjResultObservable(mUploadBuzObjArg)
                .Observable()
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                        dismissLoadingDialog();

                        if (!isViewAttached()) {
                            return;
                        }

                        String resultMassage = resultBean.getResultMessage();
                        // Only result type 1 counts as success. Types 0, 2, 3 and 4 and any other
                        // value fall to the failure branch. In both branches a server message that
                        // SysRes.isNotNAstring accepts is shown, and otherwise a fixed string is
                        // shown.
                        switch (resultBean.getResultType()) {
                            case 1:
                                if (SysRes.isNotNAstring(resultMassage)) {
                                    getView().showInfo(resultMassage);
                                } else {
                                    showInfo(R.string.utils_text_Submission_successfully);
                                }
                                // Receives the argument and the full result, so the view can read
                                // anything else the server returned.
                                getView().showUploadEditedMerchantAppEstateSuccUi(mUploadBuzObjArg, resultBean);
                                break;
                            case 0:
                            case 2:
                            case 3:
                            case 4:
                            default:
                                if (SysRes.isNotNAstring(resultMassage)) {
                                    getView().showInfo(resultMassage);
                                } else {
                                    showInfo(R.string.utils_text_Submission_Failed);
                                }
                                getView().showUploadEditedMerchantAppEstateFailUi(mUploadBuzObjArg);
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();

                        if (!isViewAttached()) {
                            return;
                        }

                        // When the shared handler consumes the error, the method stops without
                        // showing the failure UI.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            return;
                        }

                        // A NoSuchElementException ends handling silently, with no message and no
                        // failure UI.
                        if (throwable instanceof NoSuchElementException) {
                            return;
                        }

                        // Shown for every remaining error before the error-code check, so it
                        // appears even when the authority handler then takes over.
                        getView().showUploadEditedMerchantAppEstateFailUi(mUploadBuzObjArg);

                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                            // When the view util handles the request status as an authority
                            // problem, the server message is not shown.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }

                            int errorCode = requestStatus.getStateCode();
                            String errMsg = requestStatus.getStateMsg();

                            showInfo(errMsg);
                        } else {
                            // Errors that are not ErrorCodeException only print a stack trace,
                            // with no message to the user.
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Holds the latest upload so detachView can unsubscribe it.
     */
    private Subscription mSubscription;


    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Unsubscribing stops result callbacks from reaching a presenter whose view is gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public MerchantAppEstateServerInterface.UploadMerchantAppEstateArg getUploadBuzObjArg() {
        return mUploadBuzObjArg;
    }

}
