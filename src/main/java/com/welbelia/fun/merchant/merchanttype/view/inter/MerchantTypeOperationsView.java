/*
 * Reports an edit on a merchant type back to the screen: failure carries only the
 * EditMerchantTypeArg that was sent, and success carries it with the server's ResultBean, so the
 * view can match each reply to its edit.
 */
package com.welbelia.fun.merchant.merchanttype.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchanttype.model.MerchantTypeServerInterface;
import com.welbelia.fun.merchant.merchanttype.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantTypeOperationsView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showEditMerchantTypeFailUi(MerchantTypeServerInterface.EditMerchantTypeArg editMerchantTypeArg);
    void showEditMerchantTypeSuccUi(MerchantTypeServerInterface.EditMerchantTypeArg editMerchantTypeArg,ResultBean resultBean);
}
