/*
 * Combines the base container, page-starting, bad-authority, two date-time-picker and app-page
 * contracts into one interface for the host of the shop-type pages. It adds a shared container
 * layout id, access to the title bar and a setter for the current page.
 */
package com.welbelia.fun.merchant.merchantshoptype.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;

public interface MerchantShopTypeContainerView extends CaBaseContainerView, MerchantShopTypePageStarterView,
        UserBadAuthorityView<UserInterface>, DateTimePickerView, DateTimePickerView1, AppPageContainerView {

    String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "\u8be5fragment\u6240\u5728\u7684activity\u5fc5\u987b\u7ee7\u627f\u81eaFragmentActivity\uff0c\u4e14\u5b9e\u73b0MerchantShopTypeContainerView\u63a5\u53e3";

    /**
     * Interface fields are implicitly static and final, so every implementer shares this one
     * container id.
     */
    int mContainerResID = R.id.containerFl_merchantshoptype_activity_main;
    MerchantShopTypeTitleBarView getMerchantShopTypeToolBarView();
    void setCurrentFragment(MerchantShopTypeBaseView merchantShopTypeFragment);
}
