/*
 * View contract for a registration detail screen with four states, loaded, empty, failed and
 * loading, plus the inherited callbacks.
 */
package com.welbelia.fun.merchant.merchantregistration.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantRegistrationDetailView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showMerchantRegistrationDetailUi();

    void showEmptyMerchantRegistrationDetailUi();

    void showFailMerchantRegistrationDetailUi();

    void showLoadingMerchantRegistrationDetailUi();
}
