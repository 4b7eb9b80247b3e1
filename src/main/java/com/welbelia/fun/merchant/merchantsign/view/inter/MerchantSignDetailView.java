/*
 * Defines the merchant sign detail page as a four-state screen that the presenter switches
 * between: loading, loaded, empty or failed.
 */
package com.welbelia.fun.merchant.merchantsign.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

/**
 * The state callbacks take no arguments.
 */
public interface MerchantSignDetailView extends BaseView, UserBadAuthorityView<UserInterface> {

    /**
     * 显示加载中ui
     */
    void showLoadingMerchantSignDetailUi();

    /**
     * 显示数据请求成功ui
     */
    void showMerchantSignDetailUi();

    /**
     * 显示数据请求为空的ui
     */
    void showEmptyMerchantSignDetailUi();

    /**
     * 显示数据请求失败的ui
     */
    void showFailMerchantSignDetailUi();
}
