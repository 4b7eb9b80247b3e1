/*
 * Callbacks for the loaded, loading, failed and empty states of a merchant address list, plus a
 * hook that receives the MerchantAddressBean the user picked.
 */
package com.welbelia.fun.merchant.merchantaddress.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantaddress.model.bean.MerchantAddressBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantAddressListView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showMerchantAddressListUi();

    void showLoadingMerchantAddressListUi();

    void showFailMerchantAddressListUi();

    void showEmptyMerchantAddressListUi();

    void showSelectedMerchantAddressUiAction(MerchantAddressBean merchantAddressBean);
}
