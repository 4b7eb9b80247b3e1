/*
 * Navigation within the menu module: stepping back, leaving the module, and opening the list or
 * detail page, each open returning an RxActivityResult Observable of Result tied to the calling
 * fragment.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;

import rx.Observable;

import rx_activity_result.Result;

public interface MenuPageStarterView extends AppPageStarterView {
    /**
     * Goes back without a count, while goBackPage takes an explicit int step.
     */
    void pageBack();

    void exitMenuModule();

    void goBackPage(int step);

    <T extends Fragment> Observable<Result<T>> showMenuListPage(Context context, T caller);

    <T extends Fragment> Observable<Result<T>> showMenuDetailPage(Context context,
                                                   T caller,
                                                   String iconId,
                                                   ServerShopBean serverShopBean);

}
