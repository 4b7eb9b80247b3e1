/*
 * Combines the base container, page-starting, bad-authority, both date-time picker and app-page
 * container contracts into the one interface that an activity hosting merchant-type fragments
 * implements. It adds access to the title bar, the container layout id and the current fragment.
 */
package com.welbelia.fun.merchant.merchanttype.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;

public interface MerchantTypeContainerView extends CaBaseContainerView,
        MerchantTypePageStarterView, UserBadAuthorityView<UserInterface>, DateTimePickerView,
        DateTimePickerView1,
        AppPageContainerView {
    /**
     * Warning text stating that a fragment's activity must extend FragmentActivity and implement
     * this interface.
     */
    String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "该fragment所在的activity必须继承自FragmentActivity，且实现MerchantTypeContainerView接口";

    MerchantTypeTitleBarView getMerchantTypeToolBarView();

    /**
     * Interface fields are implicitly public static final, so every implementer shares this one
     * layout id.
     */
    int mContainerResID = R.id.containerFl_merchanttype_activity_main;

    void setCurrentFragment(MerchantTypeBaseView merchantTypeBaseView);
}
