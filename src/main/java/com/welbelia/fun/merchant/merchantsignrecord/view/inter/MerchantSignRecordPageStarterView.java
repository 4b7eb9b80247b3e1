package com.welbelia.fun.merchant.merchantsignrecord.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;

import rx.Observable;

import rx_activity_result.Result;

/**
* 功能模块的页面启动器
*/
public interface MerchantSignRecordPageStarterView extends AppPageStarterView {
    /**
     * 显示签约记录列表页.
     *
     * @return the observable<result>
     */
    public <T extends Fragment> Observable<Result<T>> showMerchantSignRecordListPage(Context context, T defaultFrag);

    /**
     * 显示签约记录详情页.
     *
     * @return the observable<result>
     */
    public <T extends Fragment> Observable<Result<T>> showMerchantSignRecordDetailPage(Context context, T defaultFrag, String merchantSignRecordId);

    // 回退一层页面
    public void pageBack();

    /**
     * 返回到activity启动页.
     * 
     * @param fragmentLevel 层数, 0表示返回到root activity
     */
    public void goBackPage(int fragmentLevel);

    /**
     * 退出本module
     */
    public void exitMerchantSignRecordModule();
}
