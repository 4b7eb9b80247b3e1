/*
 * Defines the outcome callbacks for editing a merchant sign, keyed by the EditMerchantSignArg of
 * the request.
 */
package com.welbelia.fun.merchant.merchantsign.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * The success callback also receives the server ResultBean. The failure callback gets only the
 * request argument.
 */
public interface MerchantSignOperationsView extends BaseView, UserBadAuthorityView<UserInterface> {

    /**
     * 显示编辑MerchantSign操作成功
     * @param args
     * @param resultBean
     */
    void showEditMerchantSignSuccUi(MerchantSignServerInterface.EditMerchantSignArg args, ResultBean resultBean);

    /**
     * 显示编辑MerchantSign操作失败
     * @param args
     */
    void showEditMerchantSignFailUi(MerchantSignServerInterface.EditMerchantSignArg args);
}
