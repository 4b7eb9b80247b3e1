/*
 * Navigation contract for the service-plan pages: step back, leave the module, return with a
 * result code, or open the detail or list page. The two openers return an RxJava Observable that
 * emits the activity result, typed by the fragment that asked.
 */
package com.welbelia.fun.merchant.merchantserviceplan.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;

import rx.Observable;

import rx_activity_result.Result;

/**
 * Description: APP page 路由view
 */

public interface MerchantServicePlanPageStarterView extends AppPageStarterView {
    void pageBack();

    void exitMerchantServicePlanModule();

    void goBackPage(int resultCode);

    <T extends Fragment> Observable<Result<T>> showMerchantServicePlanDetailPage(Context context, T fragment, String id);

    <T extends Fragment> Observable<Result<T>> showMerchantServicePlanListPage(Context context, T fragment);
}
