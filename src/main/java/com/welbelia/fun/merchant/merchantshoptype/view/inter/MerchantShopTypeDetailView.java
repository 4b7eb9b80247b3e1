/*
 * Callbacks a shop-type detail view implements for its four display states (loaded, loading,
 * failed and empty), plus handling of bad user authority.
 */
package com.welbelia.fun.merchant.merchantshoptype.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantShopTypeDetailView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showMerchantShopTypeDetailUi();

    void showLoadingMerchantShopTypeDetailUi();
    void showFailMerchantShopTypeDetailUi();
    void showEmptyMerchantShopTypeDetailUi();
}
