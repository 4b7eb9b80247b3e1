package com.welbelia.pay.bean;

import java.io.Serializable;

/**
 * A payable order for the Alipay Global web checkout: the order plus the merchant's Alipay partner
 * id, signing key and the notify URL the server gives with it.
 */
public interface AliGlobalPayOrder extends PayOrder, Serializable {

    String getAliPayPartnerId();

    String getAliPayKey();

    String getNotifyUrl();
}
