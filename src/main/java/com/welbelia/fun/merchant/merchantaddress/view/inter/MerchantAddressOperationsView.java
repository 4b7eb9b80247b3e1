/*
 * Callbacks the edit presenter calls once a merchant address edit ends: success receives the
 * submitted argument and the server's ResultBean, and failure receives only the argument. The base
 * and bad-authority contracts are inherited as well.
 */
package com.welbelia.fun.merchant.merchantaddress.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantaddress.model.MerchantAddressServerInterface;
import com.welbelia.fun.merchant.merchantaddress.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantAddressOperationsView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showEditMerchantAddressSuccUi(MerchantAddressServerInterface.EditMerchantAddressArg editMerchantAddressArg, ResultBean resultObj);

    void showEditMerchantAddressFailUi(MerchantAddressServerInterface.EditMerchantAddressArg editMerchantAddressArg);
}
