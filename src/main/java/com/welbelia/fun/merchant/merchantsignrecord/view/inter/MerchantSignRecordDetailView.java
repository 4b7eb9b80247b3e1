package com.welbelia.fun.merchant.merchantsignrecord.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

/**
* 页面责任接口
*/
public interface MerchantSignRecordDetailView extends BaseView, UserBadAuthorityView<UserInterface> {
    
    /**
     * 签约记录详情的UI
     */
    public void showMerchantSignRecordDetailUi();
    
    /**
     * 签约记录详情为空时显示的UI
     */
    public void showEmptyMerchantSignRecordDetailUi();
    
    /**
     * 签约记录详情加载失败的UI
     */
    public void showFailMerchantSignRecordDetailUi();
    
    /**
     * 签约记录详情加载中的UI
     */
    public void showLoadingMerchantSignRecordDetailUi();
}
