/*
 * Callbacks a presenter uses to drive the merchant-type creator screen: show the editor for an
 * upload argument, then report that upload as failed, or as succeeded together with the server's
 * ResultBean.
 */
package com.welbelia.fun.merchant.merchanttype.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchanttype.model.MerchantTypeServerInterface;
import com.welbelia.fun.merchant.merchanttype.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantTypeCreatorView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showMerchantTypeEditorUI(MerchantTypeServerInterface.UploadMerchantTypeArg arg);

    void showUploadEditedMerchantTypeFailUi(MerchantTypeServerInterface.UploadMerchantTypeArg uploadMerchantTypeArg);

    void showUploadEditedMerchantTypeSuccUi(MerchantTypeServerInterface.UploadMerchantTypeArg uploadMerchantTypeArg,ResultBean resultBean);
}
