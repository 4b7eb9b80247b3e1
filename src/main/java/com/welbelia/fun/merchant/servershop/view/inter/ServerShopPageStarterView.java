/*
 * Declares navigation for the shop module on top of the app page starter: going back one or
 * several pages, and leaving the module. Opening the list or detail page returns an RxJava
 * Observable that yields a Result for the requesting fragment.
 */
package com.welbelia.fun.merchant.servershop.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;

import rx.Observable;

import rx_activity_result.Result;

public interface ServerShopPageStarterView extends AppPageStarterView {

    void pageBack();

    void exitNewShopModule();

    void goBackPage(int pageIndexStep);

    <T extends Fragment> Observable<Result<T>> showNewShopListPage(
            Context context, T requestCodeFromFragment);

    <T extends Fragment> Observable<Result<T>> showNewShopDetailPage(
            Context context, T requestCodeFromFragment, ServerShopBean serverShopBean,
            String fromPageTag);
}
