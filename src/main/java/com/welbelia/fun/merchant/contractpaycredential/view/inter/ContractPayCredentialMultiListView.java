/*
 * Same states as the plain list contract, except that the loading callback carries three flags
 * (more, pullToRefresh, infiniteScrolling). A single method therefore covers every kind of load,
 * and the implementation picks its loading display from the flags.
 */
package com.welbelia.fun.merchant.contractpaycredential.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.contractpaycredential.model.bean.ContractPayCredentialBean;
import com.welbelia.utils.mvp.BaseView;

public interface ContractPayCredentialMultiListView extends BaseView,
        UserBadAuthorityView<UserInterface> {

    //显示界面
    public void showContractPayCredentialListUi();

    //当没有数据时的显示
    public void showEmptyContractPayCredentialListUi();

    //显示获取数据失败
    public void showFailContractPayCredentialListUi();

    //显示正在加载
    public void showLoadingContractPayCredentialListUi(boolean more, boolean pullToRefresh, boolean infiniteScrolling);

    //显示选中后的效果
    public void showSelectedContractPayCredentialUiAction(ContractPayCredentialBean contractPayCredential);

}
