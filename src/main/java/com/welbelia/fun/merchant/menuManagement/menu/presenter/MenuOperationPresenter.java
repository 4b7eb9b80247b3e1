/*
 * Submits a menu edit: the view fills one reusable EditMenuArg obtained from getlEditMenuArg and
 * then calls editMenu, which waits for a logged-in user, attaches that user to the argument and
 * sends it through the static model MenuDataManager.sMenuDataModel. A loading dialog covers the
 * request, and the outcome goes to the view's success or failure UI, a server message, or a
 * generic toast. The running request is kept in mSubscription and cancelled when the view
 * detaches.
 */
package com.welbelia.fun.merchant.menuManagement.menu.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuDataManager;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuServerInterface;
import com.welbelia.fun.merchant.menuManagement.menu.model.bean.ResultBean;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuOperationsView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MenuOperationPresenter extends BasePresenter<MenuOperationsView> {

    private Subscription mSubscription;
    /**
     * Created once per presenter and reused for every submit, so fields set for one edit stay set
     * for the next unless the view overwrites them; the user is replaced on each submit.
     */
    private MenuServerInterface.EditMenuArg lEditMenuArg=new MenuServerInterface.EditMenuArg();


    /**
     * Returns the presenter's own instance, so whatever the caller sets on it is what editMenu
     * sends.
     */
    public MenuServerInterface.EditMenuArg getlEditMenuArg(){
        return lEditMenuArg;
    }

    /**
     * 提交当前的餐单编辑参数
     */
    public void editMenu() {
        editMenu(lEditMenuArg);
    }



    /**
     * Returns without showing the dialog when no view is attached.
     */
    private void editMenu(final MenuServerInterface.EditMenuArg editMenuArg) {

        if (!isViewAttached()) {
            return;
        }

        showLoadingDialog();

        // Nothing is sent until the view's login observable emits a user; that user is written
        // into the shared argument just before the model call.
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(UserInterface userInterface) {


                        editMenuArg.setUser(userInterface);
                        return MenuDataManager.sMenuDataModel.mEditMenuImageObservable(editMenuArg);
                    }
                })
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean bean) {

                        // The dialog is closed first, ahead of the attach check, so every result
                        // path closes it.
                        dismissLoadingDialog();

                        if (!isViewAttached()) {
                            return;
                        }

                        bean.getResultMessage();

                        // A result type of 1 counts as success and passes both the argument and
                        // the result bean to the view; any other value shows the failure UI with
                        // the argument only.
                        if (bean.getResultType() != 1) {
                            getView().showEditMenuFailUi(editMenuArg);

                        } else {
                            getView().showEditMenuSuccUi(editMenuArg,bean);

                        }

                        dismissLoadingDialog();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        dismissLoadingDialog();

                        if (!isViewAttached()) {
                            return;
                        }

                        // Exceptions claimed by the shared utility, and NoSuchElementException,
                        // end here silently once the dialog is closed.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {

                            dismissLoadingDialog();
                            return;
                        }

                        if (throwable instanceof NoSuchElementException) {

                            dismissLoadingDialog();
                            return;
                        }

                        dismissLoadingDialog();

                        if (throwable instanceof ErrorCodeException) {

                            RequestStatus requestStatus =
                                    ((ErrorCodeException) throwable).getRequestStatus();

                            // Authority codes go to the shared view utility; any other server code
                            // shows the server's message as info.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(
                                    getView(), requestStatus)) {
                                return;
                            }

                            requestStatus.getStateCode();
                            String msg = requestStatus.getStateMsg();

                            showInfo(msg);
                            return;
                        }

                        // Errors of any other type show a fixed failure toast and print their
                        // stack trace.
                        showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                        throwable.printStackTrace();
                    }
                });

    }



    /**
     * Cancels an unfinished submit after the base detach; the dialog is not dismissed here.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

}
