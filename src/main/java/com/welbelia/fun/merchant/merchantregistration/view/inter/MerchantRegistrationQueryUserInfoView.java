/*
 * View contract for looking up a user by email account. Each StaffQueryUserInfoByEmailAccountArg
 * is reported with its ResultBean on success, or alone on failure.
 */
package com.welbelia.fun.merchant.merchantregistration.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantRegistrationQueryUserInfoView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showQueryUserInfoMerchantRegistrationSuccUi(MerchantRegistrationServerInterface.StaffQueryUserInfoByEmailAccountArg arg, ResultBean resp);
    void showQueryUserInfoMerchantRegistrationFailUi(MerchantRegistrationServerInterface.StaffQueryUserInfoByEmailAccountArg arg);
}
