/*
 * View contract for creating a merchant registration. The presenter opens an editor for an
 * UploadMerchantRegistrationArg, then reports the upload result: on success with its ResultBean,
 * on failure with the argument alone.
 */
package com.welbelia.fun.merchant.merchantregistration.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantRegistrationCreatorView extends BaseView, UserBadAuthorityView<UserInterface> {
    /**
     * Passes the same argument type that the success and failure callbacks later receive.
     */
    void showMerchantRegistrationEditorUI(MerchantRegistrationServerInterface.UploadMerchantRegistrationArg uploadMerchantRegistrationArg);
    void showUploadEditedMerchantRegistrationSuccUi(MerchantRegistrationServerInterface.UploadMerchantRegistrationArg uploadMerchantRegistrationArg, ResultBean resp);
    void showUploadEditedMerchantRegistrationFailUi(MerchantRegistrationServerInterface.UploadMerchantRegistrationArg uploadMerchantRegistrationArg);
}
