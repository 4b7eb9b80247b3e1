/*
 * Navigation a host offers fragments: opening the list or detail page as an Observable of the
 * result returned to the given fragment, closing a page, stepping back, or leaving the module.
 */
package com.welbelia.fun.merchant.contractpaycredential.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;

import rx.Observable;

import rx_activity_result.Result;

public interface ContractPayCredentialPageStarterView extends AppPageStarterView {

    <T extends Fragment> Observable<Result<T>> showContractPayCredentialListPage(Context context, T fragment);

    <T extends Fragment> Observable<Result<T>> showContractPayCredentialDetailPage(Context context, T fragment, String pageMode);

    //退出模块
    void exitContractPayCredentialModule();

    //关闭当前页面
    void pageBack();

    void goBackPage(int step);

}
