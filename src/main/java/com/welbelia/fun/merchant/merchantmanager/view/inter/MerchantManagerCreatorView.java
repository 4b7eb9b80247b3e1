/*
 * Callbacks for a page that edits and uploads a new merchant manager. One shows the editor for an
 * upload argument. The success and failure callbacks both pass back that same argument, and only
 * success also carries the server's ResultBean.
 */
package com.welbelia.fun.merchant.merchantmanager.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantmanager.model.MerchantManagerServerInterface;
import com.welbelia.fun.merchant.merchantmanager.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantManagerCreatorView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showMerchantManagerEditorUI(MerchantManagerServerInterface.UploadMerchantManagerArg arg);

    void showUploadEditedMerchantManagerSuccUi(MerchantManagerServerInterface.UploadMerchantManagerArg arg, ResultBean resultBean);

    void showUploadEditedMerchantManagerFailUi(MerchantManagerServerInterface.UploadMerchantManagerArg arg);
}
