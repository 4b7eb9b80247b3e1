/*
 * Gathers everything an activity hosting the favorable-info pages must provide: navigation,
 * pickers, bad-authority handling and app-page hosting come from the extended interfaces. The two
 * methods here register the page now shown and expose the shared title bar.
 */
package com.welbelia.fun.merchant.merchantfavorableinfo.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;

/**
 * 用于存储MerchantFavorableInfo模块所有fragment，用来控制整个模块页面跳转的逻辑
 */
public interface MerchantFavorableInfoContainerView extends CaBaseContainerView,
        MerchantFavorableInfoPageStarterView, UserBadAuthorityView<UserInterface>,
        DateTimePickerView, DateTimePickerView1,
        AppPageContainerView {
    String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "该fragment所在的activity必须继承自FragmentActivity，" +
            "且实现MerchantFavorableInfoContainerView接口";
    /**
     * Layout id of the view group that holds the module's fragments; interface fields are
     * implicitly static final, so every implementer shares this id.
     */
    int mContainerResID = R.id.containerFl_merchantfavorableinfo_activity_main;

    /**
     * 设置当前fragment
     */
    void setCurrentFragment(MerchantFavorableInfoBaseView fragment);


    /**
     * The returned bar's setters return the bar itself, so a page can chain several title-bar
     * calls on it.
     */
    MerchantFavorableInfoTitleBarView getMerchantFavorableInfoToolBarView();


}
