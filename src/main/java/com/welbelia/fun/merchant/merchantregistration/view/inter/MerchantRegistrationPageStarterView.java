/*
 * Adds merchant registration navigation to AppPageStarterView. The list and detail pages return
 * Observables of rx_activity_result Result. The other methods handle going back and leaving the
 * module.
 */
package com.welbelia.fun.merchant.merchantregistration.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;

import rx.Observable;

import rx_activity_result.Result;

public interface MerchantRegistrationPageStarterView extends AppPageStarterView {
    <T extends Fragment> Observable<Result<T>> showMerchantRegistrationListPage(Context context, T fragment);

    <T extends Fragment> Observable<Result<T>> showMerchantRegistrationDetailPage(Context context, T targetFragment,
                                                                                  String registrationId);

    /**
     * The number of pages to go back is given by step.
     */
    void goBackPage(int step);

    void exitMerchantRegistrationModule();

    void pageBack();
}
