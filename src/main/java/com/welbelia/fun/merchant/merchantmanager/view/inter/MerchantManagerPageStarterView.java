/*
 * Navigation contract for the merchant-manager module. Opening the list page, or a detail page by
 * id, returns an Observable of Result for the target fragment. The other methods go back a number
 * of steps, go back one page, or leave the module.
 */
package com.welbelia.fun.merchant.merchantmanager.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;

import rx.Observable;

import rx_activity_result.Result;

public interface MerchantManagerPageStarterView extends AppPageStarterView {


    /**
     * 页面导航方法
     *
     * */
    <T extends Fragment> Observable<Result<T>> showMerchantManagerListPage(Context context, T targetFragment);

    <T extends Fragment> Observable<Result<T>> showMerchantManagerDetailPage(Context context, T targetFragment, String id);

    void goBackPage(int step);

    void exitMerchantManagerModule();

    void pageBack();
}
