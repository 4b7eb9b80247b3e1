/*
 * Defines the outcome callbacks for uploading a shop logo image, keyed by the SubmitmShopImageArg
 * of the request.
 */
package com.welbelia.fun.merchant.merchantsign.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * On success the view receives the request argument and the server ResultBean. On failure it
 * receives only the argument, for example to retry the upload.
 */
public interface MerchantSignSubmitShopLogoImageView extends BaseView, UserBadAuthorityView<UserInterface> {

    /**
     * 显示Logo图片上传
     *
     * @param args
     * @param resultBean
     */
    void showSubmitShopLogoImageMerchantSignSuccUi(MerchantSignServerInterface.SubmitmShopImageArg args, ResultBean resultBean);

    /**
     * 显示Logo图片上传失败
     *
     * @param args
     */
    void showSubmitShopLogoImageMerchantSignFailUi(MerchantSignServerInterface.SubmitmShopImageArg args);
}
