package com.welbelia.fun.merchant.merchantsignrecord.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantsignrecord.model.bean.MerchantSignRecordBean;
import com.welbelia.utils.mvp.BaseView;

/**
* 页面责任接口
*/
public interface MerchantSignRecordMultiListView extends BaseView, UserBadAuthorityView<UserInterface> {

    /**
     * 展示签约记录列表的UI
     */
    public void showMerchantSignRecordListUi();

    /**
     * 展示空的签约记录列表的UI
     */
    public void showEmptyMerchantSignRecordListUi();

    /**
     * 当加载签约记录列表失败时应该显示的UI
     */
    public void showFailMerchantSignRecordListUi();

    /**
     * 签约记录列表的加载中的UI
     *
     * @param isLoadingMore 是否是加载更多,refresh的时候是false
     */
    public void showLoadingMerchantSignRecordListUi(boolean isRefreshing, boolean isLoadingMore, boolean isFirstLoad);

    /**
     * 选中一条签约记录后的UI
     */
    public void showSelectedMerchantSignRecordUiAction(MerchantSignRecordBean merchantSignRecord);
}
