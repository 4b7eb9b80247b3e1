/*
 * View contract for the credential detail page, which a presenter switches among shown, empty,
 * failed and loading states; it also inherits UserBadAuthorityView.
 */
package com.welbelia.fun.merchant.contractpaycredential.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

public interface ContractPayCredentialDetailView extends BaseView,
        UserBadAuthorityView<UserInterface> {

    //显示界面
    public void showContractPayCredentialDetailUi();

    //当没有数据时的显示
    public void showEmptyContractPayCredentialDetailUi();

    //显示获取数据失败
    public void showFailContractPayCredentialDetailUi();

    //显示正在加载
    public void showLoadingContractPayCredentialDetailUi();

}
