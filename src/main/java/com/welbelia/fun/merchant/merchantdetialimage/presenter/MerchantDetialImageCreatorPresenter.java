/*
 * Drives editing and uploading of one merchant detail image. A single upload argument is built
 * from the id in the constructor. That same object goes to the view for editing, is sent by
 * uploadEditedMerchantDetialImage, and is passed back to the success and failure UI calls, so any
 * change made to it before upload is what gets sent. The upload result is mapped to a message and
 * either the success or the failure UI. detachView cancels an upload still in flight.
 */
package com.welbelia.fun.merchant.merchantdetialimage.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.R;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageDataManager;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface;
import com.welbelia.fun.merchant.merchantdetialimage.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantdetialimage.view.inter.MerchantDetialImageCreatorView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantDetialImageCreatorPresenter extends BasePresenter<MerchantDetialImageCreatorView> {


    /**
     * Created once in the constructor and never replaced, so getUploadBuzObjArg and every view
     * call see the same instance.
     */
    private MerchantDetialImageServerInterface.UploadMerchantDetialImageArg mUploadBuzObjArg;


    /**
     * Holds the most recent upload subscription so that detachView can cancel it.
     */
    private Subscription mSubscription;

    public MerchantDetialImageCreatorPresenter(String merchantDetialImageId){
        mUploadBuzObjArg = new MerchantDetialImageServerInterface.UploadMerchantDetialImageArg
                (merchantDetialImageId);
    }

    @Override
    public void attachView(MerchantDetialImageCreatorView v) {
        super.attachView(v);
    }

    public void updateMerchantDetialImageEditor(){
        // With no view attached there is nothing to show the editor in, so the call does nothing.
        if (!isViewAttached()) return;
        getView().showMerchantDetialImageEditorUI(mUploadBuzObjArg);
    }

    public void uploadEditedMerchantDetialImage(){
        if (!isViewAttached()) return;
        // Both callbacks dismiss this dialog before their attached-view check, so it is closed
        // even on the paths that then return early.
        showLoadingDialog();
        mSubscription = MerchantDetialImageDataManager.sMerchantDetialImageDataModel.uploadBuzObjResultObservable(mUploadBuzObjArg)
                .Observable().subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean uploadResultBean) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) return;
                        String inform = uploadResultBean.getResultMessage();
                        int resultType = uploadResultBean.getResultType();
                        // Only result type 1 counts as success; any other value, including 0,
                        // takes the failure branch. In both branches a server message that
                        // SysRes.isNotNAstring accepts is preferred over the built-in text. For
                        // example, type 0 with an empty message shows the Submission_Failed string
                        // and then the failure UI.
                        if (resultType != 1){

                            if (SysRes.isNotNAstring(inform)) {
                                getView().showInfo(inform);
                            }else {
                                showInfo(R.string.utils_text_Submission_Failed);
                            }

                            getView().showUploadEditedMerchantDetialImageFailUi(mUploadBuzObjArg);
                        }else {

                            if (SysRes.isNotNAstring(inform)) {
                                getView().showInfo(inform);
                            } else {
                                showInfo(R.string.utils_text_Submission_successfully);
                            }
                            getView().showUploadEditedMerchantDetialImageSuccUi(mUploadBuzObjArg, uploadResultBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) return;
                        // The order matters: the common handler gets the first chance, a
                        // NoSuchElementException is ignored, and every other error shows the
                        // failure UI before any message is chosen.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())){
                            // already handled as a common exception
                        }else if (throwable instanceof NoSuchElementException){
                            // nothing to show
                        }else {
                            getView().showUploadEditedMerchantDetialImageFailUi(mUploadBuzObjArg);
                            if (throwable instanceof ErrorCodeException){
                                RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                                // When the authority helper handles the status code, no state
                                // message is shown, but the failure UI has already been shown
                                // above.
                                if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)){
                                    return;
                                }
                                requestStatus.getStateCode();
                                String stateMsg = requestStatus.getStateMsg();
                                showInfo(stateMsg);
                            }else {

                                // Exceptions that carry no request status are only printed; the
                                // user sees the failure UI but no text.
                                throwable.printStackTrace();

                            }
                        }

                    }
                });

    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Once unsubscribed, neither callback runs for the pending upload, so the loading dialog
        // is not dismissed by them.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public MerchantDetialImageServerInterface.UploadMerchantDetialImageArg getUploadBuzObjArg() {
        return mUploadBuzObjArg;
    }
}
