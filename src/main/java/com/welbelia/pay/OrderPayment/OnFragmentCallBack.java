package com.welbelia.pay.OrderPayment;

import com.welbelia.pay.bean.PayOrder;

/**
 * Told once how a payment ended: paid (with the order) or failed/cancelled, with the payment type
 * and a result code.
 */
public interface OnFragmentCallBack {

    void paySucc(PayOrder payOrder, String paymentType, String code);

    void PayFail(String paymentType, String code);
}
