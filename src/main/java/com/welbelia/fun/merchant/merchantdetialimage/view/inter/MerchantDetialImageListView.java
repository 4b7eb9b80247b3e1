/*
 * States for a non-paged list screen of merchant detail images: loading, empty, failed or shown.
 * It also has a callback carrying the bean the user selected, and bad-authority handling is
 * inherited.
 */
package com.welbelia.fun.merchant.merchantdetialimage.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantdetialimage.model.bean.MerchantDetialImageBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantDetialImageListView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showEmptyMerchantDetialImageListUi();

    void showFailMerchantDetialImageListUi();

    void showLoadingMerchantDetialImageListUi();

    void showMerchantDetialImageListUi();

    void showSelectedMerchantDetialImageUiAction(MerchantDetialImageBean merchantDetialImageBean);
}
