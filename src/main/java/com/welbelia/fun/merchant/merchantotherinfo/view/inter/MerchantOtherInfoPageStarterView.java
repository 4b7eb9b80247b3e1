/*
 * Navigation contract for this module. The detail and list starters return an Observable of
 * rx_activity_result Result carrying the calling fragment, so a caller can react when the started
 * page returns. The other methods exit the module or step back.
 */
package com.welbelia.fun.merchant.merchantotherinfo.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;

import rx.Observable;

import rx_activity_result.Result;

public interface MerchantOtherInfoPageStarterView  extends AppPageStarterView {
    <T extends Fragment> Observable<Result<T>> showMerchantOtherInfoDetailPage(Context context, T activeFragment, String extras);
    <T extends Fragment> Observable<Result<T>> showMerchantOtherInfoListPage(Context context, T activeFragment);
    void exitMerchantOtherInfoModule();

    void pageBack();

    void goBackPage(int step);
}
