/*
 * Defines the outcome callbacks for deleting a merchant sign, keyed by the DeleteMerchantSignArg
 * of the request.
 */
package com.welbelia.fun.merchant.merchantsign.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * On success the view also receives the server ResultBean. On failure it gets only the request
 * argument, so any message must come from elsewhere.
 */
public interface MerchantSignDeleteOperationsView extends BaseView, UserBadAuthorityView<UserInterface> {
    /**
     * 显示删除MerchantSign操作成功
     *
     * @param args
     * @param resultBean
     */
    void showDeleteMerchantSignSuccUi(MerchantSignServerInterface.DeleteMerchantSignArg args, ResultBean resultBean);

    /**
     * 显示删除MerchantSign操作失败
     *
     * @param args
     */
    void showDeleteMerchantSignFailUi(MerchantSignServerInterface.DeleteMerchantSignArg args);
}
