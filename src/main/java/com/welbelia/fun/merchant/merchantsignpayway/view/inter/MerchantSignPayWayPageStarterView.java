/*
 * Navigation contract for this module: it goes back a number of pages, closes the current page,
 * leaves the module, and opens the list and detail pages as Observables that emit the opened
 * page's result.
 */
package com.welbelia.fun.merchant.merchantsignpayway.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;

import rx.Observable;

import rx_activity_result.Result;

/**
 * MerchantSignPayWay module 的 starter接口，定义 module 需要跳转的所有页面
 */
public interface MerchantSignPayWayPageStarterView
        extends AppPageStarterView {

    /**
     * Goes back the given number of pages in one call, not just the current one.
     */
    void goBackPage(int pageCount);

    void pageBack();

    void exitMerchantSignPayWayModule();

    <T extends Fragment> Observable<Result<T>> showMerchantSignPayWayListPage(Context context, T t);

    <T extends Fragment> Observable<Result<T>> showMerchantSignPayWayDetailPage(Context context, T t, String merchantSignPayWayId);
}
