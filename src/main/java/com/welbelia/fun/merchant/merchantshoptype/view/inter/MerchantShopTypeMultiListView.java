/*
 * Variant of the shop-type list callbacks whose loading state takes flags, keeping the same
 * loaded, failed, empty, selection and bad-authority hooks.
 */
package com.welbelia.fun.merchant.merchantshoptype.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantshoptype.model.bean.MerchantShopTypeBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantShopTypeMultiListView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showMerchantShopTypeListUi();
    /**
     * By their names, the flags choose which indicators show while loading: refresh, load-more and
     * the empty placeholder.
     */
    void showLoadingMerchantShopTypeListUi(boolean showRefresh, boolean showLoadMore, boolean showEmpty);
    void showFailMerchantShopTypeListUi();
    void showEmptyMerchantShopTypeListUi();

    void showSelectedMerchantShopTypeUiAction(MerchantShopTypeBean selectedmerchantshoptype);
}
