package com.welbelia.fun.merchant.other.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ProvinceBean;
import com.welbelia.fun.merchant.other.model.OtherServerInterface;
import com.welbelia.utils.mvp.BaseView;

import java.util.ArrayList;

/**
 * 获取物业的 view
 */

public interface GetmCSPlanEstateListView extends BaseView, UserBadAuthorityView<UserInterface> {
    /**
     * get Estate list 请求成功后的 ui 展示
     *
     * @param arg    相关参数
     * @param result 返回结果
     */
    void showGetmCSPlanEstateListSuccUi(OtherServerInterface.GetmCSPlanEstateListArg arg, ArrayList<ProvinceBean> result);

    /**
     * get Estate list 请求失败后的 ui 展示
     *
     * @param arg 相关参数
     */
    void showGetmCSPlanEstateListFailUi(OtherServerInterface.GetmCSPlanEstateListArg arg);

}
