/*
 * Navigation a container offers to favorable-info pages: leaving the module, going back a given
 * number of steps or one page, and opening the list or detail page. Both openers return an RxJava
 * Observable of rx_activity_result Result typed to the destination fragment, which carries the
 * opened page's result.
 */
package com.welbelia.fun.merchant.merchantfavorableinfo.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;

import rx.Observable;

import rx_activity_result.Result;

public interface MerchantFavorableInfoPageStarterView extends AppPageStarterView {
    /**
     * 退出MerchantFavorableInfo模块
     * 应用场景：
     * 1、在点击返回键 or 点击返回按钮 or 点击退出按钮时，退出MerchantFavorableInfo模块。
     */
    void exitMerchantFavorableInfoModule();

    /**
     * 退回到指定步骤界面
     */
    void goBackPage(int step);

    /**
     * 退回到上个界面
     */
    void pageBack();

    /**
     * 显示MerchantFavorableInfo列表界面
     */
    <T extends Fragment> Observable<Result<T>> showMerchantFavorableInfoListPage(Context fromContext, T destFragment);

    /**
     * 显示MerchantFavorableInfo详情界面
     */
    <T extends Fragment> Observable<Result<T>> showMerchantFavorableInfoDetailPage(Context fromContext, T destFragment, String merchantfavorableinfoId);
}
