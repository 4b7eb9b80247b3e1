/*
 * Defines the single merchant sign list page. It has four load states, plus a callback that fires
 * when the user picks one MerchantSignBean from the list.
 */
package com.welbelia.fun.merchant.merchantsign.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * showSelectedMerchantSignUiAction is the only callback here that carries data, namely the chosen
 * bean.
 */
public interface MerchantSignListView extends BaseView, UserBadAuthorityView<UserInterface> {

    /**
     * 显示加载中ui
     */
    void showLoadingMerchantSignListUi();

    /**
     * 显示数据请求成功ui
     */
    void showMerchantSignListUi();

    /**
     * 显示数据请求为空的ui
     */
    void showEmptyMerchantSignListUi();

    /**
     * 显示数据请求失败的ui
     */
    void showFailMerchantSignListUi();

    /**
     * 在列表中选择了一个项目之后，对应的响应。
     *
     * @param bean 所选择的项目内容
     */
    void showSelectedMerchantSignUiAction(MerchantSignBean bean);
}
