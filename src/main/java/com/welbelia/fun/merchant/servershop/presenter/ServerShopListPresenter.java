/*
 * Loads a list of shops through the shared ServerShopDataManager model and moves the view between
 * loading, list, empty and fail states. updateNewShopList subscribes to the model's observable and
 * keeps at most one request alive in mSubscription. A successful result is stored in
 * mServerShopBeanList, which the position and size accessors and selectNewShop then read. Errors
 * are checked in this order: the shared common-exception helper, then NoSuchElementException, then
 * server error codes, then anything else. detachView cancels any pending request.
 */
package com.welbelia.fun.merchant.servershop.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.servershop.model.ServerShopDataManager;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class ServerShopListPresenter extends BasePresenter<ServerShopListView> {
    private Subscription mSubscription;

    /**
     * Last list delivered by a successful request. It stays null until then, and
     * getNewShopBean8Position and getNewShopListSize dereference it, so the view must only read
     * them after showNewShopListUi.
     */
    List<ServerShopBean> mServerShopBeanList;
    /**
     * Built once in the constructor and reused for every request, so repeated refreshes send the
     * same argument object.
     */
    private ServerShopServerInterface.GetNewShopListArg mGetBuzObjListArg;

    public ServerShopListPresenter() {
        mGetBuzObjListArg = new ServerShopServerInterface.GetNewShopListArg();
    }

    public void updateNewShopList() {
        if (!isViewAttached()) {
            return;
        }

        // The loading state is shown only before the first successful load; later refreshes keep
        // the current list on screen while the request runs.
        if(mServerShopBeanList == null) {
            getView().showLoadingNewShopListUi();
        }
        // Cancels a request still in flight so that an older response cannot overwrite the list
        // after a newer request has started.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = ServerShopDataManager.sServerShopDataModel
                .getBuzObjListObservable(mGetBuzObjListArg).setDefaultCreator(new Func1<HttpRequestable, Observable<List<ServerShopBean>>>() {
                    @Override
                    public Observable<List<ServerShopBean>> call(HttpRequestable requestable) {
                        List<ServerShopBean> lBeanList = new ArrayList<>();
                        for(int lIndex = 0; lIndex < 20; lIndex++) {
                            lBeanList.add(new ServerShopBean("" + lIndex, "NewShop " + lIndex));
                        }
                        return Observable.just(lBeanList);
                    }
                }, new Func1<List<ServerShopBean>, String>() {
                    @Override
                    public String call(List<ServerShopBean> requestFinishingCacheModel) {
                        return new Gson().toJson(requestFinishingCacheModel);
                    }
                }).setMode(ModelSource.MODE_SERVER_OR_DEFAULT).Observable()
                .subscribe(new Action1<List<ServerShopBean>>() {
                    @Override
                    public void call(List<ServerShopBean> lServerShopBeanList) {
                        // The view can detach while the request runs; in that case the result is
                        // dropped and the stored list is not updated.
                        if (!isViewAttached()) {
                            return;
                        }
                        mServerShopBeanList = lServerShopBeanList;
                        getView().showNewShopListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // When the shared helper reports that it handled the error, only the fail
                        // state is shown here.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            getView().showFailNewShopListUi();
                            return;
                        }

                        // A NoSuchElementException is shown as an empty list rather than as a
                        // failure.
                        if (throwable instanceof NoSuchElementException) {
                            getView().showEmptyNewShopListUi();
                            return;
                        }
                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                            // When the authority helper handles the code, nothing more is done
                            // here.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }
                            int lStateCode = requestStatus.getStateCode();
                            String lStateMsg = requestStatus.getStateMsg();
                            switch (lStateCode) {
                                // State code 2003 is shown as an empty list. Any other code shows
                                // the server's message, followed by the fail state.
                                case 2003:
                                    getView().showEmptyNewShopListUi();
                                    break;
                                default:
                                    showInfo(lStateMsg);
                                    getView().showFailNewShopListUi();
                            }
                        } else {
                            // Any error that is not an ErrorCodeException gets the generic
                            // failed-to-get-data message and the fail state.
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                            getView().showFailNewShopListUi();
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancelling here keeps the callbacks from running for a view that is no longer attached.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public List<ServerShopBean> getServerShopBeanList() {
        return mServerShopBeanList;
    }

    public ServerShopBean getNewShopBean8Position(int lPosition) {
        return mServerShopBeanList.get(lPosition);
    }

    /**
     * Throws if no list has been loaded yet or the position is outside the stored list.
     */
    public void selectNewShop(int lPosition) {
        ServerShopBean lServerShopBean = getNewShopBean8Position(lPosition);
        getView().showSelectedNewShopUiAction(lServerShopBean);
    }

    public int getNewShopListSize() {
        return mServerShopBeanList.size();
    }
}
