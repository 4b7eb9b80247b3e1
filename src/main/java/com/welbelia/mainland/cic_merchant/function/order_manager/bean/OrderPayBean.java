/*
 * Serializable, read-only summary of an order's payment, with amounts as float and the pay and
 * delivery ways as strings. No constructor or setters exist here, so the fields keep their
 * defaults unless something assigns them directly.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.bean;

import java.io.Serializable;

public class OrderPayBean implements Serializable {

    float ActualPayment;
    String DeliveryWay;
    String PayWay;
    float SelfSubtracting;
    float TotalPrice;

    public String getPayWay() {
        return PayWay;
    }


    public String getDeliveryWay() {
        return DeliveryWay;
    }


    public float getTotalPrice() {
        return TotalPrice;
    }


    public float getSelfSubtracting() {
        return SelfSubtracting;
    }

    public float getActualPayment() {
        return ActualPayment;
    }

}
