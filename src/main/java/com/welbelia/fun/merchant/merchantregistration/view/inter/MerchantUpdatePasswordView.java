/*
 * View contract for changing a password. Each EditPasswordArg request is reported together with
 * its ResultBean on success, or alone on failure.
 */
package com.welbelia.fun.merchant.merchantregistration.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantUpdatePasswordView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showEditMerchantRegistrationSuccUi(MerchantRegistrationServerInterface.EditPasswordArg arg, ResultBean resp);

    void showEditMerchantRegistrationFailUi(MerchantRegistrationServerInterface.EditPasswordArg arg);
}
