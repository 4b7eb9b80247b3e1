package com.welbelia.fun.merchant.other.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.other.model.OtherServerInterface;
import com.welbelia.fun.merchant.other.model.bean.GetDefaultAddressResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * 获取 APP 默认地址的 view
 */

public interface GetDefaultAddressView extends BaseView, UserBadAuthorityView<UserInterface> {
    /**
     * get Default Address 请求成功后的 ui 展示
     *
     * @param arg    相关参数
     * @param result 返回结果
     */
    void showGetDefaultAddressSuccUi(OtherServerInterface.GetDefaultAddressArg arg, GetDefaultAddressResultBean result);

    /**
     * get Default Address 请求失败后的 ui 展示
     *
     * @param arg 相关参数
     */
    void showGetDefaultAddressFailUi(OtherServerInterface.GetDefaultAddressArg arg);

}
