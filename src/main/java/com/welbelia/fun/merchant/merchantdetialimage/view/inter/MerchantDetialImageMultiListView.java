/*
 * Paged counterpart of the list view contract, with the same empty, failed, shown and selection
 * callbacks. Here the loading callback also receives three boolean flags from the caller
 * describing the current load.
 */
package com.welbelia.fun.merchant.merchantdetialimage.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantdetialimage.model.bean.MerchantDetialImageBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantDetialImageMultiListView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showEmptyMerchantDetialImageListUi();

    void showFailMerchantDetialImageListUi();

    void showLoadingMerchantDetialImageListUi(boolean pullingDataFlag, boolean isRetryOption, boolean addNotInitFlag);

    void showMerchantDetialImageListUi();

    void showSelectedMerchantDetialImageUiAction(MerchantDetialImageBean merchantDetialImageBean);
}
