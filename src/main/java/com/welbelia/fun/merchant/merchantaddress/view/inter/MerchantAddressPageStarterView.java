/*
 * Navigation contract for the merchant address module: step back once or several pages, leave the
 * module, or open the detail or list page from a source fragment. The open methods return an
 * Observable of the activity result, typed to that fragment.
 */
package com.welbelia.fun.merchant.merchantaddress.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;

import rx.Observable;

import rx_activity_result.Result;

public interface MerchantAddressPageStarterView extends AppPageStarterView {
    //返回前退
    void pageBack();

    //后退操作（supportPage）
    void goBackPage(int backPageNum);

    //退出模块
    void exitMerchantAddressModule();

    //显示merchantaddress详情页面
    <T extends Fragment> Observable<Result<T>> showMerchantAddressDetailPage(Context context, T sourceFragment, String merchantaddressID);

    //显示商家address列表页面
    <T extends Fragment> Observable<Result<T>> showMerchantAddressListPage(Context context, T sourceFragment);
}
