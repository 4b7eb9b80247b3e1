package com.welbelia.fun.merchant.merchantsignrecord.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;

/**
* 功能页面的根activity应该实现的接口.
*/
public interface MerchantSignRecordContainerView extends CaBaseContainerView, MerchantSignRecordPageStarterView, UserBadAuthorityView<UserInterface>, DateTimePickerView, DateTimePickerView1, AppPageContainerView {
    /**
     * 提醒该fragment所在的activity必须继承自FragmentActivity,且实现{@link MerchantSignRecordContainerView}接口
     */
    public static final String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "该fragment所在的activity必须继承自FragmentActivity，"
            + "且实现MerchantSignRecordContainerView接口";

    /**
     * 功能页面的根布局的父容器id
     */
    public static final int mContainerResID = R.id.containerFl_merchantsignrecord_activity_main;

    /**
     * 返回标题栏视图
     *
     * @return
     */
    public MerchantSignRecordTitleBarView getMerchantSignRecordToolBarView();

    /**
     * set and show a page on the UI
     *
     * @param fragObj
     */
    public void setCurrentFragment(MerchantSignRecordBaseView fragObj);
}
