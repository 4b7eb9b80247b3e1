/*
 * List page contract with four load states and a selection callback carrying the chosen
 * MerchantManagerBean, plus the login and authority prompts inherited from UserBadAuthorityView.
 */
package com.welbelia.fun.merchant.merchantmanager.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantmanager.model.bean.MerchantManagerBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantManagerListView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showSelectedMerchantManagerUiAction(MerchantManagerBean merchantManagerBean);

    void showLoadingMerchantManagerListUi();

    void showMerchantManagerListUi();

    void showFailMerchantManagerListUi();

    void showEmptyMerchantManagerListUi();
}
