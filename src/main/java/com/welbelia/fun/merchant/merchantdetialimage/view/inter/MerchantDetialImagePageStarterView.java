/*
 * Navigation contract for the module: leave it, pop a given number of pages or one, or open the
 * detail or list page for a fragment. Opening a page returns an RxJava Observable of the activity
 * Result.
 */
package com.welbelia.fun.merchant.merchantdetialimage.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;

import rx.Observable;

import rx_activity_result.Result;

public interface MerchantDetialImagePageStarterView extends AppPageStarterView {
    void exitMerchantDetialImageModule();

    void goBackPage(int popStackCount);

    void pageBack();

    <T extends Fragment> Observable<Result<T>> showMerchantDetialImageDetailPage(Context context, T target, String merchantDetialImageId);

    <T extends Fragment> Observable<Result<T>> showMerchantDetialImageListPage(Context context, T target);
}
