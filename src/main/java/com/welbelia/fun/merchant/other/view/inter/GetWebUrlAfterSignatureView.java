package com.welbelia.fun.merchant.other.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.other.model.OtherServerInterface;
import com.welbelia.fun.merchant.other.model.bean.GetWebUrlAfterSignatureResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * 合同 url 的 view
 */

public interface GetWebUrlAfterSignatureView extends BaseView, UserBadAuthorityView<UserInterface> {
    /**
     * get Contact Url 请求成功后的 ui 展示
     *
     * @param arg    相关参数
     * @param result 返回结果
     */
    void showGetWebUrlAfterSignatureSuccUi(OtherServerInterface.GetWebUrlAfterSignatureArg arg, GetWebUrlAfterSignatureResultBean result);

    /**
     * get Contact Url 请求失败后的 ui 展示
     *
     * @param arg 相关参数
     */
    void showGetWebUrlAfterSignatureFailUi(OtherServerInterface.GetWebUrlAfterSignatureArg arg);

}
