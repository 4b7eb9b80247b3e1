/*
 * Hooks a page fragment exposes so its host can forward activity results and back presses.
 */
package com.welbelia.fun.merchant.contractpaycredential.view.inter;

import android.content.Intent;

public interface ContractPayCredentialBaseView {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    //返回true表示已处理相关操作，false表示没有处理相关操作
    public boolean onBackPressed();

}
