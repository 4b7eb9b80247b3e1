/*
 * Navigation contract for the order-list module: stepping back, leaving the module, and opening
 * detail or list pages.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.model.bean.OrderStateBean;

import rx.Observable;

import rx_activity_result.Result;

public interface OrderListPageStarterView extends AppPageStarterView{

    void pageBack();

    /**
     * Steps back backCount pages, whereas pageBack steps back one.
     */
    void goBackPage(int backCount);

    void exitOrderListModule();

    <T extends Fragment> Observable<Result<T>> showOrderListDetailPage(Context context
            , T currentFragment, String orderListId);

    <T extends Fragment> Observable<Result<T>> showOrderListListPage(Context context
            , T currentFragment, OrderStateBean orderState);
}
