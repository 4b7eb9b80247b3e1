/*
 * Defines the outcome callbacks for submitting a signature image, keyed by the SubmitmSignatureArg
 * of the request.
 */
package com.welbelia.fun.merchant.merchantsign.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * Both method names contain SubmitSubmit, and implementations must match them exactly. Only the
 * success callback receives a ResultBean.
 */
public interface MerchantSignSubmitSignatureView extends BaseView, UserBadAuthorityView<UserInterface> {

    /**
     * 更新签名图片的操作成功后提示
     *
     * @param resultBean
     */
    void showSubmitSubmitSignatureMerchantSignSuccUi(MerchantSignServerInterface.SubmitmSignatureArg args, ResultBean resultBean);

    /**
     * 更新签名图片的操作失败后提示
     *
     * @param args
     */
    void showSubmitSubmitSignatureMerchantSignFailUi(MerchantSignServerInterface.SubmitmSignatureArg args);
}
