package com.welbelia.fun.merchant.merchantsignrecord.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantsignrecord.model.MerchantSignRecordServerInterface;
import com.welbelia.fun.merchant.merchantsignrecord.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
* 页面责任接口
*/
public interface MerchantSignRecordCreatorView extends BaseView, UserBadAuthorityView<UserInterface> {
    /**
     * 显示创建签约记录的UI
     */
    public void showMerchantSignRecordEditorUI(MerchantSignRecordServerInterface.UploadMerchantSignRecordArg arg);

    /**
     * 签约记录上传成功时显示的UI
     */
    public void showUploadEditedMerchantSignRecordSuccUi(MerchantSignRecordServerInterface.UploadMerchantSignRecordArg arg, ResultBean data);

    /**
     * 签约记录上传失败时显示的UI
     */
    public void showUploadEditedMerchantSignRecordFailUi(MerchantSignRecordServerInterface.UploadMerchantSignRecordArg arg);
}
