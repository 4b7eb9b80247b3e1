/*
 * Runs the upload of an edited shop for a view. One UploadNewShopArg, built from the shop id given
 * to the constructor, lives for the presenter's lifetime. updateNewShopEditor hands it to the
 * view, getUploadBuzObjArg exposes it, and uploadEditedNewShop submits it through the shared data
 * model and routes the ResultBean or the error to the view. The subscription is kept so that
 * detachView can cancel an upload still in flight.
 */
package com.welbelia.fun.merchant.servershop.presenter;

import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.R;
import com.welbelia.fun.merchant.servershop.model.ServerShopDataManager;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface;
import com.welbelia.fun.merchant.servershop.model.bean.ResultBean;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopCreatorView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class ServerShopCreatorPresenter extends BasePresenter<ServerShopCreatorView> {
    /**
     * Holds only the latest upload's subscription, which detachView cancels if it is still active.
     */
    private Subscription mSubscription;
    /**
     * The same mutable argument instance goes to the editor UI and to both the success and the
     * failure callbacks.
     */
    private ServerShopServerInterface.UploadNewShopArg mUploadBuzObjArg;

    public ServerShopCreatorPresenter(String shopIdRightNow) {
        mUploadBuzObjArg = new ServerShopServerInterface.UploadNewShopArg(shopIdRightNow);

    }

    @Override
    public void attachView(ServerShopCreatorView view) {
        super.attachView(view);
    }

    /**
     * Does nothing when no view is attached; otherwise the view fills its editor from the shared
     * argument.
     */
    public void updateNewShopEditor() {

        if (!isViewAttached()) {
            return;
        }
        getView().showNewShopEditorUI(mUploadBuzObjArg);

    }

    public void uploadEditedNewShop() {
        if (!isViewAttached()) {
            return;
        }
        // The loading dialog opens before subscribing and is closed in both the success and the
        // error callback.
        showLoadingDialog();
        mSubscription = ServerShopDataManager.sServerShopDataModel
                .uploadBuzObjResultObservable(mUploadBuzObjArg)
                .Observable()
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                        // Closed before the attachment check, so the dialog call runs even after
                        // the view has detached.
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }


                        String resultMessage = resultBean.getResultMessage();
                        // 1成功
                        if (resultBean.getResultType() != 1) {

                            // A server message that SysRes accepts as present replaces the default
                            // failure text.
                            if (SysRes.isNotNAstring(resultMessage)) {
                                getView().showInfo(resultMessage);
                            } else {

                                showInfo(R.string.utils_text_Submission_Failed);
                            }
                            getView().showUploadEditedNewShopFailUi(mUploadBuzObjArg);

                        } else {

                            if (SysRes.isNotNAstring(resultMessage)) {
                                getView().showInfo(resultMessage);
                            } else {
                                showInfo(R.string.utils_text_Submission_successfully);
                            }
                            // The success UI receives both the submitted argument and the server's
                            // ResultBean.
                            getView().showUploadEditedNewShopSuccUi(mUploadBuzObjArg, resultBean);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        // When the common handler claims the error, the method stops without
                        // showing the failure UI.
                        if (ModelSourceExceptionUtils.
                                dealCommonException(throwable, getView())) {//有交给通用的错误codeView处理
                            return;
                        }

                        // A NoSuchElementException leaves the UI as it is, with no failure screen
                        // and no message.
                        if (throwable instanceof NoSuchElementException) {

                        } else {
                            // The failure UI is shown before the error-code check, so it appears
                            // even when the bad-authority utility then takes over.
                            getView().showUploadEditedNewShopFailUi(mUploadBuzObjArg);
                            if (throwable instanceof ErrorCodeException) {

                                ErrorCodeException ex = (ErrorCodeException) throwable;
                                RequestStatus requestStatus = ex.getRequestStatus();

                                if (CommonBadAuthorityErrorCodeViewUtils.
                                        dealErrorCodeNeedView(getView(), requestStatus)) {//有交给通用的错误codeView处理
                                    return;
                                }
                                // 处理一下 错误代码
                                int errorCode = requestStatus.getStateCode();
                                String errorMsg = requestStatus.getStateMsg();
                                // Only the server's state message is shown; the state code does
                                // not affect the text.
                                showInfo(errorMsg);
                            } else {
                                // Any other throwable is only printed, so the user sees the
                                // failure UI but no message.
                                throwable.printStackTrace();
                            }
                        }

                    }
                });
    }

    @Override
    public void detachView(boolean destroy) {
        // Unsubscribing after detach stops later callbacks from running for this upload.
        super.detachView(destroy);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public ServerShopServerInterface.UploadNewShopArg getUploadBuzObjArg() {
        // Returns the live argument rather than a copy, so a caller's edits go into the next
        // upload.
        return mUploadBuzObjArg;
    }
}
