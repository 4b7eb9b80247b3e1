/*
 * Lets a presenter set the merchant-type list screen to empty, loading, failed or loaded, and hand
 * a selected MerchantTypeBean to the screen to act on.
 */
package com.welbelia.fun.merchant.merchanttype.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchanttype.model.bean.MerchantTypeBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantTypeListView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showEmptyMerchantTypeListUi();
    void showLoadingMerchantTypeListUi();
    void showFailMerchantTypeListUi();
    void showMerchantTypeListUi();

    void showSelectedMerchantTypeUiAction(MerchantTypeBean selectedMerchantType);
}
