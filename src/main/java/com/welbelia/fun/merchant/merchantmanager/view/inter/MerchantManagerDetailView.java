/*
 * Detail page states a presenter switches between (loading, empty, failed and shown), plus the
 * inherited login and authority prompts.
 */
package com.welbelia.fun.merchant.merchantmanager.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantManagerDetailView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showLoadingMerchantManagerDetailUi();

    void showEmptyMerchantManagerDetailUi();

    void showFailMerchantManagerDetailUi();

    void showMerchantManagerDetailUi();
}
