/*
 * Loads the order-state list from the shared OrderStateDataManager model and moves the view
 * between its loading, list, empty and failure screens. updateRepairStateList shows the title,
 * shows the loading screen only when no list is cached, subscribes, and caches each emitted list
 * in mOrderStateBeanList. The position and size accessors read that cache, so they need a
 * successful load first. Errors go through a fixed order of checks: common handling first, then
 * the empty-result cases, then specific or generic messages. detachView cancels the pending
 * subscription.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.OrderState.presenter;

import android.support.annotation.NonNull;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.model.OrderStateDataManager;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.model.bean.OrderStateBean;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.view.inter.OrderStateListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.List;
import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class OrderStateListPresenter extends BasePresenter<OrderStateListView> {
    private Subscription mSubscription;
    /**
     * Null until the first successful emission while the view is attached, then replaced by each
     * later emission.
     */
    List<OrderStateBean> mOrderStateBeanList;

    public void updateRepairStateList() {
        final String lTitleStr = getTitleString();
        getView().showTitleUi(lTitleStr);
        if (isViewAttached()) {
            // A refresh with a list already cached skips the loading screen, so the previous list
            // stays visible.
            if (mOrderStateBeanList == null) {
                getView().showLoadingRepairStateListUi();
            }

            // Kept so detachView can cancel the request if the view goes away first.
            mSubscription = OrderStateDataManager.sOrderStateDataModel.getRepairStateListObservable()
                    .subscribe(new Action1<List<OrderStateBean>>() {
                        @Override
                        public void call(List<OrderStateBean> OrderStateBean) {
                            // Results that arrive after detach are dropped, and in that case the
                            // cache is not updated either.
                            if (isViewAttached()) {
                                mOrderStateBeanList = OrderStateBean;

                                getView().showOrderStateListUi();

                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (isViewAttached()) {

                                // When the shared handler accepts the error it has already dealt
                                // with it, so only the failure screen is shown and the remaining
                                // branches are skipped.
                                if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                                    getView().showFailRepairStateListUi();
                                } else if (throwable instanceof NoSuchElementException) {
                                    getView().showEmptyRepairStateListUi();

                                } else {
                                    // The failure screen is shown first, then a message specific
                                    // to the error type.
                                    getView().showFailRepairStateListUi();

                                    if (throwable instanceof ErrorCodeException) {
                                        final ErrorCodeException lLoginErrorCodeException = (ErrorCodeException) throwable;
                                        final RequestStatus lRequestStatus = lLoginErrorCodeException.getRequestStatus();
                                        // Bad-authority codes are handled here and never reach
                                        // the switch.
                                        if (!CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), lRequestStatus)) {
                                            final int lStateCode = lRequestStatus.getStateCode();
                                            final String lStateMsg = lRequestStatus.getStateMsg();
                                            switch (lStateCode) {
                                                // server reports no data
                                                case 2003: {
                                                    getView().showEmptyRepairStateListUi();
                                                    break;
                                                }

                                                // Any other server code shows the server's own
                                                // message text.
                                                default: {
                                                    showInfo(lStateMsg);
                                                    break;
                                                }
                                            }
                                        }
                                    } else {
                                        // Errors without a request status get a generic toast, and
                                        // the stack trace is printed.
                                        showInfo(R.string.util_toast_failed_get_data);
                                        throwable.printStackTrace();
                                    }

                                }
                            }
                        }
                    });
        }
    }

    @NonNull
    private String getTitleString() {
        final String lTitleStr = getResourceString(R.string.order_detail);
        return lTitleStr;
    }


    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // Skips the call when no load was ever started or the subscription has already finished.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public List<OrderStateBean> getOrderStateBeanList() {
        return mOrderStateBeanList;
    }

    public OrderStateBean getOrderStateBean8Position(int position) {
        // Throws NullPointerException before the first successful load, and
        // IndexOutOfBoundsException for a position outside 0 to size minus 1.
        return mOrderStateBeanList.get(position);
    }

    public void selectRepairState(int position) {
        final OrderStateBean lOrderStateBean8Position = getOrderStateBean8Position(position);
        getView().showSelectedRepairStateUiAction(lOrderStateBean8Position);
    }

    public int getRepairStateListSize() {
        // Also throws NullPointerException until a list has been cached.
        return mOrderStateBeanList.size();
    }
}
