/*
 * Callbacks for the loaded, loading, failed and empty states of a merchant address detail page,
 * plus the base and bad-authority view contracts.
 */
package com.welbelia.fun.merchant.merchantaddress.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantAddressDetailView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showMerchantAddressDetailUi();

    void showLoadingMerchantAddressDetailUi();

    void showFailMerchantAddressDetailUi();

    void showEmptyMerchantAddressDetailUi();
}
