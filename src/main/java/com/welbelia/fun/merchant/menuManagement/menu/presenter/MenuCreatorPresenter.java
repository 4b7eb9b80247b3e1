/*
 * Drives the menu editor: it keeps one UploadMenuArg built from the menu id, hands it to the view
 * for editing, then uploads it and routes the outcome back to the view. updateMenuEditor and
 * uploadEditedMenu use the same object, so whatever the view writes into it before the upload is
 * what gets sent. Both callbacks dismiss the loading dialog as their first step and then stop if
 * the view has detached. detachView cancels a pending upload.
 */
package com.welbelia.fun.merchant.menuManagement.menu.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.R;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuDataManager;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuServerInterface;
import com.welbelia.fun.merchant.menuManagement.menu.model.bean.ResultBean;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuCreatorView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MenuCreatorPresenter extends BasePresenter<MenuCreatorView> {
    /**
     * Created once per presenter and shared by the editor, the upload and both result UIs, so its
     * state carries across calls.
     */
    private MenuServerInterface.UploadMenuArg mUploadBuzObjArg;

    public MenuCreatorPresenter(String MenuId){
         this.mUploadBuzObjArg = new MenuServerInterface.UploadMenuArg(MenuId);
}
    @Override
    public void attachView(MenuCreatorView mvpView) {
        super.attachView(mvpView);
    }

    public void updateMenuEditor() {
        if (!isViewAttached()) {
            return;
        }

        getView().showMenuEditorUI(mUploadBuzObjArg);
    }

    public void  uploadEditedMenu(){
        if(!isViewAttached()){
            return;
        }

        // Shown before subscribing; the success and error callbacks each dismiss it before their
        // attachment check.
        showLoadingDialog();

        this.mSubscription = MenuDataManager.sMenuDataModel.uploadBuzObjResultObservable(mUploadBuzObjArg)
                .Observable()
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean result) {
                        MenuCreatorPresenter.this.dismissLoadingDialog();
                        // 请求成功并且回调过来的时候，要测试是否MVP的View层还存在，否则不做任何处理
                        if (!MenuCreatorPresenter.this.isViewAttached()) {
                            return;
                        }


                        String resultMessage = result.getResultMessage();
                        // Any type other than 1 counts as failure, e.g. type 2 with no usable
                        // message (isNotNAstring false) shows the generic failure string and then
                        // the fail UI, passing the same arg back.
                        if (result.getResultType() != 1) {
                            if (SysRes.isNotNAstring(resultMessage)) {
                                MenuCreatorPresenter.this.getView().showInfo(resultMessage);
                            } else {
                                MenuCreatorPresenter.this.showInfo(R.string.utils_text_Submission_Failed);
                            }
                            MenuCreatorPresenter.this.getView().showUploadEditedMenuFailUi(mUploadBuzObjArg);
                            return  ;
                        }
                        // On success the server's message is preferred over the generic success
                        // string, and the view receives both the arg and the full result.
                        if (SysRes.isNotNAstring(resultMessage)) {
                            MenuCreatorPresenter.this.getView().showInfo(resultMessage);
                        } else {
                            MenuCreatorPresenter.this.showInfo(R.string.utils_text_Submission_successfully);
                        }
                        MenuCreatorPresenter.this.getView().showUploadEditedMenuSuccUi(mUploadBuzObjArg, result);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MenuCreatorPresenter.this.dismissLoadingDialog();
                        // 回调过来的时候，要测试是否MVP的View层还存在，否则不做任何处理
                        if (!MenuCreatorPresenter.this.isViewAttached()) {
                            return;
                        }

                        // 如果是有些共通的规则错误，则使用共通的处理，不需要继续在更深层次处理
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, MenuCreatorPresenter.this.getView())) {
                            return;
                        } else if (throwable instanceof NoSuchElementException) {
                            return;
                        } else {
                            MenuCreatorPresenter.this.getView().showUploadEditedMenuFailUi(mUploadBuzObjArg);
                        }

                        // For an error code, either the shared authority handler consumes the
                        // status or the server's state message is shown; other throwables are only
                        // printed.
                        if (throwable instanceof ErrorCodeException) {
                            ErrorCodeException error = (ErrorCodeException) throwable;
                            RequestStatus requestStatus = error.getRequestStatus();
                            // 当有错误的Error Code处理时，不再继续执行
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(MenuCreatorPresenter.this.getView(), requestStatus)) {
                                return;
                            }
                            int errorCode = requestStatus.getStateCode();
                            String errorMsg = requestStatus.getStateMsg();
                            MenuCreatorPresenter.this.showInfo(errorMsg);
                        } else {
                            throwable.printStackTrace();
                        }
                    }
                });
    }



    @Override
    public void detachView(boolean isForce) {
        super.detachView(isForce);

        // Unsubscribing keeps the callbacks from touching the presenter after the view is gone;
        // the null check covers detaching before any upload was started.
        if (this.mSubscription != null && !this.mSubscription.isUnsubscribed()) {
            this.mSubscription.unsubscribe();
        }
    }
    private Subscription mSubscription;
    /**
     * Returns the shared arg itself, so a caller can read or change what the next upload sends.
     */
    public MenuServerInterface.UploadMenuArg getUploadBuzObjArg() {
        return mUploadBuzObjArg;
    }
}
