/*
 * View contract for a distribution map list with loading, empty, failed and content states, none
 * of which takes data. A selection action receives the chosen bean, and user-authority prompts are
 * inherited.
 */
package com.welbelia.fun.merchant.estatedistributionmap.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.estatedistributionmap.model.bean.EstateDistributionMapBean;
import com.welbelia.utils.mvp.BaseView;

public interface EstateDistributionMapListView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showLoadingEstateDistributionMapListUi();

    void showEmptyEstateDistributionMapListUi();

    void showFailEstateDistributionMapListUi();

    void showEstateDistributionMapListUi();

    void showSelectedEstateDistributionMapUiAction(EstateDistributionMapBean estateDistributionMapBean);
}
