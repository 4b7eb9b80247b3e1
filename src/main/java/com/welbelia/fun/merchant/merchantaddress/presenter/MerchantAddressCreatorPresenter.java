/*
 * Submits an edited merchant address and reports the outcome to the creator view. The constructor
 * wraps the id in an upload argument, and the view receives that argument through
 * showMerchantAddressEditorUI and getUploadBuzObjArg. uploadEditedMerchantAddress sends the same
 * object through the shared data model and shows a loading dialog until a result or error arrives.
 * It then hands the argument back to the view in both the success and the failure callbacks.
 * detachView cancels a pending upload.
 */
package com.welbelia.fun.merchant.merchantaddress.presenter;

import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.R;
import com.welbelia.fun.merchant.merchantaddress.model.MerchantAddressDataManager;
import com.welbelia.fun.merchant.merchantaddress.model.MerchantAddressServerInterface;
import com.welbelia.fun.merchant.merchantaddress.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantaddress.view.inter.MerchantAddressCreatorView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantAddressCreatorPresenter extends BasePresenter<MerchantAddressCreatorView>{

    private Subscription mSubscription;
    private MerchantAddressServerInterface.UploadMerchantAddressArg mUploadBuzObjArg;

    /**
     * The same argument object is passed to the editor UI, to every upload and to both result
     * callbacks.
     */
    public MerchantAddressCreatorPresenter(String id){
        mUploadBuzObjArg = new MerchantAddressServerInterface.UploadMerchantAddressArg(id);
    }

    @Override
    public void attachView(MerchantAddressCreatorView view) {
        super.attachView(view);
    }

    public void updateMerchantAddressEditor(){
        if (!isViewAttached()) return;
        getView().showMerchantAddressEditorUI(mUploadBuzObjArg);
    }

    public void uploadEditedMerchantAddress(){
        if (!isViewAttached()) return;
        showLoadingDialog();
        // Only the subscription from the latest call is held here, so detachView can cancel only
        // that upload.
        mSubscription = MerchantAddressDataManager.sMerchantAddressDataModel.uploadBuzObjResultObservable(mUploadBuzObjArg).Observable().subscribe(
                new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                        // The dialog is dismissed before the attached check so that it closes even
                        // when the view has gone.
                        dismissLoadingDialog();
                        if (!isViewAttached()) return;
                        String resultMsg = resultBean.getResultMessage();
                        // result type 1 means success
                        if (resultBean.getResultType() != 1){
                            // When SysRes.isNotNAstring accepts the server message, that message
                            // is shown instead of the default text, on both the failure and the
                            // success branch.
                            if (SysRes.isNotNAstring(resultMsg)){
                                getView().showInfo(resultMsg);
                            }else {
                                showInfo(R.string.utils_text_Submission_Failed);
                            }
                            getView().showUploadEditedMerchantAddressFailUi(mUploadBuzObjArg);
                        } else {
                            if (SysRes.isNotNAstring(resultMsg)){
                                getView().showInfo(resultMsg);
                            }else {
                                showInfo(R.string.utils_text_Submission_successfully);
                            }
                            getView().showUploadEditedMerchantAddressSuccUi(mUploadBuzObjArg, resultBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are tried in this order. ModelSourceExceptionUtils handles common
                        // exceptions first. A NoSuchElementException ends silently without the
                        // failure UI. Everything else shows the failure UI.
                        dismissLoadingDialog();
                        if (!isViewAttached()) return;
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())){
                            return;
                        }
                        if (throwable instanceof NoSuchElementException){
                            return;
                        }
                        getView().showUploadEditedMerchantAddressFailUi(mUploadBuzObjArg);
                        // For an ErrorCodeException the failure UI is already shown. The
                        // bad-authority helper may take over; otherwise the server's state message
                        // is shown. Other errors only print their stack trace.
                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus status = ((ErrorCodeException) throwable).getRequestStatus();
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), status)) return;
                            status.getStateCode();
                            String msg = status.getStateMsg();
                            showInfo(msg);
                        } else {
                            throwable.printStackTrace();
                        }

                    }
                });

    }






    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()){
            // Cancelling stops callbacks from an upload that is still running after the view
            // detaches.
            mSubscription.unsubscribe();
        }
    }


    public MerchantAddressServerInterface.UploadMerchantAddressArg getUploadBuzObjArg() {
        return mUploadBuzObjArg;
    }
}
