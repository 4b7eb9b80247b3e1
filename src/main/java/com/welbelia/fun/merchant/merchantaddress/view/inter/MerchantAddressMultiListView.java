/*
 * Callbacks for a multi-list of merchant addresses: loaded, failed and empty states, with no
 * separate loading state.
 */
package com.welbelia.fun.merchant.merchantaddress.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantAddressMultiListView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showMerchantAddressListUi();

    void showFailMerchantAddressListUi();

    void showEmptyMerchantAddressListUi();
}
