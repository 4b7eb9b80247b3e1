/*
 * Declares the view side of shop creation: show the editor for an upload argument, then report
 * that upload's success with a ResultBean or its failure.
 */
package com.welbelia.fun.merchant.servershop.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface;
import com.welbelia.fun.merchant.servershop.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface ServerShopCreatorView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showNewShopEditorUI(ServerShopServerInterface.UploadNewShopArg arg);

    void showUploadEditedNewShopSuccUi(ServerShopServerInterface.UploadNewShopArg arg, ResultBean resultBean);

    void showUploadEditedNewShopFailUi(ServerShopServerInterface.UploadNewShopArg arg);
}
