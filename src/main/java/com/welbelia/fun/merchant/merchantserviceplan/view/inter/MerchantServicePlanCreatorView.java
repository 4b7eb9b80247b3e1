/*
 * Callbacks a presenter uses to drive the service-plan creation screen. It first shows the editor
 * for an upload argument, then reports whether uploading the edited plan succeeded, along with the
 * server's result bean, or failed.
 */
package com.welbelia.fun.merchant.merchantserviceplan.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantserviceplan.model.MerchantServicePlanServerInterface;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * Description: 创建者view接口
 */

public interface MerchantServicePlanCreatorView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showMerchantServicePlanEditorUI(MerchantServicePlanServerInterface.UploadMerchantServicePlanArg arg);

    /**
     * The argument that was uploaded comes back with the parsed result, so the view knows which
     * submission finished.
     */
    void showUploadEditedMerchantServicePlanSuccUi(MerchantServicePlanServerInterface.UploadMerchantServicePlanArg arg, ResultBean resultBean);

    /**
     * On failure only the argument is passed back, since no result bean exists.
     */
    void showUploadEditedMerchantServicePlanFailUi(MerchantServicePlanServerInterface.UploadMerchantServicePlanArg arg);
}
