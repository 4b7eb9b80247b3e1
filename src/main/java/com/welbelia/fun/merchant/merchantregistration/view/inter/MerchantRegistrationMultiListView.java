/*
 * List view contract like MerchantRegistrationListView. Its loading state also receives paging
 * flags.
 */
package com.welbelia.fun.merchant.merchantregistration.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantregistration.model.bean.MerchantRegistrationBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantRegistrationMultiListView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showMerchantRegistrationListUi();

    void showEmptyMerchantRegistrationListUi();

    void showFailMerchantRegistrationListUi();

    /**
     * The three flags tell the view whether the list is empty, whether this is the first page and
     * whether more items are being loaded.
     */
    void showLoadingMerchantRegistrationListUi(boolean isEmpty, boolean isFirstPage, boolean isLoadMore);

    void showSelectedMerchantRegistrationUiAction(MerchantRegistrationBean selectedMerchantRegistration);
}
