package com.welbelia.fun.qrScanner.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageStarterView;
import com.welbelia.fun.qrScanner.model.ScanServerInterface;
import com.welbelia.fun.qrScanner.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * View contract for the scan result page. It also has to start app pages and react to bad user
 * authority.
 */
public interface QrCodeScanView extends BaseView, AppPageStarterView, UserBadAuthorityView<UserInterface> {

    /**
     * arg is the scan argument built by the presenter. bean carries the server's verdict.
     */
    void showQrCodeScanSuccUi(ScanServerInterface.QrCodeScanArg arg, ResultBean bean);

    void showQrCodeScanFailUi(ScanServerInterface.QrCodeScanArg arg);
}
