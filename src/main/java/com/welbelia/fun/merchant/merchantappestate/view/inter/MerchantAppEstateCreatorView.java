/*
 * Declares the callbacks of a screen that creates an entry: show the editor for an upload
 * argument, then report upload success with the server result, or failure.
 */
package com.welbelia.fun.merchant.merchantappestate.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantappestate.model.MerchantAppEstateServerInterface;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantAppEstateCreatorView
        extends BaseView,
        UserBadAuthorityView<UserInterface> {

    void showMerchantAppEstateEditorUI(MerchantAppEstateServerInterface.UploadMerchantAppEstateArg uploadServerArg);

    /**
     * Receives both the uploaded argument and the parsed ResultBean, so an implementation sees
     * which request the result belongs to.
     */
    void showUploadEditedMerchantAppEstateSuccUi(MerchantAppEstateServerInterface.UploadMerchantAppEstateArg uploadServerArg, ResultBean result);

    void showUploadEditedMerchantAppEstateFailUi(MerchantAppEstateServerInterface.UploadMerchantAppEstateArg uploadServerArg);


}
