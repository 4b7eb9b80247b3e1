/*
 * View contract for a single list page with loading, content, empty and failure states, and one
 * action for acting on an item the user picked.
 */
package com.welbelia.fun.merchant.merchantsignpayway.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantsignpayway.model.bean.MerchantSignPayWayBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * MerchantSignPayWay List  view
 */
public interface MerchantSignPayWayListView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showLoadingMerchantSignPayWayListUi();

    void showMerchantSignPayWayListUi();

    void showEmptyMerchantSignPayWayListUi();

    void showFailMerchantSignPayWayListUi();

    /**
     * Receives the whole bean of the chosen item, not just its id.
     */
    void showSelectedMerchantSignPayWayUiAction(MerchantSignPayWayBean merchantSignPayWayBean);
}
