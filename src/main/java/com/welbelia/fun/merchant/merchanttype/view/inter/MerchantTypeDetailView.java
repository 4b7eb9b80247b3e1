/*
 * Lets a presenter switch the merchant-type detail screen between empty, loading, failed and
 * loaded states, on top of the base view and bad-authority callbacks.
 */
package com.welbelia.fun.merchant.merchanttype.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantTypeDetailView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showEmptyMerchantTypeDetailUi();
    void showLoadingMerchantTypeDetailUi();
    void showFailMerchantTypeDetailUi();
    void showMerchantTypeDetailUi();
}
