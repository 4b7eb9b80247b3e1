/*
 * Navigation contract for the shop-type module: list and detail pages open from a fragment and
 * return an observable that emits the activity result, plus methods for leaving the module and
 * going back.
 */
package com.welbelia.fun.merchant.merchantshoptype.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;

import rx.Observable;

import rx_activity_result.Result;

public interface MerchantShopTypePageStarterView extends AppPageStarterView {
    <T extends Fragment> Observable<Result<T>> showMerchantShopTypeListPage(Context ctx, T fragment);
    <T extends Fragment> Observable<Result<T>> showMerchantShopTypeDetailPage(Context ctx, T fragment, String merchantshoptypeID);
    void exitMerchantShopTypeModule();
    void goBackPage(int status);
    void pageBack();
}
