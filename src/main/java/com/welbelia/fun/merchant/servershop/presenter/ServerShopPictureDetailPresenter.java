/*
 * Fetches the image detail of one shop through the shared ServerShopDataManager model and reports
 * it both to an optional listener and to the view. updateNewShopDetail sets the logged-in user on
 * a reused argument and subscribes. On success it stores the bean for getServerShopBean and then
 * shows the detail state. Failures are sorted into common, empty, authority and other cases, and
 * the listener is told of each one first.
 */
package com.welbelia.fun.merchant.servershop.presenter;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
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

public class ServerShopPictureDetailPresenter extends BasePresenter<ServerShopDetailView> {
    private Subscription mSubscription;

    /**
     * Holds the last bean delivered to the view; it stays null until a request succeeds while the
     * view is attached.
     */
    ServerShopBean mServerShopBean;
    /**
     * Optional; it is notified of every result and failure, even when the view has detached.
     */
    private OnNewShopDetailListener mListener;

    private String mNewShopId;
    /**
     * Built once from the shop id and reused; the current user is set on it before each request.
     */
    ServerShopServerInterface.GetNewShopImageArg mGetNewShopImageArg;

    public ServerShopPictureDetailPresenter(String lNewShopId) {
        mNewShopId = lNewShopId;
        mGetNewShopImageArg = new ServerShopServerInterface.GetNewShopImageArg(mNewShopId );
    }

    public void updateNewShopDetail(){
        if(!isViewAttached()) {
            return;
        }

        // The loading state is shown before the user check, so the not-logged-in path replaces it
        // with the fail state.
        getView().showLoadingNewShopDetailUi();
        try {
            mGetNewShopImageArg.setUser(AppConfiguration.getInstance().getUserLoginBean());
            mSubscription = ServerShopDataManager.sServerShopDataModel.GetNewShopImageObservable(mGetNewShopImageArg)
                    .subscribe(new Action1<ServerShopBean>() {
                        @Override
                        public void call(ServerShopBean newShopBean) {
                            // The listener is called before the attach check, so it still receives
                            // the bean after the view is gone. mServerShopBean is only updated
                            // while a view is attached.
                            if (mListener != null) {
                                mListener.onGetNewShopDetailSucc(newShopBean);
                            }
                            if (!isViewAttached()) {
                                return;
                            }
                            mServerShopBean = newShopBean;
                            getView().showNewShopDetailUi();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (mListener != null) {
                                mListener.onGetNewShopDetailFail(throwable);
                            }
                            if (!isViewAttached()) {
                                return;
                            }

                            if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                                getView().showFailNewShopDetailUi();
                                return;
                            }

                            if (throwable instanceof NoSuchElementException) {
                                getView().showEmptyNewShopDetailUi();
                                return;
                            }
                            // The fail state is shown before the error code is examined, so it
                            // stays even when the authority helper takes over. When the helper
                            // returns false, the server's message is also shown.
                            getView().showFailNewShopDetailUi();
                            if (throwable instanceof ErrorCodeException) {
                                RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                                if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                    return;
                                }
                                requestStatus.getStateCode();
                                String lStateMsg = requestStatus.getStateMsg();
                                showInfo(lStateMsg);
                            } else {
                                // Any error that is not an ErrorCodeException gets the generic
                                // failed-to-get-data message.
                                showInfo(R.string.util_toast_failed_get_data);
                                throwable.printStackTrace();
                            }
                        }
                    });
        } catch (UserNotLoginException e) {
            // Without a logged-in user the request is never sent; both the listener and the view
            // get the failure.
            e.printStackTrace();
            if (mListener != null) {
                mListener.onGetNewShopDetailFail(e);
            }
            getView().showFailNewShopDetailUi();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public ServerShopBean getServerShopBean() {
        return mServerShopBean;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ServerShopPictureDetailPresenter setListener(OnNewShopDetailListener lListener) {
        mListener = lListener;
        return this;
    }

    public interface OnNewShopDetailListener {
        void onGetNewShopDetailSucc(ServerShopBean newShopBean);
        void onGetNewShopDetailFail(Throwable throwable);
    }
}
