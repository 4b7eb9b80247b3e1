/*
 * Declares the loaded, loading, empty and failed states of a single-list screen, plus a callback
 * for one chosen MerchantAppEstateBean.
 */
package com.welbelia.fun.merchant.merchantappestate.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAppEstateBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantAppEstateListView
        extends BaseView,
        UserBadAuthorityView<UserInterface> {


    void showMerchantAppEstateListUi();

    void showLoadingMerchantAppEstateListUi();

    void showEmptyMerchantAppEstateListUi();

    void showFailMerchantAppEstateListUi();

    /**
     * Receives the chosen bean itself rather than its position in the list.
     */
    void showSelectedMerchantAppEstateUiAction(MerchantAppEstateBean selectedMerchantAppEstate);


}
