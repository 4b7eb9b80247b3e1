/*
 * Callbacks a presenter drives when creating an item: first it shows the editor for an upload
 * argument, then it reports whether uploading the edited item succeeded or failed, passing the
 * same argument back to the success and failure callbacks.
 */
package com.welbelia.fun.merchant.merchantsignpayway.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantsignpayway.model.MerchantSignPayWayServerInterface;
import com.welbelia.fun.merchant.merchantsignpayway.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * App MerchantSignPayWay Creator  view
 */
public interface MerchantSignPayWayCreatorView
        extends BaseView, UserBadAuthorityView<UserInterface> {

    void showMerchantSignPayWayEditorUI(MerchantSignPayWayServerInterface.UploadMerchantSignPayWayArg uploadMerchantSignPayWayArg);

    /**
     * Success also receives the server's ResultBean alongside the argument that was sent.
     */
    void showUploadEditedMerchantSignPayWaySuccUi(MerchantSignPayWayServerInterface.UploadMerchantSignPayWayArg uploadMerchantSignPayWayArg, ResultBean resultBean);

    /**
     * Failure gets only the argument, with no result object.
     */
    void showUploadEditedMerchantSignPayWayFailUi(MerchantSignPayWayServerInterface.UploadMerchantSignPayWayArg uploadMerchantSignPayWayArg);
}
