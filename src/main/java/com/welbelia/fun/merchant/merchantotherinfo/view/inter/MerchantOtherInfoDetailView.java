/*
 * Screen contract driven by the detail presenter: a loading, content, empty and failure state,
 * plus BaseView and the login and authority hooks of UserBadAuthorityView.
 */
package com.welbelia.fun.merchant.merchantotherinfo.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantOtherInfoDetailView extends BaseView,UserBadAuthorityView<UserInterface> {
    void showLoadingMerchantOtherInfoDetailUi();

    void showMerchantOtherInfoDetailUi();

    void showEmptyMerchantOtherInfoDetailUi();

    void showFailMerchantOtherInfoDetailUi();
}
