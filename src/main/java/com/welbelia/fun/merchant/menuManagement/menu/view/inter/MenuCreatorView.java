/*
 * Callbacks that drive the menu editing and upload page: show the editor with an upload argument,
 * then report whether uploading the edited menu succeeded.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuServerInterface;
import com.welbelia.fun.merchant.menuManagement.menu.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * desc: 菜单编辑上传页面View接口
 */

public interface MenuCreatorView extends BaseView,
        UserBadAuthorityView<UserInterface> {

    void showMenuEditorUI(MenuServerInterface.UploadMenuArg uploadMenuArg);

    /**
     * Success receives both the submitted argument and the server ResultBean.
     */
    void showUploadEditedMenuSuccUi(MenuServerInterface.UploadMenuArg arg, ResultBean resultBean);

    /**
     * Failure gets only the argument, with no result.
     */
    void showUploadEditedMenuFailUi(MenuServerInterface.UploadMenuArg arg);

}
