/*
 * Contract for the host activity of merchant-address fragments: it combines container, page
 * navigation, bad-authority, both date-time pickers and app-page views, and adds access to the
 * title bar and the current fragment.
 */
package com.welbelia.fun.merchant.merchantaddress.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;

public interface MerchantAddressContainerView extends CaBaseContainerView, MerchantAddressPageStarterView, UserBadAuthorityView<UserInterface>,
        DateTimePickerView, DateTimePickerView1, AppPageContainerView{
    //需要实现View的接口提示
    String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "该fragment所在的activity必须继承自FragmentActivity，且实现MerchantAddressContainerView接口";

    //包含fragment的视图id
    int mContainerResID = R.id.containerFl_merchantaddress_activity_main;

    //获取页面的title view
    MerchantAddressTitleBarView getMerchantAddressToolBarView();

    //设置当前fragment
    void setCurrentFragment(MerchantAddressBaseView merchantAddressFragment);
}
