/*
 * Callbacks for building a favorable-info entry: first the editor is shown, filled from an upload
 * argument, then the view learns whether sending that argument to the server failed or succeeded.
 * Success also carries the server's ResultBean. Base-view and bad-authority callbacks are
 * inherited.
 */
package com.welbelia.fun.merchant.merchantfavorableinfo.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.MerchantFavorableInfoServerInterface;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantFavorableInfoCreatorView extends BaseView,
        UserBadAuthorityView<UserInterface> {

    /**
     * 显示上传服务器前的编辑信息ui
     */
    void showMerchantFavorableInfoEditorUI(MerchantFavorableInfoServerInterface.UploadMerchantFavorableInfoArg args);

    /**
     * 显示上传编辑后的信息给服务器失败
     */
    void showUploadEditedMerchantFavorableInfoFailUi(MerchantFavorableInfoServerInterface.UploadMerchantFavorableInfoArg uploadMerchantFavorableInfoArg);

    /**
     * 显示上传编辑后的信息给服务器成功
     */
    void showUploadEditedMerchantFavorableInfoSuccUi(MerchantFavorableInfoServerInterface.UploadMerchantFavorableInfoArg args,
                                                     ResultBean data);
}
