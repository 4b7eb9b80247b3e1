package com.welbelia.pay.alipay.global;

/**
 * The Alipay Global web checkout as a payment method; PAYMENT_TYPE names it in pay callbacks.
 */
public class AlipayGlobalWebPayment {

    public static final String PAYMENT_TYPE = "AlipayGlobalWeb";
}
