/*
 * Callbacks a presenter uses to open the merchant address editor with an upload argument and then
 * report whether uploading the edited address succeeded or failed.
 */
package com.welbelia.fun.merchant.merchantaddress.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantaddress.model.MerchantAddressServerInterface;
import com.welbelia.fun.merchant.merchantaddress.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantAddressCreatorView extends BaseView, UserBadAuthorityView<UserInterface> {
    //显示编辑merchantaddress的UI
    void showMerchantAddressEditorUI(MerchantAddressServerInterface.UploadMerchantAddressArg uploadMerchantAddressArg);

    //上传编辑的merchantaddress
    void showUploadEditedMerchantAddressSuccUi(MerchantAddressServerInterface.UploadMerchantAddressArg uploadMerchantAddressArg, ResultBean resultObj);

    //上传编辑的merchantaddress失败
    void showUploadEditedMerchantAddressFailUi(MerchantAddressServerInterface.UploadMerchantAddressArg uploadMerchantAddressArg);
}
