package com.welbelia.fun.merchant.other.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.other.model.OtherServerInterface;
import com.welbelia.fun.merchant.other.model.bean.GetAppUrlResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * Get App URL 請求的 view
 */

public interface GetAppUrlView extends BaseView, UserBadAuthorityView<UserInterface> {
    /**
     * get App Url 请求成功后的 ui 展示
     *
     * @param arg    相关参数
     * @param result 返回结果
     */
    void showGetAppUrlSuccUi(OtherServerInterface.GetAppUrlArg arg, GetAppUrlResultBean result);

    /**
     * get App Url 请求失败后的 ui 展示
     *
     * @param arg 相关参数
     */
    void showGetAppUrlFailUi(OtherServerInterface.GetAppUrlArg arg);
}
