/*
 * View contract for uploading an edited distribution map. Success receives the upload argument
 * together with the server's ResultBean. Failure receives only the argument. A separate method
 * opens the editor for a given argument. User-authority prompts are inherited.
 */
package com.welbelia.fun.merchant.estatedistributionmap.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapServerInterface;
import com.welbelia.fun.merchant.estatedistributionmap.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface EstateDistributionMapCreatorView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showUploadEditedEstateDistributionMapSuccUi(EstateDistributionMapServerInterface.UploadEstateDistributionMapArg arg, ResultBean resultBean);

    void showUploadEditedEstateDistributionMapFailUi(EstateDistributionMapServerInterface.UploadEstateDistributionMapArg arg);

    void showEstateDistributionMapEditorUI(EstateDistributionMapServerInterface.UploadEstateDistributionMapArg arg);
}
