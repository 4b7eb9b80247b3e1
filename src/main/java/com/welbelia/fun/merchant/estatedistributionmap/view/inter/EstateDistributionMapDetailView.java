/*
 * View contract for a distribution map detail screen with four states: loading, empty, failed and
 * content. None of them takes data, and user-authority prompts are inherited.
 */
package com.welbelia.fun.merchant.estatedistributionmap.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

public interface EstateDistributionMapDetailView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showLoadingEstateDistributionMapDetailUi();

    void showEmptyEstateDistributionMapDetailUi();

    void showFailEstateDistributionMapDetailUi();

    void showEstateDistributionMapDetailUi();
}
