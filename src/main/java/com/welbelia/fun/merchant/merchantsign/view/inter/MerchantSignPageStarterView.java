package com.welbelia.fun.merchant.merchantsign.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;

import rx.Observable;

import rx_activity_result.Result;

/**
 * 用于实现MerchantSign页面相关的页面引导action
 */
public interface MerchantSignPageStarterView extends AppPageStarterView {

    /**
     * 页面返回
     */
    void pageBack();

    /**
     * 返回指定页面
     * @param count 需要返回的页面层级数
     */
    void goBackPage(int count);

    /**
     * 跳出MerchantSign controller
     */
    void exitMerchantSignModule();

    /**
     * 显示商户签约明细页面
     *
     * @param context
     * @param targetFragment
     * @param merchantSignId
     * @param shopId 店铺ID
     * @param merchantId 商户ID
     * @param <T>
     * @return
     */
    <T extends Fragment> Observable<Result<T>> showMerchantSignDetailPage(Context context, T targetFragment, String merchantSignId, String shopId, String merchantId);

    /**
     * 显示商户签约列表页面
     *
     * @return
     */
    <T extends Fragment> Observable<Result<T>> showMerchantSignListPage(Context context, T targetFragment);
}
