/*
 * Loads the detail of one shop, identified by the NewShopId fixed at construction, for a detail
 * view. updateNewShopDetail attaches the logged-in user to the request and subscribes to the
 * shared data model. On success it stores the bean in mServerShopBean before telling the view to
 * redraw, and the view then reads it through getServerShopBean. An optional listener hears each
 * result before the attachment check, so it is told even when no view is present. Errors are
 * sorted into common, empty, error-code and generic cases and mapped to the empty or fail state.
 */
package com.welbelia.fun.merchant.servershop.presenter;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.do_visit.R;
import com.welbelia.fun.merchant.servershop.model.ServerShopDataManager;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class ServerShopDetailPresenter extends BasePresenter<ServerShopDetailView> {

    /**
     * Fixed at construction; each refresh builds a new request from it.
     */
    private String mNewShopId;

    public ServerShopDetailPresenter(String newShopId) {
        mNewShopId = newShopId;
    }

    // newShopBean --------------------------------------
    ServerShopBean mServerShopBean;

    /**
     * Subscription of the latest detail request, cancelled in detachView.
     */
    private Subscription mSubscription;

    /**
     * Puts the view into the loading state first. If no user is logged in, UserNotLoginException
     * is caught and printed, no request is made, and the view gets the fail state.
     */
    public void updateNewShopDetail() {
        if (!isViewAttached()) {
            return;
        }
        // The loading state is set before the login lookup, so a missing login moves the view
        // straight from loading to fail.
        getView().showLoadingNewShopDetailUi();
        ServerShopServerInterface.GetNewShopDetailArg getNewShopDetailArg
                = new ServerShopServerInterface
                .GetNewShopDetailArg(mNewShopId);
        try {
            // This lookup and the subscription both sit inside the try, so when the lookup throws,
            // mSubscription keeps its earlier value.
            getNewShopDetailArg.setUser(AppConfiguration.getInstance().getUserLoginBean());

            mSubscription = ServerShopDataManager.sServerShopDataModel.getBuzObjDetailObservable(getNewShopDetailArg)
                    .Observable()
                    .subscribe(new Action1<ServerShopBean>() {
                        @Override
                        public void call(ServerShopBean newShopDetailBean) {
                            // The listener runs first, whether or not a view is attached, and sees
                            // the bean even when the view will not.
                            if (mListener != null) {
                                mListener.onGetNewShopDetailSucc(newShopDetailBean);
                            }

                            if (!isViewAttached()) {
                                return;
                            }

                            // The bean is kept only while a view is attached; otherwise this
                            // result is dropped and getServerShopBean keeps its previous value.
                            mServerShopBean = newShopDetailBean;
                            getView().showNewShopDetailUi();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The failure listener also fires before the attachment check.
                            if (mListener != null) {
                                mListener.onGetNewShopDetailFail(throwable);
                            }

                            if (!isViewAttached()) {
                                return;
                            }
                            if (ModelSourceExceptionUtils.
                                    dealCommonException(throwable, getView())) {//有交给通用的错误codeView处理
                                // Unlike the upload presenter, this one still sets the fail state
                                // after the common handler claims the error.
                                getView().showFailNewShopDetailUi();// 更新错误状态
                                return;
                            }

                            if (throwable instanceof NoSuchElementException) {
                                // An empty result is mapped to its own state rather than to
                                // failure.
                                getView().showEmptyNewShopDetailUi();// 更新空设置状态
                            } else {
                                getView().showFailNewShopDetailUi();// 更新错误状态
                                if (throwable instanceof ErrorCodeException) {

                                    ErrorCodeException ex = (ErrorCodeException) throwable;
                                    RequestStatus requestStatus = ex.getRequestStatus();

                                    if (CommonBadAuthorityErrorCodeViewUtils.
                                            dealErrorCodeNeedView(getView(), requestStatus)) {//有交给通用的错误codeView处理
                                        // If the bad-authority utility handles the code, no
                                        // message is shown; the fail state is already set.
                                        return;
                                    }
                                    // 处理一下 错误代码
                                    int errorCode = requestStatus.getStateCode();
                                    String errorMsg = requestStatus.getStateMsg();
                                    // Shows the server's state message for every error code the
                                    // utility does not handle.
                                    showInfo(errorMsg);
                                } else {
                                    // Generic throwables get a fixed failure toast and are
                                    // printed.
                                    showInfo(R.string.util_toast_failed_get_data);
                                    throwable.printStackTrace();
                                }
                            }
                        }
                    });
        } catch (UserNotLoginException e) {
            // Printed only; the listener is not notified in this case.
            e.printStackTrace();
            if (isViewAttached()) {
                getView().showFailNewShopDetailUi();// 更新错误状态
            }
        }
    }

    @Override
    public void detachView(boolean destroy) {
        // Cancelling after detach stops callbacks, including the listener calls, for a request
        // still in flight.
        super.detachView(destroy);

        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public ServerShopBean getServerShopBean() {
        // Null until a load succeeds with a view attached; after that, the last bean stored.
        return mServerShopBean;
    }


    // callback接口 ==========================================================
    public interface OnNewShopDetailListener {
        /**
         * Called with the loaded bean or the error before the presenter checks for a view.
         */
        void onGetNewShopDetailSucc(ServerShopBean newShopBean);

        void onGetNewShopDetailFail(Throwable e);
    }

    /**
     * At most one listener is held; setting another replaces it, and null turns the callbacks off.
     */
    private OnNewShopDetailListener mListener;

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ServerShopDetailPresenter setListener(OnNewShopDetailListener listener) {
        mListener = listener;
        return this;
    }
}
