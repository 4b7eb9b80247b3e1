/*
 * View contract for a registration list. It has loaded, empty, failed and loading states, and it
 * reports the bean the user selects.
 */
package com.welbelia.fun.merchant.merchantregistration.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantregistration.model.bean.MerchantRegistrationBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantRegistrationListView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showMerchantRegistrationListUi();

    void showEmptyMerchantRegistrationListUi();

    void showFailMerchantRegistrationListUi();

    void showLoadingMerchantRegistrationListUi();

    void showSelectedMerchantRegistrationUiAction(MerchantRegistrationBean selectedMerchantRegistration);
}
