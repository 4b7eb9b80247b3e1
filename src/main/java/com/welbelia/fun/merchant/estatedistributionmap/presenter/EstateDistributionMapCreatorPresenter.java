/*
 * Drives the screen that edits and uploads one map entry. The constructor builds a single upload
 * argument from the given id. That same object is handed to the view by
 * updateEstateDistributionMapEditor, returned by getUploadBuzObjArg, sent by
 * uploadEditedEstateDistributionMap and passed back in the view's success and failure calls. An
 * upload shows a loading dialog, subscribes to the shared data model's upload observable and turns
 * the ResultBean or the error into view messages. detachView cancels a running upload.
 */
package com.welbelia.fun.merchant.estatedistributionmap.presenter;

import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.R;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapDataManager;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapServerInterface;
import com.welbelia.fun.merchant.estatedistributionmap.model.bean.ResultBean;
import com.welbelia.fun.merchant.estatedistributionmap.view.inter.EstateDistributionMapCreatorView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class EstateDistributionMapCreatorPresenter extends BasePresenter<EstateDistributionMapCreatorView> {
    /**
     * Holds the subscription of the latest upload call so detachView can cancel it while it is
     * still running.
     */
    private Subscription mSubscription;
    /**
     * Created once per presenter. Every upload sends this same instance, so anything changed on it
     * is what the next upload sends.
     */
    private EstateDistributionMapServerInterface.UploadEstateDistributionMapArg mUploadBuzObjArg;

    public EstateDistributionMapCreatorPresenter(String EstateDistributionMapId) {
        mUploadBuzObjArg = new EstateDistributionMapServerInterface.UploadEstateDistributionMapArg(EstateDistributionMapId);
    }

    @Override
    public void attachView(EstateDistributionMapCreatorView view) {
        super.attachView(view);
    }

    /**
     * Does nothing without an attached view. Otherwise it hands the shared upload argument to the
     * view.
     */
    public void updateEstateDistributionMapEditor() {
        if (!isViewAttached()) {
            return;
        }
        getView().showEstateDistributionMapEditorUI(mUploadBuzObjArg);
    }

    public void uploadEditedEstateDistributionMap() {
        if (!isViewAttached()) {
            return;
        }
        // Both callbacks dismiss this dialog before they check the view, so it is closed on every
        // outcome, including when the view detached meanwhile.
        showLoadingDialog();
        mSubscription = EstateDistributionMapDataManager.sEstateDistributionMapDataModel
                .uploadBuzObjResultObservable(mUploadBuzObjArg)
                .Observable()
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        String resultMessage = resultBean.getResultMessage();
                        // Only result type 1 is success; 0, 2 or -1 all take the failure branch.
                        // In both branches a server message that passes isNotNAstring is
                        // preferred, and otherwise a fixed string resource is shown.
                        if (resultBean.getResultType() != 1) {
                            if (SysRes.isNotNAstring(resultMessage)) {
                                getView().showInfo(resultMessage);
                            } else {
                                showInfo(R.string.utils_text_Submission_Failed);
                            }
                            getView().showUploadEditedEstateDistributionMapFailUi(mUploadBuzObjArg);
                        } else {
                            if (SysRes.isNotNAstring(resultMessage)) {
                                getView().showInfo(resultMessage);
                            } else {
                                showInfo(R.string.utils_text_Submission_successfully);
                            }
                            // On success the view receives both the upload argument and the full
                            // result, so it can read the result type and message itself.
                            getView().showUploadEditedEstateDistributionMapSuccUi(mUploadBuzObjArg, resultBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        // If the shared utility handles a common exception, nothing more happens.
                        // A NoSuchElementException ends quietly with no failure UI. Any other
                        // error shows the failure UI first. An ErrorCodeException then goes to the
                        // bad-authority handler, and if that does not take it, its state message
                        // is shown. Any other throwable is only printed.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            return;
                        }
                        if (throwable instanceof NoSuchElementException) {
                            return;
                        }
                        getView().showUploadEditedEstateDistributionMapFailUi(mUploadBuzObjArg);
                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(
                                    getView(), requestStatus)) {
                                return;
                            }
                            String stateMsg = requestStatus.getStateMsg();
                            showInfo(stateMsg);
                        } else {
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Unsubscribing after the view detaches means neither callback runs later, including the
     * dismissLoadingDialog calls inside them.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Returns the live instance used for uploads, not a copy.
     */
    public EstateDistributionMapServerInterface.UploadEstateDistributionMapArg getUploadBuzObjArg() {
        return mUploadBuzObjArg;
    }
}
