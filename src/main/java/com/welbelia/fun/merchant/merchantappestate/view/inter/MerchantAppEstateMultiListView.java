/*
 * Declares the display states of a paged list screen; it matches the single-list contract except
 * that the loading state carries three flags.
 */
package com.welbelia.fun.merchant.merchantappestate.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAppEstateBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantAppEstateMultiListView
        extends BaseView,
        UserBadAuthorityView<UserInterface> {


    void showMerchantAppEstateListUi();

    /**
     * The flags tell the view whether to show a full-page progress bar, whether this load is a
     * refresh, and isPushLoading as passed by the caller.
     */
    void showLoadingMerchantAppEstateListUi(boolean isShowFullPageProgressBar, boolean isRefresh, boolean isPushLoading);

    void showEmptyMerchantAppEstateListUi();

    void showFailMerchantAppEstateListUi();

    void showSelectedMerchantAppEstateUiAction(MerchantAppEstateBean selectedMerchantAppEstate);


}
