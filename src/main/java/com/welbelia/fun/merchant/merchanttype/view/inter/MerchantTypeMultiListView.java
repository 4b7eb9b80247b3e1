/*
 * Same states as the single list view, except that the loading callback also carries three flags:
 * delete-button activity, whether a reset is needed and whether this is a load-more.
 */
package com.welbelia.fun.merchant.merchanttype.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchanttype.model.bean.MerchantTypeBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantTypeMultiListView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showEmptyMerchantTypeListUi();
    void showLoadingMerchantTypeListUi(boolean isDeleteButtonActive,boolean isResetNeeded,boolean isLoadMore);
    void showFailMerchantTypeListUi();
    void showMerchantTypeListUi();

    void showSelectedMerchantTypeUiAction(MerchantTypeBean selectedMerchantType);
}
