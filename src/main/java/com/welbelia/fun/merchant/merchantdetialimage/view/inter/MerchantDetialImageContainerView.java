/*
 * Host contract for the merchant detail image screens. It merges the base container, page
 * navigation, bad-authority handling, two date-time pickers and app-page hosting. It also adds
 * access to the title bar and a setter for the current fragment.
 */
package com.welbelia.fun.merchant.merchantdetialimage.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;

public interface MerchantDetialImageContainerView extends CaBaseContainerView, MerchantDetialImagePageStarterView,
        UserBadAuthorityView<UserInterface>, DateTimePickerView, DateTimePickerView1, AppPageContainerView {
    int mContainerResID = R.id.containerFl_merchantdetialimage_activity_main;

    /**
     * Warning text stating that the host activity must extend FragmentActivity and implement this
     * interface.
     */
    String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "该fragment所在的activity必须继承自FragmentActivity，且实现MerchantDetialImageContainerView接口";

    MerchantDetialImageTitleBarView getMerchantDetialImageToolBarView();

    void setCurrentFragment(MerchantDetialImageBaseView fragment);
}
