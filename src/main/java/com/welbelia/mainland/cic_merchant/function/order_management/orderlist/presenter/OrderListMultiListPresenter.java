/*
 * Pages through one shop's orders, filtered by an order status, and keeps the pages in the
 * multi-page cache of an OrderListDataModel instead of in the presenter. getOrderListList8Page
 * starts a request only when no subscription is active, so reloads and next-page calls are ignored
 * while a page is loading. For each page it first obtains the user from the view, stores the user
 * in the request argument, and then asks the model for that page number. The view is then told
 * which loading indicators to show and to redraw, and the list getters read straight from the
 * cache. detachView cancels the pending request.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.OrderListDataModel;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.OrderListServerInterface;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.bean.OrderListBean;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter.OrderListMultiListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class OrderListMultiListPresenter extends BasePresenter<OrderListMultiListView> {
    private Subscription mSubscription;
    private long mShopId;
    /**
     * Created in the constructor. Every cache read and clear in this presenter goes through this
     * instance.
     */
    private OrderListDataModel mOrderListDataModel;
    /**
     * Copied into each page request as the orders status.
     */
    private int StateType;

    public OrderListMultiListPresenter(long shopId, int pType) {
        mShopId = shopId;
        StateType = pType;
        mOrderListDataModel = new OrderListDataModel();
    }

    /**
     * Fetches only when idle and the cache is empty. Coming back to a screen whose pages are still
     * cached therefore does not refetch.
     */
    public void checkRefresh() {
        if (mSubscription == null || mSubscription.isUnsubscribed()) {
            OrderListDataModel.OrderListMultiPageBuzObjCache lOrderListMultiPageCache = getOrderListDataModel().getOrderListMultiPageCache();
            boolean lEmpty = lOrderListMultiPageCache.isEmpty();
            if (lEmpty) {
                reLoadFirstPage();
            }
        }
    }

    /**
     * Clears the cache and redraws the now-empty list before requesting page 1. Nothing happens
     * while a request is running, which also keeps the cache from being cleared under it.
     */
    public void reLoadFirstPage() {
        if (mSubscription == null || mSubscription.isUnsubscribed()) {
            getOrderListDataModel().destroyBuzObjMultiCache();
            getView().showOrderListListUi();
            loadFirstPage();
        }
    }

    private OrderListDataModel getOrderListDataModel() {
        return mOrderListDataModel;
    }

    private void loadFirstPage() {
        getOrderListList8Page(1);
    }

    /**
     * Asks for whatever page number the cache reports as next, and does nothing once the cache
     * reports the end. The check against a running request happens inside getOrderListList8Page.
     */
    public void loadNextPage() {
        OrderListDataModel.OrderListMultiPageBuzObjCache lOrderListMultiPageCache = getOrderListDataModel().getOrderListMultiPageCache();
        if (!lOrderListMultiPageCache.isReachEnd()) {
            Integer lNextPage = lOrderListMultiPageCache.getNextPagination();
            getOrderListList8Page(lNextPage);
        }
    }

    public void getOrderListList8Page(final int pPage) {
        if (isViewAttached()) {
            if (mSubscription == null || mSubscription.isUnsubscribed()) {
                final OrderListDataModel.OrderListMultiPageBuzObjCache lOrderListMultiPageCache = getOrderListDataModel().getOrderListMultiPageCache();
                // True only while no page is cached, so the first argument asks for a full loading
                // UI on the first page only.
                boolean lIsShowBgLoadingUi = lOrderListMultiPageCache.isEmpty();
                getView().showLoadingOrderListListUi(lIsShowBgLoadingUi, true, false);
                // A fresh argument for each request. It is final so the flatMap callback can set
                // the user on it before the model reads it.
                final OrderListServerInterface.GetOrderListMultiListArg lArg = new OrderListServerInterface.GetOrderListMultiListArg(mShopId);
                lArg.setOrdersStatus(StateType);
                // The page request is built only after the view's observable emits a user.
                // Cancelling mSubscription cancels both steps.
                mSubscription = getView().showUserLoginUiAction().flatMap(new Func1<UserInterface, Observable<List<OrderListBean>>>() {
                    @Override
                    public Observable<List<OrderListBean>> call(UserInterface pUser) {
                        lArg.setUser(pUser);
                        return getOrderListDataModel().getBuzObjMultiListObservable(pPage, lArg).Observable();
                    }
                }).subscribe(new Action1<List<OrderListBean>>() {
                    @Override
                    public void call(List<OrderListBean> pOrderListBeen) {
                        if (isViewAttached()) {
                            // The emitted list is not used here. The view redraws from what the
                            // getters read out of the cache.
                            getView().showLoadingOrderListListUi(false, false, false);
                            getView().showOrderListListUi();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                                getView().showLoadingOrderListListUi(false, false, false);
                                getView().showFailOrderListListUi();
                            } else {
                                OrderListDataModel.OrderListMultiPageBuzObjCache lOrderListMultiPageCache = getOrderListDataModel().getOrderListMultiPageCache();
                                // An empty page ends loading with the third flag set to true. The
                                // empty UI appears only when nothing is cached, so an empty later
                                // page keeps the rows already shown.
                                if (throwable instanceof NoSuchElementException) {
                                    getView().showLoadingOrderListListUi(false, false, true);
                                    if (lOrderListMultiPageCache.isEmpty()) {
                                        getView().showEmptyOrderListListUi();
                                    }
                                } else if (throwable instanceof ErrorCodeException) {
                                    ErrorCodeException lLoginErrorCodeException = (ErrorCodeException) throwable;
                                    RequestStatus lRequestStatus = lLoginErrorCodeException.getRequestStatus();
                                    if (!CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), lRequestStatus)) {
                                        int lStateCode = lRequestStatus.getStateCode();
                                        String lStateMsg = lRequestStatus.getStateMsg();
                                        switch (lStateCode) {
                                            // State code 2003 is handled exactly like the
                                            // NoSuchElementException branch above.
                                            case 2003:
                                            {
                                                getView().showLoadingOrderListListUi(false, false, true);
                                                if (lOrderListMultiPageCache.isEmpty()) {
                                                    getView().showEmptyOrderListListUi();
                                                }
                                            }
                                            break;
                                            default: {
                                                getView().showLoadingOrderListListUi(false, false, false);
                                                getView().showFailOrderListListUi();
                                                showInfo(lStateMsg);
                                            }
                                        }
                                    }
                                } else {
                                    // Any other error clears the indicators, shows the failure UI
                                    // and a generic toast, and prints the stack trace.
                                    getView().showLoadingOrderListListUi(false, false, false);
                                    getView().showFailOrderListListUi();
                                    showInfo(R.string.util_toast_failed_get_data);
                                    throwable.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public List<OrderListBean> getOrderListBeanList() {
        OrderListDataModel.OrderListMultiPageBuzObjCache lOrderListMultiPageCache = getOrderListDataModel().getOrderListMultiPageCache();
        return lOrderListMultiPageCache.getPageBuzObjList();
    }

    /**
     * Position lookup is delegated to the cache. selectOrderList tells the view only when this
     * returns a non-null bean.
     */
    public OrderListBean getOrderListBean8Position(int pPosition) {
        OrderListDataModel.OrderListMultiPageBuzObjCache lOrderListMultiPageCache = getOrderListDataModel().getOrderListMultiPageCache();
        return lOrderListMultiPageCache.getPageBuzObj8Position(pPosition);
    }

    public void selectOrderList(int pPosition) {
        OrderListBean lOrderListBean8Position = getOrderListBean8Position(pPosition);
        if(lOrderListBean8Position != null)
        {
            getView().showSelectedOrderListUiAction(lOrderListBean8Position);
        }
    }

    public int getOrderListListSize() {
        OrderListDataModel.OrderListMultiPageBuzObjCache lOrderListMultiPageCache = getOrderListDataModel().getOrderListMultiPageCache();
        return lOrderListMultiPageCache.getPageBuzObjListSize();
    }

    /**
     * Empties the cache without touching the view or a running request. The next checkRefresh will
     * then reload page 1.
     */
    public void clearCache() {
        getOrderListDataModel().destroyBuzObjMultiCache();
    }
}
