/*
 * Variant of the list contract. Its loading callback takes three flags that separate a first load,
 * an initial refresh and a later refresh, and it also receives rule information as a raw JSON
 * string.
 */
package com.welbelia.fun.merchant.merchantmanager.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantmanager.model.bean.MerchantManagerBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantManagerMultiListView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showSelectedMerchantManagerUiAction(MerchantManagerBean merchantManagerBean);

    void showLoadingMerchantManagerListUi(boolean isFirstLoad, boolean isInitRefresh, boolean isRefresh);

    void showMerchantManagerListUi();

    void showFailMerchantManagerListUi();

    void showEmptyMerchantManagerListUi();

    void updateUI4RuleInfo(String jsonStr);
}
