/*
 * Display states for a paged favorable-info list. Unlike the single-load list view, the loading
 * callback receives three flags: whether the first page is loading, whether a refresh is running
 * and whether more items are loading. Picking an item passes its bean back to the view.
 */
package com.welbelia.fun.merchant.merchantfavorableinfo.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.bean.MerchantFavorableInfoBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantFavorableInfoMultiListView extends BaseView,
        UserBadAuthorityView<UserInterface> {

    /**
     * 显示加载中UI (刷新和加载更多)
     */
    void showLoadingMerchantFavorableInfoListUi(boolean isFirstPage, boolean refreshing, boolean loadingMore);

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
