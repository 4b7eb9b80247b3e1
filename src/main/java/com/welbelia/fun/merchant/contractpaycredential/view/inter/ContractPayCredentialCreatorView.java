/*
 * Callbacks a presenter uses to drive the credential editor: open it with an upload argument, then
 * report whether uploading the edited credential failed or succeeded. Both outcomes receive the
 * same argument type back, and success also gets the server's ResultBean.
 */
package com.welbelia.fun.merchant.contractpaycredential.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.contractpaycredential.model.ContractPayCredentialServerInterface;
import com.welbelia.fun.merchant.contractpaycredential.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface ContractPayCredentialCreatorView extends BaseView,
        UserBadAuthorityView<UserInterface> {

    public void showContractPayCredentialEditorUI(ContractPayCredentialServerInterface.UploadContractPayCredentialArg uploadContractPayCredentialArg);

    void showUploadEditedContractPayCredentialFailUi(ContractPayCredentialServerInterface.UploadContractPayCredentialArg uploadContractPayCredentialArg);

    void showUploadEditedContractPayCredentialSuccUi(ContractPayCredentialServerInterface.UploadContractPayCredentialArg uploadContractPayCredentialArg,
                                                     ResultBean edit_result);


}
