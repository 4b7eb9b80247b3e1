/*
 * View contract for a lost-password screen. Each LostLoginPasswordArg request is reported with its
 * ResultBean on success, or alone on failure, next to the inherited user-authority callbacks.
 */
package com.welbelia.fun.merchant.merchantregistration.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantLostPasswordView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showEditMerchantRegistrationSuccUi(MerchantRegistrationServerInterface.LostLoginPasswordArg arg, ResultBean resp);
    void showEditMerchantRegistrationFailUi(MerchantRegistrationServerInterface.LostLoginPasswordArg arg);
}
