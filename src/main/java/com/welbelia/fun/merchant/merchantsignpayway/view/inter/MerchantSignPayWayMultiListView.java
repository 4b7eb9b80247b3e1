/*
 * View contract for a list page whose loading state tells apart a first load, a pull-to-refresh
 * and loading more, plus the usual content, empty and failure states and an item-selection action.
 */
package com.welbelia.fun.merchant.merchantsignpayway.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantsignpayway.model.bean.MerchantSignPayWayBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * MerchantSignPayWay Multi List  view
 */
public interface MerchantSignPayWayMultiListView extends BaseView, UserBadAuthorityView<UserInterface> {

    /**
     * The three flags let the view pick which loading indicator to show for the current load.
     */
    void showLoadingMerchantSignPayWayListUi(boolean bLoadList, boolean bRefreshing, boolean bLoadingMore);

    void showMerchantSignPayWayListUi();

    void showEmptyMerchantSignPayWayListUi();

    void showFailMerchantSignPayWayListUi();

    void showSelectedMerchantSignPayWayUiAction(MerchantSignPayWayBean merchantSignPayWayBean);
}
