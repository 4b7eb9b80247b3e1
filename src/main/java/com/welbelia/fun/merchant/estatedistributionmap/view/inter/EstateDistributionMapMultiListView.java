/*
 * Like the single list view, except that the loading state takes three flags. These let one method
 * report refresh, first load-more or later load-more loading, and the selection action still
 * receives the chosen bean.
 */
package com.welbelia.fun.merchant.estatedistributionmap.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.estatedistributionmap.model.bean.EstateDistributionMapBean;
import com.welbelia.utils.mvp.BaseView;

public interface EstateDistributionMapMultiListView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showLoadingEstateDistributionMapListUi(boolean isRefreshing, boolean isFirstLoadingMore, boolean isLoadingMore);

    void showEmptyEstateDistributionMapListUi();

    void showFailEstateDistributionMapListUi();

    void showEstateDistributionMapListUi();

    void showSelectedEstateDistributionMapUiAction(EstateDistributionMapBean estateDistributionMapBean);
}
