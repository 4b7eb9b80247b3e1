/*
 * Four display states for a single entry's detail screen: loading, loaded, empty and failed. None
 * of these state callbacks takes an argument.
 */
package com.welbelia.fun.merchant.merchantfavorableinfo.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantFavorableInfoDetailView extends BaseView,
        UserBadAuthorityView<UserInterface> {

    /**
     * 显示加载中UI
     */
    void showLoadingMerchantFavorableInfoDetailUi();

    /**
     * 显示加载成功UI
     */
    void showMerchantFavorableInfoDetailUi();

    /**
     * 显示加载数据为空
     */
    void showEmptyMerchantFavorableInfoDetailUi();

    /**
     * 显示加载数据失败UI
     */
    void showFailMerchantFavorableInfoDetailUi();
}
