/*
 * Callbacks for a single shop-type list view: four display states (loaded, loading, failed,
 * empty), a hook for the entry the user picked, and handling of bad user authority.
 */
package com.welbelia.fun.merchant.merchantshoptype.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantshoptype.model.bean.MerchantShopTypeBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantShopTypeListView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showMerchantShopTypeListUi();
    void showLoadingMerchantShopTypeListUi();
    void showFailMerchantShopTypeListUi();
    void showEmptyMerchantShopTypeListUi();

    void showSelectedMerchantShopTypeUiAction(MerchantShopTypeBean selectedmerchantshoptype);
}
