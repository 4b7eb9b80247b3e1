/*
 * Reports the outcome of editing a merchant detail image. The failure callback gets back the edit
 * argument, and the success callback gets that argument plus the ResultBean parsed from the server
 * reply.
 */
package com.welbelia.fun.merchant.merchantdetialimage.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface;
import com.welbelia.fun.merchant.merchantdetialimage.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantDetialImageOperationsView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showEditMerchantDetialImageFailUi(MerchantDetialImageServerInterface.EditMerchantDetialImageArg editMerchantDetialImageArg);

    void showEditMerchantDetialImageSuccUi(MerchantDetialImageServerInterface.EditMerchantDetialImageArg editMerchantDetialImageArg, ResultBean resultT);
}
