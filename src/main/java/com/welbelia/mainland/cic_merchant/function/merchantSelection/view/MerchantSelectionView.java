package com.welbelia.mainland.cic_merchant.function.merchantSelection.view;

import com.welbelia.mainland.cic_merchant.function.home.bean.MerchantBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * 更改页面显示
 */
public interface MerchantSelectionView extends BaseView{
    //载入商户列表
    void showLoadingMerchantListUi();
    //显示商户列表
    void showMerchantListUi();
    //显示空商户列表
    void showEmptyMerchantListUi();
    //做相应商户的view事件
    void doChosenMerchantUiAction(MerchantBean merchantBean);
}
