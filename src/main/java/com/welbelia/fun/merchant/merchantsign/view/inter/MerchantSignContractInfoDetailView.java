/*
 * Defines the contract-info detail page as a four-state screen: loading, loaded, empty and failed.
 */
package com.welbelia.fun.merchant.merchantsign.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

/**
 * None of the state callbacks take arguments, so the presenter only picks which state to show.
 */
public interface MerchantSignContractInfoDetailView extends BaseView, UserBadAuthorityView<UserInterface> {

    /**
     * 显示加载中ui
     */
    void showLoadingMerchantSignContractInfoDetailUi();

    /**
     * 显示数据请求成功ui
     */
    void showMerchantSignContractInfoDetailUi();

    /**
     * 显示数据请求为空的ui
     */
    void showEmptyMerchantSignContractInfoDetailUi();

    /**
     * 显示数据请求失败的ui
     */
    void showFailMerchantSignContractInfoDetailUi();
}
