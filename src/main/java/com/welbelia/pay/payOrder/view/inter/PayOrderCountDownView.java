package com.welbelia.pay.payOrder.view.inter;

import com.welbelia.utils.mvp.BaseView;

/**
 * Shows the time left to pay an order, and the dialog when it has run out.
 */
public interface PayOrderCountDownView extends BaseView {

    /**
     * minuteStr and secondStr are two-digit strings ("14", "05"); both "00" once timed out.
     */
    void setCountDownUi(boolean isTimeOut, String minuteStr, String secondStr);

    void showTimeOutDialog();
}
