/*
 * Reports the outcome of an edit request: the success callback gets both the
 * EditContractPayCredentialArg that was sent and the server's ResultBean, the failure callback
 * only the argument.
 */
package com.welbelia.fun.merchant.contractpaycredential.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.contractpaycredential.model.ContractPayCredentialServerInterface;
import com.welbelia.fun.merchant.contractpaycredential.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface ContractPayCredentialOperationsView extends BaseView,
        UserBadAuthorityView<UserInterface> {

    public void showEditContractPayCredentialSuccUi(ContractPayCredentialServerInterface.EditContractPayCredentialArg editMailServiceTypeArg,
                                               ResultBean editMailServiceTypeResultBean);

    public void showEditContractPayCredentialFailUi(ContractPayCredentialServerInterface.EditContractPayCredentialArg editMailServiceTypeArg);


}
