/*
 * Loads shops of one status page by page into a page cache held by this presenter's own
 * ServerShopDataModel, and tells the view which loading, list, empty or fail state to show.
 * checkRefresh, reLoadFirstPage and loadNextPage all end in getNewShopList8Page, which will not
 * start while another request is in flight. The view reads rows back through the cache-backed
 * accessors rather than from the emitted list. A missing login is caught before any request is
 * made and is reported as a failure.
 */
package com.welbelia.fun.merchant.servershop.presenter;

import android.util.Log;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.do_visit.R;
import com.welbelia.fun.merchant.servershop.model.ServerShopDataModel;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopMultiListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.List;
import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class ServerShopMultiListPresenter extends BasePresenter<ServerShopMultiListView> {
    /**
     * This is non-null and not yet unsubscribed while a page request is in flight, and every
     * loading entry point returns early in that state, so only one page request runs at a time. In
     * RxJava 1 the subscription becomes unsubscribed once the request terminates, which lets the
     * next load through.
     */
    private Subscription mSubscription;
    /**
     * Sent with every page request, so one presenter instance lists the shops of a single status.
     */
    private String mNewShopStatusId;
    /**
     * Created per presenter rather than taken from ServerShopDataManager, so its page cache
     * belongs to this list alone.
     */
    private ServerShopDataModel mServerShopDataModel;

    public ServerShopMultiListPresenter(String lNewShopStatusId) {
        mNewShopStatusId = lNewShopStatusId;
        mServerShopDataModel = new ServerShopDataModel();
    }

    public void checkRefresh() {
        if(mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        // Loads the first page only when nothing is cached; an existing cache is shown as it is.
        if(getServerShopDataModel().getNewShopMultiPageCache().isEmpty()) {
            reLoadFirstPage();
        }
    }

    public void reLoadFirstPage() {
        if(mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        // The cache is cleared and the list redrawn before page 1 is requested, so the view shows
        // no stale rows during the reload.
        getServerShopDataModel().destroyBuzObjMultiCache();
        getView().showNewShopListUi();
        loadFirstPage();
    }

    private ServerShopDataModel getServerShopDataModel() {
        return mServerShopDataModel;
    }

    private void loadFirstPage() {
        getNewShopList8Page(1);
    }

    public void loadNextPage() {
        ServerShopDataModel.NewShopMultiPageBuzObjCache lPageBuzObjCache = getServerShopDataModel().getNewShopMultiPageCache();
        // Once the cache reports the end, further calls do nothing. Otherwise the next page number
        // comes from the cache.
        if(lPageBuzObjCache.isReachEnd()) {
            return;
        }
        getNewShopList8Page(lPageBuzObjCache.getNextPagination());
    }

    public void getNewShopList8Page(int lPageIndex) {
        if (!isViewAttached()) {
            return;
        }
        if(mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        // The first flag tells the view whether the list is empty when the request starts. For
        // example, it is true for page 1 after reLoadFirstPage and false when a later page is
        // added to cached rows.
        boolean lIsEmpty = getServerShopDataModel().getNewShopMultiPageCache().isEmpty();
        getView().showLoadingNewShopListUi(lIsEmpty, true, false);
        ServerShopServerInterface.GetNewShopMultiListArg lGetBuzObjListArg = new ServerShopServerInterface.GetNewShopMultiListArg(mNewShopStatusId);
        try {
            // If no user is logged in, setUser throws, the catch below clears the loading UI and
            // shows the failure, and no request is sent.
            lGetBuzObjListArg.setUser(AppConfiguration.getInstance().getUserLoginBean());
            mSubscription = getServerShopDataModel()
                    .getBuzObjMultiListObservable(lPageIndex, lGetBuzObjListArg).Observable()
                    .subscribe(new Action1<List<ServerShopBean>>() {
                        @Override
                        public void call(List<ServerShopBean> lServerShopBeanList) {
                            if (!isViewAttached()) {
                                return;
                            }
                            // The emitted list is not read here. getNewShopBeanList,
                            // getNewShopBean8Position and getNewShopListSize read the rows back
                            // through the page cache.
                            getView().showLoadingNewShopListUi(false, false, false);
                            getView().showNewShopListUi();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (!isViewAttached()) {
                                return;
                            }
                            // Errors handled by the shared helper reset the loading flags and show
                            // the fail state.
                            if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                                getView().showLoadingNewShopListUi(false, false, false);
                                getView().showFailNewShopListUi();
                                return;
                            }
                            ServerShopDataModel.NewShopMultiPageBuzObjCache lPageBuzObjCache = getServerShopDataModel().getNewShopMultiPageCache();
                            // NoSuchElementException and state code 2003 are handled the same way.
                            // The loading call gets its third flag set to true, and the empty
                            // state appears only when no earlier page is cached, so running out of
                            // data after page 1 keeps the loaded rows.
                            if (throwable instanceof NoSuchElementException) {
                                getView().showLoadingNewShopListUi(false, false, true);
                                if(lPageBuzObjCache.isEmpty()) {
                                    getView().showEmptyNewShopListUi();
                                }
                                return;
                            }
                            Log.d("throwable","throwable"+throwable.toString());
                            if (throwable instanceof ErrorCodeException) {
                                RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                                int lStateCode = requestStatus.getStateCode();
                                String lStateMsg = requestStatus.getStateMsg();
                                switch (lStateCode) {
                                    case 2003:
                                        Log.d("lStateCode","2003 +lStateCode "+lStateCode);
                                        getView().showLoadingNewShopListUi(false, false, true);
                                        if(lPageBuzObjCache.isEmpty()) {
                                            getView().showEmptyNewShopListUi();
                                        }
                                        break;
                                    // Any other state code shows the fail state first and then the
                                    // server's message.
                                    default:
                                        Log.d("lStateCode","default +lStateCode "+lStateCode);
                                        getView().showFailNewShopListUi();
                                        showInfo(lStateMsg);
                                }
                            } else {
                                // Any error that is not an ErrorCodeException shows the fail state
                                // with the generic failed-to-get-data message.
                                getView().showFailNewShopListUi();
                                showInfo(R.string.util_toast_failed_get_data);
                                throwable.printStackTrace();
                            }
                        }
                    });
        } catch (UserNotLoginException e) {
            e.printStackTrace();
            // The not-logged-in case goes through the same shared helper as request errors; then
            // the loading flags are reset and the fail state is shown.
            ModelSourceExceptionUtils.dealCommonException(e, getView());
            getView().showLoadingNewShopListUi(false, false, false);
            getView().showFailNewShopListUi();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Unsubscribing also clears the in-flight guard, so a load started after the view
        // reattaches is not blocked.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public List<ServerShopBean> getNewShopBeanList() {
        return getServerShopDataModel().getNewShopMultiPageCache().getPageBuzObjList();
    }

    public ServerShopBean getNewShopBean8Position(int lPosition) {
        return getServerShopDataModel().getNewShopMultiPageCache().getPageBuzObj8Position(lPosition);
    }

    public void selectNewShop(int lPosition) {
        ServerShopBean lServerShopBean = getNewShopBean8Position(lPosition);
        // If the cache has no bean for the position, the call is ignored and no selection is
        // shown.
        if(lServerShopBean == null) {
            return;
        }
        getView().showSelectedNewShopUiAction(lServerShopBean);
    }

    public int getNewShopListSize() {
        return getServerShopDataModel().getNewShopMultiPageCache().getPageBuzObjListSize();
    }

    public void clearCache() {
        // Clears the page cache without touching the view or any request that is in flight.
        getServerShopDataModel().destroyBuzObjMultiCache();
    }
}
