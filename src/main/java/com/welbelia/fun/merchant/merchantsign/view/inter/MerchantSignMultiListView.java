/*
 * Defines the paged merchant sign list. Its loading callback takes three flags that set what the
 * first scroll-in shows: the header view, the load view, and whether this is the first load.
 */
package com.welbelia.fun.merchant.merchantsign.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * Apart from the loading flags, the empty, failed and selection callbacks match
 * MerchantSignListView. The two interfaces are separate types, so one view can implement either or
 * both.
 */
public interface MerchantSignMultiListView extends BaseView, UserBadAuthorityView<UserInterface> {

    /**
     * 显示加载中ui
     * @param isShowHeaderViewFirst 第一次滑动进入是否要显示头部view
     * @param isShowLoadViewFirst 第一次滑动进入是否要显示加载view
     * @param isFirst 是否第一次
     */
    void showLoadingMerchantSignListUi(boolean isShowHeaderViewFirst, boolean isShowLoadViewFirst, boolean isFirst);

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
