/*
 * States a detail screen can be put in: loading, empty, failed or showing the detail, plus
 * inherited bad-authority handling.
 */
package com.welbelia.fun.merchant.merchantdetialimage.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantDetialImageDetailView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showEmptyMerchantDetialImageDetailUi();

    void showFailMerchantDetialImageDetailUi();

    void showLoadingMerchantDetialImageDetailUi();

    void showMerchantDetialImageDetailUi();
}
