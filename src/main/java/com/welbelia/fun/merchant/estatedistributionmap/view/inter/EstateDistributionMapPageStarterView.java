/*
 * Navigation contract for this module: going back by model code or one page, and leaving the
 * module. It also opens the list and detail pages, each returning an Observable of a
 * rx_activity_result Result typed on the fragment that was passed in.
 */
package com.welbelia.fun.merchant.estatedistributionmap.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;
import com.welbelia.fun.merchant.estatedistributionmap.model.bean.EstateDistributionMapBean;

import rx.Observable;

import rx_activity_result.Result;

public interface EstateDistributionMapPageStarterView extends AppPageStarterView {

    void goBackPage(int modelCode);

    void pageBack();

    void exitEstateDistributionMapModule();

    <T extends Fragment> Observable<Result<T>> showEstateDistributionMapListPage(Context context, T fragment);

    <T extends Fragment> Observable<Result<T>> showEstateDistributionMapDetailPage(Context context, T fragment, EstateDistributionMapBean estateDistributionMapBean);
}
