/*
 * Defines the create-and-edit flow for a merchant sign. The presenter first opens the editor with
 * an UploadMerchantSignArg and later reports how the upload went.
 */
package com.welbelia.fun.merchant.merchantsign.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * Both outcome callbacks receive the UploadMerchantSignArg of the request, so the view can match a
 * result to its request. Only the success callback also gets the server ResultBean.
 */
public interface MerchantSignCreatorView extends BaseView, UserBadAuthorityView<UserInterface> {
    /**
     * 显示MerchantSign编辑界面
     * @param args
     */
    void showMerchantSignEditorUI(MerchantSignServerInterface.UploadMerchantSignArg args);

    /**
     * 显示更新MerchantSign失败UI
     * @param args
     */
    void showUploadEditedMerchantSignFailUi(MerchantSignServerInterface.UploadMerchantSignArg args);

    /**
     * 显示更新MerchantSign成功
     * @param args
     * @param resultBean
     */
    void showUploadEditedMerchantSignSuccUi(MerchantSignServerInterface.UploadMerchantSignArg args, ResultBean resultBean);
}
