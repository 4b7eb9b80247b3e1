/*
 * Drives saving one merchant shop type. The constructor wraps the given id in an upload argument
 * that lives as long as the presenter, and updateMerchantShopTypeEditor hands that argument to the
 * view for editing. uploadEditedMerchantShopType then sends the argument through the shared data
 * model. The reply or error chooses between the success and failure screens and decides which
 * message is shown. Detaching the view cancels the latest upload.
 */
package com.welbelia.fun.merchant.merchantshoptype.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.R;
import com.welbelia.fun.merchant.merchantshoptype.model.MerchantShopTypeDataManager;
import com.welbelia.fun.merchant.merchantshoptype.model.MerchantShopTypeServerInterface;
import com.welbelia.fun.merchant.merchantshoptype.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantshoptype.view.inter.MerchantShopTypeCreatorView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantShopTypeCreatorPresenter extends
        BasePresenter<MerchantShopTypeCreatorView> {

    private Subscription mSubscription;
    /**
     * The same argument object is shown for editing, uploaded, and passed back to the view on
     * success or failure, so all of these steps see one instance.
     */
    private MerchantShopTypeServerInterface.UploadMerchantShopTypeArg mUploadBuzObjArg;

    public MerchantShopTypeCreatorPresenter(String merchantShopTypeId) {
        mUploadBuzObjArg = new MerchantShopTypeServerInterface.UploadMerchantShopTypeArg
                (merchantShopTypeId);
    }

    @Override
    public void attachView(MerchantShopTypeCreatorView view) {
        super.attachView(view);

    }

    public void updateMerchantShopTypeEditor() {
        if (!isViewAttached()) return;
        getView().showMerchantShopTypeEditorUI(mUploadBuzObjArg);
    }

    /**
     * Does nothing without an attached view. Each call replaces mSubscription, so detachView can
     * cancel only the most recent upload.
     */
    public void uploadEditedMerchantShopType() {
        if (!isViewAttached()) return;
        showLoadingDialog();

        mSubscription = MerchantShopTypeDataManager.sMerchantShopTypeDataModel
                .uploadBuzObjResultObservable(mUploadBuzObjArg)
                .Observable()
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                        // Dismissal is requested before the attachment check, so it happens even
                        // when the view has gone.
                        dismissLoadingDialog();
                        if (!isViewAttached()) return;
                        String info = resultBean.getResultMessage();
                        // Any result type other than 1 counts as failure. In both branches, a
                        // server message that passes SysRes.isNotNAstring is shown instead of the
                        // built-in string.
                        if (resultBean.getResultType() != 1) {
                            //判断服务器是否返回有意义的消息，如果不含有，则使用自定义消息代替
                            if(SysRes.isNotNAstring(info)){
                                getView().showInfo(info);
                            }else {
                                showInfo(R.string.utils_text_Submission_Failed);
                            }
                            getView().showUploadEditedMerchantShopTypeFailUi(mUploadBuzObjArg);
                        } else {

                            if(SysRes.isNotNAstring(info)){
                                getView().showInfo(info);
                            }else {
                                showInfo(R.string.utils_text_Submission_successfully);
                            }
                            getView()
                             .showUploadEditedMerchantShopTypeSuccUi(mUploadBuzObjArg, resultBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) return;
                        // Errors handled by the shared helper end here, with no failure screen.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView()))
                            return;
                        // A NoSuchElementException also ends here silently, with no message and no
                        // failure screen.
                        if (throwable instanceof NoSuchElementException) return;
                        getView().showUploadEditedMerchantShopTypeFailUi(mUploadBuzObjArg);
                        // Only an ErrorCodeException gets a message; any other throwable is just
                        // printed after the failure screen.
                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable)
                                    .getRequestStatus();
                            // Authority errors that the helper turns into their own view stop
                            // here. Other error codes show the server's state message.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView
                                    (getView(), requestStatus)) return;
                            int errorCode = requestStatus.getStateCode();
                            String errorMsg = requestStatus.getStateMsg();
                            showInfo(errorMsg);
                        }else
                        throwable.printStackTrace();
                    }
                });
    }


    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
    }

    /**
     * Returns the very object the upload sends, so any change made to it is included in the next
     * upload.
     */
    public MerchantShopTypeServerInterface.UploadMerchantShopTypeArg getUploadBuzObjArg() {
        return mUploadBuzObjArg;
    }
}
