/*
 * Loads one menu's detail: it waits for the view's login observable to emit a user, then requests
 * the detail with that user and keeps the result. Each outcome goes first to an optional listener,
 * before the view-attachment check, and then to the view's content, empty or failure state. A new
 * update or a detach cancels the earlier subscription, so one request is outstanding at a time.
 */
package com.welbelia.fun.merchant.menuManagement.menu.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuDataManager;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuServerInterface;
import com.welbelia.fun.merchant.menuManagement.menu.model.bean.MenuBean;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MenuDetailPresenter extends BasePresenter<MenuDetailView> {
    /**
     * Fixed at construction, so every update fetches the same menu.
     */
    private String mMenuId;

    public MenuDetailPresenter(String menuId){
        this.mMenuId = menuId;
    }

    public void updateMenuDetail() {
        if (!isViewAttached()) {
            return;
        }

        // Shown on every call, unlike the list presenter, which shows loading only before the
        // first result.
        getView().showLoadingMenuDetailUi();

        // Cancelling first stops a late reply from an earlier request from overwriting mMenuBean
        // after this newer one.
        if (this.mSubscription != null && !this.mSubscription.isUnsubscribed()) {
            this.mSubscription.unsubscribe();
        }

        // Built fresh for each update; the user is filled in later inside flatMap, once login has
        // emitted.
        final MenuServerInterface.GetMenuDetailArg lArg = new MenuServerInterface.GetMenuDetailArg( mMenuId);
        // The detail request starts only after the login observable emits, and flatMap starts one
        // request for each user it emits.
        this.mSubscription = getView().showUserLoginUiAction().flatMap(new Func1<UserInterface, Observable<MenuBean>>() {
                    @Override
                    public Observable<MenuBean> call(UserInterface user) {
                        // 确实成功登录后，才进行接续的数据请求
                        lArg.setUser(user);
                        return MenuDataManager.sMenuDataModel.getBuzObjDetailObservable(lArg).Observable();
                    }
                }).subscribe(new Action1<MenuBean>() {
                    @Override
                    public void call(MenuBean menuBean) {
                        // The listener hears the result before the attachment check, so it is told
                        // even when the view is not attached.
                        if (mListener != null) {
                            mListener.onGetMenuDetailSucc(menuBean);
                        }
                        // 请求成功并且回调过来的时候，要测试是否MVP的View层还存在，否则不做任何处理
                        if (!isViewAttached()) {
                            return;
                        }
                        // Stored only on success with the view attached; otherwise the field keeps
                        // its earlier value, null before any success.
                        mMenuBean = menuBean;
                        getView().showMenuDetailUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mListener != null) {
                            mListener.onGetMenuDetailFail(throwable);
                        }
                        // 回调过来的时候，要测试是否MVP的View层还存在，否则不做任何处理
                        if (!isViewAttached()) {
                            return;
                        }

                        // 如果是有些共通的规则错误，则使用共通的处理，不需要继续在更深层次处理
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            getView().showFailMenuDetailUi();
                            return;
                        } else if (throwable instanceof NoSuchElementException) {
                            getView().showEmptyMenuDetailUi();
                            return;
                        } else {
                            getView().showFailMenuDetailUi();
                        }

                        // An error code the authority handler does not consume shows the server's
                        // state message; any other throwable shows a generic failed-to-get-data
                        // toast and is printed.
                        if (throwable instanceof ErrorCodeException) {
                            ErrorCodeException error = (ErrorCodeException) throwable;
                            RequestStatus requestStatus = error.getRequestStatus();
                            // 当有错误的Error Code处理时，不再继续执行
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }
                            int errorCode = requestStatus.getStateCode();
                            String errorMsg = requestStatus.getStateMsg();
                            showInfo(errorMsg);
                        } else {
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                            throwable.printStackTrace();
                        }
                    }
                });
    }


    private Subscription mSubscription;

    @Override
    public void detachView(boolean isForce) {
        super.detachView(isForce);

        if (this.mSubscription != null && !this.mSubscription.isUnsubscribed()) {
            this.mSubscription.unsubscribe();
        }
    }


    /**
     * Package-private and read through getMenuBean.
     */
    MenuBean mMenuBean;

    public MenuBean getMenuBean() {
        return mMenuBean;
    }

    private OnMenuDetailListener mListener;

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public MenuDetailPresenter setListener(OnMenuDetailListener listener) {
        mListener = listener;
        return this;
    }
    /**
     * Optional observer of detail results; both methods run on the subscription's callbacks, ahead
     * of any view update.
     */
    public interface OnMenuDetailListener{
        void onGetMenuDetailSucc(MenuBean menuBean);

        void onGetMenuDetailFail(Throwable throwable);
    }
}
