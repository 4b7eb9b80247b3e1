/*
 * Serializable pair of a spec ID and an order-product ID, exposed only through getters and never
 * set by setters.
 */
package com.welbelia.mainland.cic_merchant.function.home.bean;

import java.io.Serializable;

public class CheckProductBean implements Serializable {
    long SpecId,OrdersId;//规格ID，订单产品id

    public long getSpecId() {
        return SpecId;
    }

    public long getOrdersId() {
        return OrdersId;
    }
}
