package com.welbelia.fun.merchant.merchantsignrecord.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantsignrecord.model.MerchantSignRecordServerInterface;
import com.welbelia.fun.merchant.merchantsignrecord.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
* 页面责任接口
*/
public interface MerchantSignRecordOperationsView extends BaseView, UserBadAuthorityView<UserInterface>{
    /**
     * 修改签约记录成功的UI
     */
    public void showEditMerchantSignRecordSuccUi(MerchantSignRecordServerInterface.EditMerchantSignRecordArg arg, ResultBean data);
    
    /**
     * 修改签约记录失败的UI
     */
    public void showEditMerchantSignRecordFailUi(MerchantSignRecordServerInterface.EditMerchantSignRecordArg arg);
}
