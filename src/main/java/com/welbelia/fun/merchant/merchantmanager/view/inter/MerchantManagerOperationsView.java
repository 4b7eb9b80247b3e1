/*
 * Results of editing an existing merchant manager. Success carries the request argument and the
 * server's ResultBean; failure carries only the argument, which identifies the edit that failed.
 */
package com.welbelia.fun.merchant.merchantmanager.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantmanager.model.MerchantManagerServerInterface;
import com.welbelia.fun.merchant.merchantmanager.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantManagerOperationsView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showEditMerchantManagerSuccUi(MerchantManagerServerInterface.EditMerchantManagerArg arg, ResultBean resultBean);

    void showEditMerchantManagerFailUi(MerchantManagerServerInterface.EditMerchantManagerArg arg);
}
