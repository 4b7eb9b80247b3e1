/*
 * Declares the four display states of a detail screen (loaded, loading, empty and failed), none of
 * which carries data, on top of the base and authority view contracts.
 */
package com.welbelia.fun.merchant.merchantappestate.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantAppEstateDetailView
        extends BaseView, UserBadAuthorityView<UserInterface> {

    void showMerchantAppEstateDetailUi();

    void showLoadingMerchantAppEstateDetailUi();

    void showEmptyMerchantAppEstateDetailUi();

    void showFailMerchantAppEstateDetailUi();


}
