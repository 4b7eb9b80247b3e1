/*
 * Callbacks for the step-one activation screen. The presenter calls the success method with its
 * original argument and the reply, and passes the view to the shared error helpers.
 */
package com.welbelia.basic.fun.userActivation.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.basic.fun.userActivation.model.UserActivationServerInterface;
import com.welbelia.basic.fun.userActivation.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface UserActivationOperationsView extends BaseView, UserBadAuthorityView<UserInterface> {

    /**
     * 激活账号-第一步激活操作成功更新显示
     * @param registerStep1Arg 提交的数据
     * @param resultBean 服务器处理的数据
     */
	void showActivationAccountSetp1SuccUi(UserActivationServerInterface.UserRegisterStep1Arg registerStep1Arg, ResultBean resultBean);

    /**
     * 激活账号-第一步激活操作失败更新显示
     * @param registerStep1Arg 提交的数据
     */
    void showActivationAccountSetp1FailUi(UserActivationServerInterface.UserRegisterStep1Arg registerStep1Arg);
}
