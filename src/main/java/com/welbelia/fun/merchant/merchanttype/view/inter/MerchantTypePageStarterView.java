/*
 * Navigation contract for merchant-type pages, extending the app-page starter: leave the module,
 * go back one or several pages, or open the detail or list page. The open methods return an
 * Observable of rx_activity_result's Result, typed by the parent fragment that starts the page.
 */
package com.welbelia.fun.merchant.merchanttype.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;

import rx.Observable;

import rx_activity_result.Result;

public interface MerchantTypePageStarterView extends AppPageStarterView {

    void exitMerchantTypeModule();
    void pageBack();
    void goBackPage(int goBackPageCount);

    /**
     * Shows the MerchantTypeDetailFragment page.
     * @param parentFragment
     * @param merchantTypeId
     */
    <T extends Fragment> Observable<Result<T>> showMerchantTypeDetailPage(Context context,T parentFragment, String merchantTypeId);
    /**
     * Shows the MerchantTypeListFragment page.
     * @param parentFragment*/
    <T extends Fragment> Observable<Result<T>> showMerchantTypeListPage(Context context,T parentFragment);

}
