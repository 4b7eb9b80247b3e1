/*
 * View contract for a detail page with four display states (loading, content, empty and failure),
 * plus the shared base view and bad-authority callbacks.
 */
package com.welbelia.fun.merchant.merchantsignpayway.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

/**
 * App MerchantSignPayWay Detail  view
 */
public interface MerchantSignPayWayDetailView
        extends BaseView,
        UserBadAuthorityView<UserInterface> {

    void showLoadingMerchantSignPayWayDetailUi();

    void showMerchantSignPayWayDetailUi();

    void showEmptyMerchantSignPayWayDetailUi();

    void showFailMerchantSignPayWayDetailUi();
}
