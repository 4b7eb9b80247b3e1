/*
 * Display states for a favorable-info list loaded in one go: loading, loaded, empty and failed.
 * There is also a callback that receives the bean of the item the user picked. The state callbacks
 * take no arguments.
 */
package com.welbelia.fun.merchant.merchantfavorableinfo.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.bean.MerchantFavorableInfoBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantFavorableInfoListView extends BaseView,
        UserBadAuthorityView<UserInterface> {

    /**
     * 显示加载中UI
     */
    void showLoadingMerchantFavorableInfoListUi();

    /**
     * 显示加载成功UI
     */
    void showMerchantFavorableInfoListUi();

    /**
     * 显示加载数据为空
     */
    void showEmptyMerchantFavorableInfoListUi();

    /**
     * 显示加载数据失败UI
     */
    void showFailMerchantFavorableInfoListUi();

    /**
     * 选择当前项后显示的UI
     */
    void showSelectedMerchantFavorableInfoUiAction(MerchantFavorableInfoBean merchantfavorableinfo);

}
