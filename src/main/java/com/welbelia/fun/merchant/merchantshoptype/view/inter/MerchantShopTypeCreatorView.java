/*
 * Callbacks for a view that edits and uploads a merchant shop type. Both upload-result methods
 * receive the upload argument that was sent, and only the success callback also gets the server's
 * result bean, next to the shared bad-authority handling.
 */
package com.welbelia.fun.merchant.merchantshoptype.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantshoptype.model.MerchantShopTypeServerInterface;
import com.welbelia.fun.merchant.merchantshoptype.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantShopTypeCreatorView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showUploadEditedMerchantShopTypeSuccUi(MerchantShopTypeServerInterface.UploadMerchantShopTypeArg arg, ResultBean result);
    void showUploadEditedMerchantShopTypeFailUi(MerchantShopTypeServerInterface.UploadMerchantShopTypeArg arg);
    void showMerchantShopTypeEditorUI(MerchantShopTypeServerInterface.UploadMerchantShopTypeArg args);
}
