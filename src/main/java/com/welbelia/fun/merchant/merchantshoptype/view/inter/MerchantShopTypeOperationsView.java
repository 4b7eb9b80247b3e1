/*
 * Callbacks for the outcome of editing a merchant shop type. Both receive the edit argument that
 * was sent, and only success also gets the server's result bean, alongside the shared
 * bad-authority handling.
 */
package com.welbelia.fun.merchant.merchantshoptype.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantshoptype.model.MerchantShopTypeServerInterface;
import com.welbelia.fun.merchant.merchantshoptype.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantShopTypeOperationsView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showEditMerchantShopTypeSuccUi(MerchantShopTypeServerInterface.EditMerchantShopTypeArg args, ResultBean baseResultBean);
    void showEditMerchantShopTypeFailUi(MerchantShopTypeServerInterface.EditMerchantShopTypeArg args);
}
