/*
 * Defines what the bank branch code selection page must offer its presenter: a single switch for
 * the loading overlay, plus the BaseView and UserBadAuthorityView<UserInterface> contracts.
 */
package com.welbelia.fun.merchant.merchantsign.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

public interface MerchantBankCodeListView extends BaseView, UserBadAuthorityView<UserInterface> {
    /**
     * 显示或取消显示选择‘商户银行支行编码’页面的加载动画层
     * @param isShow 是否显示
     */
    void showMerchantBankCodeListUi(boolean isShow);
}
