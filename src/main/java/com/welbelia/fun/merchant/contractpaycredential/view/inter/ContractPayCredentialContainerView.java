/*
 * Bundles everything a host activity for this module's fragments must provide: page starting, date
 * pickers, user-authority handling, app-page container behaviour and a title bar. It also provides
 * registration of the fragment currently shown, so the host knows where to forward events.
 */
package com.welbelia.fun.merchant.contractpaycredential.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageContainerView;
import com.welbelia.mainland.cic_merchant.R;

public interface ContractPayCredentialContainerView extends CaBaseContainerView,
        ContractPayCredentialPageStarterView, UserBadAuthorityView<UserInterface>,
        DateTimePickerView, DateTimePickerView1, AppPageContainerView {

    /**
     * Warning text stating that a fragment's host must be a FragmentActivity implementing this
     * interface.
     */
    String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "该fragment所在的activity必须继承自FragmentActivity，" +
            "且实现ContractPayCredentialContainerView接口";

    //保存当前显示的fragment，用于转发返回键和onActivityResult
    public void setCurrentFragment(ContractPayCredentialBaseView fragmentReference);

    /**
     * Layout id of the frame the fragments are placed into; interface fields are implicitly public
     * static final.
     */
    int mContainerResID = R.id.containerFl_contractpaycredential_activity_main;

    /**
     * Lets fragments reach the shared title bar, for example to toggle or wire the save button.
     */
    public ContractPayCredentialTitleBarView getContractPayCredentialToolBarView();

}
