package com.welbelia.pay.bean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

/**
 * An order that can be paid: what the payment pages read from it and write back to it.
 */
public interface PayOrder {

    String getOrderId();

    String getOrderName8LanguageMode(Locale languageMode);

    String getOrderDescription();

    BigDecimal getTotalPrice();

    String getOrderNo();

    String getTransactionId();

    void setTransactionId(String transactionId);

    String getPaymentRemark();

    void setPaymentRemark(String paymentRemark);

    ArrayList<? extends OrderItem> getOrderItemList();

    /**
     * One line of a payable order.
     */
    interface OrderItem {
    }
}
