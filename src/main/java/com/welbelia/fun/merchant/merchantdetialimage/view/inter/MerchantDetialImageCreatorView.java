/*
 * Callbacks a presenter drives while creating a merchant detail image. It opens the editor with an
 * upload argument, then reports that upload's failure or success. Both outcomes receive the same
 * argument back, success also gets the server's ResultBean, and bad-authority handling is
 * inherited.
 */
package com.welbelia.fun.merchant.merchantdetialimage.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface;
import com.welbelia.fun.merchant.merchantdetialimage.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantDetialImageCreatorView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showMerchantDetialImageEditorUI(MerchantDetialImageServerInterface.UploadMerchantDetialImageArg createArg);

    void showUploadEditedMerchantDetialImageFailUi(MerchantDetialImageServerInterface.UploadMerchantDetialImageArg uploadEditedMerchantDetialImageArg);

    void showUploadEditedMerchantDetialImageSuccUi(MerchantDetialImageServerInterface.UploadMerchantDetialImageArg uploadEditedMerchantDetialImageArg, ResultBean resultT);
}
