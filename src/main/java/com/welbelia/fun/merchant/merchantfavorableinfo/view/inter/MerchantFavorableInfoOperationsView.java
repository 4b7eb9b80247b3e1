/*
 * Callbacks reporting how an edit of a favorable-info entry ended. On failure only the edit
 * argument is passed back; on success the server's ResultBean comes with it. Base-view and
 * bad-authority callbacks are inherited.
 */
package com.welbelia.fun.merchant.merchantfavorableinfo.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.MerchantFavorableInfoServerInterface;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantFavorableInfoOperationsView extends BaseView,
         UserBadAuthorityView<UserInterface> {

    /**
     * 显示编辑还没给服务器前失败
     */
    void showEditMerchantFavorableInfoFailUi(MerchantFavorableInfoServerInterface.EditMerchantFavorableInfoArg args);

    /**
     * 显示编辑还没给服务器前成功
     */
    void showEditMerchantFavorableInfoSuccUi(MerchantFavorableInfoServerInterface.EditMerchantFavorableInfoArg args,
                                             ResultBean data);
}
