/*
 * Declares the outcome callbacks of an edit request: success receives the edit argument and the
 * server's ResultBean, and failure receives only the argument.
 */
package com.welbelia.fun.merchant.merchantappestate.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantappestate.model.MerchantAppEstateServerInterface;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantAppEstateOperationsView
        extends BaseView,
        UserBadAuthorityView<UserInterface> {

    void showEditMerchantAppEstateSuccUi(
            MerchantAppEstateServerInterface.EditMerchantAppEstateArg arg,
            ResultBean resultBean
    );

    /**
     * No result or error detail is passed, so the argument is the only context an implementation
     * has on failure.
     */
    void showEditMerchantAppEstateFailUi(MerchantAppEstateServerInterface.EditMerchantAppEstateArg arg
    );

}
