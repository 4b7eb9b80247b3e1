/*
 * Title bar contract adding a save button; both setters return the bar so calls can be chained.
 */
package com.welbelia.fun.merchant.contractpaycredential.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

public interface ContractPayCredentialTitleBarView extends CaBaseTitleBarView<ContractPayCredentialTitleBarView> {

    public ContractPayCredentialTitleBarView showSave(boolean isVisible);

    public ContractPayCredentialTitleBarView clickSave(View.OnClickListener onClickListener);

}
